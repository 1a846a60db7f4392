/*
 * Provides logging helpers that write Android error-level entries tagged with the calling class
 * name and line number. The caller is found by walking the current thread's stack past the Globals
 * frames. Messages longer than 4000 characters are split into chunks. It also has small helpers:
 * the max or min of an int array, the last path segment, the APK's classes.dex timestamp, and
 * removing a trailing slash.
 */
package com.quaralio.test.book.bookreadtest.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class Globals {

	public static void log(int errorLevel, String message) {
	}

	public static void log(String message) {
		StackTraceElement target = getTargetStackTraceElement();
		// Messages are split into 4000-character chunks; for example, 9000 characters are logged
		// as [0,4000) and [4000,8000) tagged "01" and [8000,9000) tagged "02", so "02" marks the
		// last chunk.
		if (message.length() > 4000) {
			for (int i = 0; i < message.length(); i += 4000) {
				if (i + 4000 < message.length()) {
					Log.e(target.getClassName() + target.getLineNumber() + "  01  ", message.substring(i, i + 4000));// 打印每段的内容
				} else {
					Log.e(target.getClassName() + target.getLineNumber() + "  02  ", message.substring(i, message.length()));
				}
			}
		} else {// 反之直接打印日志
			Log.e(target.getClassName() + target.getLineNumber(), "" + message);
		}
	}

	public static void log(String tag, String message) {
		StackTraceElement target = getTargetStackTraceElement();
		Log.e(target.getClassName() + target.getLineNumber() + tag, "" + message);
	}

	public static String makeLogTag(Class<?> cls){
		return cls.getName();
	}
	

	
	/**
	 * Scans frames from the top of the stack; shouldTrace turns on at a Globals frame, and the
	 * first non-Globals frame after one is the code that called log. Returns null when no such
	 * frame exists.
	 */
	private static StackTraceElement getTargetStackTraceElement() {
		// find the target invoked method
		StackTraceElement target = null;
		StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
		boolean shouldTrace = false;
		for (StackTraceElement stackTraceElement : stackTraces) {
			boolean isLogMethod = stackTraceElement.getClassName().equals(Globals.class.getName());
			if (shouldTrace && !isLogMethod) {
				target = stackTraceElement;
				break;
			}
			shouldTrace = isLogMethod;
		}
		return target;
	}

	public static void savaBitmap(File file, String bitName, Bitmap mBitmap) {
	}

	/**
	 * Returns the largest value, not its index; the array must be non-empty, because heights[0] is
	 * always read.
	 */
	public static int getMaxNumber(int[] heights) {
		int max = 0;
		for (int i = 0; i < heights.length; i++) {
			if (heights[i] > heights[max]) {
				max = i;
			}
		}
		return heights[max];
	}

	public static int getMinNumber(int[] heights) {
		int min = 0;
		for (int i = 0; i < heights.length; i++) {
			if (heights[i] < heights[min]) {
				min = i;
			}
		}
		return heights[min];
	}

	/**
	 * "a/b/c.txt" gives "c.txt"; "a/b/" gives "b" because split drops trailing empty strings; "/"
	 * splits to an empty array and gives "".
	 */
	public static String parseFileName(String fileName) {
		String[] names = fileName.split("/");
		if (names.length > 0) {
			return names[names.length - 1];
		}
		return "";
	}

	public static long getApkUpdateTime(Context context){
		ZipFile zf = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			zf = new ZipFile(info.applicationInfo.sourceDir);
			// Returns the modification time, in milliseconds, of the classes.dex entry in the
			// installed APK; any failure, including a missing entry, returns 0 and the finally
			// block closes the archive.
			return zf.getEntry("classes.dex").getTime();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (zf != null) {
				try {
					zf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String removeUrlEndSlash(String url){
		if(TextUtils.isEmpty(url)){
			return url;
		}

		if(url.endsWith("/")){
			try {
				// Removes only one trailing slash, since lastIndexOf finds the final character;
				// "a//" becomes "a/".
				return url.substring(0, url.lastIndexOf("/"));

			} catch (Exception e) {
				e.printStackTrace();
				return url;
			}
		}else{
			return url;
		}
	}
}

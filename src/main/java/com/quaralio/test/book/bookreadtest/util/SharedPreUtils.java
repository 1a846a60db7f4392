/*
 * Process-wide singleton over one named SharedPreferences file opened with MODE_MULTI_PROCESS,
 * exposing typed getters and setters plus fixed-key accessors for a login key and a user agent
 * string. The private constructor creates one Editor, and every write reuses it. Each setter puts
 * its value and calls commit at once, which writes synchronously, so no edit is left waiting in
 * the shared editor between calls. Reads go straight to the preferences with either a
 * caller-supplied or a fixed default. BaseApplication's context must exist before the first
 * getInstance call.
 */
package com.quaralio.test.book.bookreadtest.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrerio.message.dietamessage.base.BaseApplication;

public class SharedPreUtils {
    private static final String SHARED_NAME = "IReader_pref_333";
    private SharedPreferences sharedReadable;
    private SharedPreferences.Editor sharedWritable;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-constructed
     * instance.
     */
    private static volatile SharedPreUtils sInstance;

    private SharedPreUtils(){
        sharedReadable = BaseApplication.getInstance().getContext().getSharedPreferences(SHARED_NAME,Context.MODE_MULTI_PROCESS);
        //获取编辑器
        sharedWritable = sharedReadable.edit();
    }

    public static SharedPreUtils getInstance(){
        // The outer check avoids locking after creation, and the inner one stops two threads from
        // each building an instance.
        if(sInstance == null){
            synchronized (SharedPreUtils.class){
                if (sInstance == null){
                    sInstance = new SharedPreUtils();
                }
            }
        }
        return sInstance;
    }
    public void  setLoginKey(String key){
        // Stored under the key "setLoginKey", the same key getLoginKey reads. The boolean result
        // of commit is discarded.
        sharedWritable.putString("setLoginKey",key).commit();
    }
    public String getLoginKey(){
        // Returns "0" when no login key has been saved.
        return sharedReadable.getString("setLoginKey","0");
    }
    public  String getUserUA(){
       return sharedReadable.getString("setUserUA","");
    }
    public void  setUserUA(String key){
        sharedWritable.putString("setUserUA",key).commit();
    }
    /**
     * 获取字符串值
     * @param key
     * @return
     */
    public String getString(String key){
        return sharedReadable.getString(key,"");
    }

    /**
     * 存储字符串值
     * @param key 键
     * @param value 字符串值
     */
    public void putString(String key, String value){
        sharedWritable.putString(key, value);
        // commit makes the put durable. Without it the value would stay in the shared editor until
        // some later write committed it.
        sharedWritable.commit();
    }

    /**
     * 存储int值
     * @param key 键
     * @param value int值
     */
    public void putInt(String key, int value){
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    /**
     * 存储boolean值
     * @param key 键
     * @param value boolean値
     */
    public void putBoolean(String key, boolean value){
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }
    /**
     * Returns def when the key is absent. It throws ClassCastException if the key holds a non-int
     * value.
     */
    public int getInt(String key,int def){
        return sharedReadable.getInt(key,def);
    }

    /**
     * 通过key值获取boolean值
     * @param key
     * @param def
     * @return
     */
    public boolean getBoolean(String key,boolean def){
        return sharedReadable.getBoolean(key,def);
    }
}

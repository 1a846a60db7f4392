/*
 * Static helpers for device and display tasks: status-bar text colour, version and channel values,
 * installing a downloaded package, the device id and its MD5 sign, the local IPv4 address, pixel
 * sizes and tab margins. Methods without a Context read the system display metrics or the
 * application held by BaseApplication, so getSign needs the application created first.
 */
package com.lanrerio.message.dietamessage.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.google.android.material.tabs.TabLayout;
import com.lanrerio.book.BuildConfig;
import com.lanrerio.message.dietamessage.base.BaseApplication;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class ToolUtils {

    /**
     * 状态栏文字：dark 为 true 时深色文字（浅色状态栏）
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Other system UI flags are kept; only the light-status-bar bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // If the package lookup fails, the build's own version code is returned instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return BuildConfig.VERSION_CODE;
        }
    }

    /**
     * 渠道名：打包时的 flavor
     */
    public static String getChannelName(Context context) {
        return BuildConfig.FLAVOR;
    }

    /**
     * 请系统安装下载好的apk
     */
    public static void installApk(String path, Activity activity) {
        // The authority must match a FileProvider declared for this package, and the path must
        // fall under that provider's configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI; NEW_TASK starts it outside this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * 设备号：没有权限或没有时用 ANDROID_ID，都没有时为空
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure here, such as a missing permission or service, falls through to
            // ANDROID_ID.
            String imei = tm.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 本机IPv4地址，没有网络时为 0.0.0.0
     */
    public static String getIPAddress(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in interface order and skips IPv6
            // addresses.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设备签名：设备号的MD5
     */
    public static String getSign() {
        return MD5Utils.strToMd5By32(getIMEI(BaseApplication.getInstance().getContext()));
    }

    /**
     * 文字按 sp 字号绘制时的宽度（px）
     */
    public static int getTextWidth(int sp, String text) {
        Paint paint = new Paint();
        // The size is converted from sp with the system metrics, so it follows the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
        // Rounded up so the width never falls short of the measured text.
        return (int) Math.ceil(paint.measureText(text));
    }

    /**
     * 每个tab左右留出 margin（px）
     */
    public static void setTabWidth(TabLayout tabLayout, int margin) {
        // Relies on the tab strip being the first child and on each tab having LinearLayout
        // params; the casts throw otherwise.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            // The params are set back so that a new layout pass uses the new margins.
            tab.setLayoutParams(params);
        }
    }
}

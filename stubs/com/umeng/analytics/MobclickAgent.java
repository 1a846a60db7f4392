/*
 * Plain stand-in for Umeng's analytics service, which no registry here serves: it counts nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

/*
 * Shows short or long toasts through the application context, so callers need no Context, but
 * BaseApplication must already be created.
 */
package com.lanrerio.message.dietamessage.util;

import android.widget.Toast;

import com.lanrerio.message.dietamessage.base.BaseApplication;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(BaseApplication.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }
}

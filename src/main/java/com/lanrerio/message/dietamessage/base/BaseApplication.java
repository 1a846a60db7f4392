/*
 * Keeps a static reference to the running Application, so code without a Context can reach the
 * application context.
 */
package com.lanrerio.message.dietamessage.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局Context
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        sInstance = this;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}

/*
 * Static access to the application context, valid only once BaseApplication has been created.
 */
package com.quaralio.test.book.bookreadtest.bean;

import android.content.Context;

import com.lanrerio.message.dietamessage.base.BaseApplication;

/**
 * 应用的 Context：与 BaseApplication 是同一个 Application
 */
public class App {

    public static Context getContext() {
        return BaseApplication.getInstance().getContext();
    }
}

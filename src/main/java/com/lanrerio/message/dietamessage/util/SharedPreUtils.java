/*
 * Lazily creates one shared wrapper around a private SharedPreferences file, and stores or reads
 * the login token under the key setToken.
 */
package com.lanrerio.message.dietamessage.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrerio.message.dietamessage.base.BaseApplication;

public class SharedPreUtils {
    //读取shared
    private SharedPreferences sharedPreferences;
    /**
     * One Editor is created in the constructor and reused for every write.
     */
    private SharedPreferences.Editor sharedWritable;
    private static final String SHARED_NAME = "DIETA_PREF_2019";
    private static volatile SharedPreUtils sInstance;

    private SharedPreUtils() {
        sharedPreferences = BaseApplication.getInstance().getContext()
                .getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE
                        | Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedPreferences.edit();
    }

    /**
     * Uses double-checked locking: the volatile field lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two threads from both
     * constructing one.
     */
    public static SharedPreUtils getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreUtils();
                }
            }
        }
        return sInstance;
    }

    public void setToken(String s){
        // commit writes synchronously, blocking the calling thread until the preferences file is
        // saved.
        sharedWritable.putString("setToken", s).commit();
    }

    public String getToken(){
        // Returns "0" when no token has been stored yet.
        return sharedPreferences.getString("setToken", "0");
    }

}

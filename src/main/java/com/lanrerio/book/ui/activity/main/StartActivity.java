/*
 * Splash screen that asks the server whether to open the main tabs or the search screen. initViews
 * creates the Handler, requests permissions and calls login, which sends the device IMEI and IP to
 * the switch URL. Every callback path, including errors and bad JSON, ends in open, which after a
 * delay starts MainActivity when the answer is true and SearchingActivity otherwise, then
 * finishes. onDestroy clears pending posts so a delayed navigation cannot fire after the splash is
 * gone.
 */
package com.lanrerio.book.ui.activity.main;

import android.Manifest;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanrerio.book.R;
import com.lanrerio.book.bean.StartBean;
import com.lanrerio.book.ui.activity.search.SearchingActivity;
import com.lanrerio.message.dietamessage.base.BaseActivity;
import com.lanrerio.message.dietamessage.util.Content;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StartActivity extends BaseActivity {

    /**
     * Must exist before login's callback reaches open, and onDestroy relies on it to cancel the
     * delayed jump.
     */
    Handler handler;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_start;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Created before login because every login outcome posts through it.
        handler = new Handler();
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe();
        login();
    }

    public void open(boolean status) {
        // Every outcome waits 2000 ms before navigating, unless the user has left the splash.
        if (isFinishing()) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // True only when the server returned code 1 with data true; every other outcome
                // lands here as false.
                if (status) {
                    MainActivity.startActivity(context);
                } else {
                    SearchingActivity.startActivity(context, true);
                }
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed
        // navigation.
        handler.removeCallbacksAndMessages(null);
    }

    public void login() {
        Map<String, String> params = new HashMap<>();
        params.put("device_number", ToolUtils.getIMEI(context));
        params.put("ip", ToolUtils.getIPAddress(context));
        HttpUtils.httpString(Content.SWITCH_URL, params, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                open(false);
            }

            @Override
            public void httpResponse(String json) {
                Globals.log(json);
                try {
                    Gson gson = new Gson();
                    StartBean startBean = gson.fromJson(json, StartBean.class);
                    // Gson returns null for empty input, hence the null check. Code 1 with data
                    // true goes to MainActivity; code 1 with data false, any other code, or null
                    // goes to SearchingActivity.
                    if (startBean != null && startBean.getCode() == 1) {
                        open(startBean.isData());
                    } else {
                        open(false);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    open(false);
                }

            }
        });

    }

}

/*
 * Receives WeChat SDK callbacks after the app hands work off to WeChat. onCreate builds an IWXAPI
 * and passes this activity's launch intent to handleIntent, which calls back onReq or onResp on
 * this activity. onResp turns share results into a toast and a log line. Both callbacks end with
 * finish, so the screen stays open only until one callback arrives.
 */
package com.lanrerio.book.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrerio.book.R;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.ToastUtils;

/**
 *
 *分享页
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * SDK handle created in onCreate; it must exist before handleIntent can dispatch any callback.
     */
    private IWXAPI wxapi;

    private Context context;

    /**
     * Starts this screen with a plain intent that carries no WeChat result extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        this.context = this;
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Must run after wxapi is assigned; this activity is passed as the handler, so the SDK's
        // callback lands in onReq or onResp below.
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Globals.log("分享");
        // Requests coming from WeChat are only logged, and the screen closes right away.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // ERR_OK is the success path. Only share (COMMAND_SENDMESSAGE_TO_WX) responses are
        // reported; every response closes this screen.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//这个判断是为了判断是分享的接口,还是登录授权的接口
                ToastUtils.showShort("分享成功");
                Globals.log("分享成功");
            }
        } else {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                ToastUtils.showShort("分享失败");
                Globals.log("分享失败");
                Log.i("WXEntryActivity", ">>>errCode = " + resp.errCode);
            }
        }
        // Placed outside both branches, so responses of any type, including non-share ones, also
        // close the screen.
        finish();
    }
}

/*
 * Checks both outcomes of a share result. fromWeChat packs a SendMessageToWX.Resp into the extras
 * beside the message fields, and each launch must show the matching toast and end with isFinishing
 * true.
 */
package com.lanrerio.book.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.lanrerio.book.AppTestBase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;

/** WeChat hands the share's result to WXEntryActivity, which toasts it and closes. */
public class WXEntryActivityTest extends AppTestBase {

    /** The intent WeChat sends back: the response with the SDK's own checksum. */
    private static Intent fromWeChat(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "webpage";
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, errCode included, into the bundle that becomes
        // the intent's extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The checksum extra is computed from the same content, SDK version and package as the
        // extras beside it, so changing any one of those values here means changing the call's
        // arguments too.
        return intent(WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
    }

    @Test
    public void shareResultIsToastedAndScreenCloses() {
        WXEntryActivity ok = launch(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", lastToast());
        assertTrue(ok.isFinishing());
        // The cancel case still closes the screen; only the toast text differs from the ERR_OK
        // case.
        WXEntryActivity failed = launch(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("分享失败", lastToast());
        assertTrue(failed.isFinishing());
    }
}

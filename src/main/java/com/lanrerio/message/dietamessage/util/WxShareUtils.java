/*
 * Shares a web page link to a WeChat chat through the WeChat Open SDK, with a title, description
 * and thumbnail, or shows a toast if WeChat is not installed.
 */
package com.lanrerio.message.dietamessage.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    public static void shareWeb(Context context, String appId, String url, String title,String description,Bitmap bitmap) {
        // A new IWXAPI is created from the context and appId on every call, and nothing is kept
        // between shares.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // The bitmap becomes the preview image shown alongside the link.
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession targets a chat conversation rather than Moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }
}

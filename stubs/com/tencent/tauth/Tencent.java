/*
 * Plain stand-in for the QQ SDK's Tencent (a share and sign-in service no registry here serves).
 * There is no QQ on this device, so a share answers its listener with an error at once; a result
 * handed back to onActivityResultData answers with onComplete or onCancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ未安装", appId));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null || data == null) return false;
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data.getExtras() == null ? "" : data.getExtras().toString());
        } else {
            listener.onCancel();
        }
        return true;
    }
}

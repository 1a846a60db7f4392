/*
 * Callback base that turns each response into its whole body as one string, so subclasses handle
 * only the result.
 */
package com.lanrerio.message.dietamessage.util;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 以字符串返回服务器的回复
 */
public abstract class BaseJsonCallBack extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}

/*
 * Sends a signed form POST to url. The form starts from PhoneInfo's base map, gets the caller's
 * map as a JSON string under "params", and is then passed to PhoneInfo.addSign before OkHttpUtils
 * sends it. Responses are parsed with fastjson; code 998 resets the stored login key to "0", and
 * the raw text is then passed to the callback.
 */
package com.quaralio.test.book.bookreadtest.util;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lanrerio.message.dietamessage.util.BaseJsonCallBack;
import com.quaralio.test.book.bookreadtest.bean.App;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class HttpUtils {

    public static void httpString(String url, Map<String, String> originMap, final HttpCallback httpCallback) {
        Globals.log("url",url);
        Map<String, String> baseMap = (new PhoneInfo(App.getContext())).appPhoneInfo();
        if(originMap != null) {
            // All of the caller's parameters travel as one JSON string field; a null originMap
            // sends no "params" field.
            baseMap.put("params", new Gson().toJson(originMap));
        }
        // addSign runs after "params" is added, so it sees the complete map.
        baseMap = PhoneInfo.addSign(baseMap);
        Globals.log(new Gson().toJson(baseMap));

        OkHttpUtils.post().url(url)
                .params(baseMap)
                .build()
                .execute(new BaseJsonCallBack() {

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        httpCallback.httpError(call, e);
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            int code = jsonObject.getIntValue("code");
                            // 998: 登录失效，清除登录标记
                            if (code == 998) {
                                SharedPreUtils.getInstance().setLoginKey("0");
                            }
                            // The raw response is passed on whatever its code, so callers check
                            // the code themselves.
                            httpCallback.httpResponse(response);
                        } catch (Exception e) {
                            // A body that isn't JSON, or a handler that throws, ends as an error.
                            e.printStackTrace();
                            // Here call is null, so httpError implementations must allow a null
                            // call.
                            httpCallback.httpError(null, e);
                        }
                    }


                });
    }

    /**
     * Both methods run from the OkHttpUtils callback; httpError gets either a network failure or a
     * parse or handler exception.
     */
    public static abstract class HttpCallback {
        public abstract void httpError(Call call, Exception e);
        public abstract void httpResponse(String response);
    }

}

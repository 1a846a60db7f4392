/*
 * Sends form-style POST or GET requests through OkHttpUtils after adding a login token, a
 * millisecond timestamp and an MD5 signature to the parameters, then hands the body or the error
 * to a caller-supplied HttpCallback. Both methods read the token from SharedPreUtils and log the
 * parameters with the token removed. Only the POST path also logs each response.
 */
package com.lanrerio.message.dietamessage.util;

import com.quaralio.test.book.bookreadtest.util.Globals;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HttpUtils {
    /**
     * Changes the caller's map: token, time and sign are written into it, overwriting any entries
     * with those keys. A null map is replaced with a fresh one.
     */
    public static void httpString(final String url, Map<String,String> map , final HttpCallback httpCallback){


        if (map==null)map =new HashMap<>();

        //添加时间戳和加密
        long time = System.currentTimeMillis();
        map.put("token", SharedPreUtils.getInstance().getToken());
        map.put("time",time+"");
        // The signature is the 32-character MD5 of Content.s followed by the same timestamp that
        // is sent as time, so both values must come from one currentTimeMillis reading.
        map.put("sign", MD5Utils.strToMd5By32(Content.s+time));
        // The map is copied so the token can be dropped from the log line without removing it from
        // the request.
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("token");
        Globals.log(logMap.toString());

        OkHttpUtils.post()
                .url(url)
                .params(map)
                .build()
                .execute(new BaseJsonCallBack(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Globals.log("url:",url+"___"+e.toString());
                        httpCallback.httpError(call,e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception thrown by the caller's callback is caught and printed
                        // here, so it never propagates back into the HTTP library.
                        try {
                            Globals.log("url:",url+"___"+response.length()+"___"+response);
                            httpCallback.httpResponse(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Uses the same parameter signing as httpString, but sends the parameters on a GET request.
     * Responses are passed on without being logged.
     */
    public static void httpGetString(final String url, Map<String,String> map, final HttpCallback httpCallback){

        if (map==null)map =new HashMap<>();
        //添加时间戳和加密
        long   time = System.currentTimeMillis();
        map.put("token", SharedPreUtils.getInstance().getToken());
        map.put("time",time+"");
        map.put("sign", MD5Utils.strToMd5By32(Content.s+time));
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("token");
        Globals.log(logMap.toString());

        OkHttpUtils.get()
                .url(url)
                .params(map)
                .build()
                .execute(new BaseJsonCallBack(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Globals.log("url:",url+"___"+e.toString());
                        httpCallback.httpError(call,e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            httpCallback.httpResponse(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }




    /**
     * Receives either the raw response string or the failed Call with its exception for one
     * request.
     */
    public static abstract class HttpCallback {

        public abstract void httpResponse(String response);

        public abstract void httpError(Call call, Exception e);
    }



}

/*
 * Builds the device parameters sent with requests and signs a parameter map. appPhoneInfo gathers
 * the device id, build, app version, channel and login key, plus the current time. addSign then
 * adds a sign entry computed over every entry the map already holds.
 */
package com.quaralio.test.book.bookreadtest.util;

import android.content.Context;
import android.os.Build;

import com.lanrerio.message.dietamessage.util.Content;
import com.lanrerio.message.dietamessage.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求携带的手机信息及其签名
 */
public class PhoneInfo {
    private final Context context;

    public PhoneInfo(Context context) {
        this.context = context;
    }

    public Map<String, String> appPhoneInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("device_number", ToolUtils.getIMEI(context));
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("version_code", ToolUtils.getVersionCode(context) + "");
        map.put("channel", ToolUtils.getChannelName(context));
        map.put("login_key", SharedPreUtils.getInstance().getLoginKey());
        // The time in milliseconds changes between calls, so maps built at different moments sign
        // differently.
        map.put("time", System.currentTimeMillis() + "");
        return map;
    }

    /**
     * sign：按键排序的 key=value& 串加上密钥后的MD5
     */
    public static Map<String, String> addSign(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts the entries by key, so the string does not depend on HashMap order; e.g.
        // {b=2, a=1} gives a=1&b=2& before the key is appended. A sign entry already in the map is
        // included too, and put then overwrites it.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append(Content.s);
        map.put("sign", MD5Utils.strToMd5By32(builder.toString()));
        return map;
    }
}

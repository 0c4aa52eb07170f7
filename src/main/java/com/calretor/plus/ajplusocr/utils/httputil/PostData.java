/*
 * Collects request parameters in insertion order; post() adds the saved login token and encodes
 * everything into the form body that MyHttpUtil sends.
 */
package com.calretor.plus.ajplusocr.utils.httputil;

import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @Description 请求参数，post() 加上登录的 token 并编码为表单
 */
public class PostData {

    /**
     * Keeps push order in the body; pushing a key again replaces its value but keeps its first
     * position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    String body;

    public void push(String key, String value) {
        // null is sent as an empty value, as key=.
        params.put(key, value == null ? "" : value);
    }

    public void push(String key, int value) {
        push(key, String.valueOf(value));
    }

    /**
     * Must run before MyHttpUtil.myHttpPost reads body. The token is added only when one is saved,
     * after the pushed keys.
     */
    public void post() {
        String token = SharedPreferencesUtil.getInstance(BaseApplication.getInstance()).getValueByKeyString("token", "");
        if (!StringUtil.isEmpty(token)) {
            params.put("token", token);
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Example: pushes a=1 and b="x y" give a=1&b=x+y, since URLEncoder writes spaces
                // as +.
                builder.append(builder.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        body = builder.toString();
    }
}

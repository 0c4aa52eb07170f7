/*
 * Sends a form-encoded POST on a new background thread and delivers the outcome on the main thread
 * through a MyNetCallBack. myHttpPost hands the URL and the PostData body to request. request
 * prefixes relative paths with the saved service address, writes the body and reads the whole
 * reply as UTF-8 text. The reply is parsed as a JSON object: code 200 leads to MyOnSuccess with
 * the data element as JSON text. Any other code, and any exception on the way, leads to
 * MyOnFailure.
 */
package com.calretor.plus.ajplusocr.utils.httputil;

import android.os.Handler;
import android.os.Looper;

import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.StringUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Description POST 请求：后台发送，主线程回调。
 * 返回 {"code":200,"msg":"...","data":...}，code 为 200 时成功。
 * 相对地址接在服务地址 SERVICERURL 之后（未保存时用默认地址）
 */
public class MyHttpUtil {

    public static final String DEFAULT_SERVICE_URL = "http://dealer-service.example/api/";

    /**
     * postData.post() must already have run, because body is set only there; with a null body,
     * request throws and the caller gets MyOnFailure with the exception's message.
     */
    public static void myHttpPost(final String url, final PostData postData, final MyNetCallBack callBack) {
        // Bound to the main looper rather than the caller's thread, so both callbacks run on the
        // UI thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    // A reply that is not a JSON object throws here and ends in the failure branch
                    // below.
                    JsonObject json = JsonParser.parseString(request(url, postData.body)).getAsJsonObject();
                    // A missing or JSON-null msg becomes an empty string.
                    msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                    // Without a code member, get returns null and this throws, so the reply is
                    // reported as a failure; any code other than 200 falls through to MyOnFailure
                    // with the server's msg.
                    if (json.get("code").getAsInt() == 200) {
                        JsonElement data = json.get("data");
                        // data is passed on as JSON text: {"data":{"a":1}} gives {"a":1}, a string
                        // value keeps its quotes, and absent or null data gives an empty string.
                        final String result = data == null || data.isJsonNull() ? "" : data.toString();
                        final String successMsg = msg;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.MyOnSuccess(result, successMsg);
                            }
                        });
                        // Returning here keeps the failure callback below from also firing.
                        return;
                    }
                } catch (Exception e) {
                    // Reached for connection errors, an HTTP error status (getInputStream throws
                    // for those) and malformed replies alike.
                    msg = "网络连接失败：" + e.getMessage();
                }
                final String failureMsg = msg;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.MyOnFailure(failureMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Blocks the calling thread. URLs starting with http are used as given; others are appended to
     * the saved or default service address.
     */
    private static String request(String url, String body) throws Exception {
        if (!url.startsWith("http")) {
            String service = SharedPreferencesUtil.getInstance(BaseApplication.getInstance())
                    .getValueByKeyString("SERVICERURL", "");
            // Plain concatenation, so a saved address needs its trailing slash for a path like
            // ocr/login.
            url = (StringUtil.isEmpty(service) ? DEFAULT_SERVICE_URL : service) + url;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With both timeouts at 10 s, an unreachable or silent server fails in about 10 s per
        // stage instead of hanging the thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Matches PostData, which sends URL-encoded key=value pairs joined by &.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1; decoding only the full byte array
        // keeps a multibyte character that is split across chunks intact.
        for (int length; (length = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, length);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}

/*
 * Single instance that stores strings and Gson-serialized objects in one private preferences file,
 * always reached through the application object rather than the caller's context.
 */
package com.calretor.plus.ajplusocr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.google.gson.Gson;

/**
 * @Description 本地保存：对象以 JSON 保存。
 * 总是用应用的 Context，界面在字段初始化时（尚无 Context）也可调用
 */
public class SharedPreferencesUtil {

    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    /**
     * The context argument is ignored; BaseApplication must already have run onCreate, or
     * preferences() fails on a null instance.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("ajplusocr", Context.MODE_PRIVATE);
    }

    public void putKVP(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getValueByKeyString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putObject(String key, Object object) {
        putKVP(key, new Gson().toJson(object));
    }

    public <T> T getObject(String key, Class<T> cls) {
        // A missing key yields null from getString, and Gson turns a null string into a null
        // result.
        return new Gson().fromJson(getValueByKeyString(key, null), cls);
    }
}

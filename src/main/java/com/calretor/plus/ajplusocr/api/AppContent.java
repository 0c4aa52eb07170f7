/*
 * Holds the relative paths of the server endpoints; callers such as SelectDealerActivity pass one
 * of these constants to MyHttpUtil.myHttpPost as the request target.
 */
package com.calretor.plus.ajplusocr.api;

/**
 * @Description 接口地址，相对于服务地址（SERVICERURL）
 */
public class AppContent {
    public static final String login = "ocr/login";
    public static final String addStoragePlanByPhone = "ocr/addStoragePlanByPhone";
    public static final String resetPassword = "ocr/resetPassword";
    public static final String getVersionInfo = "ocr/getVersionInfo";
    public static final String getDealerList = "ocr/getDealerList";
}

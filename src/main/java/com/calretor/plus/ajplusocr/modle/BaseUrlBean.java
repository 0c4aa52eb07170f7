/*
 * Data holder for a service address, read through getUrlName only.
 */
package com.calretor.plus.ajplusocr.modle;

/**
 * @Description 服务地址
 */
public class BaseUrlBean {
    private String urlName;

    public String getUrlName() {
        return urlName;
    }
}

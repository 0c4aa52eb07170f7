/*
 * Data holder for a logged-in user's name and token, exposed read-only through getters.
 */
package com.calretor.plus.ajplusocr.modle;

/**
 * @Description 登录用户
 */
public class UserBean {
    private String name;
    private String token;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}

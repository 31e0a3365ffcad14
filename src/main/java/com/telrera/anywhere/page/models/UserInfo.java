/*
 * Immutable snapshot of one user's account state, built by a single constructor.
 */
package com.telrera.anywhere.page.models;

/** One signed-in user, also posted on EventBus. Its readers know the same values by several names. */
public class UserInfo {

    public final String token;
    public final String appId;
    public final String username;
    public final String userName;
    public final boolean isLogin;
    public final boolean logined;
    public final boolean loggedIn;
    public final boolean isVip;
    public final boolean vip;
    public final String expireTime;
    public final String vipTime;
    public final String phone;
    public final String realName;
    public final boolean authenticated;

    public UserInfo(String token, String username, boolean isLogin, boolean isVip, String expireTime,
                    String phone, String realName, boolean isAuthenticate) {
        // Each chained assignment sets a group of aliases from one parameter, so token equals
        // appId, username equals userName, the three login flags agree, and vip and vipTime mirror
        // isVip and expireTime. Because all fields are final, they stay equal.
        this.token = this.appId = token;
        this.username = this.userName = username;
        this.isLogin = this.logined = this.loggedIn = isLogin;
        this.isVip = this.vip = isVip;
        this.expireTime = this.vipTime = expireTime;
        this.phone = phone;
        this.realName = realName;
        this.authenticated = isAuthenticate;
    }
}

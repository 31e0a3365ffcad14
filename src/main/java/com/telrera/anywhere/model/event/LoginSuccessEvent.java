/*
 * Carries the account fields of a completed login. MineFragment updates its header from these
 * values and re-posts them as a UserInfo, with token and username passed first.
 */
package com.telrera.anywhere.model.event;

public class LoginSuccessEvent {

    public String username;
    public String token;
    public boolean isLogin;
    public boolean isVip;
    public String expireTime;
    public String phone;
    public boolean isAuthenticate;

    public LoginSuccessEvent(String username, String token, boolean isLogin,
                             boolean isVip, String expireTime, String phone, boolean isAuthenticate) {
        this.username = username;
        this.token = token;
        this.isLogin = isLogin;
        this.isVip = isVip;
        this.expireTime = expireTime;
        this.phone = phone;
        this.isAuthenticate = isAuthenticate;
    }

    /**
     * Labels expireTime as expiretime and prints it without quotes, while username, token and
     * phone are quoted.
     */
    @Override
    public String toString() {
        return "LoginSuccessEvent{" +
                "username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", isLogin=" + isLogin +
                ", isVip=" + isVip +
                ", expiretime=" + expireTime +
                ", phone='" + phone + '\'' +
                ", isAuthenticate=" + isAuthenticate +
                '}';
    }

}

/*
 * Carries the account fields of a completed registration, in the same shape as LoginSuccessEvent.
 * MineFragment shows the username and VIP state from it and re-posts the values as a UserInfo.
 */
package com.telrera.anywhere.model.event;

public class RegisterSuccessEvent {

    public String username;
    public String token;
    public boolean isLogin;
    public boolean isVip;
    public String expireTime;
    public String phone;
    public boolean isAuthenticate;

    public RegisterSuccessEvent(String username, String token, boolean isLogin, boolean isVip,
                                String expireTime, String phone, boolean isAuthenticate) {
        this.username = username;
        this.token = token;
        this.isLogin = isLogin;
        this.isVip = isVip;
        this.expireTime = expireTime;
        this.phone = phone;
        this.isAuthenticate = isAuthenticate;
    }

    /**
     * Same format as LoginSuccessEvent.toString: expireTime appears as expiretime without quotes,
     * unlike username, token and phone.
     */
    @Override
    public String toString() {
        return "RegisterSuccessEvent{" +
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

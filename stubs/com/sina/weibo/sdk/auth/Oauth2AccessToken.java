package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the token a Weibo
 * sign-in hands to WbAuthListener.onSuccess. The expiry time is in ms, expires-in and remind-in in
 * seconds.
 */
public class Oauth2AccessToken {

    private final String uid;
    private final String accessToken;
    private final String refreshToken;
    private final long expiresTime;
    private final String expiresIn;
    private final String remindIn;

    public Oauth2AccessToken(String uid, String accessToken, String refreshToken, String expiresIn) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.remindIn = expiresIn;
        this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public boolean isSessionValid() {
        return uid != null && uid.length() > 0 && accessToken != null && accessToken.length() > 0
                && expiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRemindIn() {
        return remindIn;
    }
}

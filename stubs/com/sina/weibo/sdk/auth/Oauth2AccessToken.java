package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the token a Weibo
 * sign-in hands to WbAuthListener.onSuccess. The app reads it only through its one-letter members:
 * a() valid, b() uid, c() access token, d() refresh token, e() expiry time in ms, f() expires-in
 * seconds, g() remind-in seconds.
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

    public boolean a() {
        return uid != null && uid.length() > 0 && accessToken != null && accessToken.length() > 0
                && expiresTime > System.currentTimeMillis();
    }

    public String b() {
        return uid;
    }

    public String c() {
        return accessToken;
    }

    public String d() {
        return refreshToken;
    }

    public long e() {
        return expiresTime;
    }

    public String f() {
        return expiresIn;
    }

    public String g() {
        return remindIn;
    }
}

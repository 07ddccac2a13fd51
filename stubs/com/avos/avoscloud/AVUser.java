// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud), talking to the cloud stand-in
// (stubs/cloudserver): the signed-in user.
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in by password, by phone and SMS code, or by a third party's auth data. The user signed in
 * last is the current user, kept in the app's SharedPreferences (AVOSCloud.initialize hands over
 * the context) until logOut.
 */
public class AVUser extends AVObject {
    private static final String PREFS = "com.avos.avoscloud.user";
    private static final String KEY_CURRENT = "currentUser";
    private static final Gson GSON = new Gson();
    private static AVUser currentUser;

    String sessionToken;

    /** A QQ/Weixin/Weibo sign-in as LeanCloud's authData stores it. */
    public static class AVThirdPartyUserAuth {
        final String accessToken;
        final String expiredAt;
        final String snsType;
        final String userId;

        public AVThirdPartyUserAuth(String accessToken, String expiredAt, String snsType, String userId) {
            this.accessToken = accessToken;
            this.expiredAt = expiredAt;
            this.snsType = snsType;
            this.userId = userId;
        }

        /** Weibo keys its user id as uid, QQ and Weixin as openid. */
        Map<String, Object> toAuthData() {
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", accessToken);
            map.put("expires_at", expiredAt);
            map.put("weibo".equals(snsType) ? "uid" : "openid", userId);
            return map;
        }
    }

    public static AVUser getCurrentUser() {
        Context context = AVOSCloud.getContext();
        if (currentUser == null && context != null) {
            String saved = prefs(context).getString(KEY_CURRENT, null);
            if (saved != null) {
                currentUser = fromJson(AVUser.class, new JsonParser().parse(saved).getAsJsonObject());
            }
        }
        return currentUser;
    }

    static String currentSessionToken() {
        AVUser user = getCurrentUser();
        return user == null ? null : user.sessionToken;
    }

    public static void logInInBackground(String username, String password, LogInCallback<AVUser> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        signIn("/1.1/login", body, AVUser.class, callback);
    }

    public static void signUpOrLoginByMobilePhoneInBackground(String mobilePhoneNumber, String smsCode,
                                                              LogInCallback<AVUser> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("mobilePhoneNumber", mobilePhoneNumber);
        body.addProperty("smsCode", smsCode);
        signIn("/1.1/usersByMobilePhone", body, AVUser.class, callback);
    }

    /** Signs in the user holding this auth data; the server signs up a new one if none does. */
    public static <T extends AVUser> void loginWithAuthData(Class<T> clazz, AVThirdPartyUserAuth auth,
                                                            LogInCallback<T> callback) {
        Map<String, Object> authData = new HashMap<>();
        authData.put(auth.snsType, auth.toAuthData());
        JsonObject body = new JsonObject();
        body.add("authData", GSON.toJsonTree(authData));
        signIn("/1.1/users", body, clazz, callback);
    }

    public static void associateWithAuthData(AVUser user, AVThirdPartyUserAuth auth, SaveCallback callback) {
        user.associateWithAuthData(auth.toAuthData(), auth.snsType, callback);
    }

    /** Saves the auth data under platform, with the fields put since the last save. */
    public void associateWithAuthData(Map<String, Object> authData, String platform, final SaveCallback callback) {
        Map<String, Object> body = new HashMap<>();
        for (String key : dirty) {
            body.put(key, data.get(key));
        }
        final Map<String, Object> allAuth = new HashMap<>();
        Object old = data.get("authData");
        if (old instanceof Map) {
            allAuth.putAll((Map<String, Object>) old);
        }
        allAuth.put(platform, authData);
        Map<String, Object> platformAuth = new HashMap<>();
        platformAuth.put(platform, authData);
        body.put("authData", platformAuth);
        AVOSCloud.request("PUT", "/1.1/users/" + objectId, GSON.toJson(body), new AVOSCloud.Answer() {
            @Override
            public void done(JsonElement answer, AVException e) {
                if (e == null) {
                    data.put("authData", allAuth);
                    dirty.clear();
                    if (AVUser.this == currentUser) {
                        saveCurrent();
                    }
                }
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    public static void logOut() {
        currentUser = null;
        Context context = AVOSCloud.getContext();
        if (context != null) {
            prefs(context).edit().remove(KEY_CURRENT).apply();
        }
    }

    private static <T extends AVUser> void signIn(String path, JsonObject body, final Class<T> clazz,
                                                  final LogInCallback<T> callback) {
        AVOSCloud.request("POST", path, body.toString(), new AVOSCloud.Answer() {
            @Override
            public void done(JsonElement answer, AVException e) {
                T user = null;
                if (e == null) {
                    user = fromJson(clazz, answer.getAsJsonObject());
                    currentUser = user;
                    saveCurrent();
                }
                if (callback != null) {
                    callback.done(user, e);
                }
            }
        });
    }

    private static <T extends AVUser> T fromJson(Class<T> clazz, JsonObject json) {
        T user;
        try {
            user = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            if ("objectId".equals(key)) {
                user.objectId = entry.getValue().getAsString();
            } else if ("sessionToken".equals(key)) {
                user.sessionToken = entry.getValue().getAsString();
            } else {
                user.data.put(key, AVCloud.toJava(entry.getValue()));
            }
        }
        return user;
    }

    private static void saveCurrent() {
        Context context = AVOSCloud.getContext();
        if (context == null || currentUser == null) {
            return;
        }
        JsonObject json = GSON.toJsonTree(currentUser.data).getAsJsonObject();
        json.addProperty("objectId", currentUser.objectId);
        json.addProperty("sessionToken", currentUser.sessionToken);
        prefs(context).edit().putString(KEY_CURRENT, json.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

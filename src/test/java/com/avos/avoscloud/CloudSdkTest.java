package com.avos.avoscloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import cloudserver.CloudServer;

/** The SDK stand-in against the cloud stand-in: what every cloud job of the app rests on. */
@RunWith(RobolectricTestRunner.class)
public class CloudSdkTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private final Object[] got = new Object[2];

    @Test
    public void rpcSendsNameAndParamsAndHandsTheJsonTextOnTheMainThread() {
        cloud.function("check_version_update_v2", "{\"versionCode\":7,\"url\":\"u\"}");
        Map<String, Object> params = new HashMap<>();
        params.put("versionCode", 5);
        AVCloud.rpcFunctionInBackground("check_version_update_v2", params, new FunctionCallback<String>() {
            @Override
            public void done(String result, AVException e) {
                got[0] = result;
                got[1] = Looper.myLooper() == Looper.getMainLooper() ? e : "off the main thread";
            }
        });
        cloud.settle();

        assertEquals(new JsonParser().parse("{\"versionCode\":7,\"url\":\"u\"}"), new JsonParser().parse((String) got[0]));
        assertNull(got[1]);
        CloudServer.Call call = cloud.lastCall("check_version_update_v2");
        assertEquals(5, call.params.get("versionCode").getAsInt());
    }

    @Test
    public void rawCallbackGetsTheParsedValue() {
        cloud.function("query_user_by_qq", "true");
        Map<String, String> params = new HashMap<>();
        params.put("qq", "Q1");
        AVCloud.callFunctionInBackground("query_user_by_qq", params, new FunctionCallback() {
            @Override
            public void done(Object o, AVException e) {
                got[0] = o;
            }
        });
        cloud.settle();

        assertEquals(Boolean.TRUE, got[0]);
        assertEquals("Q1", cloud.lastCall("query_user_by_qq").params.get("qq").getAsString());
    }

    @Test
    public void functionWithoutDataFailsWithTheServersCode() {
        AVCloud.rpcFunctionInBackground("no_such_function", null, new FunctionCallback<String>() {
            @Override
            public void done(String result, AVException e) {
                got[0] = result;
                got[1] = e;
            }
        });
        cloud.settle();

        assertNull(got[0]);
        assertEquals(141, ((AVException) got[1]).getCode());
    }

    @Test
    public void signInWithPasswordMakesTheCurrentUser() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\",\"shop\":\"s1\"}]");
        AVUser.logInInBackground("13800000000", "pw", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                got[0] = user;
                got[1] = e;
            }
        });
        cloud.settle();

        assertNull(got[1]);
        assertSame(got[0], AVUser.getCurrentUser());
        assertEquals("u1", AVUser.getCurrentUser().getObjectId());
        assertEquals("s1", AVUser.getCurrentUser().get("shop"));
    }

    @Test
    public void wrongPasswordFailsWith210AndSignsNobodyIn() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        AVUser.logInInBackground("13800000000", "bad", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                got[0] = user;
                got[1] = e;
            }
        });
        cloud.settle();

        assertNull(got[0]);
        assertEquals(210, ((AVException) got[1]).getCode());
        assertNull(AVUser.getCurrentUser());
    }

    @Test
    public void uploadGivesAUrlThatServesTheBytes() throws Exception {
        byte[] bytes = {1, 2, 3, 4};
        final AVFile file = new AVFile("ugc_image.jpg", bytes);
        file.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                got[1] = e;
            }
        });
        cloud.settle();

        assertNull(got[1]);
        try (InputStream in = new URL(file.getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}

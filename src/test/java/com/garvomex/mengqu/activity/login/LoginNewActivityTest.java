/*
 * Drives the login hub against CloudRule. Platform identities are posed through system properties
 * (qq.openid, weibo.uid), or for WeChat through a SendAuth response fed to WXEntryActivity. Each
 * sign-in path asks a query_user_by_* function whether the identity is bound. A true answer signs
 * in the user whose authData matches, then answers with a broadcast on the caller's action or,
 * when there is none, with login_succeed. A false answer for QQ sends the user through
 * registration and SMS, which binds the identity. Failing queries, or a sign-in the cloud refuses,
 * leave the hub open with nobody signed in.
 */
package com.garvomex.mengqu.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cloudserver.CloudServer;

/** The login hub: QQ, Weibo and WeChat sign-in, the guest-cart merge and the answer to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void clicksGetThrough() {
        ButterKnifeClicks.reset();
    }

    /**
     * System properties are shared across the whole JVM, so the platform ids a test sets are
     * cleared after it to keep them out of the next test.
     */
    @After
    public void signOutOfPlatforms() {
        System.clearProperty("qq.openid");
        System.clearProperty("weibo.uid");
    }

    /** Opens the hub the way a screen waiting for a login does (a null action: LoginNewActivity.start). */
    static ActivityController<LoginNewActivity> openHub(String action, String type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        if (action == null) {
            LoginNewActivity.start(caller);
        } else {
            LoginNewActivity.startWithReceiver(caller, action, type);
        }
        return Robolectric.buildActivity(LoginNewActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    /**
     * Searches the recorded broadcasts from newest to oldest and returns the latest one with the
     * given action, failing the test when none was sent; FindPasswordActivityTest also uses it.
     */
    static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void aBoundQqAccountSignsInMergesTheGuestCartAndAnswersTheCaller() {
        System.setProperty("qq.openid", "QQ-OPENID-1");
        // The openid in this row matches the posed qq.openid, so the sign-in lands on u1.
        cloud.users("[{\"objectId\":\"u1\",\"authData\":{\"qq\":{\"openid\":\"QQ-OPENID-1\"}}}]");
        cloud.function("query_user_by_qq", "true");
        cloud.function("cloud_func_merge_sku_list_to_shopping_cart_v1", "true");
        // One guest cart line, whose remark, spec and stock are what the merge call sends as spu
        // id, sku id and count; for example, remark spu1 becomes spuIdList ["spu1"].
        SPUtils.putCartJson(RuntimeEnvironment.getApplication(), "cartList",
                "[{\"shopName\":\"s\",\"goodsList\":[{\"remark\":\"spu1\",\"spec\":\"sku1\",\"stock\":2}]}]");
        LoginNewActivity hub = openHub("receiver_test", "type_test").get();

        Finger.tap(hub.findViewById(R.id.login_new_activity_img_qq));
        cloud.settle();

        assertEquals("QQ-OPENID-1", cloud.lastCall("query_user_by_qq").params.get("qq").getAsString());
        assertEquals("u1", AVUser.getCurrentUser().getObjectId());
        JsonObject merge = cloud.lastCall("cloud_func_merge_sku_list_to_shopping_cart_v1").params;
        assertEquals("[\"spu1\"]", merge.get("spuIdList").toString());
        assertEquals("[\"sku1\"]", merge.get("skuIdList").toString());
        assertEquals("[2]", merge.get("countList").toString());
        // The caller's action and type come back on the broadcast, with login_status saying the
        // sign-in succeeded.
        Intent answer = lastBroadcast("receiver_test");
        assertEquals("login_succeed", answer.getStringExtra("login_status"));
        assertEquals("type_test", answer.getStringExtra("type"));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void aQqAccountWithoutPhoneIsBoundThroughRegisterAndSms() throws Exception {
        System.setProperty("qq.openid", "QQ-OPENID-2");
        // smsCode here is the code the test types later to pass the SMS step.
        cloud.users("[{\"objectId\":\"u2\",\"mobilePhoneNumber\":\"13800000002\",\"smsCode\":\"246810\"}]");
        // A false answer means no account is bound to this QQ id, so the hub hands over to
        // registration and finishes.
        cloud.function("query_user_by_qq", "false");
        cloud.function("get_sms_code", "null");
        LoginNewActivity hub = openHub("receiver_test", "type_test").get();

        Finger.tap(hub.findViewById(R.id.login_new_activity_img_qq));
        cloud.settle();
        Intent toRegister = shadowOf(hub).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        assertTrue(hub.isFinishing());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.phoneInput_2)).setText("13800000002");
        register.findViewById(R.id.nextButton_2).performClick();
        MessageLoginActivity sms = Robolectric.buildActivity(MessageLoginActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        sms.findViewById(R.id.inputMessageActivityTextViewGetMessage).performClick();
        cloud.settle();
        assertEquals("13800000002", cloud.lastCall("get_sms_code").params.get("phoneNumber").getAsString());
        ((EditText) sms.findViewById(R.id.inputMessageActivityEditTextMessage)).setText("246810");
        sms.findViewById(R.id.inputMessageActivityButtonComplete).performClick();
        cloud.settle();

        assertEquals("u2", AVUser.getCurrentUser().getObjectId());
        // users.json in the cloud directory is read back to show the QQ openid was written into
        // u2's authData.
        JsonObject saved = new JsonParser().parse(new String(Files.readAllBytes(
                new File(cloud.dir(), "users.json").toPath()), "UTF-8")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("QQ-OPENID-2", saved.getAsJsonObject("authData").getAsJsonObject("qq").get("openid").getAsString());
        Intent toMain = shadowOf(sms).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(3, toMain.getIntExtra("tab", -1));
    }

    @Test
    public void aBoundWeiboAccountSignsInAndAnnouncesLoginSucceed() {
        System.setProperty("weibo.uid", "2000001");
        cloud.users("[{\"objectId\":\"u3\",\"authData\":{\"weibo\":{\"uid\":\"2000001\"}}}]");
        cloud.function("query_user_by_weibo", "true");
        LoginNewActivity hub = openHub(null, null).get();

        Finger.tap(hub.findViewById(R.id.login_new_activity_img_wei_bo));
        cloud.settle();

        assertEquals("2000001", cloud.lastCall("query_user_by_weibo").params.get("weibo").getAsString());
        assertEquals("u3", AVUser.getCurrentUser().getObjectId());
        // With no caller action, the hub still broadcasts login_succeed.
        lastBroadcast("login_succeed");
        assertTrue(hub.isFinishing());
    }

    @Test
    public void aFailedBoundPhoneQueryShowsTheErrorAndStaysOnTheHub() {
        System.setProperty("qq.openid", "QQ-OPENID-1");
        System.setProperty("weibo.uid", "2000001");
        // Each platform's query fails with its own message, so each toast can be matched to the
        // tap that caused it.
        cloud.functionError("query_user_by_qq", 1, "网络错误");
        cloud.functionError("query_user_by_weibo", 1, "服务器错误");
        LoginNewActivity hub = openHub(null, null).get();

        Finger.tap(hub.findViewById(R.id.login_new_activity_img_qq));
        cloud.settle();
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        Finger.tap(hub.findViewById(R.id.login_new_activity_img_wei_bo));
        cloud.settle();
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        assertNull(AVUser.getCurrentUser());
        assertFalse(hub.isFinishing());
    }

    @Test
    public void aSignInTheCloudRefusesShowsTheErrorAndAnswersNoCaller() {
        System.setProperty("qq.openid", "QQ-OPENID-1");
        cloud.function("query_user_by_qq", "true");
        cloud.users("{}");   // a user table the cloud can't read: every sign-in fails
        LoginNewActivity hub = openHub("receiver_test", "type_test").get();

        Finger.tap(hub.findViewById(R.id.login_new_activity_img_qq));
        cloud.settle();

        // The toast is only checked not to be the success text; the refusal's own wording is not
        // fixed here.
        assertNotEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(AVUser.getCurrentUser());
        assertFalse(hub.isFinishing());
        // No broadcast went to the caller's action, so the waiting screen is never told of a
        // login.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(sent -> "receiver_test".equals(sent.getAction())));
    }

    @Test
    public void theWeChatCodeKeptByWxEntryLeadsToTheAccessTokenAndSignIn() {
        cloud.users("[{\"objectId\":\"u4\",\"authData\":{\"weixin\":{\"openid\":\"WX-OPENID-1\",\"code\":\"WX-CODE-1\"}}}]");
        cloud.function("query_user_by_weixin", "true");
        ActivityController<LoginNewActivity> hub = openHub("receiver_test", "type_test");
        // The tap sends the SendAuth request; the code reaches the hub only through
        // WXEntryActivity below.
        Finger.tap(hub.get().findViewById(R.id.login_new_activity_img_wei_chat));

        // WeChat answers the SendAuth request through WXEntryActivity, then the hub comes back
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "WX-CODE-1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        // WXEntryActivity finishes right after handling the response.
        assertTrue(entry.isFinishing());
        // Pausing and resuming the hub is what makes it pick up the code WXEntryActivity kept and
        // start the query.
        hub.pause().resume();
        // await polls hasCall until the weixin query has been made, so the settle that follows
        // covers its answer.
        cloud.await(() -> hasCall("query_user_by_weixin"));
        cloud.settle();

        // The query sends WX-OPENID-1, the openid stored beside WX-CODE-1 in u4's row, so the code
        // was turned into that openid.
        assertEquals("WX-OPENID-1", cloud.lastCall("query_user_by_weixin").params.get("weixin").getAsString());
        assertEquals("u4", AVUser.getCurrentUser().getObjectId());
        assertEquals("login_succeed", lastBroadcast("receiver_test").getStringExtra("login_status"));
    }

    @Test
    public void backLeavesTheHub() {
        LoginNewActivity hub = openHub(null, null).get();
        Finger.tap(hub.findViewById(R.id.login_new_activity_iv_back));
        assertTrue(hub.isFinishing());
    }

    /**
     * A linear scan of every recorded call that returns true at the first call whose function name
     * matches.
     */
    private boolean hasCall(String function) {
        for (CloudServer.Call call : cloud.calls()) {
            if (call.function.equals(function)) {
                return true;
            }
        }
        return false;
    }
}

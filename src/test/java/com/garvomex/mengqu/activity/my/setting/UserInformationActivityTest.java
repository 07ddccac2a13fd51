/*
 * Drives the profile-edit activity under Robolectric, using cloud-function replies set through the
 * CloudRule field. The tests check what the page shows, what it sends when saved, where the avatar
 * picker leads, and how load and save errors surface. Every test except the last opens the page
 * through open(sex). That helper sets the get_user_info_v2 reply before the activity is built and
 * settles the cloud afterwards, so the profile is on screen before any assertion. Save tests set
 * the update_user_info_v2 reply before tapping save, then read the parameters recorded for that
 * call through lastCall.
 */
package com.garvomex.mengqu.activity.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.circle.CreateCircleActivityTest;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile edit: the profile from the cloud, then saving sex and nickname, and the avatar's source. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Loads sex 1, so the save test's expected 2 can only come from the user's choice, not from
     * the loaded profile.
     */
    private UserInformationActivity open() {
        return open(1);
    }

    private UserInformationActivity open(int sex) {
        // The sex is spliced in unquoted, so it reaches the page as a JSON number. The reply is
        // set before the activity is built so that the request made while the page starts up finds
        // it.
        cloud.function("get_user_info_v2", "{\"user\":{\"uniqueId\":1001,\"username\":\"13800000000\",\"nickname\":\"萌萌\",\"sex\":" + sex + "}}");
        UserInformationActivity activity = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        // Settling after setup lets the pending profile request answer, so the text views read by
        // the tests hold the loaded values.
        cloud.settle();
        return activity;
    }

    private String text(UserInformationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndSavesChanges() {
        UserInformationActivity activity = open();
        assertEquals("1001", text(activity, R.id.userIdText));
        assertEquals("13800000000", text(activity, R.id.usernameText));
        assertEquals("萌萌", text(activity, R.id.nicknameEdit));

        cloud.function("update_user_info_v2", "{\"uniqueId\":1001,\"username\":\"13800000000\",\"nickname\":\"小萌\",\"sex\":2}");
        ((EditText) activity.findViewById(R.id.nicknameEdit)).setText(" 小萌 ");
        Finger.tap(activity.findViewById(R.id.nicknameEdit), "女");
        Finger.tap(activity.findViewById(R.id.nicknameEdit), "保存");
        cloud.settle();

        JsonObject sent = cloud.lastCall("update_user_info_v2").params;
        // Sex 2 here is the result of the 女 tap, because the loaded profile had sex 1.
        assertEquals(2, sent.get("sex").getAsInt());
        assertEquals("小萌", sent.get("nickname").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful save both shows the success toast and finishes the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingOnlyTheNicknameKeepsTheLoadedSex() {
        // Loads sex 2 and never touches the sex controls, so the 2 asserted below must be the
        // loaded sex carried into the save rather than a default.
        UserInformationActivity activity = open(2);
        cloud.function("update_user_info_v2", "{\"uniqueId\":1001,\"nickname\":\"小萌\",\"sex\":2}");
        ((EditText) activity.findViewById(R.id.nicknameEdit)).setText("小萌");
        Finger.tap(activity.findViewById(R.id.nicknameEdit), "保存");
        cloud.settle();
        assertEquals(2, cloud.lastCall("update_user_info_v2").params.get("sex").getAsInt());
    }

    @Test
    public void avatarComesFromTheAlbum() {
        UserInformationActivity activity = open();
        // The read-storage permission is granted beforehand, so the album choice can go straight
        // on to the picker intent.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Finger.tap(activity.findViewById(R.id.nicknameEdit), "头像");
        // The avatar source menu is a popup window, reached through the application's latest
        // popup.
        Finger.tap(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void anAlbumImageWithoutAFilePathGoesToTheCrop() {
        UserInformationActivity activity = open();
        // Storage is reported as mounted so that the storage check does not stop the album path
        // before the crop.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(CreateCircleActivityTest.Gallery.class, "gallery");
        // Request code 2 and a content URI are passed straight to onActivityResult, as an album
        // answer would be. The Gallery provider registered under the "gallery" authority serves
        // that URI, and the same URI must reach the next started activity.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        assertEquals("content://gallery/images/1", shadowOf(activity).getNextStartedActivityForResult().intent.getData().toString());
    }

    @Test
    public void cameraWithoutMountedStorageSaysSoAndStartsNothing() {
        UserInformationActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Both permissions are granted, so the storage state is the only thing that can stop the
        // camera; the toast and the absence of a started activity show it did.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Finger.tap(activity.findViewById(R.id.nicknameEdit), "头像");
        Finger.tap(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
        assertEquals("SD卡异常！！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void failedSaveShowsTheErrorAndStays() {
        UserInformationActivity activity = open();
        // The save is made to fail with code 1. Its message is what the toast must show, and the
        // page must stay open.
        cloud.functionError("update_user_info_v2", 1, "昵称已存在");
        // The title bar's right view is clicked directly to trigger the save without changing any
        // field.
        activity.findViewById(R.id.tvTitleBarRight).performClick();
        cloud.settle();
        assertEquals("昵称已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedLoadSaysSo() {
        // The page is built here rather than through open(), because open() would set a successful
        // profile reply.
        cloud.functionError("get_user_info_v2", 1, "offline");
        Robolectric.buildActivity(UserInformationActivity.class).setup();
        cloud.settle();
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
    }
}

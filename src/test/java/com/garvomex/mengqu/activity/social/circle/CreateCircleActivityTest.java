/*
 * Tests creating and editing a circle under Robolectric with stubbed cloud functions. For
 * creation, pickImage taps the cover or avatar entry and then feeds the activity a crop result
 * that points at a small temp file. After that, create is expected to send image URLs together
 * with the typed fields and then open the new circle. Other tests cover the refusals (missing
 * cover, server error 596 leading to the VIP page) and an album image without a file path being
 * sent straight to the crop screen. The update test checks that fields not typed keep the values
 * passed to launchUpdate.
 */
package com.garvomex.mengqu.activity.social.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.setting.RechageVipActivity;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Creating a circle (cover and avatar cropped and uploaded first) and editing one. */
@RunWith(RobolectricTestRunner.class)
public class CreateCircleActivityTest {
    /**
     * Stubbed with the new circle's id, or with error 596 for the VIP case.
     */
    private static final String CREATE = "cloud_func_create_circles_in_circle_v_3_1_0";
    /**
     * Stubbed with true before the update click.
     */
    private static final String UPDATE = "cloud_func_update_circles_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private final Screen screen = new Screen(cloud);
    /**
     * Set by each test after opening, and read by type and pickImage.
     */
    private CreateCircleActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks an image for the clicked entry and hands back what the crop screen would return. */
    private void pickImage(int entry) throws Exception {
        // The tap selects which image, cover or avatar, the following crop result fills.
        screen.click(activity.findViewById(entry));
        File cropped = File.createTempFile("crop", ".png");
        // Three bytes are enough to give the crop output a non-empty file.
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        // Request code 3 is handled as the crop screen's result, with the cropped file's Uri under
        // UCrop.EXTRA_OUTPUT_URI, as UCrop returns it.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        screen.settle();
    }

    private void fillNewCircle() throws Exception {
        screen.signIn();
        CreateCircleActivity.launchCreate(screen.caller(), true);
        activity = screen.open(CreateCircleActivity.class);
        // Cover first, then avatar; each pick is its own tap and crop result.
        pickImage(R.id.addBgText);
        pickImage(R.id.circleAvatarImage);
        type(R.id.circleNameInput, "猫圈");
        type(R.id.circleNicknameInput, "喵星");
        type(R.id.circleDescriptionInput, "about cats");
    }

    @Test
    public void createSendsTheUploadedImagesAndOpensTheNewCircle() throws Exception {
        fillNewCircle();
        // The reply's id "c7" is what the detail screen must be opened with.
        cloud.function(CREATE, "{\"id\":\"c7\"}");

        screen.click(activity.findViewById(R.id.createButton));

        JsonObject params = cloud.lastCall(CREATE).params;
        // The images are sent as URLs starting with "http", not as the local temp-file paths, so
        // they were uploaded before the create call.
        assertTrue(params.get("background").getAsString().startsWith("http"));
        assertTrue(params.get("avatar").getAsString().startsWith("http"));
        assertEquals("猫圈", params.get("name").getAsString());
        assertEquals("喵星", params.get("nickname").getAsString());
        assertEquals("about cats", params.get("description").getAsString());
        Intent next = Screen.nextStarted();
        // After creating, the detail screen is started with the new id under "circle_id" and the
        // create screen finishes.
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c7", next.getStringExtra("circle_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createWithoutACoverIsRefused() {
        screen.signIn();
        CreateCircleActivity.launchCreate(screen.caller(), true);
        activity = screen.open(CreateCircleActivity.class);
        // A name is typed but no cover is picked, so the cover check must fire before any request.
        type(R.id.circleNameInput, "猫圈");

        screen.click(activity.findViewById(R.id.createButton));

        assertEquals("请添加圈子背景", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cloud.calls().stream().filter(c -> c.function.equals(CREATE)).count());
    }

    @Test
    public void createRefusedForNonVipOpensTheVipPage() throws Exception {
        fillNewCircle();
        // Error code 596 from create is what sends the user to the VIP recharge page.
        cloud.functionError(CREATE, 596, "vip only");

        screen.click(activity.findViewById(R.id.createButton));

        assertEquals(RechageVipActivity.class.getName(), Screen.nextStarted().getComponent().getClassName());
    }

    /** A gallery that, as newer Android does, gives no file path (DATA column) for its images. */
    public static class Gallery extends ContentProvider {
        /**
         * Only query matters here; the other overrides return fixed empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The cursor has the requested columns and one row holding a single null, so a query
            // for one column, such as the file-path column, gets null back.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{null});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void anAlbumImageWithoutAFilePathGoesToTheCropScreen() {
        screen.signIn();
        CreateCircleActivity.launchCreate(screen.caller(), true);
        activity = screen.open(CreateCircleActivity.class);
        Robolectric.setupContentProvider(Gallery.class, "gallery");

        // Request code 2 delivers an album pick; because the provider yields no path, the content
        // Uri itself must become UCrop's input.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));

        Intent crop = Screen.nextStarted();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://gallery/images/1", crop.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
    }

    @Test
    public void updateKeepsTheFieldsLeftUntouched() {
        screen.signIn();
        // Arguments are the flag, circle id, name, nickname, avatar URL, background URL and
        // description; they become the defaults the update sends.
        CreateCircleActivity.launchUpdate(screen.caller(), false, "c1", "猫圈", "喵", "http://a/avatar.png",
                "http://a/bg.png", "about cats");
        activity = screen.open(CreateCircleActivity.class);
        cloud.function(UPDATE, "true");
        // Only the name is changed, so every other parameter must still equal the launch values:
        // "喵", both URLs and "about cats".
        type(R.id.circleNameInput, "狗圈");

        screen.click(activity.findViewById(R.id.createButton));

        JsonObject params = cloud.lastCall(UPDATE).params;
        assertEquals("c1", params.get("circleId").getAsString());
        assertEquals("狗圈", params.get("name").getAsString());
        assertEquals("喵", params.get("nickname").getAsString());
        assertEquals("http://a/avatar.png", params.get("avatar").getAsString());
        assertEquals("http://a/bg.png", params.get("background").getAsString());
        assertEquals("about cats", params.get("description").getAsString());
        assertTrue(activity.isFinishing());
    }
}

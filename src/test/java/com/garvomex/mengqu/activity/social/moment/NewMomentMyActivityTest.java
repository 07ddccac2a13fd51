/*
 * Drives the moment composer under Robolectric. Each test opens it from a plain host activity
 * through one of its static starters, then feeds it input the way its pickers would: broadcasts,
 * activity results and real touch events. It then presses the title-bar button and checks what the
 * CloudRule recorded or what the composer started next. Cloud replies are canned JSON registered
 * on the rule before the screen opens. settle is called before assertions so that work queued
 * after a cloud answer has run.
 */
package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.search.SearchCircleActivity;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.photopicker.PhotoPicker;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** 发布动态: picked photos are uploaded, then the moment goes out with its text and product, and its detail opens. */
@RunWith(RobolectricTestRunner.class)
public class NewMomentMyActivityTest {
    /**
     * Publish function; the ugcId in its reply is the id the composer hands to the detail screen
     * it opens.
     */
    static final String RELEASE = "cloud_func_post_ugc_in_recommendation_v_3_1_0";
    /**
     * Joined-circle function queried by the circle picker; each topicDtoList entry becomes a row
     * of rv_joined_circle.
     */
    static final String JOINED = "cloud_func_display_following_topic_in_topic_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Calls the rule's settle first, then runs the main looper through 300 ms of fake time, so
     * callbacks posted once a cloud reply arrives have also run.
     */
    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A tap as the finger makes it (the photo grid reads taps through its touch listener). */
    private static void tap(RecyclerView list, int position) {
        // Forcing a 480x800 layout gives the cells real bounds; without a layout pass the holder
        // lookup below can return null and there is nothing to aim at.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        // Aims at the cell centre; for example, a cell spanning 0..160 across and 0..160 down is
        // hit at (80, 80).
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at one point 50 ms apart form a tap, well short of a long press, and
        // neither event moves, so it is not read as a scroll either.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Writes a real 40x30 JPEG to a temp file, so the composer gets a path to an actual image it
     * can read and send.
     */
    private static String photo() throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void publishesTheTextPhotosAndProductThenOpensTheNewMoment() throws IOException {
        // Registered before the screen opens, so the publish call made later gets this reply.
        cloud.function(RELEASE, "{\"ugcId\":\"m9\"}");
        Activity feed = Robolectric.setupActivity(Activity.class);
        // start only fires an intent from the host; the composer is then built from that captured
        // intent, so it gets exactly the extras start put in.
        NewMomentMyActivity.start(feed);
        NewMomentMyActivity compose = Robolectric.buildActivity(NewMomentMyActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();

        // the product picker answers by broadcast
        SpuBrief spu = new SpuBrief();
        spu.setSpuId("p1");
        spu.setName("cup");
        Bundle bundle = new Bundle();
        // The action and both extra keys must match what the composer's receiver reads, or the
        // product is never attached.
        bundle.putSerializable("ugc_new_moment_spu", spu);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("receiver_new_moment_select_spu").putExtra("ugc_new_moment_bundle_spu", bundle));
        // the add tile opens the photo picker, which answers with the picked paths
        tap(compose.findViewById(R.id.selectPhotoRecycler), 0);
        ShadowActivity.IntentForResult picker = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        // Answering the captured request with RESULT_OK and the path list under
        // KEY_SELECTED_PHOTOS reaches the composer the way the real picker's reply would.
        shadowOf(compose).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        ((EditText) compose.findViewById(R.id.contentEditText)).setText("my new cup");
        settle();

        // The title-bar right button publishes. The settle after it lets the publish call finish
        // and the detail screen start.
        compose.findViewById(R.id.tvTitleBarRight).performClick();
        settle();

        JsonObject params = cloud.lastCall(RELEASE).params;
        assertEquals("my new cup", params.get("content").getAsString());
        assertEquals(1, params.getAsJsonArray("images").size());
        // The image sent is an http URL, not the local temp path, so the photo was turned into a
        // remote URL before the publish call.
        assertTrue(params.getAsJsonArray("images").get(0).getAsString().startsWith("http"));
        assertEquals("p1", params.getAsJsonArray("relatedSpus").get(0).getAsString());
        // The detail screen is opened with m9 from the canned reply, and the composer finishes
        // itself.
        Intent next = shadowOf(compose).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m9", next.getStringExtra("ugc_id"));
        assertTrue(compose.isFinishing());
    }

    @Test
    public void withoutAPhotoNothingIsSent() {
        Activity feed = Robolectric.setupActivity(Activity.class);
        // startWithCircle seeds circle k1 but no photo is picked, so pressing publish must stop
        // before anything reaches the cloud.
        NewMomentMyActivity.startWithCircle(feed, "k1");
        NewMomentMyActivity compose = Robolectric.buildActivity(NewMomentMyActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        ((EditText) compose.findViewById(R.id.contentEditText)).setText("words only");

        compose.findViewById(R.id.tvTitleBarRight).performClick();
        settle();

        // calls() holds every call the rule saw, so zero means no call of any kind went out.
        assertEquals(0, cloud.calls().size());
    }

    @Test
    public void circlePickerListsAJoinedCircleAndTagsTheMoment() {
        cloud.function(JOINED, "{\"topicDtoList\":[{\"id\":\"k1\",\"name\":\"Cats\",\"description\":\"all cats\"}]}");
        Activity feed = Robolectric.setupActivity(Activity.class);
        NewMomentMyActivity.start(feed);
        NewMomentMyActivity compose = Robolectric.buildActivity(NewMomentMyActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();

        // mIvCircle starts the circle search screen. It is built from that intent and settled so
        // its joined-circle reply fills the list, and then row 0 (Cats) is tapped.
        compose.findViewById(R.id.mIvCircle).performClick();
        SearchCircleActivity picker = Robolectric.buildActivity(SearchCircleActivity.class,
                shadowOf(compose).getNextStartedActivity()).setup().get();
        settle();
        tap(picker.findViewById(R.id.rv_joined_circle), 0);
        settle();

        // The choice reaches the composer, which is still alive in this test, and the circle name
        // appears in the text as #Cats.
        assertTrue(((EditText) compose.findViewById(R.id.contentEditText)).getText().toString().contains("#Cats"));
    }

    @Test
    public void aPassedImageThatFailsToDownloadDoesNotLeaveTheScreenLoading() {
        Activity product = Robolectric.setupActivity(Activity.class);
        ArrayList<String> images = new ArrayList<>();
        // Nothing is written under the rule's directory for this path, unlike the save test below,
        // so fetching this image fails.
        images.add(cloud.server().url() + "/files/f1/gone.jpg");
        NewMomentMyActivity.startWithImages(product, images);
        Robolectric.buildActivity(NewMomentMyActivity.class, shadowOf(product).getNextStartedActivity()).setup();
        // The latest dialog right after setup is the loading dialog shown while passed images are
        // fetched.
        Dialog loading = ShadowDialog.getLatestDialog();

        // await polls until the dialog is no longer showing, so the test passes only once the
        // failed fetch has dismissed it.
        cloud.await(() -> !loading.isShowing());
    }

    @Test
    public void aContactPickedNearTheLengthLimitIsTagged() {
        Activity feed = Robolectric.setupActivity(Activity.class);
        NewMomentMyActivity.start(feed);
        NewMomentMyActivity compose = Robolectric.buildActivity(NewMomentMyActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        EditText content = compose.findViewById(R.id.contentEditText);
        // 228 characters leaves little room: " @Ann" adds 5 to make 233, and the expected ending
        // "a @Ann" shows the space before the tag kept and the one after it cut.
        content.setText(new String(new char[228]).replace('\0', 'a'));
        // Puts the cursor at the end, so the tag is inserted after the existing text.
        content.setSelection(content.length());

        // the length filter cuts the tag's trailing space
        UgcUser ann = new UgcUser();
        ann.setId("u2");
        ann.setNickname("Ann");
        pickContact(ann);

        assertTrue(content.getText().toString().endsWith("a @Ann"));
    }

    /** The contact picker answers the composers by broadcast. */
    static void pickContact(UgcUser user) {
        // Package-private so the repost test can reuse it; idle() drains the main looper, so the
        // receiver has already acted when this returns.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ugc_new_moment_ugc_user", user);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("receiver_new_moment_select_ugc_user")
                .putExtra("ugc_new_moment_bundle_ugc_user", bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

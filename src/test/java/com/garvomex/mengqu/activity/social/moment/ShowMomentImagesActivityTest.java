/*
 * Tests the full-screen image viewer, which ShowMomentImagesActivity.start opens with a start
 * index and a list of URLs, one RecyclerView page per URL. The first test checks only the page
 * count and the starting position. The second serves a real PNG from the rule's directory, waits
 * until it is drawn, long-presses it and reads the dialog that follows.
 */
package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The full-screen image pager opens on the picture that was tapped; a long press offers to save it. */
@RunWith(RobolectricTestRunner.class)
public class ShowMomentImagesActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void opensOnTheTappedPicture() {
        Activity feed = Robolectric.setupActivity(Activity.class);
        ShowMomentImagesActivity.start(feed, 1, new ArrayList<>(Arrays.asList(
                "http://img.example/a.jpg", "http://img.example/b.jpg", "http://img.example/c.jpg")));
        ShowMomentImagesActivity viewer = Robolectric.buildActivity(ShowMomentImagesActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();

        RecyclerView pager = viewer.findViewById(R.id.rec_show_images_list);
        // Three URLs give three pages, and start index 1 makes the second page the first one
        // visible.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void longPressAsksToSaveThePicture() throws IOException {
        // The file sits at files/f1/a.png under the rule's directory, the same path as the URL
        // below, so the server has it to return.
        File file = new File(cloud.dir(), "files/f1/a.png");
        file.getParentFile().mkdirs();
        // A real 40x30 PNG, so the viewer has an actual image to decode and show.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        Activity feed = Robolectric.setupActivity(Activity.class);
        ShowMomentImagesActivity.start(feed, 0, new ArrayList<>(Arrays.asList(cloud.server().url() + "/files/f1/a.png")));
        ShowMomentImagesActivity viewer = Robolectric.buildActivity(ShowMomentImagesActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();

        RecyclerView pager = viewer.findViewById(R.id.rec_show_images_list);
        ImageView picture = pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // Each poll advances the main looper by 100 ms; polling stops once the picture has a
        // drawable set.
        cloud.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.getDrawable() != null;
        });
        // a long press as the finger makes it: PhotoView reads it from its touch listener
        long t = SystemClock.uptimeMillis();
        // Only a DOWN is sent. One second of looper time then runs past the long-press timeout, so
        // the long press fires without any UP.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The save question is shown in the dialog's dialog_text view.
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text);
        assertEquals("要保存图片吗？", question.getText().toString());
    }
}

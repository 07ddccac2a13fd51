/*
 * Tests the collage screen. The moment's picture list is loaded from a cloud function, then one
 * picture and one picked photo are selected. Composing must wait for the chosen picture to
 * download before the result is uploaded and NewMomentMyActivity opens with that single uploaded
 * URL. The chosen picture is served by the rule's own server, so the download can succeed.
 */
package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.AVOSCloud;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.photopicker.PhotoPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** 拼图发帖: one of the moment's pictures and one picked photo are joined, uploaded and handed to the composer. */
@RunWith(RobolectricTestRunner.class)
public class SpellPictureActivityTest {
    static final String IMAGES = "cloud_func_jigsaw_puzzle_in_ugc_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Writes a blank 40 by 30 RGB JPEG, creating parent folders first, and returns the same file.
     */
    private static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void theJoinedPictureGoesToTheComposer() throws IOException {
        // Stored under the rule's directory at the same path the URL below names, so the left
        // picture can be fetched.
        jpeg(new File(cloud.dir(), "files/f1/a.jpg"));
        String left = cloud.server().url() + "/files/f1/a.jpg";
        // Two pictures: the fetchable one first, then one on an outside host that this test never
        // selects.
        cloud.function(IMAGES, "{\"images\":[\"" + left + "\",\"http://img.example/b.jpg\"]}");
        Activity share = Robolectric.setupActivity(Activity.class);
        SpellPictureActivity.start(share, "m1");
        SpellPictureActivity collage = Robolectric.buildActivity(SpellPictureActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        cloud.settle();

        assertEquals("m1", cloud.lastCall(IMAGES).params.get("ugcId").getAsString());
        RecyclerView pictures = collage.findViewById(R.id.recyclerView_3);
        assertEquals(2, pictures.getAdapter().getItemCount());
        pictures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 480, 400);
        // Selects the first picture, the fetchable one.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        collage.findViewById(R.id.addPictureLayout).performClick();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(jpeg(File.createTempFile("photo", ".jpg")).getPath());
        // Answers the picker request with one temporary JPEG, in the extra the photo picker uses
        // for its selection.
        shadowOf(collage).receiveResult(shadowOf(collage).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        // the left picture downloads in the background; composing waits for it
        cloud.await(() -> {
            // Each round idles 2 s and taps compose, until a cloud request is pending, which shows
            // the upload has begun.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            collage.findViewById(R.id.composeButton).performClick();
            return AVOSCloud.pendingRequests() > 0;
        });
        // Lets the upload finish so the composer is started.
        cloud.settle();

        Intent next = shadowOf(collage).getNextStartedActivity();
        assertEquals(NewMomentMyActivity.class.getName(), next.getComponent().getClassName());
        List<String> images = next.getStringArrayListExtra("string_list");
        // Only the joined picture is handed on, with a URL on the rule's server.
        assertEquals(1, images.size());
        assertTrue(images.get(0).startsWith(cloud.server().url()));
    }
}

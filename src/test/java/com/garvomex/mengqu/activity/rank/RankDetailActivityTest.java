/*
 * Checks the rank-detail page. start() puts the rank id into the intent, the detail cloud function
 * is called with that id, and the image URL in the reply is downloaded from the rule's local
 * server into a LargeImageView. A second test delivers a reply to a destroyed page; it has no
 * assertion, so it passes as long as onSuccess throws nothing.
 */
package com.garvomex.mengqu.activity.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.rank.RankDetailAllData;
import com.garvomex.mengqu.testing.CloudRule;
import com.shizhefei.view.largeimage.LargeImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

/** 排行榜商品专题: the rank picture of one popular-list banner entry. */
@RunWith(RobolectricTestRunner.class)
public class RankDetailActivityTest {
    static final String DETAIL = "cloud_func_spu_rank_display_in_rank_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void showsTheRankPicture() throws IOException {
        // The picture is written under cloud.dir() at the same path the reply's URL names on
        // cloud.server(), so the download finds a real file.
        File picture = new File(cloud.dir(), "files/f1/rank.png");
        picture.getParentFile().mkdirs();
        // A 40 by 120 PNG gives different width and height values, so the two assertions below can
        // tell them apart.
        ImageIO.write(new BufferedImage(40, 120, BufferedImage.TYPE_INT_RGB), "png", picture);
        cloud.function(DETAIL, "{\"detailsDto\":{\"image\":\"" + cloud.server().url() + "/files/f1/rank.png\",\"points\":[]}}");
        Activity list = Robolectric.setupActivity(Activity.class);
        // start() fills the intent on a plain caller activity, and the detail page is then built
        // from that intent, so the id travels exactly as it does in the app.
        RankDetailActivity.start(list, "r1");
        RankDetailActivity detail = Robolectric.buildActivity(RankDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        cloud.settle();

        assertEquals("r1", cloud.lastCall(DETAIL).params.get("id").getAsString());
        assertEquals("排行榜商品专题", ((TextView) detail.findViewById(R.id.tvTitleBarCenter)).getText().toString());
        // the picture downloads in the background and is decoded into the large image view
        LargeImageView image = detail.findViewById(R.id.rankDetailActivityAdapterItemIv);
        // The picture is fetched and decoded off the main thread. Each check advances the main
        // looper by 100 ms until a drawable with the picture's 120-pixel height is shown.
        cloud.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable shown = image.getDrawable();
            return shown != null && shown.getIntrinsicHeight() == 120;
        });
        assertEquals(40, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aPictureAnsweredAfterThePageClosedIsDropped() {
        ActivityController<RankDetailActivity> closing = Robolectric.buildActivity(RankDetailActivity.class,
                new Intent().putExtra("id", "r1")).setup();
        cloud.settle();
        closing.pause().stop().destroy();
        // An empty model is handed to the destroyed page; the test only requires that this call
        // does not throw.
        closing.get().onSuccess(new RankDetailAllData());
    }
}

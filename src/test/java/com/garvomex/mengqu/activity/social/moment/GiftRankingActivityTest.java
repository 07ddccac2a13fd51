/*
 * Tests the gift ranking of moment m1 with Robolectric. open() answers the ranking function and
 * starts the ranking from a plain activity with id m1. It builds the ranking from the recorded
 * intent, settles only the cloud and returns the outer list. The tests check the request and the
 * first giver's name, mengbi and gift count. They check that a tapped giver keeps its gift list
 * visible across a redraw until the next tap. They also check that a page that failed is asked for
 * again, with page index 1, on the next pull.
 */
package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/** 礼物排行榜 of one moment: who gave how much, with each giver's gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftRankingActivityTest {
    static final String RANK = "cloud_func_display_ugc_gift_rank_in_recommendation_v_3_0";

    /** One giver, Cat, with one gift. */
    static final String CAT = "{\"giftUgcRankDtoList\":[{\"ugcId\":\"m1\",\"userDto\":{\"id\":\"u4\",\"nickname\":\"Cat\"},"
            + "\"giftDto\":{\"point\":10,\"mengbi\":40},\"giftList\":[{\"name\":\"rose\",\"numberOfGift\":20}]}]}";

    @Rule
    public CloudRule cloud = new CloudRule();

    /** The ranking of moment m1, opened as its detail screen opens it, once the cloud has answered ranks. */
    private RecyclerView open(String ranks) {
        cloud.function(RANK, ranks);
        Activity detail = Robolectric.setupActivity(Activity.class);
        GiftRankingActivity.start(detail, "m1");
        GiftRankingActivity ranking = Robolectric.buildActivity(GiftRankingActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        cloud.settle();
        // Only the cloud is settled here; each caller idles the main looper itself, for 300 ms or
        // fully.
        return ranking.findViewById(R.id.giftRankingActivityOutRecyclerView);
    }

    @Test
    public void listsTheGiversWithTheirGifts() {
        RecyclerView list = open(CAT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        JsonObject params = cloud.lastCall(RANK).params;
        assertEquals("m1", params.get("id").getAsString());
        assertEquals(0, params.get("pageIndex").getAsInt());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View giver = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cat", ((TextView) giver.findViewById(R.id.nicknameText)).getText().toString());
        // The mengbi value 40 is the text shown, not point 10.
        assertEquals("40", ((TextView) giver.findViewById(R.id.mengbiText)).getText().toString());
        RecyclerView gifts = giver.findViewById(R.id.giftList);
        // The nested list holds the single rose entry from CAT.
        assertEquals(1, gifts.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTappedGiverKeepsTheGiftsShownWhenTheRowIsDrawnAgainUntilTheNextTap() {
        RecyclerView list = open(CAT);
        shadowOf(Looper.getMainLooper()).idle();

        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nicknameText));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.giftList).getVisibility());
        // notifyDataSetChanged rebinds row 0, and the visible gift list must survive that rebind.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.giftList).getVisibility());
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nicknameText));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.giftList).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPageThatFailedIsAskedForAgainOnTheNextPull() {
        RecyclerView list = open("{\"giftUgcRankDtoList\":[" + CloudRule.items("{\"ugcId\":\"m1\",\"userDto\":{\"id\":\"u#\","
                + "\"nickname\":\"giver #\"},\"giftDto\":{\"point\":1,\"mengbi\":1},\"giftList\":[]}", 10) + "]}");

        // The error is set after the first page of 10 has loaded, so the next load fails.
        cloud.functionError(RANK, 600, "busy");
        // pullUntilAsked counts every call to RANK: 2 is the first page plus the failed load, and
        // 3 is one retry after the error file is removed.
        pullUntilAsked(list, 2);
        new File(cloud.dir(), "functions/" + RANK + ".error.json").delete();
        pullUntilAsked(list, 3);

        // Page index 1 on the third call shows that the failed page was asked for again rather
        // than skipped.
        assertEquals(1, cloud.lastCall(RANK).params.get("pageIndex").getAsInt());
    }

    private void pullUntilAsked(RecyclerView list, int calls) {
        // Drags upward, at most 20 times, until the total number of calls to RANK reaches the
        // given count, settling the cloud after each drag.
        for (int drag = 0; cloud.calls().stream().filter(c -> c.function.equals(RANK)).count() < calls; drag++) {
            assertTrue("never loaded more", drag < 20);
            Finger.drag(list, 360, 1000, 300);
            cloud.settle();
        }
    }
}

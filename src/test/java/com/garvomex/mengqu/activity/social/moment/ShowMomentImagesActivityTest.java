package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvomex.mengqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen image pager opens on the picture that was tapped. */
@RunWith(RobolectricTestRunner.class)
public class ShowMomentImagesActivityTest {

    @Test
    public void opensOnTheTappedPicture() {
        Activity feed = Robolectric.setupActivity(Activity.class);
        ShowMomentImagesActivity.start(feed, 1, new ArrayList<>(Arrays.asList(
                "http://img.example/a.jpg", "http://img.example/b.jpg", "http://img.example/c.jpg")));
        ShowMomentImagesActivity viewer = Robolectric.buildActivity(ShowMomentImagesActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();

        RecyclerView pager = viewer.findViewById(R.id.rec_show_images_list);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
    }
}

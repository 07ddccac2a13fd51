/*
 * Checks that ShowPhotoActivity opens its pager at the photo index from the intent and keeps a
 * one-based "current/total" counter in step with paging. The extras are built exactly as the
 * review screen sends them: a zero-based photoPosition and the ordered urlList.
 */
package com.garvomex.mengqu.activity.my.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvomex.mengqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The photo pager a review's or an after-sale form's photo opens. */
@RunWith(RobolectricTestRunner.class)
public class ShowPhotoActivityTest {

    @Test
    public void opensAtTheTappedPhotoAndCountsAsItPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class);
        // Index 1 of three URLs is the second photo.
        intent.putExtra("photoPosition", 1);
        intent.putStringArrayListExtra("urlList", new ArrayList<>(Arrays.asList("http://img.example/1.jpg",
                "http://img.example/2.jpg", "http://img.example/3.jpg")));
        ShowPhotoActivity activity = Robolectric.buildActivity(ShowPhotoActivity.class, intent).setup().get();

        TextView current = (TextView) activity.findViewById(R.id.showViewPagerPhotoTextLeft);
        // The left counter is one-based: position 1 shows "2", and the right side shows the list
        // size as "/3".
        assertEquals("2", current.getText().toString());
        assertEquals("/3", ((TextView) activity.findViewById(R.id.showViewPagerPhotoTextRight)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.showPhotoViewPager)).setCurrentItem(2);
        // Paging to index 2 must update the counter to "3", so the screen tracks page changes
        // rather than only the starting index.
        assertEquals("3", current.getText().toString());
    }
}

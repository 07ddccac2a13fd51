/*
 * Checks that on 设置心愿礼物, when the wish-gift list request fails, tapping set-wish asks for an
 * address by toast. The list function is stubbed to fail with code 600 before the page is built
 * for user me and settled, so the page has no list data when the button is tapped.
 */
package com.garvomex.mengqu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 设置心愿礼物: the user's wish gifts and the address they are sent to. */
@RunWith(RobolectricTestRunner.class)
public class MyWishGiftActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void settingAWishWhenTheListFailedAsksForAnAddress() {
        // Stubbed as a failure before the page is built, so the page's first request gets the
        // error.
        cloud.functionError("cloud_func_display_homepage_gift_info_in_user_v_3_0", 600, "busy");
        MyWishGiftActivity page = Robolectric.buildActivity(MyWishGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWishGiftActivity.class).putExtra("user_id", "me")).setup().get();
        cloud.settle();

        page.findViewById(R.id.myWishGiftActivitySetWish).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again, here and in the next test
        assertEquals("请先设置地址哦", ShadowToast.getTextOfLatestToast());
    }
}

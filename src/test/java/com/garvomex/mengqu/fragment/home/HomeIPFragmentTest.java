/*
 * Checks the IP page of the mall tab against the fake cloud's answer for
 * cloud_func_get_homepage_ip_data_v1. The first test seeds two subjects and walks their rows, then
 * clicks the second subject's image to open its subject screen. The second test fails the first
 * load, queues a good answer and taps retry. It then destroys the activity before the cloud
 * answers.
 */
package com.garvomex.mengqu.fragment.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.fragment.HomeTab;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The IP page: each IP subject as image, products and footer; its image opens the subject. */
@RunWith(RobolectricTestRunner.class)
public class HomeIPFragmentTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void listsTheIpSubjectsAndOpensOne() {
        // Both subjects come from HomeData.recommend, so each carries the same six products.
        cloud.function("cloud_func_get_homepage_ip_data_v1", "{\"ipDataDtoList\":["
                + HomeData.recommend("ip1", "初音未来") + "," + HomeData.recommend("ip2", "宝可梦") + "]}");
        HomeTab tab = new HomeTab(cloud);
        RecyclerView list = tab.page(HomeIPFragment.class).getView().findViewById(R.id.recyclerView_11);

        cloud.lastCall("cloud_func_get_homepage_ip_data_v1");
        // Two subjects times three rows (image, products, footer) gives 6; row 4 is the second
        // subject's product row.
        assertEquals(6, list.getAdapter().getItemCount());
        RecyclerView products = HomeTab.row(list, 4).findViewById(R.id.recycler_view);
        assertEquals(6, products.getAdapter().getItemCount());

        // Row 3 is the second subject's image, so the started subject must carry ip2.
        tab.click(HomeTab.row(list, 3).findViewById(R.id.image));
        Intent subject = HomeTab.nextStarted();
        assertEquals(SubjectProductActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("ip2", subject.getStringExtra("special_activity_id"));
    }

    @Test
    public void aRetryAnsweredAfterTheScreenClosedIsLeftUnshown() {
        // Makes the first load fail so the page offers its retry.
        cloud.functionError("cloud_func_get_homepage_ip_data_v1", 1, "server error");
        HomeTab tab = new HomeTab(cloud);
        View page = tab.page(HomeIPFragment.class).getView();
        cloud.function("cloud_func_get_homepage_ip_data_v1", "{\"ipDataDtoList\":[" + HomeData.recommend("ip1", "初音未来") + "]}");

        page.findViewById(R.id.mTvRetry).performClick();
        // The activity is torn down after the tap but before cloud.settle answers the retry. The
        // test has no assert and passes as long as settling that late answer throws nothing.
        tab.controller.pause().stop().destroy();
        cloud.settle();
    }
}

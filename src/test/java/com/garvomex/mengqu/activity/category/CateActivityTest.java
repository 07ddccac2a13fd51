/*
 * Checks CateActivity, opened through CateActivity.start from a plain host activity with a
 * first-level category that holds two second-level categories, and with a start index of 1. The
 * pager gets one CateProductFragment per second-level category, and each page requests
 * get_spu_list_by_second_sale_category_id_v2 with its own id. The stubbed answer is shown as a
 * product grid, and each row opens ProductActivity.
 */
package com.garvomex.mengqu.activity.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.fragment.category.CateProductFragment;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.category.SaleCategorySecond;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The products of a first-level category, one page for each second-level category. */
@RunWith(RobolectricTestRunner.class)
public class CateActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Builds a second-level category with only an id and a name set.
     */
    private static SaleCategorySecond second(String id, String name) {
        SaleCategorySecond second = new SaleCategorySecond();
        second.setId(id);
        second.setName(name);
        return second;
    }

    @Test
    public void eachSecondCategoryPageListsItsProducts() {
        // Every page's request gets this same answer, so each grid shows the same single product.
        cloud.function("get_spu_list_by_second_sale_category_id_v2",
                "{\"spuDtoList\":[{\"spuId\":\"spu1\",\"name\":\"马克杯\",\"briefDescription\":\"陶瓷\",\"price\":29.5}]}");
        SaleCategoryFirst first = new SaleCategoryFirst();
        first.setName("家居");
        List<SaleCategorySecond> seconds = new ArrayList<>();
        seconds.add(second("c1", "杯子"));
        seconds.add(second("c2", "灯具"));
        first.setSaleCategorySecondList(seconds);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start is given the category and index 1; the intent it starts is taken from the host and
        // used to build the real activity.
        CateActivity.start(home, first, 1);
        Intent started = shadowOf(home).getNextStartedActivity();
        CateActivity cate = Robolectric.buildActivity(CateActivity.class, started).setup().get();
        // settle answers both page requests, and idling then binds their rows.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("家居", ((TextView) cate.findViewById(R.id.product_title_tv)).getText().toString());
        ViewPager pager = (ViewPager) cate.findViewById(R.id.cate_vp);
        assertEquals(2, pager.getAdapter().getCount());
        // Index 1 from start selects the second page, which is c2.
        assertEquals(1, pager.getCurrentItem());
        Set<String> asked = new HashSet<>();
        // Collecting the ids into a set checks that each category was asked for, whatever order
        // the requests came in.
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            asked.add(call.params.get("id").getAsString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("c1", "c2")), asked);

        RecyclerView list = null;
        // The c2 page is found by its saleCategorySecond argument, not by its position among the
        // fragments.
        for (Fragment page : cate.getSupportFragmentManager().getFragments()) {
            if (page instanceof CateProductFragment
                    && ((SaleCategorySecond) page.getArguments().getSerializable("saleCategorySecond")).getId().equals("c2")) {
                list = (RecyclerView) page.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("马克杯", ((TextView) row.itemView.findViewById(R.id.product_grid_item_tv_name)).getText().toString());
        // 29.5 is shown with the yuan sign and two decimals.
        assertEquals("¥29.50", ((TextView) row.itemView.findViewById(R.id.product_grid_item_tv_price)).getText().toString());
        row.itemView.findViewById(R.id.product_item_layout_container).performClick();
        Intent product = shadowOf(cate).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The row click passes the spu id of the listed product.
        assertEquals("spu1", product.getStringExtra("spuId"));
    }
}

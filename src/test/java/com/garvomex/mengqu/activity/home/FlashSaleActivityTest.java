/*
 * Checks FlashSaleActivity, started through HomeScreens.start with the discount id discount1. Its
 * data comes from a stubbed get_spu_list_by_discount_category_id_v3 answer built by
 * HomeData.discount, with an end time in seconds that each test chooses. Row 0 of the list is the
 * countdown header and the rows after it are skus. The tests cover a running sale, a sale with no
 * sku list, a pull that replaces a sale about to end, an answer that arrives after the screen is
 * destroyed, and a sale that has already ended.
 */
package com.garvomex.mengqu.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.fragment.home.FlashSaleFragment;
import com.garvomex.mengqu.fragment.home.HomeData;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Flash sale: FlashSaleActivity.start(discountId) lists the sale's SKUs with their countdown. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleActivityTest {
    private static final String DISCOUNT = "get_spu_list_by_discount_category_id_v3";

    @Rule
    public CloudRule cloud = new CloudRule();

    private FlashSaleActivity open(long endTimeSeconds) {
        // Registered before start, so the load made on opening is answered.
        cloud.function(DISCOUNT, HomeData.discount(endTimeSeconds));
        return HomeScreens.start(cloud, FlashSaleActivity.class, from -> FlashSaleActivity.start(from, "discount1"));
    }

    @Test
    public void listsTheSaleAndOpensASku() {
        FlashSaleActivity activity = open(4102444800L);

        // The sale request sends the id that was passed to start.
        assertEquals("discount1", cloud.lastCall(DISCOUNT).params.get("id").getAsString());
        assertEquals("限时秒杀", HomeScreens.text(activity.findViewById(R.id.rl_title_layout), R.id.tv_title_bar_center));
        RecyclerView list = activity.findViewById(R.id.recyclerView_10);
        // Row 0 is the countdown header, and a running sale shows this prefix before its time.
        assertEquals("距离活动结束还有 ", HomeScreens.text(HomeScreens.row(list, 0), R.id.statusText));
        View sku = HomeScreens.row(list, 1);
        assertEquals("初音未来 手办", HomeScreens.text(sku, R.id.tv_home_flash_sale_product_item_name));
        assertEquals("¥ 299", HomeScreens.text(sku, R.id.tv_home_flash_sale_product_item_discount_price));
        assertEquals("马上抢", HomeScreens.text(sku, R.id.tv_home_flash_sale_product_item_status));

        sku.performClick();
        Intent product = HomeScreens.nextStarted();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // A sku row opens ProductActivity by sku id, not by spu id.
        assertEquals("sku1", product.getStringExtra("skuId"));
    }

    @Test
    public void aSaleWithoutASkuListStillOpens() {
        // The regex strips the comma and the discountSkuDtoList entry from the stubbed answer.
        cloud.function(DISCOUNT, HomeData.discount(4102444800L).replaceFirst(",\"discountSkuDtoList\":\\[.*]", ""));
        FlashSaleActivity activity = HomeScreens.start(cloud, FlashSaleActivity.class, from -> FlashSaleActivity.start(from, "discount1"));
        RecyclerView list = activity.findViewById(R.id.recyclerView_10);
        // The header row is still built when the answer has no sku list.
        assertEquals("距离活动结束还有 ", HomeScreens.text(HomeScreens.row(list, 0), R.id.statusText));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPullShowsTheNextSaleAndOnlyItsCountdownRuns() {
        long now = System.currentTimeMillis() / 1000;
        // The first sale ends 30 seconds from now.
        FlashSaleActivity activity = open(now + 30);
        RecyclerView list = activity.findViewById(R.id.recyclerView_10);
        // The pull loads a second sale that ends 3600 seconds from now.
        cloud.function(DISCOUNT, HomeData.discount(now + 3600));

        Finger.drag(list, 360, 300, 1100);
        HomeScreens.settle(cloud);
        // 31 seconds take the clock past the first sale's end, so a header still counting down
        // shows that the first sale's timer no longer writes to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        // One load on opening plus one from the pull.
        assertEquals(2, cloud.calls().stream().filter(call -> call.function.equals(DISCOUNT)).count());
        assertEquals("距离活动结束还有 ", HomeScreens.text(HomeScreens.row(list, 0), R.id.statusText));
    }

    @Test
    public void aSaleAnsweredAfterTheScreenClosedIsDropped() {
        FlashSaleActivity activity = open(4102444800L);
        // A second screen is built from the same intent so it can be closed without touching the
        // first.
        ActivityController<FlashSaleActivity> closing = Robolectric.buildActivity(FlashSaleActivity.class, activity.getIntent()).setup();
        HomeScreens.settle(cloud);
        // Its sale fragment is taken before destroy, so the fragment's callback can still be
        // called afterwards.
        FlashSaleFragment sale = (FlashSaleFragment) closing.get().getSupportFragmentManager().getFragments().get(0);
        closing.pause().stop().destroy();
        // A success delivered after destroy must not throw; the test passes only if this call
        // returns.
        sale.onSuccess(new DiscountRecommend());
    }

    @Test
    public void anEndedSaleSaysSo() {
        // An end time of 1 second is already past, so the sale is over.
        FlashSaleActivity activity = open(1L);
        RecyclerView list = activity.findViewById(R.id.recyclerView_10);
        assertEquals("活动已结束", HomeScreens.text(HomeScreens.row(list, 0), R.id.statusText));
        // Row 1, the sku, shows its own ended state too.
        assertEquals("已结束", HomeScreens.text(HomeScreens.row(list, 1), R.id.tv_home_flash_sale_product_item_status));
    }
}

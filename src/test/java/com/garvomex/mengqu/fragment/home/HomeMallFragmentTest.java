/*
 * Tests the mall page of MainActivity's tab 1 through HomeTab, with the fake cloud answering the
 * homepage function from HomeData and the newcomer coupon flag. The tests check which feed row
 * holds each section and which screen each tap opens. They check that dragging the feed to its end
 * asks for product pages with a growing pageIndex, and that each pull-to-refresh shows the
 * countdown of the sale it brings. They also cover the error and retry path, and the newcomer
 * coupon popup both when signed in and when signing in from it.
 */
package com.garvomex.mengqu.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.SplashActivity;
import com.garvomex.mengqu.activity.category.CateActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.NewcomerPreferenceActivity;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.fragment.HomeTab;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.view.CouponDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The 商城 page: the homepage sections, taps into their screens, load-more and the newcomer popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeMallFragmentTest {
    /**
     * Tests both answer these functions and look up recorded calls by these names.
     */
    private static final String HOMEPAGE = "cloud_func_get_homepage_recommend_data_v3";
    private static final String USER_STATE = "cloud_func_get_fresh_user_coupon_flag_v1";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void setUp() {
        // The page asks this flag on load, as showsTheHomepageSections checks. Only the popup
        // tests override it with false.
        cloud.function(USER_STATE, "true");
    }

    /**
     * Looked up afresh on each use, so it follows the fragment HomeTab currently holds.
     */
    private RecyclerView feed(HomeTab tab) {
        return tab.page(HomeMallFragment.class).getView().findViewById(R.id.recyclerView_12);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHomepageSections() {
        cloud.function(HOMEPAGE, HomeData.homepage());
        HomeTab tab = new HomeTab(cloud);
        RecyclerView feed = feed(tab);

        cloud.lastCall(HOMEPAGE);
        cloud.lastCall(USER_STATE);
        // Feed rows used here by position: 1 categories, 3 hot-sale title, 4 hot-sale products, 6
        // new-product title, 9 flash sale.
        RecyclerView categories = HomeTab.row(feed, 1).findViewById(R.id.categoryList);
        assertEquals("毛绒", text(HomeTab.row(categories, 1), R.id.tv_home_category_item_name));
        assertEquals("精选好物", text(HomeTab.row(feed, 3), R.id.titleText_2));
        assertEquals("新品首发", text(HomeTab.row(feed, 6), R.id.titleText_2));
        assertEquals("限时秒杀", text(HomeTab.row(feed, 9), R.id.flashSaleTitle));
        RecyclerView selected = HomeTab.row(feed, 4).findViewById(R.id.selectedProductList);
        // Index 1 of the hot-sale list is spu2 from HomeData.spus().
        assertEquals("皮卡丘 公仔", text(HomeTab.row(selected, 1), R.id.tv_home_selected_product_item_name));
    }

    @Test
    public void tapsOpenTheCategoryTheProductAndTheActivity() {
        cloud.function(HOMEPAGE, HomeData.homepage());
        HomeTab tab = new HomeTab(cloud);
        RecyclerView feed = feed(tab);

        RecyclerView categories = HomeTab.row(feed, 1).findViewById(R.id.categoryList);
        // nextStarted pops intents oldest first and tab.click settles first, so each check sees
        // only its own tap.
        tab.click(HomeTab.row(categories, 0));
        assertEquals(CateActivity.class.getName(), HomeTab.nextStarted().getComponent().getClassName());

        RecyclerView selected = HomeTab.row(feed, 4).findViewById(R.id.selectedProductList);
        tab.click(HomeTab.row(selected, 2));
        Intent product = HomeTab.nextStarted();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // Position 2 of the hot-sale list is the third product of spus(), spu3.
        assertEquals("spu3", product.getStringExtra("spuId"));

        // Row 5 holds the hot-sale block's more link, which opens its subject by the recommend id.
        tab.click(HomeTab.row(feed, 5).findViewById(R.id.moreLayout));
        Intent activity = HomeTab.nextStarted();
        assertEquals(SubjectProductActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("recommend1", activity.getStringExtra("special_activity_id"));
    }

    /** Drags the feed up by finger through the window, again and again, until the cloud is asked something or it stops moving. */
    private void dragToTheEnd(HomeTab tab, RecyclerView feed) {
        // Touches go to the root view in window coordinates. The finger starts at the feed's
        // window position, half its width across and 50 px above its bottom.
        int[] at = new int[2];
        feed.getLocationInWindow(at);
        float x = at[0] + feed.getWidth() / 2f;
        float y = at[1] + feed.getHeight() - 50;
        // Stops once any new cloud call is recorded, once a drag left the scroll offset unchanged,
        // or after 50 drags. offset starts at -1 so the first pass always runs.
        int calls = cloud.calls().size();
        for (int i = 0, offset = -1; i < 50 && cloud.calls().size() == calls && offset != feed.computeVerticalScrollOffset(); i++) {
            offset = feed.computeVerticalScrollOffset();
            long t = SystemClock.uptimeMillis();
            feed.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Ten moves 16 ms apart, each 60 px higher, pull the finger 600 px up. From y = 1000
            // it passes 940, 880, and so on to 400, where ACTION_UP lands.
            for (int step = 1; step <= 10; step++) {
                feed.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * step, MotionEvent.ACTION_MOVE, x, y - 60 * step, 0));
            }
            feed.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 600, 0));
            // A second of looper time lets the scroll that ACTION_UP leaves behind run out before
            // the offset is compared again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tab.settle();
        }
    }

    /**
     * Native graphics and a 360x640 dp xhdpi screen give the feed a phone-sized layout, which the
     * drag and the child counts below rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void draggingThePhoneSizedFeedToItsEndLoadsTheNextPageAndThePageAfter() {
        cloud.function(HOMEPAGE, HomeData.homepage());
        cloud.function("get_homepage_spu_list_v2", "{\"spuDtoList\":" + HomeData.spus() + "}");
        HomeTab tab = new HomeTab(cloud);
        RecyclerView feed = feed(tab);

        dragToTheEnd(tab, feed);
        // The first load-more asks for page 0 with 20 items per page; the answer holds six
        // products, so row 14's list gets six children.
        assertEquals(0, cloud.lastCall("get_homepage_spu_list_v2").params.get("pageIndex").getAsInt());
        assertEquals(20, cloud.lastCall("get_homepage_spu_list_v2").params.get("pageDataCount").getAsInt());
        RecyclerView more = feed.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.moreProductList);
        assertEquals(6, more.getChildCount());

        dragToTheEnd(tab, feed);
        assertEquals(1, cloud.lastCall("get_homepage_spu_list_v2").params.get("pageIndex").getAsInt());
        // The second drag asks for page 1 and appends six more to the same list view: 6 + 6 = 12.
        assertEquals(12, more.getChildCount());
    }

    /** The homepage with its flash sale ending at endTimeSeconds. */
    private static String sale(long endTimeSeconds) {
        // Finds the default sale by the exact text HomeData.discount gives for that end time and
        // swaps in one ending at endTimeSeconds.
        return HomeData.homepage().replace(HomeData.discount(4102444800L), HomeData.discount(endTimeSeconds));
    }

    private long homepageCalls() {
        // Counts every recorded homepage call, not just the latest.
        return cloud.calls().stream().filter(call -> call.function.equals(HOMEPAGE)).count();
    }

    private void pull(HomeTab tab, RecyclerView feed, String homepage) {
        cloud.function(HOMEPAGE, homepage);
        long asked = homepageCalls();
        // The drag on the feed must cause exactly one new homepage request, which the assert below
        // checks.
        Finger.drag(feed, 360, 300, 1100);
        tab.settle();
        assertEquals(asked + 1, homepageCalls());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachPullShowsTheCountdownOfTheSaleItBrings() {
        // Seconds since the epoch, to match the seconds HomeData.discount writes into endTime.
        long now = System.currentTimeMillis() / 1000;
        // An end time of 1 second is long past, so the first load's countdown must stay hidden.
        cloud.function(HOMEPAGE, sale(1L));
        HomeTab tab = new HomeTab(cloud);
        RecyclerView feed = feed(tab);
        assertEquals(View.GONE, HomeTab.row(feed, 9).findViewById(R.id.countdownLayout).getVisibility());

        // Sixty seconds ahead, the refreshed sale is still running, so its countdown shows.
        pull(tab, feed, sale(now + 60));
        assertEquals(View.VISIBLE, HomeTab.row(feed, 9).findViewById(R.id.countdownLayout).getVisibility());

        pull(tab, feed, sale(now + 30));   // the minute's countdown stops: the half minute's ends at 00
        // The row is fetched once before idling, so the check reads the same view the timer
        // updates.
        View saleRow = HomeTab.row(feed, 9);
        // After 31 s the sixty-second timer would still show about 29 left, while the
        // thirty-second one has reached 00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("00", text(saleRow, R.id.secondText));
    }

    @Test
    public void failedHomepageShowsTheErrorAndRetryLoadsAgain() {
        // The homepage fails first; a good answer is queued only after the error shows, so the
        // retry picks it up.
        cloud.functionError(HOMEPAGE, 1, "server error");
        HomeTab tab = new HomeTab(cloud);
        View page = tab.page(HomeMallFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.errorLayout_2).getVisibility());

        cloud.function(HOMEPAGE, HomeData.homepage());
        tab.click(page.findViewById(R.id.mTvRetry));
        // After the retry the refresh layout is visible again, and row 3 shows the hot-sale title
        // from the new answer.
        assertEquals(View.VISIBLE, page.findViewById(R.id.refreshLayout_2).getVisibility());
        assertEquals("精选好物", text(HomeTab.row(feed(tab), 3), R.id.titleText_2));
    }

    @Test
    public void aRetryAnsweredAfterTheScreenClosedIsLeftUnshown() {
        // As in the IP page test, the retry is answered only after destroy. The test passes if
        // cloud.settle throws nothing.
        cloud.functionError(HOMEPAGE, 1, "server error");
        HomeTab tab = new HomeTab(cloud);
        View page = tab.page(HomeMallFragment.class).getView();
        cloud.function(HOMEPAGE, HomeData.homepage());

        page.findViewById(R.id.mTvRetry).performClick();
        tab.controller.pause().stop().destroy();
        cloud.settle();
    }

    /** The app's start as the launcher makes it: SplashActivity past the invite gate and the guide opens MainActivity. */
    private HomeTab startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission and stores the invite and first-open flags so SplashActivity goes
        // straight on. A second of looper time lets it start MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SPUtils.putAppInvitationCode(app, "app_invitation", true);
        SPUtils.putFirstStartUp(app, "first_open", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), HomeTab.nextStarted().getComponent().getClassName());
        // The started intent is only checked; HomeTab builds its own MainActivity on tab 1 against
        // the same cloud.
        return new HomeTab(cloud);
    }

    @Test
    public void newUserGetsTheCouponPopupOncePerStartAndReceivingOpensTheNewcomerZone() {
        cloud.function(HOMEPAGE, HomeData.homepage());
        // False marks the signed-in user as new, so the coupon popup shows on start.
        cloud.function(USER_STATE, "false");
        cloud.function("cloud_func_request_receive_fresh_user_coupon_v1", "true");
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        // Signed in before the start, so receiving the coupon needs no login.
        cloud.logIn("13800000000", "pw");
        HomeTab tab = startApp();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Submit must ask the receive function, open the newcomer zone and close the popup.
        tab.click(popup.findViewById(R.id.submit));
        cloud.lastCall("cloud_func_request_receive_fresh_user_coupon_v1");
        assertEquals(NewcomerPreferenceActivity.class.getName(), HomeTab.nextStarted().getComponent().getClassName());
        assertTrue(!popup.isShowing());

        // A second MainActivity in the same process must not show another CouponDialog; the count
        // over all shown dialogs stays 1.
        new HomeTab(cloud);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CouponDialog).count());
    }

    @Test
    public void signingInFromThePopupReceivesTheCoupon() {
        // Sets the openid that the seeded user's authData carries; finally clears it so later
        // tests do not inherit it.
        System.setProperty("qq.openid", "QQ-OPENID-1");
        try {
            cloud.users("[{\"objectId\":\"u1\",\"authData\":{\"qq\":{\"openid\":\"QQ-OPENID-1\"}}}]");
            cloud.function("query_user_by_qq", "true");
            cloud.function("cloud_func_merge_sku_list_to_shopping_cart_v1", "true");
            cloud.function(HOMEPAGE, HomeData.homepage());
            cloud.function(USER_STATE, "false");
            cloud.function("cloud_func_request_receive_fresh_user_coupon_v1", "true");
            ButterKnifeClicks.reset();
            HomeTab tab = new HomeTab(cloud);

            // No user is signed in, so submit starts LoginNewActivity; that intent is built into a
            // real activity so its QQ button can be tapped.
            tab.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
            LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, HomeTab.nextStarted()).setup().get();
            tab.click(login.findViewById(R.id.login_new_activity_img_qq));

            // Signing in must go on to receive the coupon and open the newcomer zone without a
            // second tap on the popup.
            cloud.lastCall("cloud_func_request_receive_fresh_user_coupon_v1");
            assertEquals(NewcomerPreferenceActivity.class.getName(), HomeTab.nextStarted().getComponent().getClassName());
        } finally {
            System.clearProperty("qq.openid");
        }
    }

    @Test
    public void rowsWithFewerProductsThanTheirCellsShowWhatCame() {
        String two = "[" + HomeData.spu("spu1", "初音未来 手办", 399) + "," + HomeData.spu("spu2", "皮卡丘 公仔", 89) + "]";
        // All recommend blocks embed the same spus() text, so this one replace cuts every product
        // list to two.
        cloud.function(HOMEPAGE, HomeData.homepage().replace(HomeData.spus(), two));
        HomeTab tab = new HomeTab(cloud);
        RecyclerView feed = feed(tab);

        RecyclerView selected = HomeTab.row(feed, 4).findViewById(R.id.selectedProductList);
        assertEquals("皮卡丘 公仔", text(HomeTab.row(selected, 1), R.id.tv_home_selected_product_item_name));
        RecyclerView newProducts = HomeTab.row(feed, 7).findViewById(R.id.newProductList);
        // The new-product grid keeps six cells though only two products came.
        assertEquals(6, newProducts.getAdapter().getItemCount());
    }
}

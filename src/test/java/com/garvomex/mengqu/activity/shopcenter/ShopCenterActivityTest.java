/*
 * Checks a shop's home page. The first shop-detail call, for page 0, fills the header, tab titles
 * and spokesman list. The follow button and the menu's spokesman application send their own calls,
 * and the moment and product tabs scroll, open rows, and refresh or load more under a collapsing
 * header. Every test enters through openShop, which logs a user in, sets the SHOP reply (its
 * SpuDtoList feeds the product tab) and starts the page from a caller's intent. The drag tests run
 * with native graphics on fixed screen sizes, because which rows and headers are in view depends
 * on real layout. The last two tests deliver results to a destroyed page and pass only if nothing
 * throws.
 */
package com.garvomex.mengqu.activity.shopcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.fragment.my.usercenter.UserProductFragment;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.testing.Pixels;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
/** A shop's home page: its data, following it, its spokesmen and circles, and applying to be a spokesman. */
@RunWith(RobolectricTestRunner.class)
public class ShopCenterActivityTest {
    static final String SHOP = "cloud_func_shop_detail_spu_in_user_v_3_0";
    static final String FOLLOW = "cloud_func_follow_in_user_v_3_0";
    static final String MOMENTS = "cloud_func_display_homepage_ugc_info_in_user_v_3_0";
    static final String APPLY = "cloud_func_user_apply_to_be_the_face_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private ShopCenterActivity openShop() {
        // An empty string leaves SpuDtoList as an empty array, so the product tab has no rows.
        return openShop("");
    }

    /** The shop page with the given products (JSON array items) on every page of its product tab. */
    private ShopCenterActivity openShop(String products) {
        ButterKnifeClicks.reset();
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(SHOP, "{\"id\":\"s1\",\"nickname\":\"Neko Shop\",\"follower\":3,\"following\":7,\"description\":\"cute\","
                + "\"numberOfUgc\":2,\"numberOfRelatedCircle\":1,\"followed\":false,"
                + "\"userDtoList\":[{\"id\":\"u2\"}],\"circleDtoList\":[{\"id\":\"c1\"}],\"SpuDtoList\":[" + products + "]}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        ShopCenterActivity.start(caller, "s1");
        ShopCenterActivity shop = Robolectric.buildActivity(ShopCenterActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        settle();
        return shop;
    }

    private void settle() {
        cloud.settle();
        // After the cloud settles, the main looper is also advanced by 100 ms, so UI work posted
        // with a short delay after a reply has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopAndFollowsIt() {
        ShopCenterActivity shop = openShop();

        // The first recorded call is the page's initial shop request, which asks for page 0.
        JsonObject params = cloud.calls().get(0).params;
        assertEquals("s1", params.get("id").getAsString());
        assertEquals(0, params.get("page").getAsInt());
        assertEquals("Neko Shop", text(shop, R.id.shop_center_activity_shop_name));
        // The page shows follower under 关注 and following under 粉丝数; these two assertions fix that
        // pairing.
        assertEquals("关注:3", text(shop, R.id.shop_center_activity_follower));
        assertEquals("粉丝数:7", text(shop, R.id.shop_center_activity_following));
        SlidingTabLayout tabs = shop.findViewById(R.id.shop_center_activity_circle_st);
        // The moment tab's title count of 2 comes from numberOfUgc.
        assertEquals("动态(2)", tabs.getTitleView(0).getText().toString());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) shop.findViewById(R.id.shop_center_activity_circle_spokesman_rv))
                .getAdapter().getItemCount());
        assertEquals("关注", text(shop, R.id.shop_center_activity_shop_follow_click));

        cloud.function(FOLLOW, "true");
        // A second SHOP reply with followed true is set before the tap, so any reload of the shop
        // after following sees the new state.
        cloud.function(SHOP, "{\"id\":\"s1\",\"nickname\":\"Neko Shop\",\"followed\":true}");
        shop.findViewById(R.id.shop_center_activity_shop_follow_click).performClick();
        settle();
        params = cloud.lastCall(FOLLOW).params;
        assertEquals("s1", params.get("userId").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
        assertEquals("已关注", text(shop, R.id.shop_center_activity_shop_follow_click));

        // the two lists open their own pages for the same shop
        shop.findViewById(R.id.shop_center_activity_relation_circle).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(RelationCircleActivity.class.getName(), next.getComponent().getClassName());
        // The shop id is passed on under the extra "user_id".
        assertEquals("s1", next.getStringExtra("user_id"));
        settle();
        shop.findViewById(R.id.shop_center_activity_circle_spokesman).performClick();
        assertEquals(SpokePeopleActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appliesToBeTheShopSpokesman() {
        ShopCenterActivity shop = openShop();
        cloud.function(APPLY, "true");

        shop.findViewById(R.id.shop_center_activity_shop_menu_click).performClick();
        // The shop menu is a popup, reached through the application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.apply_shop_center).performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        // Choosing level_two is what makes the sent period 6 in the assertion below.
        apply.findViewById(R.id.level_two).performClick();
        ((EditText) apply.findViewById(R.id.input_img)).setText("I love it");
        apply.findViewById(R.id.submit_img).performClick();
        settle();

        JsonObject params = cloud.lastCall(APPLY).params;
        assertEquals("s1", params.get("id").getAsString());
        assertEquals(6, params.get("period").getAsInt());
        assertEquals("I love it", params.get("text").getAsString());
        // A successful application closes the dialog.
        assertEquals(false, apply.isShowing());
    }

    /** The shop page at its product tab, as a touch on the tab's title shows it. */
    private RecyclerView productList(ShopCenterActivity shop) {
        Finger.tap(((SlidingTabLayout) shop.findViewById(R.id.shop_center_activity_circle_st)).getTitleView(1));
        View screen = shop.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the pager scrolls to the tab as the screen draws
        // Drawing the whole window after the pager has scrolled gives the product list its real
        // on-screen position before it is returned.
        Pixels.draw(screen);
        return shop.findViewById(R.id.shop_center_user_fragment_product_rv);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bothTabsDragTheHeaderAwayToTheirLastRowsAndItsPullsLeaveNothingStuck() {
        // The # in each item becomes the item's index, as the m5 expected below shows. Six moments
        // are made, m0 to m5, so index 5 is the last one.
        cloud.function(MOMENTS, "{\"ugcDtoList\":[" + CloudRule.items("{\"id\":\"m#\",\"text\":\"hello\",\"images\":[],"
                + "\"userDto\":{\"id\":\"s1\",\"nickname\":\"Neko Shop\"}}", 6) + "]}");
        // Twelve products are made, so index 11 is the last product row.
        ShopCenterActivity shop = openShop(CloudRule.items("{\"spuId\":\"p#\",\"name\":\"cat\",\"price\":9}", 12));
        SmartRefreshLayout shopPulls = shop.findViewById(R.id.smart_refresh_layout);

        RecyclerView momentList = shop.findViewById(R.id.fragment_social_rv);
        // dragIntoView scrolls moment 5 into view and returns its row; tapping that row opens the
        // moment with ugc_id m5.
        Finger.tap(Finger.dragIntoView(momentList, 5));
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m5", next.getStringExtra("ugc_id"));
        Finger.drag(momentList, 360, 1000, 400);   // all six moments are shown: nothing loads
        settle();
        assertEquals(RefreshState.None, shopPulls.getState());

        RecyclerView productList = productList(shop);
        // Two levels above the product list sits the product tab's own refresh layout, separate
        // from the shop's smart_refresh_layout.
        SmartRefreshLayout productPulls = (SmartRefreshLayout) productList.getParent().getParent();
        Finger.tap(Finger.dragIntoView(productList, 11));
        assertEquals(ProductActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        Finger.drag(productList, 360, 1000, 400);
        settle();
        // The pull-up at the end of the products asks for page 1 exactly once, and afterwards both
        // refresh layouts are back to None.
        assertEquals(1, cloud.pagesAsked(SHOP, 1));
        assertEquals(RefreshState.None, shopPulls.getState());
        assertEquals(RefreshState.None, productPulls.getState());

        AppBarLayout header = shop.findViewById(R.id.shop_center_activity_appbarlayout);
        // The header is dragged back down until its top returns to 0. The 20-drag cap makes the
        // test fail instead of looping forever if the header never returns.
        for (int drag = 0; header.getTop() < 0; drag++) {
            assertTrue("the header never came back", drag < 20);
            Finger.drag(productList, 360, 400, 1000);
            settle();
        }
        // With the header fully expanded, a downward drag on it refreshes the shop, which shows as
        // one more page-0 request.
        int asked = cloud.pagesAsked(SHOP, 0);
        Finger.drag(header, 360, 300, 1000);
        settle();
        assertEquals(asked + 1, cloud.pagesAsked(SHOP, 0));
        // Two more seconds let the refresh finish before its state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, shopPulls.getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aProductPageThatFailedIsAskedForAgainOnTheNextPull() {
        ShopCenterActivity shop = openShop(CloudRule.items("{\"spuId\":\"p#\",\"name\":\"cat\",\"price\":9}", 12));
        RecyclerView productList = productList(shop);
        // From here on, every SHOP call fails, including the page-1 request.
        cloud.functionError(SHOP, 1, "offline");

        Finger.dragIntoView(productList, 11);   // the drag that brings the last row in pulls page 1 too
        // The test waits for the failed page-1 request. The next pull-up must ask for page 1 again
        // (a count of 2), so a failure does not move the paging on.
        cloud.await(() -> cloud.pagesAsked(SHOP, 1) == 1);
        settle();
        Finger.drag(productList, 360, 1000, 400);
        settle();
        assertEquals(2, cloud.pagesAsked(SHOP, 1));
    }

    /** On a taller phone, where the product list shows enough of itself under the whole header to be pulled. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h800dp-xhdpi")
    public void aPullOnTheProductListReloadsItAndEnds() {
        ShopCenterActivity shop = openShop(CloudRule.items("{\"spuId\":\"p#\",\"name\":\"cat\",\"price\":9}", 2));
        RecyclerView productList = productList(shop);
        // at[1] is the list's top edge in the window. The drag starts 10 px below it and ends at
        // 1590 px, just inside the 1600 px height that 800dp gives at xhdpi.
        int[] at = new int[2];
        productList.getLocationInWindow(at);
        int asked = cloud.pagesAsked(SHOP, 0);

        Finger.drag(productList, 360, at[1] + 10, 1590);
        settle();
        assertEquals(asked + 1, cloud.pagesAsked(SHOP, 0));
        assertEquals(RefreshState.None, ((SmartRefreshLayout) productList.getParent().getParent()).getState());
        // The reload leaves 2 items rather than 4, so a page-0 reload replaces the products
        // instead of appending to them.
        assertEquals(2, productList.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aProductPullUpWithoutNetworkEnds() {
        ShopCenterActivity shop = openShop(CloudRule.items("{\"spuId\":\"p#\",\"name\":\"cat\",\"price\":9}", 12));
        RecyclerView productList = productList(shop);
        // With no active network, the pull-up at the end makes no page-1 request and the product
        // refresh layout still returns to None.
        shadowOf((ConnectivityManager) shop.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        Finger.dragIntoView(productList, 11);   // the drag that brings the last row in pulls page 1 too
        settle();
        assertEquals(0, cloud.pagesAsked(SHOP, 1));
        assertEquals(RefreshState.None, ((SmartRefreshLayout) productList.getParent().getParent()).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPullOnTheShopThatFailsShowsTheErrorAndEnds() {
        ShopCenterActivity shop = openShop();
        int asked = cloud.pagesAsked(SHOP, 0);
        cloud.functionError(SHOP, 1, "offline");

        // A downward drag on the header, from y 300 to 1000, pulls the shop to refresh.
        Finger.drag(shop.findViewById(R.id.shop_center_activity_appbarlayout), 360, 300, 1000);
        settle();

        assertEquals(asked + 1, cloud.pagesAsked(SHOP, 0));
        // The toast shows the error message passed to functionError.
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
        assertEquals(RefreshState.None, ((SmartRefreshLayout) shop.findViewById(R.id.smart_refresh_layout)).getState());
    }

    @Test
    public void theShopAnsweredAfterThePageClosedIsDropped() {
        // A second page is built from the first page's intent, so it starts for the same shop
        // while openShop's page stays as it is.
        ActivityController<ShopCenterActivity> closing = Robolectric.buildActivity(ShopCenterActivity.class, openShop().getIntent()).setup();
        settle();
        closing.pause().stop().destroy();
        closing.get().onSuccess(new ShopCenterData());
    }

    @Test
    public void aProductPageAnsweredAfterTheShopClosedIsDropped() {
        ActivityController<ShopCenterActivity> closing = Robolectric.buildActivity(ShopCenterActivity.class, openShop().getIntent()).setup();
        settle();
        // The product fragment is found while the page is alive and kept in a local, so its error
        // callback can be called after the page is destroyed.
        UserProductFragment products = (UserProductFragment) closing.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserProductFragment).findFirst().get();
        closing.pause().stop().destroy();
        products.onError(new AVException(1, "offline"));
    }
}

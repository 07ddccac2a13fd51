/*
 * Drives the newcomer zone screen against canned CloudRule answers. setUp stores the zone data,
 * with three coupons of different thresholds and end times, and a false coupon flag before any
 * screen opens. Each test opens the screen the way its own start method would, through
 * HomeScreens.start. It then either reads rows of the zone's RecyclerView, where row 0 holds the
 * receive button and later rows hold products, or clicks that button and checks which cloud calls
 * were made and by whom.
 */
package com.garvomex.mengqu.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.fragment.home.HomeData;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** Newcomer zone: its products priced after the best coupon, and receiving the newcomer coupon. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerPreferenceActivityTest {
    private static final String ZONE = "cloud_func_get_fresh_user_category_data_v1";
    private static final String RECEIVE = "cloud_func_request_receive_fresh_user_coupon_v1";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Builds one coupon object whose id comes from the value, so coupons of different values get
     * distinct ids; the double is concatenated as is, so a value of 10 gives the id c10.0.
     */
    private static String coupon(double value, double threshold, long endTime) {
        return "{\"id\":\"c" + value + "\",\"value\":" + value + ",\"moneyThreshold\":" + threshold
                + ",\"startTime\":0,\"endTime\":" + endTime + "}";
    }

    @Before
    public void setUp() {
        // spu2 costs 89: the 20 coupon needs 100, the expired 30 no longer counts, so 10 applies
        cloud.function(ZONE, "{\"id\":\"fresh1\",\"name\":\"新人专享\",\"imageUrl\":\"https://img.example/f.png\","
                + "\"spuDtoList\":" + HomeData.spus() + ",\"couponDtoList\":[" + coupon(10, 50, 4102444800L) + ","
                + coupon(20, 100, 4102444800L) + "," + coupon(30, 0, 1L) + "]}");
        cloud.function("cloud_func_get_fresh_user_coupon_flag_v1", "false");
    }

    private NewcomerPreferenceActivity open() {
        return HomeScreens.start(cloud, NewcomerPreferenceActivity.class, NewcomerPreferenceActivity::start);
    }

    @Test
    public void pricesEachProductAfterItsBestCoupon() {
        NewcomerPreferenceActivity activity = open();
        assertEquals(1, cloud.calls().stream().filter(call -> call.function.equals(ZONE)).count()); // asked once
        assertEquals("新人专享", HomeScreens.text(activity.findViewById(R.id.rlTitleLayout), R.id.tvTitleBarCenter));
        RecyclerView list = activity.findViewById(R.id.newcomerRecyclerView);
        assertEquals("券后¥ 79", HomeScreens.text(HomeScreens.row(list, 2), R.id.tv_new_comer_preference_price));
        assertEquals("券后¥ 379", HomeScreens.text(HomeScreens.row(list, 1), R.id.tv_new_comer_preference_price));
        assertEquals("立即领取", HomeScreens.text(HomeScreens.row(list, 0), R.id.btn_receive));
    }

    @Test
    public void receivingTheCouponAsksToSignInFirstThenClaimsIt() {
        NewcomerPreferenceActivity activity = open();
        Button receive = HomeScreens.row((RecyclerView) activity.findViewById(R.id.newcomerRecyclerView), 0)
                .findViewById(R.id.btn_receive);
        // Nobody is signed in yet, so the first click opens the login hub instead of claiming.
        receive.performClick();
        assertEquals(LoginNewActivity.class.getName(), HomeScreens.nextStarted().getComponent().getClassName());

        // Signing in through CloudRule and answering the receive function lets the same button,
        // still on screen, claim the coupon; lastCall then shows the call was made as u1.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(RECEIVE, "true");
        receive.performClick();
        HomeScreens.settle(cloud);
        assertEquals("u1", cloud.lastCall(RECEIVE).user);
        assertEquals("已领取", receive.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aClaimThatFailedCanBeTriedAgain() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // The receive function is set to fail before the screen opens, so the first tap's claim
        // gets an error back.
        cloud.functionError(RECEIVE, 1, "network error");
        NewcomerPreferenceActivity activity = open();
        Finger.tap(activity.findViewById(R.id.newcomerRecyclerView), "立即领取");
        HomeScreens.settle(cloud);

        cloud.function(RECEIVE, "true");
        // This second tap looks for 立即领取 again, so the button has to keep that text after the
        // failed claim.
        Finger.tap(activity.findViewById(R.id.newcomerRecyclerView), "立即领取");
        HomeScreens.settle(cloud);
        // Two receive calls prove the failed claim did not block another attempt, and the button
        // then reads 已领取.
        assertEquals(2, cloud.calls().stream().filter(call -> call.function.equals(RECEIVE)).count());
        assertEquals("已领取", HomeScreens.text(activity.findViewById(R.id.newcomerRecyclerView), R.id.btn_receive));
    }
}

/*
 * Checks FragmentMy, the user centre, hosted either alone in an AppCompatActivity by open or as
 * tab 4 of MainActivity by openMain. openSignedIn logs in and registers the homepage and moments
 * replies before opening, so the fragment's first requests find answers. Signed-out tests open
 * without logging in. Tests click views by the id constants or resource ids, settle the cloud,
 * then check started intents, dialogs, popups, list contents and which functions were called with
 * what. host is set only by open, so text and clicked need open to have run first.
 */
package com.garvomex.mengqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyCollectionActivity;
import com.garvomex.mengqu.activity.my.setting.SettingActivity;
import com.garvomex.mengqu.activity.social.circle.CreateCircleActivityTest;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** The my tab (MainActivity tab 4): the user centre from the cloud, its rows, moments, wish gifts and background. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    // Ids of the views FragmentMy.onClick tells apart.
    private static final int SETTINGS = 2131690441;
    private static final int LOGIN = 2131690451;
    private static final int DESCRIPTION = 2131690461;
    private static final int COLLECTION = 2131690473;
    private static final int WISH_TAB = 2131689920;
    private static final int EXP = 2131690443;
    private static final int BACKGROUND = 2131690440;

    /**
     * Set by open; openMain does not touch it.
     */
    private AppCompatActivity host;

    /**
     * The homepage reply: numberOfUgc 1 and numberOfUnfinishedOrder 2 show as "(1)" and "订单(2)".
     * The birthday field is swapped out by the age test.
     */
    private static final String CENTRE = "{\"userDto\":{\"id\":\"u1\",\"nickname\":\"萌萌\",\"exp\":120,\"numberOfFollower\":8,"
            + "\"numberOfFollowing\":3,\"mengbi\":12.5,\"point\":40,\"numberOfUgc\":1,\"numberOfUnachievedGift\":1,"
            + "\"numberOfUnfinishedOrder\":2,\"description\":\"你好\",\"birthday\":0,\"shopLogo\":{\"id\":\"\",\"image\":\"\"}}}";

    /**
     * One wish gift, g1, used by the wish-tab tests; the delete test reads its id back from the
     * delete call.
     */
    private static final String WISHES = "{\"giftDtoList\":[{\"id\":\"g1\",\"createdTime\":1500000000,"
            + "\"userDto\":{\"id\":\"u1\"},\"spuDto\":{\"spuId\":\"s1\",\"name\":\"熊猫玩偶\",\"price\":99},"
            + "\"address\":{\"receiverName\":\"张三\",\"mobilePhoneNumber\":\"13800000000\",\"address\":\"杭州\"}}]}";

    /**
     * Builds one moment entry with the given id; the gift and delete tests read that id back from
     * the ugcId parameter.
     */
    private static String moment(String id) {
        return "{\"id\":\"" + id + "\",\"text\":\"今天的萌物\",\"createdTime\":1500000000,\"type\":\"ugc\",\"images\":[],"
                + "\"userDto\":{\"id\":\"u1\",\"nickname\":\"萌萌\",\"avatar\":\"\"}}";
    }

    /**
     * extraFields is spliced in before the closing brace, so a non-empty value must begin with a
     * comma, as in the shop test.
     */
    private void signIn(String extraFields) {
        cloud.users("[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"pw\"" + extraFields + "}]");
        cloud.logIn("13800000000", "pw");
    }

    /** Shows FragmentMy in an activity, as MainActivity's pager does for tab 4. */
    private FragmentMy open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentMy fragment = new FragmentMy();
        // commitNow makes the fragment's view exist before settle delivers the replies it asked
        // for.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        cloud.settle();
        return fragment;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private Intent clicked(int id) {
        host.findViewById(id).performClick();
        // Returns the next activity the host started, or null if the click started none.
        return shadowOf(host).getNextStartedActivity();
    }

    /** MainActivity opened on tab 4, as the bottom bar opens it. */
    private MainActivity openMain() {
        // Builds MainActivity directly with the tab extra set to 4, without going through
        // MainActivity.start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4)).setup().get();
        cloud.settle();
        return main;
    }

    private FragmentMy openSignedIn() {
        signIn("");
        cloud.function("cloud_func_display_my_homepage_in_user_v_3_0", CENTRE);
        cloud.function("cloud_func_display_homepage_ugc_info_in_user_v_3_0", "{\"ugcDtoList\":[" + moment("m1") + "]}");
        return open();
    }

    @Test
    public void showsTheUserCentreAndMoments() {
        openSignedIn();
        assertEquals("萌萌", text(R.id.fragment_my_user_nick_name));
        assertEquals("8", text(2131690457));
        assertEquals("3", text(2131690459));
        assertEquals("你好", text(DESCRIPTION));
        assertEquals("(1)", text(R.id.new_user_center_dynamic_tv_count));
        assertEquals("订单(2)", text(R.id.fragment_my_order_count));
        // The moments request carries the id u1, which matches both the signed-in user and the
        // homepage reply.
        assertEquals("u1", cloud.lastCall("cloud_func_display_homepage_ugc_info_in_user_v_3_0").params.get("id").getAsString());
        RecyclerView moments = (RecyclerView) host.findViewById(R.id.my_new_user_center_recycler_view);
        assertEquals(1, moments.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.fragment_my_nick_name_layout).getVisibility());
    }

    @Test
    public void mainActivityShowsItAsTab4() {
        signIn("");
        cloud.function("cloud_func_display_my_homepage_in_user_v_3_0", CENTRE);
        MainActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getCurrentItem());
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        assertTrue(tab instanceof FragmentMy);
        assertEquals("萌萌", ((TextView) tab.getView().findViewById(R.id.fragment_my_user_nick_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void momentGiftImageSendsAGiftAndForwardImageOpensTheShareSheet() {
        signIn("");
        cloud.function("cloud_func_display_my_homepage_in_user_v_3_0", CENTRE);
        cloud.function("cloud_func_display_homepage_ugc_info_in_user_v_3_0", "{\"ugcDtoList\":[" + moment("m1") + "]}");
        cloud.function("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                "{\"userDto\":{\"mengbi\":50},\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"花\",\"price\":5,\"payMethod\":\"mengbi\"}]}");
        cloud.function("cloud_func_gift_in_recommendation_v_3_1_0", "true");
        RecyclerView moments = (RecyclerView) openMain().findViewById(R.id.my_new_user_center_recycler_view);
        // The row is fetched from the laid-out list, which is why this test runs with native
        // graphics at a fixed screen size.
        View row = moments.findViewHolderForAdapterPosition(0).itemView;
        ImageView gift = (ImageView) row.findViewById(R.id.adapter_ugc_moment_icon3x);
        ImageView forward = (ImageView) row.findViewById(R.id.adapter_ugc_moment_icon3xx);
        // The icons are identified by the resource each drawable was created from.
        assertEquals(R.mipmap.ic_gift, shadowOf(gift.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_forward, shadowOf(forward.getDrawable()).getCreatedFromResId());

        gift.performClick();
        cloud.settle();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView gifts = (RecyclerView) sheet.findViewById(R.id.mRewardGiftListRv);
        // Choosing the first gift in the popup's list and then tapping the button labelled 赠送
        // sends the gift for moment m1.
        gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rewardgiftcontainer).performClick();
        Finger.tap(sheet, "赠送");
        cloud.settle();
        assertEquals("m1", cloud.lastCall("cloud_func_gift_in_recommendation_v_3_1_0").params.get("ugcId").getAsString());

        forward.performClick();
        // Pressing forward makes the share sheet, containing forward_share, the latest popup
        // window.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.forward_share));
    }

    @Test
    public void theKeyboardDoneKeyInTheGiftCountDoesNotCrash() {
        openSignedIn();
        EditText count = (EditText) host.findViewById(R.id.et_input_number);
        count.setText("3");

        // onEditorAction is given no KeyEvent, so the listener must cope with a null event; the
        // count text must stay as typed.
        count.onEditorAction(EditorInfo.IME_ACTION_DONE); // the soft keyboard's action key: no key event
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void theWishTabAndCountsWaitForTheUserCentre() {
        signIn("");
        // The homepage load fails. The wish tab and the other view clicked below must then send no
        // gift-list request, because the centre never loaded.
        cloud.functionError("cloud_func_display_my_homepage_in_user_v_3_0", 1, "offline");
        open();
        host.findViewById(WISH_TAB).performClick();
        host.findViewById(2131690457).performClick();
        assertTrue(cloud.calls().stream().noneMatch(c -> c.function.equals("cloud_func_display_homepage_gift_info_in_user_v_3_0_1")));
    }

    @Test
    public void theAgeCountsOnlyABirthdayAlreadyReachedThisYear() {
        Calendar birthday = Calendar.getInstance();
        // The birthday is tomorrow's date twenty years ago, so the user turns 20 tomorrow and the
        // age shown is 19. The reply expects seconds, hence the division by 1000.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        birthday.add(Calendar.YEAR, -20);
        signIn("");
        cloud.function("cloud_func_display_my_homepage_in_user_v_3_0",
                CENTRE.replace("\"birthday\":0", "\"birthday\":" + birthday.getTimeInMillis() / 1000));
        open();
        assertEquals("19", text(R.id.fragment_my_age_tv));
    }

    @Test
    public void grantingStorageOpensTheAlbumForTheBackground() {
        openSignedIn();
        host.findViewById(BACKGROUND).performClick();
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // Storage access is granted by replaying the recorded request's code and permissions into
        // onRequestPermissionsResult; the album pick must then start.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void signedOutShowsTheLoginPromptAndAsksToSignIn() {
        open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.fragment_my_login_layout).getVisibility());
        assertEquals("- -", text(EXP));
        assertEquals(LoginNewActivity.class.getName(), clicked(COLLECTION).getComponent().getClassName());
        // A signed-out user causes no cloud calls at all.
        assertTrue(cloud.calls().isEmpty());
    }

    @Test
    public void rowsOpenTheirScreens() {
        openSignedIn();
        assertEquals(SettingActivity.class.getName(), clicked(SETTINGS).getComponent().getClassName());
        assertEquals(MyCollectionActivity.class.getName(), clicked(COLLECTION).getComponent().getClassName());
    }

    @Test
    public void wishTabListsTheWishGifts() {
        openSignedIn();
        cloud.function("cloud_func_display_homepage_gift_info_in_user_v_3_0_1", WISHES);
        host.findViewById(WISH_TAB).performClick();
        cloud.settle();
        assertEquals(1, cloud.lastCall("cloud_func_display_homepage_gift_info_in_user_v_3_0_1").params.get("myHomepage").getAsInt());
        RecyclerView list = (RecyclerView) host.findViewById(R.id.my_new_user_center_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.findViewById(2131690477).getVisibility());
    }

    @Test
    public void deletingAWishGiftReloadsTheWishTab() throws ReflectiveOperationException {
        signIn("");
        cloud.function("cloud_func_display_my_homepage_in_user_v_3_0", CENTRE);
        cloud.function("cloud_func_display_homepage_gift_info_in_user_v_3_0_1", WISHES);
        cloud.function("cloud_func_delete_gift_in_user_v_3_0", "true");
        // Reflection zeroes DoubleClick's static lastClickTime, so a click time left by earlier
        // code in the same process cannot carry into this test's clicks.
        java.lang.reflect.Field last = com.garvomex.mengqu.utils.DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        MainActivity main = openMain();
        main.findViewById(WISH_TAB).performClick();
        cloud.settle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_new_user_center_recycler_view);
        // The list is measured and laid out by hand so that a view holder exists for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_my_wish_gift_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_issue_submit).performClick();
        cloud.settle();
        assertEquals("g1", cloud.lastCall("cloud_func_delete_gift_in_user_v_3_0").params.get("id").getAsString());
        // The last call after the delete must be the wish-list reload.
        assertEquals("cloud_func_display_homepage_gift_info_in_user_v_3_0_1", cloud.calls().get(cloud.calls().size() - 1).function);
    }

    @Test
    public void bioTapOpensTheSignatureEditor() {
        openSignedIn();
        host.findViewById(DESCRIPTION).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你好", ((EditText) dialog.findViewById(R.id.shop_sign)).getText().toString());
    }

    @Test
    public void expTapShowsWhereTheExpComesFrom() {
        openSignedIn();
        cloud.function("cloud_func_display_exp_source_in_user_v_3_0", "{\"expDto\":{\"exp\":120,\"rank\":2,\"image\":\"\",\"remainder\":30}}");
        host.findViewById(EXP).performClick();
        cloud.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rank 2 is shown as "lv3", one above the rank in the reply; the remainder of 30 is shown
        // unchanged.
        assertEquals("lv3", ((TextView) dialog.findViewById(R.id.fragment_my_view_5)).getText().toString());
        assertEquals("30", ((TextView) dialog.findViewById(R.id.fragment_my_view_6)).getText().toString());
    }

    private long centreLoads() {
        // Counts homepage loads in the call log, so a test can tell whether an action triggered a
        // reload.
        return cloud.calls().stream().filter(c -> c.function.equals("cloud_func_display_my_homepage_in_user_v_3_0")).count();
    }

    @Test
    public void deletingAMomentReloadsTheCentre() {
        FragmentMy fragment = openSignedIn();
        long loads = centreLoads();
        cloud.function("cloud_func_delete_ugc_in_recommendation_v_3_0", "true");
        // onDeleteClick(0) is called directly for the first moment; confirming the dialog sends
        // the delete for m1 and loads the centre once more.
        fragment.onDeleteClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.fragment_my_view).performClick();
        cloud.settle();
        assertEquals("m1", cloud.lastCall("cloud_func_delete_ugc_in_recommendation_v_3_0").params.get("ugcId").getAsString());
        assertEquals(loads + 1, centreLoads());
    }

    @Test
    public void aPictureForTheBackgroundIsCroppedUploadedAndSet() throws Exception {
        FragmentMy fragment = openSignedIn();
        // Storage is granted in advance, so choosing the album starts the pick without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host.findViewById(BACKGROUND).performClick();
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album result hands back a file URI. The fragment answers by starting UCropActivity,
        // and resolveActivity confirms that activity can be resolved.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("background", ".png"))));
        Intent crop = shadowOf(host).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertNotNull(host.getPackageManager().resolveActivity(crop, 0));

        File cropped = File.createTempFile("crop", ".png");
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        cloud.function("cloud_func_change_background_image_in_user_v_3_0", "true");
        // Result code 3 with UCrop's output URI delivers the cropped three-byte file. The fragment
        // uploads it and sends the resulting image address, which must start with http, to the
        // background function.
        fragment.onActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        cloud.settle();
        String image = cloud.lastCall("cloud_func_change_background_image_in_user_v_3_0").params.get("image").getAsString();
        assertTrue(image, image.startsWith("http"));
    }

    @Test
    public void anAlbumImageWithoutAFilePathGoesToTheCrop() {
        FragmentMy fragment = open();
        // Registers the gallery provider under the authority "gallery", so the content URI below
        // resolves to no file path.
        Robolectric.setupContentProvider(CreateCircleActivityTest.Gallery.class, "gallery");

        // Request code 2 is the album result. Because the content URI has no file path, it is
        // passed to the crop screen unchanged as UCrop's input URI.
        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));

        Intent crop = shadowOf(host).getNextStartedActivity();
        assertEquals("content://gallery/images/1", crop.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
    }

    @Test
    public void shopOwnerSeesTheShopCentre() {
        // A shop field on the user makes the fragment load the shop detail function instead. The
        // shop centre then shows, the personal centre is hidden, and the follower count appears as
        // "粉丝数:9".
        signIn(",\"shop\":\"shop1\"");
        cloud.function("cloud_func_shop_detail_spu_in_user_v_3_0", "{\"nickname\":\"萌趣小店\",\"following\":1,\"follower\":9,"
                + "\"numberOfUgc\":4,\"numberOfRelatedCircle\":2,\"userDtoList\":[],\"circleDtoList\":[],\"spuDtoList\":[]}");
        open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.fragment_shop_center).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.fragment_my).getVisibility());
        assertEquals("萌趣小店", text(R.id.shop_center_activity_shop_name));
        assertEquals("粉丝数:9", text(R.id.shop_center_activity_follower));
    }
}

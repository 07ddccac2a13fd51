/*
 * Exercises AddNewAddressActivity in its "new" and "old" styles, checking what it sends to the add
 * and update cloud functions, the input checks that stop a call, and the region picker dialog.
 * Every test starts from reset click state and opens the activity with extras that describe the
 * address. It then fills fields through type and saves through save, which clicks the title bar
 * text and idles the looper. Address replies come from AddressListActivityTest.address, so both
 * test classes share one reply shape.
 */
package com.garvomex.mengqu.activity.my.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.utils.DoubleClick;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Adding and updating a receiver address. */
@RunWith(RobolectricTestRunner.class)
public class AddNewAddressActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Click guards are static and outlive a test in the same JVM. Zeroing DoubleClick's private
     * lastClickTime keeps the first save from counting as a repeat of an earlier test's click, and
     * ButterKnifeClicks.reset puts the injected click debounce back to its starting state.
     */
    @Before
    public void clickGuardForgetsEarlierTests() throws Exception {
        Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Passing null as the instance works only because the field is static.
        last.setLong(null, 0);
        ButterKnifeClicks.reset();
    }

    private AddNewAddressActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewAddressActivity.class);
        // putExtras copies every extra of the given intent, so tests build extras on a bare
        // Intent.
        intent.putExtras(extras);
        return Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
    }

    /** Clicks save; the main looper then runs, which lets ButterKnife's click debounce take the next click. */
    private void save(AddNewAddressActivity activity) {
        activity.findViewById(R.id.titleBarRightText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast to TextView also covers the EditText fields, which extend it.
     */
    private void type(AddNewAddressActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newAddressIsSentWithTheChosenRegion() {
        cloud.function("add_new_receiver_address_v3", AddressListActivityTest.address("a9", "王五", 0));
        // diZhi is the preset region text and the three ids are the region that must be sent; only
        // cityId is checked below.
        Intent extras = new Intent().putExtra("style", "new").putExtra("provinceId", "p1")
                .putExtra("cityId", "c1").putExtra("districtId", "d1").putExtra("diZhi", "浙江  杭州  西湖");
        AddNewAddressActivity activity = open(extras);
        // Inner spaces test that whitespace is stripped before sending: "王 五" must go out as "王五"
        // and "文一路 2号" as "文一路2号".
        type(activity, R.id.add_new_address_ed_name, "王 五");
        type(activity, R.id.add_new_address_ed_phone_number, "13912345678");
        type(activity, R.id.add_new_address_ed_mor_address, "文一路 2号");

        save(activity);
        cloud.settle();

        JsonObject params = cloud.lastCall("add_new_receiver_address_v3").params;
        assertEquals("王五", params.get("receiverName").getAsString());
        assertEquals("13912345678", params.get("mobilePhoneNumber").getAsString());
        assertEquals("c1", params.get("cityId").getAsString());
        assertEquals("文一路2号", params.get("addressDetail").getAsString());
        // The 添加成功 toast and a finishing activity show that a successful add closes the screen.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incompleteOrWrongPhoneIsRefusedWithoutACall() {
        // No phone is typed, so the first save is refused as incomplete; a five-digit phone is
        // then refused as not a valid mobile number.
        AddNewAddressActivity activity = open(new Intent().putExtra("style", "new").putExtra("diZhi", "浙江"));
        type(activity, R.id.add_new_address_ed_name, "王五");
        type(activity, R.id.add_new_address_ed_mor_address, "文一路2号");

        save(activity);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.add_new_address_ed_phone_number, "12345");
        save(activity);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the cloud, so the call log stays empty and the screen stays
        // open.
        assertTrue(cloud.calls().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editingAnAddressUpdatesItById() {
        cloud.function("update_receiver_address_v3", AddressListActivityTest.address("a1", "张三", 1));
        // Style "old" means editing. The id, name, phone and moreDiZhi extras prefill the form, as
        // the name assertion below checks.
        Intent extras = new Intent().putExtra("style", "old").putExtra("id", "a1").putExtra("name", "张三")
                .putExtra("phone", "13800000000").putExtra("moreDiZhi", "文一路1号").putExtra("provinceId", "p1")
                .putExtra("cityId", "c1").putExtra("districtId", "d1");
        AddNewAddressActivity activity = open(extras);
        assertEquals("张三", ((EditText) activity.findViewById(R.id.add_new_address_ed_name)).getText().toString());
        type(activity, R.id.add_new_address_ed_mor_address, "文二路3号");

        save(activity);
        cloud.settle();

        JsonObject params = cloud.lastCall("update_receiver_address_v3").params;
        // The update is keyed by the id extra, a1, and carries the newly typed detail rather than
        // the prefilled one.
        assertEquals("a1", params.get("id").getAsString());
        assertEquals("文二路3号", params.get("addressDetail").getAsString());
        assertTrue(activity.isFinishing());
    }

    /** Taps a row of the region picker; the list view clicks a row only once its pressed state has shown. */
    private void pick(View picker, String word) {
        Finger.tap(picker, word);
        // Idling a second of looper time lets the pressed-state delay pass so the row click fires,
        // and settling then completes the next list request that the pick starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cloud.settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aCityWithoutCountiesIsAWholeRegion() {
        cloud.function("get_province_address_list_v3", "{\"addressProvinceDtoList\":[{\"id\":\"p1\",\"name\":\"浙江\"}]}");
        cloud.function("get_city_address_list_by_province_id_v3", "{\"addressCityDtoList\":[{\"id\":\"c9\",\"name\":\"舟山\"}]}");
        // An empty district list for the city: picking 舟山 must end the choice there, and the
        // region text joins province and city with no separator, giving 浙江舟山.
        cloud.function("get_district_address_list_by_city_id_v3", "{\"addressDistrictDtoList\":[]}");
        AddNewAddressActivity activity = open(new Intent().putExtra("style", "new"));
        // Tapping the region field opens the picker and starts the province request, which settle
        // completes.
        Finger.tap(activity.findViewById(R.id.add_new_address));
        cloud.settle();
        // The picker is the newest dialog, and its decor view is the root in which the rows are
        // tapped.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pick(picker, "浙江");
        pick(picker, "舟山");

        assertEquals("浙江舟山", ((TextView) activity.findViewById(R.id.add_new_address)).getText().toString());
    }
}

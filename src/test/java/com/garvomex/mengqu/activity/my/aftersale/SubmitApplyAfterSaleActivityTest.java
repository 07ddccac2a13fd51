/*
 * Checks the after-sale request form end to end in Robolectric, against the fake cloud that
 * CloudRule sets up for each test. open() starts the activity the way the item list would, with a
 * bean that fixes the values the assertions later read back: the name, the count limit of 2 and
 * the contact name. The tests change the form, give the cloud function its reply, press the
 * title-bar button and then settle the cloud before they read its recorded calls. The photo test
 * fills the form through a real picker round trip with a JPEG made on the spot.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.aftersale.ApplyCustomServiceChildBean;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.photopicker.PhotoPicker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** The after-sale request form of one bought item: count, reason, description, photos. */
@RunWith(RobolectricTestRunner.class)
public class SubmitApplyAfterSaleActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void injectedClicksWork() {
        // Turns ButterKnife's click debounce back on as in a fresh process, so a click an earlier
        // test left pending cannot swallow this test's first click.
        ButterKnifeClicks.reset();
    }

    private SubmitApplyAfterSaleActivity open() {
        ApplyCustomServiceChildBean bean = new ApplyCustomServiceChildBean();
        bean.setAfterSaleSupportId("as1");
        bean.setSpuName("条纹T恤");
        bean.setSkuStyle("黑色  ");
        bean.setSkuPrice(59.9);
        // A limit of 2 is why the count field starts at "2" and why one press on the left button
        // brings it to 1.
        bean.setMaxRefundSkuCount(2);
        bean.setContactName("张三");
        bean.setContactPhone("13800000000");
        // as the 申请售后 button of ApplyAfterSaleChildAdapter opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitApplyAfterSaleActivity.class);
        intent.putExtra("childBean", bean);
        // setup() runs the activity through its start-up lifecycle, so the views asserted on are
        // already bound to the bean.
        return Robolectric.buildActivity(SubmitApplyAfterSaleActivity.class, intent).setup().get();
    }

    private String photo() throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 60×40 JPEG, so anything that decodes or uploads the picked path gets a
            // readable image rather than an empty file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Sends a down/up pair to the centre of the item at the given position, 50 ms apart, through
     * the list itself rather than performClick, so a tap handled from the list's touch events is
     * seen; the holder must already be laid out or the lookup returns null.
     */
    private static void tap(RecyclerView list, int position) {
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void sendsTheFormWithTheUploadedPhotos() throws IOException {
        SubmitApplyAfterSaleActivity activity = open();
        assertEquals("条纹T恤", ((TextView) activity.findViewById(R.id.spuNameText)).getText().toString());
        TextView count = (TextView) activity.findViewById(R.id.refundCountText);
        assertEquals("2", count.getText().toString());
        activity.findViewById(R.id.leftCountButton).performClick();
        assertEquals("1", count.getText().toString());

        ((Spinner) activity.findViewById(R.id.reasonSpinner)).setSelection(1);
        ((EditText) activity.findViewById(R.id.descriptionEditText)).setText("衣服破了个洞");
        // Runs the pending main-looper work before the tap, so the photo list has its cells when
        // tap looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        tap((RecyclerView) activity.findViewById(R.id.photoRecyclerView), 0);
        // Position 0 is expected to be the cell that starts the picker for a result under
        // PhotoPicker's request code.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        // Answers that request as the picker would, with one chosen path in a fresh ArrayList,
        // which the activity reads back through the same key.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo()))));

        cloud.function("submit_after_sale_request_form_v2", "true");
        activity.findViewById(R.id.tvTitleBarRight).performClick();
        // Nothing is sent or answered until the cloud is settled, so every assertion on calls and
        // toasts comes after this.
        cloud.settle();

        JsonObject sent = cloud.lastCall("submit_after_sale_request_form_v2").params;
        assertEquals("as1", sent.get("afterSaleSupportId").getAsString());
        // Spinner position 1 must be sent as this reason text; position 0 is not a reason, as the
        // next test shows.
        assertEquals("商品质量有问题", sent.get("refundReason").getAsString());
        // The count that was lowered from 2 to 1 is what goes out, not the bean's limit.
        assertEquals(1, sent.get("refundProductCount").getAsInt());
        assertEquals("衣服破了个洞", sent.get("refundDetailDescription").getAsString());
        assertEquals("张三", sent.get("contactName").getAsString());
        String imageId = sent.getAsJsonArray("imageIdList").get(0).getAsString();
        // The sent image id must name an uploaded file in the fake cloud's storage, so the photo
        // was uploaded before the form went out.
        assertTrue(new File(cloud.dir(), "files/" + imageId).isDirectory());
        assertEquals("申请成功，我们会尽快处理。", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFormWithoutAReasonIsNotSent() {
        SubmitApplyAfterSaleActivity activity = open();
        ((EditText) activity.findViewById(R.id.descriptionEditText)).setText("衣服破了个洞");
        // No spinner selection is made, so the reason is still at position 0.
        activity.findViewById(R.id.tvTitleBarRight).performClick();
        cloud.settle();

        assertEquals("请选择申请理由", ShadowToast.getTextOfLatestToast());
        // Not even an upload or another function is called: the check runs before any cloud work.
        assertTrue(cloud.calls().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDoubleTapSendsTheFormOnce() {
        SubmitApplyAfterSaleActivity activity = open();
        ((Spinner) activity.findViewById(R.id.reasonSpinner)).setSelection(1);
        ((EditText) activity.findViewById(R.id.descriptionEditText)).setText("衣服破了个洞");
        cloud.function("submit_after_sale_request_form_v2", "true");
        activity.findViewById(R.id.tvTitleBarRight).performClick();
        // The idle lets ButterKnife's debounce re-enable, so the second click does reach the
        // handler and only the activity's own guard can keep it to one request.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvTitleBarRight).performClick();
        cloud.settle();

        int sent = 0;
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            if (call.function.equals("submit_after_sale_request_form_v2")) {
                sent++;
            }
        }
        assertEquals(1, sent);
    }
}

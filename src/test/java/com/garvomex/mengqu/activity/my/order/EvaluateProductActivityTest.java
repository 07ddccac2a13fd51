/*
 * Covers the screen for reviewing the items of one order. start() opens it for order o1 and
 * settles the load of the items; open() first stubs that load from ITEM. The tests fill each
 * item's text and photos, submit, and check per-item arrays in which index 0 is the first item.
 * Photos come from a real picker round trip and must be uploaded before the submit call goes out.
 */
package com.garvomex.mengqu.activity.my.order;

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
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.photopicker.PhotoPicker;
import com.google.gson.JsonArray;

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

/** Writing the reviews of an order: one text and optional photos per item, photos uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateProductActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void injectedClicksWork() {
        // Turns ButterKnife's debounce back on so each test's first click is handled.
        ButterKnifeClicks.reset();
    }

    /**
     * "#" is a slot for the item number: open() swaps in "1", so the one item's orderSkuId is
     * "os1".
     */
    private static final String ITEM = "{\"orderSkuId\":\"os#\",\"name\":\"条纹T恤\",\"imageUrl\":\"http://img.example/t.jpg\","
            + "\"style\":[{\"PropertyName\":\"颜色\",\"OptionName\":\"黑色\"}]}";

    private EvaluateProductActivity open() {
        return open(ITEM.replace("#", "1"));
    }

    /**
     * The given items are wrapped as the load's list, so any number of them can be stubbed.
     */
    private EvaluateProductActivity open(String items) {
        cloud.function("request_submit_order_comment_v2", "{\"submit_comment_dto_list\":[" + items + "]}");
        return start();
    }

    private EvaluateProductActivity start() {
        // as OrderDetailActivity and the order lists open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateProductActivity.class);
        intent.putExtra("orderId", "o1");
        EvaluateProductActivity activity = Robolectric.buildActivity(EvaluateProductActivity.class, intent).setup().get();
        // The items arrive through the cloud, so it is settled and the looper idled before rows
        // are looked up.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity) {
        return row(activity, 0);
    }

    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.evaluateProductActivityRv)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position) {
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String photo() throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void itemsThatFailToLoadSayWhy() {
        // A failed load shows the error's message text as the toast.
        cloud.functionError("request_submit_order_comment_v2", 1, "网络错误");
        start();
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitsTheTextAndTheUploadedPhotosOfEachItem() throws IOException {
        EvaluateProductActivity activity = open();
        // The load is asked for with the order id from the intent extra.
        assertEquals("o1", cloud.lastCall("request_submit_order_comment_v2").params.get("orderId").getAsString());
        View row = row(activity);
        assertEquals("条纹T恤", ((TextView) row.findViewById(R.id.adapter_evaluate_product_name_text)).getText().toString());
        // The style row shows the option name, "黑色", not the property name.
        assertEquals("黑色", ((TextView) row.findViewById(R.id.adapter_evaluate_product_style_text)).getText().toString());

        // the add cell opens the photo picker; its answer fills the row
        RecyclerView photos = (RecyclerView) row.findViewById(R.id.adapter_evaluate_product_photo_recyclerView);
        tap(photos, 0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo())));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // Two cells after one pick: the chosen photo and the add cell.
        assertEquals(2, photos.getAdapter().getItemCount());

        ((EditText) row(activity).findViewById(R.id.adapter_evaluate_product_comment)).setText("质量很好，很喜欢");
        cloud.function("submit_order_comment_v2", "true");
        activity.findViewById(R.id.evaluateProductActivityTvSubmit).performClick();
        cloud.settle();

        com.google.gson.JsonObject sent = cloud.lastCall("submit_order_comment_v2").params;
        assertEquals("o1", sent.get("orderId").getAsString());
        // Texts, item ids and image id lists are parallel arrays, one entry per item.
        assertEquals("质量很好，很喜欢", sent.getAsJsonArray("commentContentList").get(0).getAsString());
        assertEquals("os1", sent.getAsJsonArray("orderSkuIdList").get(0).getAsString());
        JsonArray imageIds = sent.getAsJsonArray("commentImageIdList").get(0).getAsJsonArray();
        assertEquals(1, imageIds.size());
        // The image id must name an uploaded file in the fake cloud's storage, so upload came
        // before submit.
        assertTrue(new File(cloud.dir(), "files/" + imageIds.get(0).getAsString()).isDirectory());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickerLeftEmptyOnAnotherItemStillWaitsForTheUploadedPhotos() throws IOException {
        // Two items, so the second item's empty picker can be checked against the first item's
        // photo.
        EvaluateProductActivity activity = open(CloudRule.items(ITEM, 2));
        tap((RecyclerView) row(activity, 0).findViewById(R.id.adapter_evaluate_product_photo_recyclerView), 0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo())));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // the second item's picker is opened and left with nothing chosen
        tap((RecyclerView) row(activity, 1).findViewById(R.id.adapter_evaluate_product_photo_recyclerView), 0);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled picker returns no data intent at all.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        ((EditText) row(activity, 0).findViewById(R.id.adapter_evaluate_product_comment)).setText("质量很好，很喜欢");
        ((EditText) row(activity, 1).findViewById(R.id.adapter_evaluate_product_comment)).setText("尺码合适，颜色正");
        cloud.function("submit_order_comment_v2", "true");
        activity.findViewById(R.id.evaluateProductActivityTvSubmit).performClick();
        cloud.settle();

        // Exactly one submit, so the empty second picker neither blocks the submit nor repeats it.
        assertEquals(1, cloud.calls().stream().filter(call -> call.function.equals("submit_order_comment_v2")).count());
        JsonArray imageIds = cloud.lastCall("submit_order_comment_v2").params.getAsJsonArray("commentImageIdList").get(0).getAsJsonArray();
        // The first item's image id is filled, so the submit waited for its upload.
        assertFalse(imageIds.get(0).getAsString().isEmpty());
    }

    @Test
    public void aTextShorterThanSixCharactersIsNotSent() {
        EvaluateProductActivity activity = open();
        ((EditText) row(activity).findViewById(R.id.adapter_evaluate_product_comment)).setText("很好");
        activity.findViewById(R.id.evaluateProductActivityTvSubmit).performClick();
        cloud.settle();

        assertEquals("评论至少6个字", ShadowToast.getTextOfLatestToast());
        // The only call is the item load from open(): the length check stops the submit before any
        // upload.
        assertEquals(1, cloud.calls().size());
        assertFalse(activity.isFinishing());
    }
}

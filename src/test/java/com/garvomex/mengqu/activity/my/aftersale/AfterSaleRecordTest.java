/*
 * Walks the after-sale flow across three activities: the record list, one record's progress, and
 * the request form opened from it. openProgressFromTheRecordList stubs the list and detail
 * replies, clicks the first record and starts the progress activity from the intent that click
 * produced. Each later test therefore begins on a loaded progress screen for record r1. Shipper
 * submission is judged through detailCalls, because a successful submit is expected to reload the
 * progress and a refused one is not.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.DoubleClick;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** After-sale records: the list, one record's progress (sending the parcel's shipper back) and its form (cancel). */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleRecordTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /** Clicks start as in a fresh process: ButterKnife's debounce on, DoubleClick with no last click. */
    @Before
    public void freshClickState() throws ReflectiveOperationException {
        ButterKnifeClicks.reset();
        // Reflection is needed because lastClickTime is private; it is static, so the instance
        // argument is null.
        java.lang.reflect.Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Detail reply for record r1 with two progress steps. The second step (State 2) asks for the
     * parcel back and shows the shop's address. requestFormNumber 77 is what the form shows, and
     * the cancel test derives its reply by replacing recordState 2 with 5.
     */
    static final String PROGRESS = "{\"serviceRecordId\":\"r1\",\"recordState\":2,\"orderNumber\":2018001,"
            + "\"requestFormNumber\":77,\"spuName\":\"条纹T恤\",\"skuStyle\":[],\"reasonImageList\":[],"
            + "\"shopReceiverName\":\"售后部\",\"shopReceiverPhone\":\"0571-1000\",\"shopReceiverAddress\":\"杭州仓库\","
            + "\"afterSaleProgress\":[{\"State\":0,\"AcceptTime\":\"08-08 10:00\",\"AcceptStation\":\"提交申请\"},"
            + "{\"State\":2,\"AcceptTime\":\"08-09 10:00\",\"AcceptStation\":\"审核通过，请寄回商品\"}]}";

    /**
     * Builds, creates, starts and resumes the activity without settling the cloud, so callers
     * settle afterwards.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        return activity;
    }

    /**
     * Cloud calls finish first, then the UI work they posted to the main looper runs; views are
     * read only after both.
     */
    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(android.app.Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Counts every get_after_sale_record_detail_v2 call made so far, e.g. 1 just after opening the
     * progress. Comparing the count before and after a click shows whether the click reloaded the
     * progress.
     */
    private int detailCalls() {
        int n = 0;
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            if (call.function.equals("get_after_sale_record_detail_v2")) {
                n++;
            }
        }
        return n;
    }

    /**
     * One record, r1, in state 2, which the list row shows as 待退货.
     */
    static final String RECORDS = "{\"afterSaleServiceRecordCellDtoList\":[{\"orderNumber\":\"2018001\","
            + "\"createTime\":1533700000,\"recordId\":\"r1\",\"spuName\":\"条纹T恤\",\"skuStyle\":[],\"refundSkuCount\":1,\"state\":2}]}";

    private ApplyAfterSaleProgressActivity openProgressFromTheRecordList() {
        cloud.function("get_after_sale_record_list_v2", RECORDS);
        cloud.function("get_after_sale_record_detail_v2", PROGRESS);
        ApplyAfterSaleRecordActivity records = start(ApplyAfterSaleRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSaleRecordActivity.class));
        settle();
        View record = row(records, R.id.apply_after_sale_record_activity_rv, 0);
        assertEquals("待退货", text(record, R.id.item_ar_applyaftersalerecord_state_view));
        record.performClick();
        // The click only asks to start the progress activity. Robolectric records that intent, and
        // the test starts the activity itself with it so the record id in its extras carries over.
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(ApplyAfterSaleProgressActivity.class.getName(), next.getComponent().getClassName());

        ApplyAfterSaleProgressActivity progress = start(ApplyAfterSaleProgressActivity.class, next);
        settle();
        return progress;
    }

    @Test
    public void theNoRecordsTextGoesWhenARecordComesOnReturningToTheList() {
        cloud.function("get_after_sale_record_list_v2", "{\"afterSaleServiceRecordCellDtoList\":[]}");
        // The controller is kept so the same activity instance can be taken through stop and
        // restart.
        ActivityController<ApplyAfterSaleRecordActivity> records = Robolectric.buildActivity(ApplyAfterSaleRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSaleRecordActivity.class)).setup();
        settle();
        View noRecords = records.get().findViewById(R.id.apply_after_sale_record_activity_center_image);
        assertEquals(View.VISIBLE, noRecords.getVisibility());

        cloud.function("get_after_sale_record_list_v2", RECORDS);
        // Pausing, stopping, restarting, starting and resuming models a return to the list. The
        // list is expected to ask again on the way back, and this time it gets RECORDS.
        records.pause().stop().restart().start().resume();
        settle();

        assertEquals(View.GONE, noRecords.getVisibility());
        assertEquals("待退货", text(row(records.get(), R.id.apply_after_sale_record_activity_rv, 0), R.id.item_ar_applyaftersalerecord_state_view));
    }

    @Test
    public void theParcelsShipperIsSentFromTheProgressStepAndTheProgressReloads() {
        ApplyAfterSaleProgressActivity progress = openProgressFromTheRecordList();
        // The record id from the list row reaches the detail request.
        assertEquals("r1", cloud.lastCall("get_after_sale_record_detail_v2").params.get("serviceRecordId").getAsString());
        assertEquals("提交申请", text(row(progress, R.id.progressRecyclerView, 0), R.id.item_rv_applyAfterSale_step_acceptStation_view));

        View sendBack = row(progress, R.id.progressRecyclerView, 1);
        assertEquals("杭州仓库", text(sendBack, R.id.item_rv_applyAfterSale_step3_receiverAddress_view));
        ((EditText) sendBack.findViewById(R.id.item_rv_applyAfterSale_step3_contactName_iv)).setText("顺丰速运");
        ((EditText) sendBack.findViewById(R.id.item_rv_applyAfterSale_step3_contactPhone_iv)).setText("SF1001");
        // The values typed into the step's two fields, whose ids name a contact, must be sent as
        // shipperName and logisticsCode.
        cloud.function("submit_after_sale_progress_shipper_info_v2", "true");
        int before = detailCalls();
        sendBack.findViewById(R.id.item_rv_applyAfterSale_step3_btn).performClick();
        settle();

        JsonObject sent = cloud.lastCall("submit_after_sale_progress_shipper_info_v2").params;
        assertEquals("r1", sent.get("serviceRecordId").getAsString());
        assertEquals("顺丰速运", sent.get("shipperName").getAsString());
        assertEquals("SF1001", sent.get("logisticsCode").getAsString());
        // Exactly one more detail call shows the progress reloaded after a successful submit.
        assertEquals(before + 1, detailCalls());
    }

    @Test
    public void aRefusedShipperSubmissionDoesNotReload() {
        ApplyAfterSaleProgressActivity progress = openProgressFromTheRecordList();
        // An error reply makes the submission fail; the fields stay empty because the reply does
        // not depend on them.
        cloud.functionError("submit_after_sale_progress_shipper_info_v2", 600, "bad code");
        int before = detailCalls();
        row(progress, R.id.progressRecyclerView, 1).findViewById(R.id.item_rv_applyAfterSale_step3_btn).performClick();
        settle();

        // An unchanged count shows that a failed submit does not reload the progress.
        assertEquals(before, detailCalls());
    }

    @Test
    public void theFormOpenedFromTheProgressCancelsTheRequest() {
        ApplyAfterSaleProgressActivity progress = openProgressFromTheRecordList();
        // The title bar's right text opens the request form for this record.
        progress.findViewById(R.id.tvTitleBarRight).performClick();
        Intent next = shadowOf(progress).getNextStartedActivity();
        SeeApplyAfterSaleActivity form = start(SeeApplyAfterSaleActivity.class, next);
        settle();
        assertEquals("77", ((TextView) form.findViewById(R.id.see_apply_after_sale_activity_requestNumber)).getText().toString());
        assertEquals("取消申请", ((TextView) form.findViewById(R.id.tv_title_bar_right)).getText().toString());

        // The cancel reply is PROGRESS with recordState changed from 2 to 5.
        cloud.function("cancel_after_sale_service_v2", PROGRESS.replace("\"recordState\":2", "\"recordState\":5"));
        form.findViewById(R.id.tv_title_bar_right).performClick();
        settle();

        assertEquals("r1", cloud.lastCall("cancel_after_sale_service_v2").params.get("serviceRecordId").getAsString());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The 取消成功 toast and a finishing form show that a successful cancel closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFormSurvivesARotation() {
        ApplyAfterSaleProgressActivity progress = openProgressFromTheRecordList();
        progress.findViewById(R.id.tvTitleBarRight).performClick();
        // The controller is kept so the form can be recreated.
        ActivityController<SeeApplyAfterSaleActivity> form = Robolectric.buildActivity(SeeApplyAfterSaleActivity.class,
                shadowOf(progress).getNextStartedActivity()).setup();
        settle();

        // recreate destroys and rebuilds the activity as a configuration change would. The form
        // must then neither finish nor lose request number 77.
        form.recreate();
        settle();

        assertFalse(form.get().isFinishing());
        assertEquals("77", ((TextView) form.get().findViewById(R.id.see_apply_after_sale_activity_requestNumber)).getText().toString());
    }
}

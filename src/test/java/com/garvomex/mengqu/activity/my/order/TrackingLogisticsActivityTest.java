/*
 * Checks TrackingLogisticsActivity: it asks get_order_logistics_info_v2 for the orderId extra,
 * then fills the shipper name, tracking code and one list row per trace. The success test settles
 * the cloud call and idles the main looper before reading views; the failure test registers an
 * error reply instead and expects the screen left blank, with an adapter present but holding no
 * rows.
 */
package com.garvomex.mengqu.activity.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logistics screen an order's "查看物流" opens. */
@RunWith(RobolectricTestRunner.class)
public class TrackingLogisticsActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void showsTheShipperAndEveryTraceOfTheOrder() {
        // Two traces in chronological order; the test reads the second to check that order and
        // both fields of a row.
        cloud.function("get_order_logistics_info_v2", "{\"shipperName\":\"顺丰速运\",\"logisticsCode\":\"SF1001\","
                + "\"traces\":[{\"AcceptTime\":\"2018-08-08 10:00\",\"AcceptStation\":\"已揽收\"},"
                + "{\"AcceptTime\":\"2018-08-09 12:00\",\"AcceptStation\":\"已签收\"}]}");
        // as OrderDetailActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackingLogisticsActivity.class);
        // Only orderId is passed, matching how the order detail screen starts this activity.
        intent.putExtra("orderId", "o1");
        TrackingLogisticsActivity activity = Robolectric.buildActivity(TrackingLogisticsActivity.class, intent).setup().get();
        cloud.settle();
        // Idling after settle lets the RecyclerView lay out, so the holder for position 1 is not
        // null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("o1", cloud.lastCall("get_order_logistics_info_v2").params.get("orderId").getAsString());
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.shipperNameText)).getText().toString());
        assertEquals("SF1001", ((TextView) activity.findViewById(R.id.logisticsCodeText)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.logisticsRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 must be the second trace as sent, so rows keep the reply's order.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("已签收", ((TextView) second.findViewById(R.id.send_content)).getText().toString());
        assertEquals("2018-08-09 12:00", ((TextView) second.findViewById(R.id.send_time)).getText().toString());
    }

    @Test
    public void aFailedQueryLeavesTheScreenEmpty() {
        // Any error code fails the call; 600 is just the value given here.
        cloud.functionError("get_order_logistics_info_v2", 600, "no logistics");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackingLogisticsActivity.class);
        intent.putExtra("orderId", "o1");
        TrackingLogisticsActivity activity = Robolectric.buildActivity(TrackingLogisticsActivity.class, intent).setup().get();
        cloud.settle();

        // Only settle is run, no idle: with a failed call nothing is expected to be bound, and the
        // adapter must still exist with zero rows.
        assertTrue(((TextView) activity.findViewById(R.id.shipperNameText)).getText().toString().isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.logisticsRecyclerView)).getAdapter().getItemCount());
    }
}

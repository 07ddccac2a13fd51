/*
 * Opens SeeEvaluateActivity in its two modes and checks the review rows it builds and the photo
 * pager a review photo opens. open sets the id under a caller-chosen extra key plus the orderOrSpu
 * mode; the mode decides which cloud function is asked, and under which parameter name the id is
 * sent. Both tests register the same COMMENTS reply, so only the request differs between modes.
 * Rows are read from the RecyclerView after open has settled and idled, because holders exist only
 * once the list has been laid out.
 */
package com.garvomex.mengqu.activity.my.order;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;

/** Reading reviews: an order's (from its detail) or a product's (from the product page), and their photos. */
@RunWith(RobolectricTestRunner.class)
public class SeeEvaluateActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * One review with two image URLs and one style entry; the photo test relies on the count of
     * two, and the style text check relies on the single option name.
     */
    static final String COMMENTS = "{\"commentDtoList\":[{\"commentId\":\"c1\",\"nickname\":\"小芳\",\"date\":1533700000,"
            + "\"content\":\"质量很好，很喜欢\",\"imageUrlList\":[\"http://img.example/1.jpg\",\"http://img.example/2.jpg\"],"
            + "\"style\":[{\"PropertyName\":\"颜色\",\"OptionName\":\"黑色\"}]}]}";

    /**
     * key must match the mode: "orderId" with "orderComment", "spuId" with "spuComment", as the
     * two tests pass them.
     */
    private SeeEvaluateActivity open(String orderOrSpu, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeEvaluateActivity.class);
        intent.putExtra(key, id);
        intent.putExtra("orderOrSpu", orderOrSpu);
        SeeEvaluateActivity activity = Robolectric.buildActivity(SeeEvaluateActivity.class, intent).setup().get();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(SeeEvaluateActivity activity) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this only works after open has idled the main looper.
        return ((RecyclerView) activity.findViewById(R.id.commentRecyclerView)).findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnOrdersReviewsAndOpensTheirPhotos() {
        cloud.function("get_order_comment_list_v2", COMMENTS);
        SeeEvaluateActivity activity = open("orderComment", "orderId", "o1");

        assertEquals("o1", cloud.lastCall("get_order_comment_list_v2").params.get("orderId").getAsString());
        View row = row(activity);
        assertEquals("小芳", text(row, R.id.comment_adapater_evaluate_nickname_text));
        assertEquals("质量很好，很喜欢", text(row, R.id.comment_adapater_evaluate_content_text));
        assertEquals("黑色", text(row, R.id.comment_adapater_evaluate_style_text));

        RecyclerView photos = (RecyclerView) row.findViewById(R.id.comment_adapater_evaluate_photo_list);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Taps the second photo (adapter position 1) so the test can tell the position passed from
        // a default of 0.
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo_image).performClick();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), shown.getComponent().getClassName());
        // The tapped index is passed unchanged, zero-based, together with the review's full URL
        // list in order.
        assertEquals(1, shown.getIntExtra("photoPosition", -1));
        assertEquals(Arrays.asList("http://img.example/1.jpg", "http://img.example/2.jpg"), shown.getStringArrayListExtra("urlList"));
    }

    @Test
    public void aProductsReviewsAreAskedForByItsSpuId() {
        cloud.function("get_spu_comment_list_v2", COMMENTS);
        SeeEvaluateActivity activity = open("spuComment", "spuId", "spu9");

        // In product mode the id travels as spuId, not orderId.
        assertEquals("spu9", cloud.lastCall("get_spu_comment_list_v2").params.get("spuId").getAsString());
        assertEquals("小芳", text(row(activity), R.id.comment_adapater_evaluate_nickname_text));
    }
}

/*
 * Tests the subject detail screen and the product list its floating button leads to, each fed by a
 * canned CloudRule function answer. The first test checks that the requested id, the title and the
 * image list come from the detail answer. It then follows the fab's intent into AllSubjectActivity
 * and checks that screen's own product request. The second test makes the detail call fail and
 * checks that the fab then starts nothing.
 */
package com.garvomex.mengqu.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.fragment.home.HomeData;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Subject detail (SubjectDetailActivity.launch) and the subject's product list it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {
    private static final String DETAIL = "get_one_recommend_subject_detail_v3";
    private static final String PRODUCTS = "get_spu_list_by_subject_id_v3";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void showsTheSubjectAndItsFabOpensAllItsProducts() {
        cloud.function(DETAIL, "{\"id\":\"subject1\",\"name\":\"夏日手办季\",\"code\":1,"
                + "\"detailImageList\":[\"https://img.example/d1.png\",\"https://img.example/d2.png\"],"
                + "\"image\":\"https://img.example/s.png\",\"tagImage\":\"https://img.example/t.png\","
                + "\"tagImageWidth\":1000,\"tagImageHeight\":500,\"subjectTags\":[{\"tagDirection\":0,"
                + "\"tagTextArray\":[\"初音未来 手办\"],\"spuId\":\"spu1\",\"tagPositionX\":0.5,\"tagPositionY\":0.5}]}");
        SubjectDetailActivity detail = HomeScreens.start(cloud, SubjectDetailActivity.class,
                from -> SubjectDetailActivity.launch(from, "subject1"));

        // The id passed to launch reaches the detail function as its id parameter.
        assertEquals("subject1", cloud.lastCall(DETAIL).params.get("id").getAsString());
        assertEquals("夏日手办季", HomeScreens.text(detail.findViewById(R.id.rlTitleLayout), R.id.tvTitleBarCenter));
        RecyclerView images = detail.findViewById(R.id.recyclerView_15);
        // Two detail images give three adapter items, one more than the image list holds.
        assertEquals(3, images.getAdapter().getItemCount());

        detail.findViewById(R.id.fabButton).performClick();
        Intent all = HomeScreens.nextStarted();
        assertEquals(AllSubjectActivity.class.getName(), all.getComponent().getClassName());

        // The products answer is stored only now, after the detail screen is done and before
        // AllSubjectActivity opens and asks for it.
        cloud.function(PRODUCTS, "{\"spuDtoList\":" + HomeData.spus() + "}");
        AllSubjectActivity products = HomeScreens.open(cloud, AllSubjectActivity.class, all);
        // The subject id travels to the product request under categoryId, and the subject's name
        // reappears as the list's title.
        assertEquals("subject1", cloud.lastCall(PRODUCTS).params.get("categoryId").getAsString());
        assertEquals("夏日手办季", HomeScreens.text(products.findViewById(R.id.rl_title_layout), R.id.tv_title_bar_center));
        RecyclerView list = products.findViewById(R.id.recyclerView_9);
        assertEquals("龙猫 马克杯", HomeScreens.text(HomeScreens.row(list, 5), R.id.name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFailedLoadShowsTheRetryAndTheFabWaitsForTheSubject() {
        cloud.functionError(DETAIL, 1, "network error");
        SubjectDetailActivity detail = HomeScreens.start(cloud, SubjectDetailActivity.class,
                from -> SubjectDetailActivity.launch(from, "subject1"));
        // With the detail call failing, the no-network layout becomes visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.noNetworkLayout_2).getVisibility());

        Finger.tap(detail.findViewById(R.id.fabButton));
        // No started intent means the fab does nothing until a subject has loaded.
        assertNull(HomeScreens.nextStarted());
    }
}

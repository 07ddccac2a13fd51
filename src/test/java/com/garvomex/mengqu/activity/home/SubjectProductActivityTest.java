/*
 * Covers two screens fed by the same recommendation function. One is the special activity opened
 * with SubjectProductActivity.launch; the other is the small subject reached by tapping the home
 * feed's small-subject row. activityData is the single answer both use, with a title, one related
 * subject and the shared HomeData product list. The tests check which id each screen sends as
 * categoryId, what its rows show and where a product tap leads. The last test checks that an
 * answer can reach the fragment after its view is gone without throwing.
 */
package com.garvomex.mengqu.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.fragment.HomeTab;
import com.garvomex.mengqu.fragment.home.HomeData;
import com.garvomex.mengqu.fragment.home.HomeMallFragment;
import com.garvomex.mengqu.fragment.home.SubjectProductFragment;
import com.garvomex.mengqu.model.home.SpecialActivityRecommend;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Special activity (SubjectProductActivity.launch) and small subject (from the home's small-subject row). */
@RunWith(RobolectricTestRunner.class)
public class SubjectProductActivityTest {
    private static final String ACTIVITY = "get_recommend_list_by_recommendation_other_topics_v2_1";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * categoryName and the list title both read 二次元专场; the single specialSubjectDtoList entry is
     * what the small subject later shows as a related subject.
     */
    private static String activityData() {
        return "{\"name\":\"二次元专场\",\"description\":\"专场\",\"shareImageUrl\":\"https://img.example/s.png\","
                + "\"categoryName\":\"二次元专场\",\"categoryUrl\":\"https://img.example/a.png\",\"category_code\":\"D\","
                + "\"specialSubjectDtoList\":[{\"id\":\"activity2\",\"categoryName\":\"萌宠小物\",\"categoryUrl\":\"https://img.example/b.png\"}],"
                + "\"spuDtoList\":" + HomeData.spus() + "}";
    }

    @Test
    public void specialActivityListsItsProducts() {
        cloud.function(ACTIVITY, activityData());
        SubjectProductActivity activity = HomeScreens.start(cloud, SubjectProductActivity.class,
                from -> SubjectProductActivity.launch(from, "activity1"));

        // The id given to launch is sent as categoryId.
        assertEquals("activity1", cloud.lastCall(ACTIVITY).params.get("categoryId").getAsString());
        assertEquals("二次元专场", HomeScreens.text(activity.findViewById(R.id.rlTitleLayout), R.id.tvTitleBarCenter));
        RecyclerView list = activity.findViewById(R.id.recyclerView_17);
        View product = HomeScreens.row(list, 1);
        assertEquals("皮卡丘 公仔", HomeScreens.text(product, R.id.tv_new_comer_preference_name));
        assertEquals(View.VISIBLE, HomeScreens.row(list, 6).findViewById(R.id.rl_footer_want_buy).getVisibility());

        // Tapping row 1's container opens ProductActivity for spu2, the product that row shows.
        product.findViewById(R.id.ll_crisis_container).performClick();
        Intent next = HomeScreens.nextStarted();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("spu2", next.getStringExtra("spuId"));
    }

    @Test
    public void smallSubjectFromTheHomeListsProductsAndRelatedSubjects() {
        cloud.function("cloud_func_get_homepage_recommend_data_v3", HomeData.homepage());
        cloud.function(ACTIVITY, activityData());
        HomeTab tab = new HomeTab(cloud);
        RecyclerView feed = tab.page(HomeMallFragment.class).getView().findViewById(R.id.recyclerView_12);
        // Row 12 of the home feed holds the small-subject list, and the image of its first item is
        // what gets tapped.
        RecyclerView smallSubjects = HomeTab.row(feed, 12).findViewById(R.id.smallSubjectList);
        tab.click(HomeTab.row(smallSubjects, 0).findViewById(R.id.image));
        Intent intent = HomeTab.nextStarted();
        assertEquals(SmallSubjectProductActivity.class.getName(), intent.getComponent().getClassName());

        SmallSubjectProductActivity activity = HomeScreens.open(cloud, SmallSubjectProductActivity.class, intent);
        // The small subject sends activity2 as categoryId to the same function the special
        // activity uses.
        assertEquals("activity2", cloud.lastCall(ACTIVITY).params.get("categoryId").getAsString());
        assertEquals("二次元专场", HomeScreens.text(activity.findViewById(R.id.rlTitleLayout), R.id.tvTitleBarCenter));
        RecyclerView sections = activity.findViewById(R.id.recyclerView_17);
        // Row 1 nests the product list and row 2 nests the related subjects, each in its own
        // RecyclerView.
        RecyclerView products = HomeScreens.row(sections, 1).findViewById(R.id.rv_subject_product_list);
        assertEquals(6, products.getAdapter().getItemCount());
        RecyclerView subjects = HomeScreens.row(sections, 2).findViewById(R.id.rv_subject_product_list_item);
        // The related subject from activityData sits at row 1 of that nested list.
        assertEquals("萌宠小物", HomeScreens.text(HomeScreens.row(subjects, 1), R.id.tv_item_recommend_subject_title));
    }

    @Test
    public void productsAnsweredAfterTheListViewWentAreDropped() {
        cloud.function(ACTIVITY, activityData());
        SubjectProductActivity activity = HomeScreens.start(cloud, SubjectProductActivity.class,
                from -> SubjectProductActivity.launch(from, "activity1"));
        SubjectProductFragment fragment = (SubjectProductFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Detaching with commitNow destroys the fragment's view at once, before the answer is
        // delivered.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();

        // Delivers an empty answer to the fragment that no longer has a view; the test passes only
        // if this throws nothing.
        fragment.onSuccess(new SpecialActivityRecommend());
    }
}

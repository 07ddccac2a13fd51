/*
 * Checks MainActivity's first tab through the HomeTab helper, which exposes the home fragment, the
 * main activity and its controller. One test reads the pager's two page titles and asks HomeTab
 * for each page's fragment class. The other presses the task icon, the search field and the
 * message icon in turn, and reads each activity started.
 */
package com.garvomex.mengqu.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SearchActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.fragment.home.HomeIPFragment;
import com.garvomex.mengqu.fragment.home.HomeMallFragment;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tab 1 of MainActivity: the mall container with its 商城 and IP pages, task icon and search. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void holdsTheMallAndIpPages() {
        HomeTab tab = new HomeTab(cloud);
        ViewPager pager = tab.home.getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("商城", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("IP", pager.getAdapter().getPageTitle(1).toString());
        tab.page(HomeMallFragment.class);
        tab.page(HomeIPFragment.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void taskIconOpensTasksOneTapOnSearchOpensTheMallSearchAndTheMessageIconTheMessagesTab() {
        HomeTab tab = new HomeTab(cloud);
        // The task icon is clicked directly, while the search field and message icon get a
        // simulated finger tap; that is why this test runs with native graphics at a fixed screen
        // size.
        tab.click(tab.home.getView().findViewById(R.id.taskIcon));
        assertEquals(MyTaskActivity.class.getName(), HomeTab.nextStarted().getComponent().getClassName());

        Finger.tap(tab.home.getView().findViewById(R.id.searchInput));
        assertEquals(SearchActivity.class.getName(), HomeTab.nextStarted().getComponent().getClassName());

        Finger.tap(tab.home.getView().findViewById(R.id.msgIcon));
        // The intent the message icon started is handed back to the running MainActivity through
        // newIntent, after which its pager must show item 2.
        tab.controller.newIntent(HomeTab.nextStarted());
        assertEquals(2, ((ViewPager) tab.main.findViewById(R.id.main_view_pager)).getCurrentItem());
    }
}

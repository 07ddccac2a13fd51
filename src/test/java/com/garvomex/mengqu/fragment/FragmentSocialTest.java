/*
 * Drives MainActivity opened on tab 0 through SocialTab and checks the social fragment. Its pager
 * holds four titled pages that FragmentSocial.selectPage switches. The task icon opens the login
 * screen until a user signs in through the cloud rule, and the task list after that. The search
 * icon opens the social search. Each test builds its own SocialTab against the rule's fake cloud
 * and clicks through SocialTab.click, so cloud answers are settled before the started activity is
 * read.
 */
package com.garvomex.mengqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.social.search.SearchAllFieldActivity;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tab 0 of MainActivity: the social container with its pages, task icon and search. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSocialTest {
    /**
     * A fresh fake cloud for each test; the seeded users and the sign-in below both go through it.
     */
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void holdsFourPagesAndSelectPageSwitchesThem() {
        SocialTab tab = new SocialTab(cloud);
        ViewPager pager = tab.social.getView().findViewById(R.id.view_pager);
        // The count is checked first, so getPageTitle(1) is known to be in range.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(pager.getHeight() > 0);   // the title bar leaves the pages room
        assertEquals("关注", pager.getAdapter().getPageTitle(1).toString());

        // selectPage is called on the class, not on tab; the assert shows it moves this tab's
        // pager.
        FragmentSocial.selectPage(3);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void taskIconOpensLoginWhenSignedOutAndTasksWhenSignedIn() {
        SocialTab tab = new SocialTab(cloud);
        ImageView task = tab.social.getView().findViewById(R.id.ivUserTask);
        // Height and drawable together show the icon is laid out and drawn, not merely present in
        // the tree.
        assertTrue(task.getHeight() > 0 && task.getDrawable() != null);
        tab.click(task);
        // Signed out, the same icon must start the login screen rather than the tasks.
        assertEquals(LoginNewActivity.class.getName(), SocialTab.nextStarted());

        // Seeds one user and signs in as it, so the next click on the icon leads to the tasks.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        tab.click(tab.social.getView().findViewById(R.id.ivUserTask));
        assertEquals(MyTaskActivity.class.getName(), SocialTab.nextStarted());
    }

    @Test
    public void searchIconOpensTheSocialSearch() {
        SocialTab tab = new SocialTab(cloud);
        ImageView search = tab.social.getView().findViewById(R.id.ivSocialSearch);
        assertTrue(search.getHeight() > 0 && search.getDrawable() != null);
        tab.click(search);
        assertEquals(SearchAllFieldActivity.class.getName(), SocialTab.nextStarted());
    }
}

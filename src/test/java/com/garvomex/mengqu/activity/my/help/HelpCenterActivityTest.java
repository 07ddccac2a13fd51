/*
 * Checks that the help centre's distribution row opens HelpInfoActivity and that the info page
 * shows the row's title and loads its page. The intent the centre started is passed unchanged to a
 * second activity, so the test covers both ends of the extras handoff.
 */
package com.garvomex.mengqu.activity.my.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvomex.mengqu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help: a help-centre row opens its page in HelpInfoActivity under the row's title. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {
    /** ButterKnife's debounced clicks re-enable on the main looper: let that run before the next test. */
    @After
    public void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void rowOpensItsPage() {
        // The help centre needs no intent extras or cloud replies to show its rows.
        HelpCenterActivity center = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        center.findViewById(R.id.rl_distribution).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(HelpInfoActivity.class.getName(), next.getComponent().getClassName());

        // Building the info page from the very intent the row started proves the extras it reads
        // are the ones the row set.
        HelpInfoActivity info = Robolectric.buildActivity(HelpInfoActivity.class, next).setup().get();
        assertEquals("配送与验收", ((TextView) info.findViewById(R.id.tv_title_bar_center)).getText().toString());
        WebView page = (WebView) info.findViewById(R.id.webview);
        assertEquals("https://pages.example/Admin/WebPageConfigure/0004/", shadowOf(page).getLastLoadedUrl());
    }
}

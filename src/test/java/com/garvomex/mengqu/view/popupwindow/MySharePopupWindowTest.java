/*
 * Exercises the share sheet on a blank activity. open() builds a sheet with a fixed title,
 * summary, image URL, share URL and item id "ugc1", then shows it over the window's decor view.
 * The share mode picks which items are visible: the report item shows in mode 2 but not in mode 1.
 * Tapping an item either reports an outcome in a toast, fills the clipboard, or calls the
 * item-click listener, and the QQ and report taps also dismiss the sheet.
 */
package com.garvomex.mengqu.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.garvomex.mengqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share sheet the product, moment, user-centre and setting screens open. */
@RunWith(RobolectricTestRunner.class)
public class MySharePopupWindowTest {

    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call builds and shows a new sheet, so one test can open sheets in two different modes.
     */
    private MySharePopupWindow open(int shareMode) {
        MySharePopupWindow sheet = new MySharePopupWindow(screen, "title", "summary",
                "https://file.example/a.png", "https://share.example/ugc", shareMode, "ugc1");
        sheet.showAtLocation(screen.getWindow().getDecorView(), 0, 0, 0);
        return sheet;
    }

    @Test
    public void sharingToQqReportsTheOutcome() {
        MySharePopupWindow sheet = open(1);

        sheet.getContentView().findViewById(R.id.my_share_popwindow_qq).performClick();
        // The share outcome arrives through the main looper, so the toast exists only after the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(false, sheet.isShowing());
    }

    @Test
    public void anItemWithoutAnImageIsSharedWithoutAPicture() {
        // An empty image URL gives a null bitmap, which means the item is shared with no picture
        // attached.
        assertNull(open(1).downloadBitmap(""));
    }

    @Test
    public void copyLinkPutsTheSharedItemsLinkOnTheClipboard() {
        open(1).getContentView().findViewById(R.id.my_share_popwindow_url).performClick();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link keeps the share URL's scheme and host but not its /ugc path. It adds
        // /Admin/Share/Ugc/ and then the item id ugc1.
        assertEquals("https://share.example/Admin/Share/Ugc/ugc1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theReportItemShowsOnlyInModeTwoAndCallsBack() {
        assertEquals(View.GONE, open(1).getContentView().findViewById(R.id.my_share_popwindow_report).getVisibility());

        MySharePopupWindow sheet = open(2);
        // The listener is called with the answer view rather than the report container, so the
        // test taps that view and expects that same instance back.
        View report = sheet.getContentView().findViewById(R.id.my_share_popwindow_answer);
        final LinearLayout[] clicked = new LinearLayout[1];
        sheet.setOnItemClickListener(v -> clicked[0] = v);
        assertEquals(View.VISIBLE, sheet.getContentView().findViewById(R.id.my_share_popwindow_report).getVisibility());
        report.performClick();

        assertSame(report, clicked[0]);
        assertEquals(false, sheet.isShowing());
    }
}

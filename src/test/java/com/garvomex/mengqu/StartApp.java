package com.garvomex.mengqu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.activity.GuideActivity;
import com.garvomex.mengqu.activity.InviteUserActivity;
import com.garvomex.mengqu.activity.SplashActivity;
import com.garvomex.mengqu.testing.Pixels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cloudserver.CloudServer;

/**
 * The start command (not a test: Surefire runs it only when named). It plays the host: starts the
 * cloud stand-in on the data folder app.data, launches SplashActivity (with the deep link app.uri
 * when given), starts each activity the app asks for, and prints the screen the app reaches, with
 * a PNG of it in app.png. Where the app asks the user for something it types app.invite into the
 * invitation gate and taps the guide's enter image.
 *
 * <pre>mvn -B -q test -Dtest=StartApp -Dapp.data=example/cloud [-Dapp.invite=CODE] [-Dapp.uri=URI]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("app.data");
        assertNotNull("name the cloud data folder: -Dapp.data=<folder>", data);
        CloudServer server = CloudServer.start(new File(data), 0);
        System.setProperty("leancloud.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        String uri = System.getProperty("app.uri");
        Intent intent = uri == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(app, SplashActivity.class);
        Activity screen = null;
        for (int hop = 0; intent != null && hop < 12; hop++) {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("-> " + screen.getClass().getSimpleName());
            userPart(screen);
            run(3000);
            intent = shadowOf(app).getNextStartedActivity();
        }
        run(3000);
        print(screen.getWindow().getDecorView(), "");
        writePng(screen.getWindow().getDecorView(), new File(System.getProperty("app.png", "target/start-screen.png")));
        server.stop();
    }

    /** What a user does on the two screens that wait for one. */
    private void userPart(Activity screen) {
        String code = System.getProperty("app.invite");
        if (screen instanceof InviteUserActivity && code != null) {
            ((EditText) screen.findViewById(R.id.invite_code_edit)).setText(code);
            screen.findViewById(R.id.invite_confirm_button).performClick();
        } else if (screen instanceof GuideActivity) {
            ViewPager pages = (ViewPager) screen.findViewById(R.id.vp_guide);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            View enter = pages.findViewWithTag("enter");
            if (enter != null) {
                enter.performClick();
            }
        }
    }

    /** Lets the main looper and the cloud requests run for about ms milliseconds. */
    private void run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void writePng(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Pixels.draw(root);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

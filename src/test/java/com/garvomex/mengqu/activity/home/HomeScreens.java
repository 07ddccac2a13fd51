package com.garvomex.mengqu.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.fragment.HomeTab;
import com.garvomex.mengqu.testing.CloudRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Consumer;

/** Test driver for the screens the mall home opens: starts one the way its caller does. */
final class HomeScreens {
    private HomeScreens() {
    }

    /** Runs the caller's start (e.g. FlashSaleActivity.start) and brings up the screen it asked for. */
    static <T extends Activity> T start(CloudRule cloud, Class<T> type, Consumer<Activity> caller) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(cloud, type, intent);
    }

    /** Brings up the screen for an intent the app built. */
    static <T extends Activity> T open(CloudRule cloud, Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(cloud);
        return activity;
    }

    static void settle(CloudRule cloud) {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        return HomeTab.row(list, position);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

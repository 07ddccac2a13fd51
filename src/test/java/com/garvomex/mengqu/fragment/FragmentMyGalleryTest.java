package com.garvomex.mengqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.garvomex.mengqu.activity.social.circle.CreateCircleActivityTest;
import com.garvomex.mengqu.testing.CloudRule;
import com.yalantis.ucrop.UCrop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The my tab's background picture, picked from a gallery that gives no file path. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyGalleryTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void anAlbumImageWithoutAFilePathGoesToTheCrop() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentMy fragment = new FragmentMy();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Robolectric.setupContentProvider(CreateCircleActivityTest.Gallery.class, "gallery");

        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));

        Intent crop = shadowOf(host).getNextStartedActivity();
        assertEquals("content://gallery/images/1", crop.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
    }
}

/*
 * Checks that the cache-size text counts a file written under the app's cache folder, and that
 * clearing the cache deletes it and brings the count back to zero.
 */
package com.garvomex.mengqu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataManagerUtilTest {

    @Test
    public void clearCacheEmptiesWhatTheCacheSizeCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File image = new File(app.getCacheDir(), "glide/a.jpg");
        image.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[2048]);
        out.close();
        // 2048 bytes shows as 2.00KB, that is 2048 / 1024 with two decimals.
        assertEquals("2.00KB", DataManagerUtil.getTotalCacheSize(app));

        DataManagerUtil.clearCache(app);
        assertFalse(image.exists());
        assertEquals("0.00KB", DataManagerUtil.getTotalCacheSize(app));
    }
}

/*
 * Runs the photo picker against a fake MediaStore provider and a fake camera app. The provider
 * serves one album photo and the path the camera writes to. The test picks the album photo, starts
 * a capture, recreates the activity, and delivers the camera result to the new instance. Finishing
 * must then return both paths in the order they were picked.
 */
package com.garvomex.photopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** The photo picker: photos are picked from the device's images and the camera adds the one it takes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The paths are static because Robolectric creates the provider from its class, so the
     * provider can only read them from static fields.
     */
    static String albumPhoto;
    static String cameraPhoto;

    /** The device's images: one album photo, and the entry the camera writes into. */
    public static class Images extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A query on the external images URI returns id 1 and the album path. Any other URI, such
         * as the one the camera inserted, returns only the camera path, so each row must match the
         * columns the caller asked for.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{1, albumPhoto});
            } else {
                cursor.addRow(new Object[]{cameraPhoto});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * The inserted entry gets id 2, which the later query on that URI resolves to the camera
         * path.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "2"); }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRebuiltIsChosenBesideTheEarlierPick() throws IOException {
        albumPhoto = folder.newFile("album.jpg").getPath();
        // The camera file is only named and never created; only the album file exists on disk.
        cameraPhoto = new File(folder.getRoot(), "camera.jpg").getPath();
        // The provider is registered under the MediaStore authority, so media queries and inserts
        // reach it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Without a resolvable activity for ACTION_IMAGE_CAPTURE, the camera tile would have
        // nothing to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().visible();
        RecyclerView grid = findGrid(picker.get());
        // Loops until both grid items have arrived, since the images load off the main thread.
        while (grid.getAdapter().getItemCount() < 2) {   // the images load off the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        Finger.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Finger.tap(grid, "拍照");
        ShadowActivity.IntentForResult capture = shadowOf(picker.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        picker.recreate();   // the system rebuilt the picker while the camera was open
        picker.get().onActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        // The label counts 2 chosen photos out of a limit of 9, so the pick made before recreation
        // is still counted.
        Finger.tap(findGrid(picker.get()), "完成(2/9)");

        assertEquals(Arrays.asList(albumPhoto, cameraPhoto),
                shadowOf(picker.get()).getResultIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
    }

    private static RecyclerView findGrid(Activity activity) {
        // The grid is the second child of the layout's root view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (RecyclerView) root.getChildAt(1);
    }
}

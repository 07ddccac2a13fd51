/*
 * Downloads an image from a URL on a worker thread, saves it as a JPEG on external storage,
 * registers it with the media store, and reports success or failure in a toast. saveImage stores
 * the context and URL in static fields, shows a progress dialog and starts the runnable. When the
 * runnable finishes it posts to the handler, which dismisses the dialog. Because these fields are
 * shared, only one save should run at a time.
 */
package com.garvomex.mengqu.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DonwloadSaveImg {
    private static Bitmap bitmap;
    private static String resultMessage = "失败";
    private static Context context;
    private static ProgressDialog progressDialog = null;
    private static String imageUrl;
    private static Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Clearing first keeps a bitmap from an earlier run out of this one. An empty URL
                // leaves it null, so saveBitmap throws and the failure message is shown.
                bitmap = null;
                if(!TextUtils.isEmpty(imageUrl)) {
                    bitmap = downloadBitmap(imageUrl);
                }
                saveBitmap(bitmap);
                resultMessage = "图片保存成功！";
            } catch (IOException e) {
                resultMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                resultMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Sent after either outcome, so the progress dialog is dismissed whether the save
            // succeeded or failed.
            handler.sendMessage(handler.obtainMessage());
        }
    };
    /**
     * Created with no looper argument when the class is initialised, so handleMessage runs on the
     * thread that first loaded the class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            Log.d("PictureActivity", resultMessage);
            Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();

        }
    };

    public static void saveImage(Context context, String imgUrl) {
        DonwloadSaveImg.context = context;
        imageUrl = imgUrl;
        progressDialog = ProgressDialog.show(DonwloadSaveImg.context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveRunnable).start();
    }

    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        URL bitmapUrl = null;
        try {
            bitmapUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Returns null when decoding fails or the connection throws IOException; the stream and
        // the connection are closed in finally blocks either way.
        try {
            HttpURLConnection conn = (HttpURLConnection) bitmapUrl.openConnection();
            try {
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void saveBitmap(Bitmap bm) throws IOException {
        File tmpDir = new File(Environment.getExternalStorageDirectory(), "ChaoXQ");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        // The timestamp has one-second resolution, so two saves within the same second target the
        // same file name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = "/IMG_" + format.format(new Date()) + ".jpg";
        File img = new File(tmpDir, fileName);
        // Failures opening or writing the file are printed but not rethrown, so the media-store
        // insert and the scan below still run.
        try {
            FileOutputStream fout = new FileOutputStream(img);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
            } finally {
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Inserts the bitmap into the system image store as its own entry, then asks the media
        // scanner to index the written file.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bm, "title", "description");
        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(img)));
    }
}

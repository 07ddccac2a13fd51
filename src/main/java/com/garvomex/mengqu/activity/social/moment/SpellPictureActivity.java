/*
 * Builds a two-image collage. A picture tapped in a horizontal strip of images fetched for a post
 * id goes on the left, a photo picked from the device goes on the right, and the compose button
 * joins them side by side, uploads the result as a JPEG and opens the new-moment screen with its
 * URL. The strip is filled through the LeanCloudApi callback onSuccess. Tapping an item shows it
 * with Glide and also downloads it on a worker thread, whose result reaches leftBitmap through
 * myHandler. The picked photo is decoded and rotated from its EXIF data in onActivityResult.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.SpellPictureActivityRecyclerViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.social.SpellPicture;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.view.XCRoundRectImageView;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.garvomex.photopicker.PhotoPicker;
import com.garvomex.photopicker.PhotoPreview;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SpellPictureActivity extends AppCompatActivity implements SpellPictureActivityRecyclerViewAdapter.onItemClickListener,LeanCloudApi.OnSpellPictureImagesListener {
    @InjectView(R.id.iv_title_bar_back)
    ImageView titleBarBack;
    @InjectView(R.id.tv_title_bar_center)
    TextView titleBarCenter;
    @InjectView(R.id.tv_title_bar_right)
    TextView titleBarRight;
    @InjectView(R.id.rl_title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.spell_picture_activity_recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.spell_picture_activity_left_iv)
    XCRoundRectImageView leftImageView;//图B
    @InjectView(R.id.spell_picture_activity_right_iv)
    XCRoundRectImageView rightImageView;//图A
    @InjectView(R.id.spell_picture_activity_add_picture)
    RelativeLayout addPictureLayout;
    @InjectView(R.id.spell_picture_activity_hecheng)
    TextView composeButton;


    /**
     * The adapter is built around this same list, so onSuccess can append to it and just notify
     * the adapter.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Reused for every upload: it is cleared and then refilled with the single uploaded file's URL
     * before being handed on.
     */
    private List<String> resultUrls = new ArrayList<>();
    private SpellPictureActivityRecyclerViewAdapter adapter;
    /**
     * These are the inputs to mergeBitmaps. leftBitmap is set only through myHandler and
     * rightBitmap only in onActivityResult. Compose does nothing while either is null.
     */
    private Bitmap leftBitmap, rightBitmap;
    /**
     * Created during field initialisation, so it is bound to the thread that constructs the
     * activity, and the worker's messages are handled there.
     */
    private myHandler handler = new myHandler(this);
    /**
     * A stamp for each left-image download; handleMessage accepts only the message that carries
     * the latest value. For example, taps on A and then B get stamps 1 and 2. If A's bitmap
     * arrives last, its arg1 of 1 does not equal 2, so it is dropped.
     */
    private int leftRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spell_picture);
        // Must come before initViews, which dereferences the injected views.
        ButterKnife.inject(this);

        initViews();
        // Runs after initViews because onSuccess needs the adapter to exist.
        loadData();

    }

    /**
     * The post id travels as the "ugc_id" extra, which loadData reads back.
     */
    public static void start(Context context, String ugc_id) {
        Intent intent = new Intent(context, SpellPictureActivity.class);
        intent.putExtra("ugc_id", ugc_id);
        context.startActivity(intent);
    }

    private void initViews() {

        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "拼图发帖");

        leftImageView.setRoundPx(20);
        rightImageView.setRoundPx(20);

        // A horizontal, non-reversed strip; each tap on an item comes back through onItemClick
        // with its position in imageUrls.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SpellPictureActivityRecyclerViewAdapter(this, imageUrls);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    private void loadData() {
        LeanCloudApi.getSpellPictureImages(getIntent().getStringExtra("ugc_id"), this);
    }

    @Override
    public void onSuccess(SpellPicture spellPicture) {
        // Appends to the list the adapter already holds, then tells the adapter that everything
        // changed.
        imageUrls.addAll(spellPicture.getImages());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(AVException e) {

    }

    @OnClick({R.id.ivTitleBarBack, R.id.addPictureLayout, R.id.composeButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.addPictureLayout:
                PhotoPicker.builder().setPhotoCount(1).start(this);
                break;
            case R.id.composeButton:
                // Composing stops here when DoubleClick rejects the tap.
                if (!DoubleClick.isClickAllowed())
                    break;
                // Both halves must be loaded. Otherwise the tap has no visible effect.
                if (null != leftBitmap&&null!=rightBitmap){
                    // The dialog cannot be cancelled, so it stays up until the upload callback
                    // dismisses it.
                    final MyLoadingDialog loadingDialog = new MyLoadingDialog(this);
                    loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                            .setDialogBackgroundColor(Color.WHITE)
                            .setLoadingColor(getResources().getColor(R.color.black_80_transparent))
                            .setHintText("正在合成图片...")
                            .setHintTextSize(14.0F)
                            .setHintTextColor(getResources().getColor(R.color.black_80_transparent))
                            .setCancelable(false);
                    loadingDialog.show();


                    // Merging and JPEG encoding run right here on the click's thread. Only the
                    // upload itself is handed to saveInBackground.
                    Bitmap bitmap = mergeBitmaps(leftBitmap, rightBitmap);
                    final AVFile avFile = new AVFile("spell_picture.jpg", toJpegBytes(bitmap));
                    avFile.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            // Dismissed before checking the error, so the dialog closes on failure
                            // as well as on success.
                            loadingDialog.dismiss();//消失
                            if (e != null) {
                                e.printStackTrace();
                                return;
                            }
                            // Cleared first so the next screen always receives exactly one URL,
                            // the one for this upload.
                            resultUrls.clear();
                            resultUrls.add(avFile.getUrl());
                            NewMomentMyActivity.startWithImages(SpellPictureActivity.this, resultUrls);
                        }
                    });


                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the picker and from the preview screen are treated the same way.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE ||requestCode == PhotoPreview.REQUEST_CODE)) {
            // The add button is hidden and the right view shown as soon as an OK result arrives,
            // before any photo is decoded.
            addPictureLayout.setVisibility(View.GONE);
            rightImageView.setVisibility(View.VISIBLE);

            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if(null!=photos){
                try {
                    // Only the first path is used, matching the picker's single-photo limit.
                    FileInputStream inputStream = new FileInputStream(photos.get(0));
                    Bitmap bitmap1;
                    try {
                        bitmap1 = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                    // The view shows the bitmap as decoded, while rightBitmap keeps the copy
                    // rotated from its EXIF data for merging.
                    rightImageView.setImageBitmap(bitmap1);
                    //需要判断图片是否需要旋转
                    rightBitmap = rotateBitmap(photos.get(0), bitmap1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        //点击左边图片
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.img_default_bg_4_3_square)
                .placeholder(R.mipmap.img_default_bg_4_3_square);
        // Glide only displays the image. The Bitmap used for merging comes from the separate
        // download in loadBitmap.
        Glide.with(this)
                .load(imageUrls.get(position))
                .apply(options)
                .into(leftImageView);
         // With quick successive taps, only the download for the latest tap sets leftBitmap.
         loadBitmap(imageUrls.get(position));
    }

    /**
     * Holds the activity weakly and ignores messages once the activity has been collected. Only
     * messages with what equal to 2 are acted on.
     */
    public class myHandler extends Handler {
        private final WeakReference<SpellPictureActivity> activityRef;

        public myHandler(SpellPictureActivity activity) {
            activityRef = new WeakReference<SpellPictureActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpellPictureActivity spellPictureActivity = activityRef.get();
            if (spellPictureActivity != null) {
                switch (msg.what) {
                    case 2:
                        // This is the staleness check described at leftRequest. The assignment
                        // writes the enclosing activity's field.
                        if (msg.arg1 == spellPictureActivity.leftRequest)
                            leftBitmap = (Bitmap) msg.obj;
                        break;
                }
            }
        }
    }


    /**
     * Clears leftBitmap first, so compose is refused until the new download lands. It then
     * increments leftRequest and captures the stamp for the worker thread.
     */
    public void loadBitmap(final String url){
        leftBitmap = null;
        final int request = ++leftRequest;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = null;
                InputStream in = null;
                URL bitmapUrl=null;
                try {
                    bitmapUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) bitmapUrl.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    in = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode. That null is still
                    // posted, so leftBitmap stays null and compose stays refused.
                    bitmap = BitmapFactory.decodeStream(in);

                    // The stamp goes in arg1 and the bitmap in obj; what is set to 2 because that
                    // is the case handleMessage checks.
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.arg1 = request;
                    message.obj = bitmap;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure: the stream is closed if it was opened, and
                    // the connection is dropped.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * The canvas width is the sum of both widths and its height is that of the taller image. The
     * shorter image is centred vertically. For example, left 400x300 and right 500x600 give a
     * 900x600 canvas, with left drawn at (0,150) and right at (400,0).
     */
    private Bitmap mergeBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
        Bitmap newBitmap = null;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.e("aaa","屏幕宽高"+dm.widthPixels+","+dm.heightPixels
                +"||firstBitmap"+leftBitmap.getWidth()+","+leftBitmap.getHeight()+"||secondBitmap"+rightBitmap.getWidth()+","+rightBitmap.getHeight());

        // Equal heights fall to the second branch, where both images are drawn at y 0. The two
        // conditions are complements, so one of the branches always runs.
        if (leftBitmap.getHeight()>rightBitmap.getHeight()) {
            newBitmap = Bitmap.createBitmap(leftBitmap.getWidth() + rightBitmap.getWidth(), leftBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(leftBitmap, 0, 0, null);
            canvas.drawBitmap(rightBitmap, leftBitmap.getWidth(), (leftBitmap.getHeight()-rightBitmap.getHeight())/2, null);//设置图一在图二的哪个位置

        } else if (leftBitmap.getHeight()<=rightBitmap.getHeight()) {
            newBitmap = Bitmap.createBitmap(leftBitmap.getWidth() + rightBitmap.getWidth(), rightBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(leftBitmap, 0, (rightBitmap.getHeight()-leftBitmap.getHeight())/2, null);//设置图一在图二的哪个位置
            canvas.drawBitmap(rightBitmap, leftBitmap.getWidth(), 0, null);
        }
        return newBitmap;
    }

    /**
     * bitmap转为JPEG字节数组
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail and produces the largest upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing a ByteArrayOutputStream does not discard its buffer, so the bytes are still
        // returned after close.
        return baos.toByteArray();
    }


    /**
     * Reads the EXIF orientation from the file. If the file cannot be read, the orientation stays
     * 0, hits the default case and the input bitmap is returned unchanged. Only the 90, 180 and
     * 270 rotation tags rotate the image; every other value, including mirrored orientations,
     * leaves it as is.
     */
    private Bitmap rotateBitmap(String photoPath, Bitmap bitmap) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(photoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = 0;
        if (ei != null) {
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        }

        int rotateAngle = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotateAngle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotateAngle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotateAngle = 270;
                break;
            default:
                rotateAngle = 0;
                break;
        }

        if (rotateAngle != 0) {
            // Getting width & height of the given image.
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Setting rotation
            Matrix mtx = new Matrix();
            mtx.postRotate(rotateAngle);
            // Rotating Bitmap
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h,
                    mtx, true);
        }
        return bitmap;
    }

}

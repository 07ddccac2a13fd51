/*
 * Screen where the user writes a comment and picks photos for each item of an order, uploads the
 * photos, then submits everything in one call. The order's items are fetched by orderId, and
 * onCommentOrdersLoaded builds lists indexed by item row: photo paths, comment text, style maps
 * and order SKU ids. On submit every comment needs at least six characters. Each photo is then
 * shrunk, JPEG-encoded and saved as an AVFile in the background. Each upload callback posts a
 * message to myHandle, which stores the file's object id at its row and slot, counts down
 * pendingUploadCount and submits once the count reaches zero with no failure. The static lists,
 * orderId and instance exist so that the static handler can reach them.
 */
package com.garvomex.mengqu.activity.my.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.comment.EvaluateProductAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.comment.SubmitCommentOrder;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.photopicker.PhotoPicker;
import com.garvomex.photopicker.PhotoPreview;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvaluateProductActivity extends AppCompatActivity implements LeanCloudApi.OnSubmitOrderComment {
    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    private final String pageName = getClass().getName();

    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;
    RecyclerView evaluateProductActivityRv;
    TextView evaluateProductActivityTvSubmit;

    private LinearLayoutManager layoutManager;
    private EvaluateProductAdapter commentAdapter;

    private List<SubmitCommentOrder> submitOrders = new ArrayList<>();
    /**
     * Row i holds the local file paths picked for item i. The same list object is given to the
     * adapter, so it is only ever changed in place.
     */
    private List<ArrayList<String>> selectedPhotos = new ArrayList<>();

    /**
     * The four static lists are kept index-aligned with the item rows and are sent together to
     * submitOrderComment. Being static, they outlive this activity and are refilled by
     * onCommentOrdersLoaded.
     */
    private static List<String> photoComments = new ArrayList<>();
    private static List<ArrayList<String>> uploadedImageUrls = new ArrayList<>();
    private static List<List<Map<String, Object>>> skuStyles = new ArrayList<>();
    private static List<String> orderSkuIds = new ArrayList<>();

    /**
     * Row whose photo picker was opened last; onActivityResult writes the picked photos into this
     * row.
     */
    private int selectedPosition;
    /**
     * Goes up by one for each photo before its upload starts and down by one in the handler for
     * each finished upload; zero means nothing is outstanding.
     */
    private int pendingUploadCount = 0;
    private static String orderId;
    /**
     * Created during construction on the main thread, so handleMessage runs on the main thread and
     * can touch the views and counters.
     */
    private final myHandle handler = new myHandle(this);
    private static EvaluateProductActivity instance;
    /**
     * Set by any failing upload callback; while true, the handler shows a failure toast instead of
     * submitting.
     */
    private boolean uploadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the handler's submit call has a listener even if it runs before later
        // setup.
        instance = this;
        setContentView(R.layout.activity_evaluate_product);

        AppApplication.getInstance().addActivity(this);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        initViews();
        initData();
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, titleBarImageView, titleBarCenterText, "评价");

        // Turns off the RecyclerView's own vertical scrolling; rows are still laid out vertically.
        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        evaluateProductActivityRv.setLayoutManager(layoutManager);
        // The adapter shares submitOrders and selectedPhotos by reference; a replaced submitOrders
        // must be handed over again through setOrders.
        commentAdapter = new EvaluateProductAdapter(this, submitOrders, selectedPhotos);
        evaluateProductActivityRv.setAdapter(commentAdapter);

    }

    private void initData() {
        //获取传递过来的data
        orderId = getIntent().getStringExtra("orderId");
        // Asynchronous; the item list arrives through requestCommentListener.
        LeanCloudApi.requestSubmitOrderComment(orderId, requestCommentListener);

        // The adapter reports which row opened the picker; the picked photos come back later in
        // onActivityResult.
        commentAdapter.setPhotoPickerListener(new EvaluateProductAdapter.photoPicker() {
            @Override
            public void onPhotoPick(int position) {
                selectedPosition = position;
            }
        });
        commentAdapter.setSaveEditListener(new EvaluateProductAdapter.SaveEditListener() {
            @Override
            public void onSaveEdit(int position, String ed) {
                // Valid only after onCommentOrdersLoaded has put one entry per row into
                // photoComments; before that, set throws IndexOutOfBoundsException.
                photoComments.set(position, ed);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.evaluateProductActivityTvSubmit:
                ToastUtil.showToast("提交");
                //为提交按钮设置短时间单击,防止多次点击
                evaluateProductActivityTvSubmit.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //解除禁止点击
                        evaluateProductActivityTvSubmit.setClickable(true);
                    }
                }, 1000);

                // For example, a two-character comment on any row stops submission here, before
                // any upload starts. With no rows loaded the loop passes at once.
                for (int i = 0; i < photoComments.size(); i++) {
                    if (photoComments.get(i).length() < 6) {
                        ToastUtil.showToast("评论至少6个字");
                        return;
                    }
                }

                //清空已上传的照片链接
                uploadedImageUrls.clear();
                // Cleared so that a failure from an earlier submit does not block this one.
                uploadFailed = false;
                // Gives uploadedImageUrls the same shape as selectedPhotos, filled with ""
                // placeholders, so the handler can set slot [i][j] in whatever order uploads
                // finish. For example, rows holding 2 and 0 photos give [["",""],[]] and raise
                // pendingUploadCount by 2.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    uploadedImageUrls.add(new ArrayList<String>());
                    for (int j = 0; j < selectedPhotos.get(i).size(); j++) {
                        uploadedImageUrls.get(i).add("");
                        pendingUploadCount++;
                        // Each photo is downsampled and recompressed, then encoded again at
                        // quality 100 for the upload.
                        Bitmap bitmapTmp = decodeSampledBitmap(selectedPhotos.get(i).get(j));
                        final AVFile avFile = new AVFile("commentImage", bitmapToJpegBytes(bitmapTmp));
                        final int finalI = i;
                        final int finalJ = j;
                        // The callback posts a message whether or not the save failed, so each
                        // photo lowers the count exactly once. What gets stored in the slot is the
                        // file's object id.
                        avFile.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e != null) {
                                    uploadFailed = true;
                                }
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.obj = new TmpData(finalI, finalJ, avFile.getObjectId());
                                handler.sendMessage(msg);
                            }
                        });
                    }
                }

                // Direct submission, taken when no row holds a photo. Otherwise submission is left
                // to the handler once pendingUploadCount returns to zero.
                if (pendingUploadCount == 0) {
                    LeanCloudApi.submitOrderComment(orderId, photoComments, uploadedImageUrls, skuStyles, orderSkuIds, instance);
                }
                break;
        }
    }

    // Both LeanCloudApi listeners declare onError(String), so the comment-order request reports
    // through this listener to its own handlers.
    private final LeanCloudApi.OnRequestSubmitOrderComment requestCommentListener = new LeanCloudApi.OnRequestSubmitOrderComment() {
        @Override
        public void onSuccess(List<SubmitCommentOrder> orders) {
            onCommentOrdersLoaded(orders);
        }

        @Override
        public void onError(String error) {
            onRequestCommentFailed(error);
        }
    };

    public void onRequestCommentFailed(String error) {
        ToastUtil.showToast(error);
    }

    public void onCommentOrdersLoaded(List<SubmitCommentOrder> orders) {
        // The returned JSON string is not used.
        JsonUtil.toJson(orders);
        submitOrders.clear();
        // The field now points at the new list, so setOrders must be called to keep the adapter on
        // the same list object.
        submitOrders = orders;
        commentAdapter.setOrders(submitOrders);

        selectedPhotos.clear();
        skuStyles.clear();
        orderSkuIds.clear();
        for (int i = 0; i < submitOrders.size(); i++) {
            selectedPhotos.add(new ArrayList<String>());
            // Each item's style is turned into a list of maps by writing it to JSON and parsing it
            // back.
            skuStyles.add(JsonUtil.jsonToListMap(JsonUtil.toJson(submitOrders.get(i).getStyle())));
            orderSkuIds.add(submitOrders.get(i).getOrderSkuId());
        }

        // One empty string per row, so onSaveEdit's set is in range. An untouched row stays empty
        // and fails the six-character check.
        photoComments.clear();
        for (int i = 0; i < orders.size(); i++) {
            photoComments.add("");
        }

        commentAdapter.notifyDataSetChanged();
    }

    /**
     * This onError and onSuccess pair belongs to the final submitOrderComment call; on success the
     * screen closes.
     */
    @Override
    public void onError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void onSuccess(boolean success) {
        ToastUtil.showToast("评论成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the picker and the preview replace the current row's photos. If no
        // data or no list comes back, the row ends up empty.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> tmp = null;
            if (data != null) {
                tmp = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Cleared and refilled in place, because the adapter holds this same inner list.
            selectedPhotos.get(selectedPosition).clear();
            if (tmp != null) {
                selectedPhotos.get(selectedPosition).addAll(tmp);
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据路径压缩图片
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0) be = 1;
        options.inSampleSize = be;
        return compressBitmapToLimit(BitmapFactory.decodeFile(path, options));
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 after each pass, until size/1024 is at most 100.
     * The first loop pass still encodes at 100, so the qualities tried run 100, 100, 90, 80 and so
     * on. Because of the integer division, 103,000 bytes (100 after dividing) already stops the
     * loop. The result is decoded back into a Bitmap, so the limit applies to this intermediate
     * JPEG, not to the bytes uploaded later.
     */
    private Bitmap compressBitmapToLimit(Bitmap bm) {
        long size = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > size) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * 将bitmap转换成byte
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    //url保存结构体
    private class TmpData {
        int i, j;
        String objectId;

        TmpData(int i, int j, String id) {
            this.i = i;
            this.j = j;
            this.objectId = id;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is cleared only on the main thread and only when the activity is
        // destroyed without finishing, such as on a configuration change.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }

    // Stores each uploaded image id and submits the comment once all uploads have finished
    private static class myHandle extends Handler {
        /**
         * A weak reference, so messages still queued after the activity is gone do not keep it
         * alive; those messages are then ignored.
         */
        private final WeakReference<EvaluateProductActivity> evaluateProductActivityWeakReference;

        private myHandle(EvaluateProductActivity activity) {
            evaluateProductActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EvaluateProductActivity activity = evaluateProductActivityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.pendingUploadCount--;
                        break;
                    default:
                        break;
                }
                // Every message is read as a TmpData, since the upload callback is the only sender
                // and always uses what = 1.
                TmpData data = ((TmpData) msg.obj);
                uploadedImageUrls.get(data.i).set(data.j, data.objectId);
                // Once any upload has failed, each later completion shows the toast again and
                // submission never happens for this attempt.
                if (activity.uploadFailed) {
                    ToastUtil.showToast("图片上传失败");
                } else {
                    if (activity.pendingUploadCount == 0) {
                        LeanCloudApi.submitOrderComment(orderId, photoComments, uploadedImageUrls, skuStyles, orderSkuIds, instance);
                    }
                }
            }
        }
    }
}

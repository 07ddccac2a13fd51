/*
 * Runs the screen where a buyer applies for after-sale service on one item passed in the intent as
 * "childBean". It shows the item, lets the refund count move between 1 and the item's maximum, and
 * takes a reason, a description and up to nine photos. On submit, each photo is scaled,
 * JPEG-compressed and uploaded as an AVFile in the background. Each upload result is posted to
 * myHandle, which runs on the main thread, fills that photo's slot in imageUrls and calls
 * LeanCloudApi.submitAfterSaleRequest once the pending count reaches zero. The outcome returns
 * through onError or onSuccess. The submitting flag, pendingUploadCount, uploadFailed and
 * imageUrls are shared between the click path, the handler and those callbacks.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.help.HelpInfoActivity;
import com.garvomex.mengqu.activity.my.order.EvaluateProductActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.aftersale.ApplyCustomServiceChildBean;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.garvomex.mengqu.utils.TrimString;
import com.garvomex.mengqu.view.photopicter.PhotoPickerAdapter;
import com.garvomex.mengqu.view.photopicter.RecyclerItemClickListener;
import com.garvomex.photopicker.PhotoPicker;
import com.garvomex.photopicker.PhotoPreview;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SubmitApplyAfterSaleActivity extends AppCompatActivity implements LeanCloudApi.OnSubmitAfterSaleRequest {
    /**
     * Used as the page name for the analytics start and end pair in onResume and onPause.
     */
    private final String className = this.getClass().getName();

    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout titleLayout;
    Spinner reasonSpinner;
    EditText descriptionEditText;
    RecyclerView photoRecyclerView;

    TextView submitTextView;
    LinearLayout focusLayout;


    ImageView skuImageView;
    TextView spuNameText;
    TextView skuStyleText;
    TextView skuPriceText;
    ImageView leftCountButton;
    TextView refundCountText;
    ImageView rightCountButton;
    EditText contactNameEditText;
    EditText contactPhoneEditText;
    TextView refundMessageText;

    private PhotoPickerAdapter photoAdapter;
    /**
     * Local paths of the chosen photos. Their order decides which slot of imageUrls each upload
     * result lands in.
     */
    private ArrayList<String>selectedPhotos = new ArrayList<>();
    /**
     * Holds one slot per photo, filled in photo order with the uploaded file's object id by the
     * handler, then sent with the request.
     */
    private ArrayList<String>imageUrls = new ArrayList<>();
    private String afterSaleSupportId,contactName,contactPhone,reason,description;
    private int refundCount;
    /**
     * Lower bound of the refund counter. The counter starts at maxRefundCount, which is taken from
     * childBean.
     */
    private int minRefundCount = 1;
    private int maxRefundCount;
    /**
     * Re-read from refundCountText on every click, so the displayed text is the real source of the
     * count.
     */
    private int currentCount;
    private ApplyCustomServiceChildBean childBean;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there one at a time, in order.
     */
    private final myHandle handler = new myHandle(this);
    /**
     * Blocks a second submission while one is in flight. It is cleared by onError, or by the
     * handler once a batch with a failed upload has fully reported.
     */
    private boolean submitting = false;
    /**
     * Uploads started but not yet reported. The handler submits when it returns to 0. It
     * belongs to this instance, so other instances of this screen do not touch it.
     */
    int pendingUploadCount = 0;
    /**
     * Set by any failing upload callback and reset at the start of each attempt that has photos.
     */
    boolean uploadFailed = false;




    /**
     * Order matters: the layout must exist before inject, and inject must set the fields before
     * initViews and fillData use them and change button clickability.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_apply_after_sale);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        initViews();
        fillData();
    }

    private void initViews() {
        TouchUtil.setupUI(focusLayout, this);
        focusLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.new_gray_background));

        //设置titleBar
        TitleBarUtil.setTitleBarLayoutWithTwoTexts(this, titleLayout, titleBarImageView, titleBarCenterText, submitTextView, "填写退货信息", "确定");
        //spinner
        descriptionEditText.setBackgroundResource(R.drawable.bg_order_list_item);
        // The first entry is a placeholder. Submit compares the selected item against this exact
        // text, so both strings must stay identical.
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1);
        adapterSpinner.add("<选择申请理由>");
        adapterSpinner.add("商品质量有问题");
        adapterSpinner.add("货物流损、缺件");
        adapterSpinner.add("商品与描述不同");
        adapterSpinner.add("买家个人原因");
        adapterSpinner.add("其他");

        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setPrompt("<选择申请理由>");
        reasonSpinner.setBackgroundResource(R.drawable.bg_order_list_item);
        reasonSpinner.setAdapter(adapterSpinner);


        //照片recycleView
        photoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is given the selectedPhotos object itself. onActivityResult updates that
        // same list in place rather than replacing it.
        photoAdapter = new PhotoPickerAdapter(this, selectedPhotos);
        photoRecyclerView.setAdapter(photoAdapter);

        //点击事件：进入图片选择器或预览
        photoRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // View type 1 opens the picker with the current selection: at most 9 photos, a
                // camera tile and no preview. Other types open a preview starting at the tapped
                // position. Both report back through onActivityResult.
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder().setPhotoCount(9)//最多选9张图片
                            .setShowCamera(true)//是否显示小相机
                            .setPreviewEnabled(false)//是否点击放大查看
                            .setSelected(selectedPhotos)
                            .start(SubmitApplyAfterSaleActivity.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)//直接预览
                            .start(SubmitApplyAfterSaleActivity.this);
                }
            }
        }));

    }

    /**
     * Needs the intent extra "childBean". The counter text starts at the maximum, so only the
     * minus button begins enabled. For example, a max of 3 shows "3" with minus on and plus off,
     * and a max of 1 disables both. A max below 1 matches neither branch, so the buttons keep the
     * clickable state set by injection.
     */
    @SuppressLint("SetTextI18n")
    private void fillData(){
        childBean = (ApplyCustomServiceChildBean) getIntent().getSerializableExtra("childBean");
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_product_image)
                .error(R.mipmap.default_product_image);
        Glide.with(this).load(childBean.getSkuImageUrl()).apply(options).into(skuImageView);
        spuNameText.setText(childBean.getSpuName());
        skuStyleText.setText(childBean.getSkuStyle());
        skuPriceText.setText("￥" + String.valueOf(childBean.getSkuPrice()));
        maxRefundCount = childBean.getMaxRefundSkuCount();
        refundCountText.setText(String.valueOf(maxRefundCount));
        contactNameEditText.setText(childBean.getContactName());
        contactPhoneEditText.setText(childBean.getContactPhone());
        if (minRefundCount == maxRefundCount)
        {
            setLeftButtonEnabled(false);
            setRightButtonEnabled(false);
        }
        else if((minRefundCount < maxRefundCount))
        {
            setLeftButtonEnabled(true);
            setRightButtonEnabled(false);
        }
    }

    public void onViewClicked(View view) {
        // Parsed on every click, including back. The text is only ever set from an int, so it
        // parses.
        currentCount = Integer.parseInt(refundCountText.getText().toString());

        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.leftCountButton:
                decreaseCount();
                break;
            case R.id.rightCountButton:
                increaseCount();
                break;
            case R.id.tvTitleBarRight:
                // Copied into fields because the handler reads them later, when the last upload
                // reports, not during this click.
                afterSaleSupportId = childBean.getAfterSaleSupportId();
                contactName = contactNameEditText.getText().toString();
                contactPhone = contactPhoneEditText.getText().toString();
                reason = (String) reasonSpinner.getSelectedItem();
                refundCount = Integer.parseInt(refundCountText.getText().toString());
                description = TrimString.removeWhitespace(descriptionEditText.getText().toString());


                // The reason check comes before the description check. The description has all
                // whitespace removed first, so text made only of spaces counts as empty.
                if (reason.equals("<选择申请理由>")) {
                    ToastUtil.show("请选择申请理由");
                } else if(description.equals("")){
                    ToastUtil.show("请输入申请理由");
                } else if (!submitting) {
                    // Set before any upload starts, so repeat taps are ignored until a failure
                    // path clears it.
                    submitting = true;
                    //开始上传图片，所有图片上传结束后提交申请
                    if (selectedPhotos.size() == 0){//如果没有选择图片
                        // With no photos, the request is sent at once with an empty image list.
                        imageUrls.clear();
                        LeanCloudApi.submitAfterSaleRequest(afterSaleSupportId, contactName, contactPhone, reason, refundCount, description, imageUrls, this);
                    } else {//如果选择了图片
                        imageUrls.clear();
                        uploadFailed = false;
                        // Each photo gets an empty slot and a pending count before its upload
                        // starts. Results are handled as messages only after this click handler
                        // returns, so the count cannot reach zero partway through the loop. For
                        // example, three photos give a count of 3 and slots ["", "", ""].
                        for (int j = 0; j < selectedPhotos.size(); j++){
                            imageUrls.add("");
                            pendingUploadCount++;
                            Bitmap bitmap = loadScaledBitmap(selectedPhotos.get(j));
                            // Every upload uses the same file name. The scaled bitmap is turned
                            // into bytes by EvaluateProductActivity.bitmapToJpegBytes.
                            final AVFile avFile = new AVFile("afterSaleImage.jpg", EvaluateProductActivity.bitmapToJpegBytes(bitmap));
                            final int index = j;
                            // The callback leaves imageUrls and the counter alone. It only records
                            // a failure and posts the index and object id, so all bookkeeping
                            // happens on the handler's thread.
                            avFile.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    if (e != null) {
                                        uploadFailed = true;
                                    }
                                    Message message = handler.obtainMessage();
                                    message.what = 1;
                                    message.obj = new TmpData(index,avFile.getObjectId());
                                    handler.sendMessage(message);
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.refundMessageText:
                HelpInfoActivity.start(this, "售后服务", "https://help.example/Admin/WebPageConfigure/0005/");
                break;
        }
    }

    /**
     * Picks the button state from where the new count falls. With a max of 3, going from 1 to 2
     * enables both buttons, and going from 2 to 3 leaves minus on and plus off. The range is kept
     * only by disabling the button at each end.
     */
    private void increaseCount(){
        currentCount = currentCount + 1;
        refundCountText.setText(String.valueOf(currentCount));
        if (currentCount == minRefundCount)
        {
            setLeftButtonEnabled(false);
            setRightButtonEnabled(true);
        }
        else if((minRefundCount < currentCount) && (currentCount < maxRefundCount))
        {
            setLeftButtonEnabled(true);
            setRightButtonEnabled(true);
        }
        else if (currentCount == maxRefundCount)
        {
            setLeftButtonEnabled(true);
            setRightButtonEnabled(false);
        }
    }

    /**
     * Mirrors increaseCount. With a max of 3, going from 3 to 2 enables both buttons, and going
     * from 2 to 1 turns minus off and plus on.
     */
    private void decreaseCount(){
        currentCount = currentCount - 1;
        refundCountText.setText(String.valueOf(currentCount));

        if (currentCount == minRefundCount)
        {
            setLeftButtonEnabled(false);
            setRightButtonEnabled(true);
        }
        else if((minRefundCount < currentCount) && (currentCount < maxRefundCount))
        {
            setLeftButtonEnabled(true);
            setRightButtonEnabled(true);
        }
        else if (currentCount == maxRefundCount)
        {
            setLeftButtonEnabled(true);
            setRightButtonEnabled(false);
        }
    }

    /**
     * A non-clickable view no longer delivers clicks to its listener. The image switches to the
     * _alpha variant to show the disabled state.
     */
    private void setRightButtonEnabled(boolean isClick){
        rightCountButton.setClickable(isClick);
        if (isClick){
            rightCountButton.setImageResource(R.mipmap.submit_apply_message_iv_right_max_refund_sku_count);
        } else {
            rightCountButton.setImageResource(R.mipmap.submit_apply_message_iv_right_max_refund_sku_count_alpha);
        }
    }

    /**
     * Same as setRightButtonEnabled, applied to the minus button.
     */
    private void setLeftButtonEnabled(boolean isClick){
        leftCountButton.setClickable(isClick);
        if (isClick){
            leftCountButton.setImageResource(R.mipmap.submit_apply_message_iv_left_max_refund_sku_count);
        } else {
            leftCountButton.setImageResource(R.mipmap.submit_apply_message_iv_left_max_refund_sku_count_alpha);
        }
    }

    //读取返回的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and the preview both return the selection under "SELECTED_PHOTOS". Missing
        // data or a missing extra empties the selection. The list is cleared and refilled in
        // place, then the adapter is told to redraw.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired across onResume and onPause under the same
        // className.
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onError(String errorString) {
        submitting = false;
        ToastUtil.show(errorString);
    }

    @Override
    public void onSuccess(boolean success) {
        ToastUtil.show("申请成功，我们会尽快处理。");
        finish();
    }

    /**
     * The first decode reads only the dimensions. The sample size is the whole-number ratio of
     * width to 480 for landscape images, or of height to 800 for portrait images. For example,
     * 1920x1080 gives 4, 1080x1920 gives 2, and a square image or a small one keeps 1. The bitmap
     * is then decoded at that size and passed to compressBitmap.
     */
    private Bitmap loadScaledBitmap(String photo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, options);
        // 此时返回的bitmap为null
        // 计算缩放比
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

        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(photo, options);
        // 压缩好比例大小后再进行质量压缩
        return compressBitmap(bitmap);
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality by 10 after each pass, until the size in
     * whole kilobytes is at most 100. Integer division means anything under 101 × 1024 = 103424
     * bytes stops the loop.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);// 这里压缩options%，把压缩后的数据存放到os中

        //计算图片压缩的质量
        while (os.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            os.reset();//重置os即清空os
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);// 这里压缩options%，把压缩后的数据存放到os中
            options -= 10;// 每次都减少10
        }


        byte[] photoBytes = os.toByteArray();
        // The compressed bytes are decoded back into a Bitmap, because the caller expects a bitmap
        // rather than bytes.
        InputStream isBm = new ByteArrayInputStream(photoBytes);//Creates a ByteArrayInputStream so that it uses buf as its buffer array.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Holds the activity only weakly and ignores messages once it has been collected. Each what ==
     * 1 message lowers the pending count, then stores the object id at the photo's index. After a
     * failure, each message shows a toast, and submitting is cleared once the last upload reports.
     * Otherwise, the last report sends the request with the filled list.
     */
    private class myHandle extends Handler {

        private final WeakReference<SubmitApplyAfterSaleActivity> activityRef;

        private myHandle(SubmitApplyAfterSaleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SubmitApplyAfterSaleActivity activity = activityRef.get();
            if ((activity) != null){
                if (msg.what == 1) {
                    pendingUploadCount--;
                }
                TmpData tmpData = (TmpData)msg.obj;
                imageUrls.set(tmpData.index,tmpData.objectId);
                if(uploadFailed){
                    ToastUtil.show("图片上传失败");
                    if (pendingUploadCount == 0) {
                        submitting = false;
                    }
                } else {
                    if (pendingUploadCount == 0){//如果所有的图片已经上传完毕
                        LeanCloudApi.submitAfterSaleRequest(afterSaleSupportId, contactName, contactPhone, reason, refundCount, description, imageUrls, SubmitApplyAfterSaleActivity.this);
                    }
                }
            }
        }

    }


    //同时传递index和objectId
    private class TmpData{
        /**
         * Pairs a photo's position with its uploaded object id, so ids land in photo order
         * whatever order the uploads finish in.
         */
        int index;
        String objectId;
        TmpData(int i,String id){
            index = i;
            objectId = id;
        }
    }

}

/*
 * Lets the user compose a moment: photos, text of up to 233 characters with inline @mentions and
 * #circle tags, and up to six attached products, then publish it. Each photo is uploaded as soon
 * as it arrives, and its bitmap and cloud URL are kept in two index-aligned lists. Publishing
 * sends the URLs, product ids, mentioned users and linked circles to LeanCloudApi.releaseUgc; its
 * listener callbacks either finish the screen or re-enable the publish button. Products, users and
 * circles come back from the search screens as broadcasts handled by newMomentReceiver, which is
 * registered in onCreate and unregistered in onDestroy. Picking a photo goes permission check,
 * then the system picker, then onActivityResult, then upload. finish is overridden to ask before
 * discarding entered content.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.search.SearchCircleActivity;
import com.garvomex.mengqu.activity.social.search.SearchContactActivity;
import com.garvomex.mengqu.activity.social.search.SearchProductActivity;
import com.garvomex.mengqu.adapter.social.moment.MomentRelativeSpuAdapter;
import com.garvomex.mengqu.adapter.social.moment.SelectedPhotosAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.circle.LinkCircle;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.NewMomentResult;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.PathUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for writing and publishing a new moment.
 */
public class NewMomentActivity extends AppCompatActivity implements MomentRelativeSpuAdapter
        .OnItemClickListener, SelectedPhotosAdapter
        .onItemClickListener, LeanCloudApi
        .OnReleaseUgcListener {
    /**
     * The simple class name, used as the page name in the analytics start and end calls in
     * onResume and onPause.
     */
    private final String logTag = getClass()
            .getSimpleName();

    /**
     * These view fields are filled by NewMomentActivity$$ViewInjector during ButterKnife.inject in
     * onCreate. They are null before that call and again after reset.
     */
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    TextView tvTitleBarRight;
    RelativeLayout rlTitleLayout;
    RelativeLayout rlMomentContentLayout;
    RecyclerView selectPhotoRv;
    EditText etMomentContent;
    TextView tvAddRelativeProduct;
    FrameLayout frameMoment;
    RecyclerView relativeProductRv;
    RelativeLayout rlMomentTagLayout;
    TextView tvContentCount;
    ImageView ivHeaderImage;
    ImageView ivDeleteIcon;
    FrameLayout frameHeaderImageLayout;
    ImageView ivAtContact;
    ImageView ivCircle;

    private SelectedPhotosAdapter selectedPhotosAdapter;

    private MomentRelativeSpuAdapter relativeSpuAdapter;

    /**
     * Parallel to uploadedUrls: index i in both lists describes the same photo. Every add, set and
     * remove must therefore touch both lists together.
     */
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    /**
     * An entry is null while the upload started by uploadBitmap is still running, and becomes the
     * cloud URL when that upload succeeds.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private List<SpuBrief> selectedSpus = new ArrayList<>();
    private List<AtUgcUser> atUsers = new ArrayList<>();
    /**
     * Each entry's name is the "#circle" text inserted into the editor, matched the same way as
     * the entries of atUsers.
     */
    private List<LinkCircle> linkCircles = new ArrayList<>();
    /**
     * Position of the photo that the next picked image replaces; -1 means the next image is
     * appended. Each exit path of the pick and upload flow sets it back to -1.
     */
    private int editingPhotoIndex = -1;
    /**
     * Set only by the discard dialog's positive button, so that the following finish call skips
     * the unsaved-content check.
     */
    private boolean discardConfirmed;
    /**
     * Overwritten in initViews by the "circle_id" extra, which is null when the intent does not
     * carry one.
     */
    private String circleId = "";

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main looper, where views and the photo lists can be changed.
     */
    private myHandler handler = new myHandler(this);

    // Receives bitmaps downloaded on a worker thread
    @SuppressLint("HandlerLeak")
    public class myHandler extends Handler {
        private final WeakReference<NewMomentActivity> activityRef;

        myHandler(NewMomentActivity newMomentActivity) {
            activityRef = new WeakReference<>(newMomentActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final NewMomentActivity activity = activityRef.get();
            // Drops the message when the weakly held activity has already been collected.
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    // Message 1 is posted by loadNetworkImage with a decoded bitmap, which is then
                    // added and uploaded the same way as other photos.
                    uploadBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_moment);

        AppApplication.getInstance()
                .addActivity(this);
        // Must run after setContentView, because the injector looks views up in the inflated
        // layout. It must also run before the setup calls below, which use the bound fields.
        ButterKnife.inject(this);

        setupContentEditor();
        initViews();
        registerReceiverAndLoadIntent();
    }

    private void setupContentEditor() {
        etMomentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int contentCount = s.length();
                // The counter shows "n/233". The LengthFilter installed below keeps the text at
                // 233 characters or fewer, so this bound only guards the display.
                if (contentCount <= 233) {
                    tvContentCount.setText(String.valueOf(contentCount + "/233"));
                }
            }
        });

        etMomentContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(etMomentContent);
                    return;
                }
                KeyboardUtil.hideKeyboard(etMomentContent);
            }
        });
        etMomentContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events so that nothing further happens for them. Other editor
                // actions return false and get default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // Filters run in array order. The first shows a warning when existing plus incoming text
        // exceeds 233 characters, and returns null to accept the input unchanged. The LengthFilter
        // then trims the insertion to the remaining room. Example: with 230 characters present and
        // 5 pasted, the toast appears and only 3 characters are kept.
        etMomentContent.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                if (source.length() + dest.length() > 233) {
                    ToastUtil.showToast("动态内容字数不能超过233字");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(233)});

        etMomentContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the key-down of Delete, and only when there is a character before
                // the cursor. That character sits at the cursor index minus one.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectionStart = etMomentContent.getSelectionStart();
                    if (selectionStart > 0) {
                        Editable editable = etMomentContent.getText();
                        int lengthBefore = editable.length();
                        deleteMentionBeforeCursor(editable, selectionStart - 1);
                        // Consumes the key only when a whole mention or tag was removed, so the
                        // default delete does not take one more character. Otherwise it returns
                        // false and the normal single-character delete runs.
                        if (editable.length() != lengthBefore) {
                            return true;
                        }
                    }

                }
                return false;
            }
        });

    }

    private void deleteMentionBeforeCursor(Editable editable, int curPos) {
        String totalContent = etMomentContent.getText()
                .toString();
        int atPos = totalContent.lastIndexOf("@", curPos);
        int tagPos = totalContent.lastIndexOf("#", curPos);
        if (atPos != -1) {
            String beforeCursor = totalContent.substring(atPos, curPos + 1);
            for (AtUgcUser atUser : atUsers) {
                if (TextUtils.equals(beforeCursor, atUser.getAtWho())) {
                    // The loop breaks right after the removal, so the for-each iterator never
                    // advances over the changed list.
                    atUsers.remove(atUser);
                    editable.delete(atPos, curPos + 1);
                    break;
                }
            }
        }

        // The tag check runs separately from the mention check, using the same text snapshot and
        // cursor position.
        if (tagPos != -1) {
            String beforeCursor = totalContent.substring(tagPos, curPos + 1);
            for (LinkCircle linkCircle : linkCircles) {
                if (TextUtils.equals(beforeCursor, linkCircle.getName())) {
                    linkCircles.remove(linkCircle);
                    editable.delete(tagPos, curPos + 1);
                    break;
                }
            }
        }

    }

    /**
     * Reads circleId from the intent and sets up the two-text title bar, with the publish button
     * on the right. It also attaches the two adapters to the lists they display, so later changes
     * to selectedBitmaps and selectedSpus only need a notify call to appear.
     */
    private void initViews() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circle_id");
        TitleBarUtil.setTitleBarWithTwoTexts(this, ivTitleBarBack, tvTitleBarCenter, tvTitleBarRight, "发布动态", "发布");
        etMomentContent.setBackgroundResource(R.color.colorWhite);
        tvContentCount.setText(String.valueOf("0/233"));
        rlMomentTagLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        rlMomentContentLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));


        selectedPhotosAdapter = new SelectedPhotosAdapter(this, selectedBitmaps);
        selectedPhotosAdapter.setOnItemClickListener(this);
        selectPhotoRv.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // Selected photos are shown three per row.
        selectPhotoRv.setLayoutManager(new GridLayoutManager(this, 3));
        selectPhotoRv.setAdapter(selectedPhotosAdapter);

        relativeSpuAdapter = new MomentRelativeSpuAdapter(this, selectedSpus, 1);
        relativeSpuAdapter.setOnItemClickListener(this);
        relativeProductRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        relativeProductRv.setAdapter(relativeSpuAdapter);

    }

    private void registerReceiverAndLoadIntent() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_new_moment_select_spu");
        intentFilter.addAction("receiver_new_moment_select_ugc_user");
        intentFilter.addAction("receiver_new_moment_select_circle");
        // With the permission argument, only senders holding AppApplication.BROADCAST_PERMISSION
        // are delivered. The null handler makes onReceive run on the main thread.
        registerReceiver(newMomentReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);

        Intent intent = getIntent();
        // An optional list of image URLs from the caller. Each URL is downloaded on its own thread
        // and then uploaded like a picked photo.
        List<String> urls = intent.getStringArrayListExtra("string_list");
        if (urls != null && urls.size() != 0) {
            loadImageUrls(urls);
        }


    }

    private void loadImageUrls(List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            loadNetworkImage(url);
        }
    }

    private BroadcastReceiver newMomentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "receiver_new_moment_select_spu")) {
                Bundle spuBundle = intent.getBundleExtra("ugc_new_moment_bundle_spu");
                if (spuBundle != null) {
                    SpuBrief spuBrief = (SpuBrief) spuBundle.getSerializable("ugc_new_moment_spu");
                    // When no product is selected yet, the item is added directly below, skipping
                    // the duplicate and limit checks.
                    int selectedSpuCount = selectedSpus.size();
                    if (spuBrief != null && selectedSpuCount != 0) {
                        for (int i = 0; i < selectedSpuCount; i++) {
                            SpuBrief selectedSpu = selectedSpus.get(i);
                            // Duplicates are detected by spu id, so the same product sent twice
                            // only produces a toast.
                            if (selectedSpu.getSpuId()
                                    .equals(spuBrief.getSpuId())) {
                                ToastUtil.showToast("已经添加【" + spuBrief.getName() + "】商品");
                                return;
                            }
                        }
                        // Checked after the duplicate scan. With 6 products already selected a new
                        // one is rejected, so at most 6 are attached.
                        if (selectedSpuCount == 6) {
                            ToastUtil.showToast("动态最多只能关联6件萌物");
                            return;
                        }
                        selectedSpus.add(spuBrief);
                        relativeSpuAdapter.notifyDataSetChanged();
                        return;
                    }
                    selectedSpus.add(spuBrief);
                    relativeSpuAdapter.notifyDataSetChanged();
                }
            } else if (TextUtils.equals(action, "receiver_new_moment_select_ugc_user")) {
                Bundle userBundle = intent.getBundleExtra("ugc_new_moment_bundle_ugc_user");
                if (userBundle != null) {
                    UgcUser ugcUser = (UgcUser) userBundle.getSerializable("ugc_new_moment_ugc_user");
                    if (ugcUser != null) {
                        AtUgcUser atUgcUser = new AtUgcUser();
                        atUgcUser.setId(ugcUser.getId());
                        // The stored text is "@" plus the nickname, with no surrounding spaces.
                        // This is exactly the token deleteMentionBeforeCursor later looks for.
                        atUgcUser.setAtWho("@" + ugcUser.getNickname());
                        atUsers.add(atUgcUser);

                        String curTotal = etMomentContent.getText()
                                .toString();
                        int selectionStart = etMomentContent.getSelectionStart();

                        etMomentContent.setSelection(selectionStart);

                        StringBuilder sb = new StringBuilder();
                        // Inserts the mention at the cursor with a space on each side. Example:
                        // "hello" with the cursor at 5 becomes "hello @Ann ", and the trailing
                        // space ends the highlight span.
                        sb.append(curTotal, 0, selectionStart)
                                .append(" @")
                                .append(ugcUser.getNickname())
                                .append(" ")
                                .append(curTotal.substring(selectionStart));
                        etMomentContent.setText(sb);

                        highlightMentionsAndTags();
                    }
                }
            } else if (TextUtils.equals(action, "receiver_new_moment_select_circle")) {
                Bundle circleBundle = intent.getBundleExtra("ugc_new_moment_bundle_circle");
                if (circleBundle != null) {
                    Circle circle = (Circle) circleBundle.getSerializable("ugc_new_moment_circle");
                    if (circle != null) {
                        LinkCircle linkCircle = new LinkCircle();
                        linkCircle.setId(circle.getId());
                        linkCircle.setName("#" + circle.getName());
                        linkCircles.add(linkCircle);

                        // The text is trimmed and the tag is appended at the end, whatever the
                        // cursor position. Example: "hi " becomes "hi #Cats ".
                        String curTotal = etMomentContent.getText()
                                .toString()
                                .trim();
                        int selectionStart = etMomentContent.getSelectionStart();

                        etMomentContent.setSelection(selectionStart);

                        StringBuilder sb = new StringBuilder();
                        sb.append(curTotal)
                                .append(" #")
                                .append(circle.getName())
                                .append(" ");
                        etMomentContent.setText(sb);

                        highlightMentionsAndTags();
                    }
                }
            }

        }
    };

    /**
     * Adds the bitmap with a null URL placeholder right away, so the grid shows it during the
     * upload. It then uploads the JPEG bytes behind a non-cancelable loading dialog. The callback
     * finds the photo again with indexOf rather than a saved index, because the user may have
     * removed photos in the meantime. An index of -1 means this photo itself was removed, and the
     * result is ignored.
     */
    private void uploadBitmap(final Bitmap bitmap) {
        selectedBitmaps.add(bitmap);
        uploadedUrls.add(null);
        selectedPhotosAdapter.notifyDataSetChanged();

        final MyLoadingDialog loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                .setDialogBackgroundColor(Color.WHITE)
                .setLoadingColor(getResources().getColor(R.color.theme_color))
                .setHintText("图片上传中")
                .setHintTextSize(14.0F)
                .setHintTextColor(getResources().getColor(R.color.theme_color))
                .setCancelable(false);
        loadingDialog.show();


        final AVFile avFile = new AVFile("product_ugc.jpg", bitmapToJpegBytes(bitmap));
        avFile.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                loadingDialog.dismiss();
                int index = selectedBitmaps.indexOf(bitmap);
                if (index == -1) {
                    return;
                }
                if (e == null) {
                    // Success fills in the placeholder. Failure removes both the bitmap and its
                    // placeholder, so the two lists stay aligned.
                    uploadedUrls.set(index, avFile.getUrl());
                } else {
                    selectedBitmaps.remove(index);
                    uploadedUrls.remove(index);
                    selectedPhotosAdapter.notifyDataSetChanged();
                    ToastUtil.showToast("图片加载失败，请重新尝试");
                }
            }
        });

    }


    /**
     * Encodes the bitmap as JPEG at quality 100 into memory. Closing a ByteArrayOutputStream has
     * no effect, so toByteArray still returns the full data.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }


    /**
     * Downloads and decodes one image on a new thread and hands the bitmap to the main-thread
     * handler as message 1. A malformed URL, an I/O error or data that does not decode as an image
     * only prints a trace or stops without a message, so that image never appears.
     */
    public void loadNetworkImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imgUrl = null;
                try {
                    imgUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    assert imgUrl != null;
                    conn = (HttpURLConnection) imgUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    inputStream = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    if (bitmap != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the stream and disconnecting in finally releases the connection
                    // whether decoding succeeded or threw.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        })
                .start();

    }

    private void highlightMentionsAndTags() {
        String allContent = etMomentContent.getText()
                .toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(allContent);
        int atIndex = allContent.indexOf("@");
        while (atIndex != -1) {
            int atSpaceIndex = allContent.indexOf(" ", atIndex);
            final int endAtIndex = atSpaceIndex == -1 ? allContent.length() : atSpaceIndex;
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color_new)),
                    atIndex,
                    endAtIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span does nothing when clicked; its updateDrawState only sets the
            // color.
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(getResources().getColor(R.color.theme_color_new));
                                }
                            },
                    atIndex,
                    endAtIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Searching again from atIndex + 1 moves to the next sign, so the loop ends after the
            // last one.
            atIndex = allContent.indexOf("@", atIndex + 1);
        }
        int tagIndex = allContent.indexOf("#");
        while (tagIndex != -1) {
            int tagSpaceIndex = allContent.indexOf(" ", tagIndex);
            final int endTagIndex = tagSpaceIndex == -1 ? allContent.length() : tagSpaceIndex;
            builder.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.theme_color_new)),
                    tagIndex,
                    endTagIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(getResources().getColor(R.color.theme_color_new));
                                }
                            },
                    tagIndex,
                    endTagIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            tagIndex = allContent.indexOf("#", tagIndex + 1);
        }
        // The ClickableSpans receive taps in the editor only with a LinkMovementMethod set.
        etMomentContent.setMovementMethod(LinkMovementMethod.getInstance());
        etMomentContent.setText(builder);
        // setText replaces the whole content, so the cursor is moved to the end afterwards.
        etMomentContent.setSelection(allContent.length());
    }


    /**
     * Both branches request READ_EXTERNAL_STORAGE with code 100, whose answer arrives in
     * onRequestPermissionsResult. When the permission is already granted, the picker opens at
     * once.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);
            }
            else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);
            }
        }
        else {
            openImagePicker();
        }
    }

    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 200 is handled in onActivityResult.
        startActivityForResult(intent, 200);
    }


    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.tvTitleBarRight:
                String allContent = etMomentContent.getText()
                        .toString()
                        .trim();
                // The publish checks run in this order: at least one photo, non-empty trimmed
                // text, then a network connection.
                if (uploadedUrls.size() == 0) {
                    ToastUtil.showToast("至少选择一张动态图片");
                    return;
                }
                if (TextUtils.isEmpty(allContent)) {
                    ToastUtil.showToast("动态内容不能为空");
                    return;
                }
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // The publish button stays disabled until onSuccess or onError re-enables it,
                    // so a second release cannot start while one is running.
                    tvTitleBarRight.setClickable(false);
                    publishMoment(allContent);
                }
                else {
                    ToastUtil.showToast("请检查网络链接");
                }
                break;
            case R.id.mTvAddRelativeProduct:
                SearchProductActivity.start(this);
                break;
            case R.id.mIvCircle:
                SearchCircleActivity.start(this);
                break;
            case R.id.mIvAtContract:
                SearchContactActivity.start(this);
                break;
        }
    }

    @Override
    public void onPhotoSelected(int position, boolean isEdit) {
        if (isEdit) {
            editingPhotoIndex = position;
        }
        checkStoragePermission();
    }

    @Override
    public void onPhotoActionClicked(ImageView ivPhotoAction, int position) {
        int photoSize = selectedBitmaps.size();
        if (ivPhotoAction.isClickable()) {
            ivPhotoAction.setClickable(false);
            if (photoSize > 0 || position < photoSize) {
                selectedBitmaps.remove(position);
                uploadedUrls.remove(position);
                selectedPhotosAdapter.notifyItemRemoved(position);
                selectedPhotosAdapter.notifyDataSetChanged();
            }
            ivPhotoAction.setClickable(true);
        }
        // With no photos left there is nothing to replace, so the edit index returns to -1.
        if (selectedBitmaps.size() == 0) {
            editingPhotoIndex = -1;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200:
                try {
                    if (data != null) {
                        Uri uri = data.getData();
                        assert uri != null;
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        uploadPickedImage(uri, bitmap);
                    }
                    else {
                        editingPhotoIndex = -1;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Reads the EXIF orientation of the file at imgPath and rotates the bitmap by 90, 180 or 270
     * degrees to match. Any other orientation value, or an unreadable file, returns the bitmap
     * unchanged.
     */
    private Bitmap rotateByExif(String imgPath, Bitmap bitmap) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int angle = 0;
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface
                    .ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        }
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // createBitmap returns a new bitmap of the full source area with the rotation applied
            // and filtering on.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Uploads the original file found at the URI's local path; the EXIF-rotated bitmap is used
     * only for display in the grid. On success the photo is appended when the grid is empty or no
     * edit is pending; otherwise it replaces the photo at editingPhotoIndex. Every outcome resets
     * editingPhotoIndex to -1.
     */
    private void uploadPickedImage(Uri uri, final Bitmap bitmap) {
        String imgPath = PathUtil.getPath(this, uri);
        if (NetworkUtil.isNetworkAvailable(this)) {
            final File file = new File(imgPath);
            try {
                // Concatenating with an empty string passes the file's path as a string.
                final AVFile avFile = AVFile.withAbsoluteLocalPath("ugc_image.jpg", file + "");
                final Bitmap rotated = rotateByExif(imgPath, bitmap);
                final MyLoadingDialog loadingDialog = new MyLoadingDialog(this);
                loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                        .setDialogBackgroundColor(Color.WHITE)
                        .setLoadingColor(getResources().getColor(R.color.theme_color))
                        .setHintText("正在加载图片")
                        .setHintTextSize(14.0F)
                        .setHintTextColor(getResources().getColor(R.color.theme_color))
                        .setCancelable(false);
                loadingDialog.show();
                avFile.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        loadingDialog.dismiss();
                        if (e == null) {
                            String avUrl = avFile.getUrl();
                            // An empty list always gets an append, even when an edit index was
                            // set.
                            if (selectedBitmaps.size() == 0) {
                                selectedBitmaps.add(rotated);
                                uploadedUrls.add(avUrl);
                                selectedPhotosAdapter.notifyItemChanged(0);
                            }
                            else if (editingPhotoIndex == -1) {
                                selectedBitmaps.add(rotated);
                                uploadedUrls.add(avUrl);
                                selectedPhotosAdapter.notifyItemChanged(selectedBitmaps.size() - 1);
                            }
                            else {
                                selectedBitmaps.set(editingPhotoIndex, rotated);
                                uploadedUrls.set(editingPhotoIndex, avUrl);
                                selectedPhotosAdapter.notifyItemChanged(editingPhotoIndex);
                            }

                        } else {
                            ToastUtil.showToast("图片加载失败，请重新尝试");
                        }
                        editingPhotoIndex = -1;
                    }
                });
            } catch (FileNotFoundException e) {
                editingPhotoIndex = -1;
                e.printStackTrace();
            }
        }
        else {
            editingPhotoIndex = -1;
            ToastUtil.showToast("网络异常，请检查网络连接");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Opens the picker only when the single requested permission was granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                }
                else {
                    ToastUtil.showToast("当前没有授予读取存储空间的权限，请授予相关权限");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDeleteClick(int position) {
        // Removal goes through the adapter, which was built over selectedSpus.
        relativeSpuAdapter.removeItem(position);
    }

    /**
     * Collects the ids of the attached products and sends them along with the circle id, the
     * trimmed text, the photo URLs, the mentions and the circles. The result arrives in onSuccess
     * or onError on this activity.
     */
    private void publishMoment(String allContent) {
        //拼装spuIds
        List<String> spuIds = new ArrayList<>();
        for (SpuBrief spuBrief : selectedSpus) {
            spuIds.add(spuBrief.getSpuId());
        }
        LeanCloudApi.releaseUgc(circleId, null, allContent, uploadedUrls, spuIds, atUsers, linkCircles, this);
    }

    @Override
    public void onSuccess(NewMomentResult bean) {
        tvTitleBarRight.setClickable(true);
        ToastUtil.showToast("发布成功");
        MomentDetailActivity.start(this, bean.getUgcId());
        super.finish();
        sendBroadcast(new Intent("receiver_of_new_moment_success"));
    }

    @Override
    public void onError(AVException e) {
        tvTitleBarRight.setClickable(true);
        // For error code 600 the exception's own message is shown; any other error gets a generic
        // retry message.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
        else {
            ToastUtil.showToast("发布失败,请重新尝试");
        }
    }

    @Override
    public void finish() {
        KeyboardUtil.hideKeyboard(etMomentContent);
        if (discardConfirmed) {
            super.finish();
        }
        else if (uploadedUrls.size() == 0 && selectedSpus.size() == 0 && TextUtils.isEmpty
                (etMomentContent.getText()
                        .toString()
                        .trim())) {
            super.finish();
        }
        else {
            if (!isFinishing()) {
                showDiscardDialog();
            }
        }
    }


    /**
     * Cancel only dismisses the dialog. Discard sets discardConfirmed and calls finish again,
     * which now passes.
     */
    private void showDiscardDialog() {
        // Confirm discard dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(NewMomentActivity.this);
        builder.setCancelable(true);
        builder.setMessage("是否放弃编辑内容？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                discardConfirmed = true;
                NewMomentActivity.this.finish();
            }
        });
        builder.create()
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under logTag.
        MobclickAgent.onPageStart(logTag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(logTag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        discardConfirmed = false;
        // Pairs the registration in registerReceiverAndLoadIntent. After this, selection
        // broadcasts no longer reach the screen.
        unregisterReceiver(newMomentReceiver);
    }


}

/*
 * Composes and publishes a social post. A post has text with @user and #circle tags, photos chosen
 * through a picker limited to nine, and up to six linked products. Selections made on the search
 * screens come back as broadcasts to selectionReceiver, which appends them to static lists and
 * re-highlights the tags in the text. Publishing shrinks each photo, uploads the photos in the
 * background and counts the callbacks in publishHandler through the static pendingUploadCount;
 * when the last upload reports, the code either re-enables the button or calls
 * LeanCloudApi.releaseUgc, and onSuccess or onError ends the flow. Image URLs passed in at start
 * are first downloaded to files on worker threads, counted the same way through downloadHandler.
 * finish shows a discard prompt whenever there is unsent input.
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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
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
import com.garvomex.mengqu.view.photopicter.PhotoPickerAdapter;
import com.garvomex.mengqu.view.photopicter.RecyclerItemClickListener;
import com.garvomex.photopicker.PhotoPicker;
import com.garvomex.photopicker.PhotoPreview;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the delete callback of the linked-product list, the callbacks of the selected-photos
 * adapter and the LeanCloud release callback. The static fields below outlive any one instance and
 * are shared with the static myHandle class, which is why onCreate empties the selection lists.
 */
public class NewMomentMyActivity extends AppCompatActivity implements MomentRelativeSpuAdapter.OnItemClickListener,
        SelectedPhotosAdapter.onItemClickListener,
        LeanCloudApi.OnReleaseUgcListener {
    /**
     * Trimmed post text captured when publish is pressed. myHandle.submitMoment reads it later
     * without needing an activity reference.
     */
    private static String momentContent;
    /**
     * Listener handed to LeanCloudApi.releaseUgc. onCreate sets it to the most recently created
     * instance.
     */
    private static NewMomentMyActivity activityInstance;
    /**
     * Products linked to the post, shared by reference with relativeSpuAdapter. selectionReceiver
     * caps the list at six.
     */
    private static List<SpuBrief> selectedSpus = new ArrayList<>();
    private static List<AtUgcUser> atUsers = new ArrayList<>();
    /**
     * Linked circles, whose names are stored with a leading '#'. They are matched the same way
     * when deleting.
     */
    private static List<LinkCircle> linkCircles = new ArrayList<>();
    /**
     * initViews overwrites this with the "circle_id" extra, which is null when the activity was
     * not started through startWithCircle. The value is sent with the post.
     */
    private static String circleId = "";
    /**
     * Holds one slot per photo, filled by upload index, so callbacks that arrive out of order
     * still keep the photo order.
     */
    private static List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Number of uploads not yet reported. publishMoment adds one per photo and myHandle subtracts
     * one per message.
     */
    private static int pendingUploadCount = 0;
    /**
     * Set by any failed upload and cleared at the start of each publish attempt.
     */
    private static boolean uploadFailed = false;
    /**
     * Number of downloads still running from startWithImages. myHandler counts it down.
     */
    private static int pendingDownloadCount = 0;

    private final String pageName = this.getClass().getSimpleName();

    /**
     * Kept index-aligned with selectedImageUrls: every add, set and remove touches both lists at
     * the same position.
     */
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    private List<String> selectedImageUrls = new ArrayList<>();
    private SelectedPhotosAdapter selectedPhotosAdapter;
    private MomentRelativeSpuAdapter relativeSpuAdapter;

    /**
     * Slot that the next gallery pick overwrites; -1 means the pick is appended. It is reset after
     * every pick attempt.
     */
    private int replacePosition = -1;
    private PhotoPickerAdapter photoPickerAdapter;
    /**
     * Local file paths shown in the photo grid and uploaded on publish. photoPickerAdapter wraps
     * this same list, so changing it only needs a notify call.
     */
    private List<String> selectedPhotoPaths = new ArrayList<>();
    private MyLoadingDialog publishDialog;
    private MyLoadingDialog uploadDialog;

    /**
     * Receives download results. It is built while the activity is constructed, on the main
     * thread, so its messages run there.
     */
    private myHandler downloadHandler = new myHandler(this);

    /**
     * Set by the discard dialog so that the next finish call skips the unsaved-input check.
     */
    private boolean isDiscarded;
    //标题栏
    ImageView titleBarBackButton;
    TextView titleBarCenterText;
    TextView titleBarRightText;
    RelativeLayout titleLayout;
    //动态发布界面
    RecyclerView selectPhotoRecycler;
    EditText contentEditText;
    TextView addProductText;
    FrameLayout newMomentFrame;
    RecyclerView relativeProductRecycler;
    RelativeLayout momentTagLayout;
    TextView contentCountText;
    ImageView headerImage;
    ImageView deleteIcon;
    FrameLayout headerImageLayout;
    ImageView atContactIcon;
    ImageView circleIcon;
    RelativeLayout momentContentLayout;

    /**
     * Opens the composer with remote image URLs, which registerSelectionReceiver then downloads
     * into local files. The cast means the caller must pass an ArrayList.
     */
    public static void startWithImages(Context context, List<String> imageList) {
        Intent intent = new Intent(context, NewMomentMyActivity.class);
        intent.putStringArrayListExtra("string_list", (ArrayList<String>) imageList);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewMomentMyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes a circle id, which initViews stores and submitMoment sends with the post.
     */
    public static void startWithCircle(Context context, String circleId) {
        Intent intent = new Intent(context, NewMomentMyActivity.class);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static lists survive earlier instances, so they are emptied here before initViews
        // wraps them in adapters.
        activityInstance = this;
        selectedSpus.clear();
        atUsers.clear();
        linkCircles.clear();
        setContentView(R.layout.activity_new_moment_activity);
        AppApplication.getInstance().addActivity(this);
        // Must run after setContentView and before setContentListener and initViews, because both
        // of those read the bound view fields.
        ButterKnife.inject(this);

        setContentListener();

        initViews();

        // Registered after initViews because the receiver notifies relativeSpuAdapter, which would
        // otherwise not exist yet.
        registerSelectionReceiver();

    }

    /**
     * Wires up the text box: a live character counter, the keyboard on focus changes, Enter
     * suppression, a 233-character limit and whole-tag deletion on backspace.
     */
    private void setContentListener() {
        // 监听输入内容的改变
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count as, for example, "12/233". The LengthFilter below keeps the text
                // at 233 characters or fewer, so the guard only matters if text is set some other
                // way.
                int lth = s.length();
                if (lth <= 233) {
                    contentCountText.setText(String.valueOf(lth + "/" + "233"));
                }
            }
        });

        contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.toggleKeyboard(contentEditText);
                } else {
                    KeyboardUtil.hideKeyboard(contentEditText);
                }
            }
        });

        // 监听回车键
        contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // 设置输入框的最大字数233
        contentEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() + dest.length() > 233) {
                    ToastUtil.showToast("动态内容字数不能超过233字");
                    return null;
                } else return null;

            }
        }, new InputFilter.LengthFilter(233)});


        // 删除@或#整段字符
        contentEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // On backspace, tries to remove a whole tag that ends just before the cursor. If
                // deleteTagAt shortened the text, the key is consumed so the normal one-character
                // delete does not also run.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int cursor = contentEditText.getSelectionStart();
                    if (cursor > 0) {
                        Editable editable = contentEditText.getText();
                        int lengthBefore = editable.length();
                        deleteTagAt(editable, cursor - 1);
                        if (editable.length() != lengthBefore) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    private void deleteTagAt(Editable editable, int pos) {
        String contentString = contentEditText.getText().toString();
        int atSignPos = contentString.lastIndexOf("@", pos);
        int sharpSignPos = contentString.lastIndexOf("#", pos);

        // 移除某个用户、移除一段 @user
        if (atSignPos != -1) {
            String userString = contentString.substring(atSignPos, pos + 1);
            // The loop breaks right after removing an entry, so the list is not iterated again
            // once it has been modified.
            for (AtUgcUser user : atUsers) {
                if (TextUtils.equals(userString, user.getAtWho())) {
                    atUsers.remove(user);
                    editable.delete(atSignPos, pos + 1);
                    break;
                }
            }
        }
        // Circles follow the same rule: a '#' span is removed only when it equals a stored name
        // such as "#Cats".
        if (sharpSignPos != -1) {
            // 移除某个#话题
            String topicString = contentString.substring(sharpSignPos, pos + 1);
            for (LinkCircle circle : linkCircles) {
                if (TextUtils.equals(topicString, circle.getName())) {
                    linkCircles.remove(circle);
                    editable.delete(sharpSignPos, pos + 1);
                    break;
                }
            }
        }
    }

    /**
     * 发布动态界面UI
     */
    private void initViews() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circle_id");

        //标题栏
        TitleBarUtil.setTitleBarWithTwoTexts(this, titleBarBackButton, titleBarCenterText, titleBarRightText, "发布动态", "发布");
        // 设置TextView发布模式的参数
        contentEditText.setBackgroundResource(R.color.white);
        contentCountText.setText(String.valueOf("0" + "/" + "233"));

        momentTagLayout.setBackgroundColor(getResources().getColor(R.color.white));
        momentContentLayout.setBackgroundColor(getResources().getColor(R.color.white));

        //图片选择
        selectedPhotosAdapter = new SelectedPhotosAdapter(this, selectedBitmaps);
        selectedPhotosAdapter.setOnItemClickListener(this);
        selectPhotoRecycler.setBackgroundColor(getResources().getColor(R.color.white));
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        selectPhotoRecycler.setLayoutManager(staggeredGridLayoutManager);
        photoPickerAdapter = new PhotoPickerAdapter(this, (ArrayList<String>) selectedPhotoPaths);
        selectPhotoRecycler.setAdapter(photoPickerAdapter);

        selectPhotoRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are handled by a touch listener on the grid. Item view type 1 opens the
                // multi-picker; any other type previews the photos starting at the tapped
                // position.
                if (photoPickerAdapter.getItemViewType(position) == 1) {
                    // The picker allows up to nine photos, the camera and GIFs, with the current
                    // paths preselected. Its result returns to onActivityResult under
                    // PhotoPicker.REQUEST_CODE.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .setSelected((ArrayList<String>) selectedPhotoPaths)
                            .start(NewMomentMyActivity.this);
                } else {
                    // The preview returns under PhotoPreview.REQUEST_CODE, where the returned list
                    // replaces the current paths.
                    PhotoPreview.builder()
                            .setPhotos((ArrayList<String>) selectedPhotoPaths)
                            .setCurrentItem(position)
                            .start(NewMomentMyActivity.this);
                }
            }
        }));

        //选择商品
        relativeSpuAdapter = new MomentRelativeSpuAdapter(this, selectedSpus, 1);
        relativeSpuAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        relativeProductRecycler.setLayoutManager(linearLayoutManager);
        relativeProductRecycler.setAdapter(relativeSpuAdapter);
    }

    /**
     * 监听接受来自搜索商品界面、圈子界面、好友界面的跳转监听
     */
    private void registerSelectionReceiver() {

        // Senders must hold AppApplication.BROADCAST_PERMISSION. onDestroy unregisters this
        // receiver.
        IntentFilter filter = new IntentFilter();

        filter.addAction("receiver_new_moment_select_spu");
        filter.addAction("receiver_new_moment_select_ugc_user");
        filter.addAction("receiver_new_moment_select_circle");
        registerReceiver(selectionReceiver, filter, AppApplication.BROADCAST_PERMISSION, null);

        List<String> stringList = getIntent().getStringArrayListExtra("string_list");

        // Downloads start only when startWithImages supplied a non-empty list; a plain start skips
        // this step.
        if (stringList != null && stringList.size() != 0) {
            downloadImageList(stringList);
        }

    }

    /**
     * Shows a non-cancelable dialog and starts one thread per URL. Messages are handled on the
     * main thread, which is busy in this loop, so the counter reaches the full count before any
     * result can lower it. Example: three URLs raise the count to 3, and the dialog closes on the
     * third result, whether success or failure.
     */
    private void downloadImageList(List<String> stringList) {

        uploadDialog = new MyLoadingDialog(this);
        uploadDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE).setBackgroundColor(Color.WHITE)
                .setLoadingColor(getResources().getColor(R.color.colorPrimaryDark))
                .setHintText("图片上传中").setHintTextSize(14.0F)
                .setHintTextColor(getResources().getColor(R.color.colorPrimaryDark)).setCancelable(false);
        uploadDialog.show();

        for (int i = 0; i < stringList.size(); i++) {
            pendingDownloadCount++;

            downloadImage(stringList.get(i), stringList.size(), i);
        }

    }

    /**
     * Encodes the bitmap as JPEG at quality 100 in memory. Closing a ByteArrayOutputStream keeps
     * its buffer, so toByteArray still returns the bytes.
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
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
     * Runs on a new thread: it fetches the URL, decodes the image, saves it as a JPEG file and
     * posts to downloadHandler. It sends what 1 with the file path, or what 2 on an I/O error. The
     * stream and the connection are closed in finally in both cases.
     */
    public void downloadImage(final String imageUrl, final int imageCount, final int index) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                URL url = null;
                HttpURLConnection conn = null;
                InputStream input = null;
                try {
                    url = new URL(imageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    assert url != null;
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    input = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(input);
                    String path = saveBitmapToFile(bitmap, imageCount, index);

                    Message message = downloadHandler.obtainMessage();
                    message.what = 1;
                    message.obj = path;
                    downloadHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = downloadHandler.obtainMessage();
                    message.what = 2;
                    downloadHandler.sendMessage(message);
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Writes to the external-storage folder "ChaoUgcIv", creating the folder if needed. The file
     * name is IMG_ plus a seconds timestamp and the index, for example IMG_<yyyyMMddHHmmss>_2.jpg
     * for index 2, so downloads that finish in the same second still differ by index. Returns the
     * written path, or the initial path value if opening or writing fails.
     */
    public static String saveBitmapToFile(Bitmap bitmap, int imageCount, int index) throws IOException {

        String path = "";

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "ChaoUgcIv");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < imageCount; i++) {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            String fileName = "/IMG_" + timeStamp + "_" + index + ".jpg";
            fileList.add(new File(mediaStorageDir, fileName));
        }

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(fileList.get(index));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            path = fileList.get(index).getPath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Handles three broadcast actions from the search screens, each carrying a bundle with one
     * serialized item. A missing bundle is ignored, and so is a missing user or circle.
     */
    private BroadcastReceiver selectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            String action = intent.getAction();

            if (TextUtils.equals(action, "receiver_new_moment_select_spu")) {
                bundle = intent.getBundleExtra("ugc_new_moment_bundle_spu");

                if (bundle != null) {
                    SpuBrief spu = (SpuBrief) bundle.getSerializable("ugc_new_moment_spu");
                    int lth = selectedSpus.size();
                    // The duplicate check by spu id and the cap of six apply only when the list
                    // already has items; the first item is added directly. Example: with six
                    // products linked, a seventh distinct one triggers a toast and is not added.
                    if (spu != null && lth != 0) {
                        for (int i = 0; i < lth; i++) {
                            if (selectedSpus.get(i).getSpuId().equals(spu.getSpuId())) {
                                ToastUtil.showToast("已经添加【" + spu.getName() + "】商品");
                                return;
                            }
                        }
                        if (lth == 6) {
                            ToastUtil.showToast("动态最多只能关联6件萌物");
                        } else {
                            selectedSpus.add(spu);
                            relativeSpuAdapter.notifyDataSetChanged();
                        }
                    } else {
                        selectedSpus.add(spu);
                        relativeSpuAdapter.notifyDataSetChanged();
                    }
                }
            } else if (TextUtils.equals(action, "receiver_new_moment_select_ugc_user")) {
                bundle = intent.getBundleExtra("ugc_new_moment_bundle_ugc_user");

                if (bundle != null) {
                    UgcUser user = (UgcUser) bundle.getSerializable("ugc_new_moment_ugc_user");
                    if (user != null) {
                        // Stores the mention as "@nickname" and inserts " @nickname " at the
                        // cursor, keeping the text after it. Example: "hello" with the cursor at 5
                        // and nickname Ann becomes "hello @Ann ".
                        AtUgcUser atUgcUser = new AtUgcUser();
                        atUgcUser.setId(user.getId());
                        atUgcUser.setAtWho("@" + user.getNickname());

                        atUsers.add(atUgcUser);

                        // 添加提到标签
                        String momentContent = contentEditText.getText().toString();
                        int cursor = contentEditText.getSelectionStart();
                        contentEditText.setSelection(cursor);
                        StringBuilder builder = new StringBuilder();
                        builder.append(momentContent, 0, cursor).append(" @").append(user.getNickname()).append(" ")
                                .append(momentContent.substring(cursor));
                        contentEditText.setText(builder);
                        // setText drops all spans, so highlightTags rebuilds the colouring for
                        // every tag and moves the cursor to the end.
                        highlightTags();
                    }
                }
            } else if (TextUtils.equals(action, "receiver_new_moment_select_circle")) {
                bundle = intent.getBundleExtra("ugc_new_moment_bundle_circle");

                if (bundle != null) {
                    Circle circle = (Circle) bundle.getSerializable("ugc_new_moment_circle");
                    if (circle != null) {
                        LinkCircle linkCircle = new LinkCircle();
                        linkCircle.setId(circle.getId());
                        linkCircle.setName("#" + circle.getName());

                        linkCircles.add(linkCircle);

                        // 添加圈子标签
                        String momentContent = contentEditText.getText().toString().trim();
                        int cursor = contentEditText.getSelectionStart();
                        contentEditText.setSelection(cursor);
                        StringBuilder builder = new StringBuilder();
                        builder.append(momentContent).append(" #").append(circle.getName()).append(" ");
                        contentEditText.setText(builder);
                        highlightTags();
                    }
                }
            }
        }
    };

    /**
     * 高亮 @用户 #话题
     */
    private void highlightTags() {
        String content = contentEditText.getText().toString();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);

        // Highlight user name
        int index = content.indexOf("@");
        while (index != -1) {
            int end = content.indexOf(" ", index);
            if (end == -1) {
                end = content.length();
            }
            spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.m_orange)),
                    index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Overriding updateDrawState replaces the default link colour and underline with plain
            // orange. Taps on the span do nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(NewMomentMyActivity.this.getResources().getColor(R.color.m_orange));
                }
            };
            spanBuilder.setSpan(clickableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = content.indexOf("@", index + 1);
        }

        // Highlight topic
        index = content.indexOf("#");
        while (index != -1) {
            int end = content.indexOf(" ", index);
            if (end == -1) {
                end = content.length();
            }
            spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.m_orange)),
                    index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(NewMomentMyActivity.this.getResources().getColor(R.color.m_orange));
                }
            };
            spanBuilder.setSpan(clickableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = content.indexOf("#", index + 1);
        }

        // LinkMovementMethod is what lets the ClickableSpans receive taps inside the EditText.
        contentEditText.setMovementMethod(LinkMovementMethod.getInstance());
        contentEditText.setText(spanBuilder);
        // Putting the cursor at the end lets typing continue after the last inserted tag.
        contentEditText.setSelection(content.length());
    }

    /**
     * 从SD卡获取图片
     */
    private void requestReadStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);
            }
        } else {
            openGalleryPicker();
        }
    }

    private void openGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // 如果限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型所有类型则写 image/*
        intent.setType("image/*");
        // The pick returns to onActivityResult under request code 200.
        startActivityForResult(intent, 200);
    }

    /**
     * A URI-backed slot records its position, so the next pick replaces that slot. Otherwise
     * replacePosition stays as it is and the pick is appended when it is -1.
     */
    @Override
    public void onPhotoSelected(int position, boolean isPhotoUri) {
        if (isPhotoUri) {
            replacePosition = position;
        }

        requestReadStoragePermission();
    }

    /**
     * Removes the bitmap and its URL at the same index so the two lists stay aligned. The icon is
     * made unclickable during the removal and clickable again afterwards.
     */
    @Override
    public void onPhotoActionClicked(ImageView selectedIv, int position) {

        if (selectedIv.isClickable()) {
            selectedIv.setClickable(false);
            int selectedSize = selectedBitmaps.size();

            if (selectedSize > 0 || position < selectedSize) {
                selectedBitmaps.remove(position);
                selectedImageUrls.remove(position);
                selectedPhotosAdapter.notifyItemRemoved(position);
                selectedPhotosAdapter.notifyDataSetChanged();
            }
            selectedIv.setClickable(true);
        }

        // 没有图片时重置插入位置
        if (selectedBitmaps.size() == 0) {
            replacePosition = -1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // There are two separate paths. Request 200 is a single gallery pick that is uploaded at
        // once. A successful picker or preview result replaces selectedPhotoPaths.
        switch (requestCode) {
            case 200: {
                try {

                    // A null intent means the pick was cancelled, so any pending replacement slot
                    // is dropped.
                    if (intent != null) {
                        Uri selectedUri = intent.getData();
                        assert selectedUri != null;
                        InputStream input = getContentResolver().openInputStream(selectedUri);
                        Bitmap bitmap;
                        // The stream is closed in finally even if decoding throws.
                        try {
                            bitmap = BitmapFactory.decodeStream(input);
                        } finally {
                            if (input != null) {
                                input.close();
                            }
                        }

                        uploadPickedImage(selectedUri, bitmap);
                    } else {
                        replacePosition = -1;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        // Clearing before adding makes the returned list the full selection, so photos deselected
        // in the picker or preview disappear. A missing extra leaves the list empty.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;

            if (intent != null) {
                photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            selectedPhotoPaths.clear();

            if (photos != null) {
                selectedPhotoPaths.addAll(photos);
            }

            photoPickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the EXIF orientation of the file at path and returns a rotated copy for 90, 180 or 270
     * degrees. Any other value, including 0 from a missing tag or an unreadable file, returns the
     * input bitmap unchanged. Example: ROTATE_90 on a 4000×3000 bitmap yields a 3000×4000 one.
     */
    private Bitmap rotateByExif(String path, Bitmap bitmap) {

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = 0;

        if (exifInterface != null) {
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        }
        int angle;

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
            default:
                angle = 0;
                break;
        }
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Uploads the picked file itself to LeanCloud as "ugc_image.jpg", while the list shows the
     * EXIF-rotated bitmap. On success the bitmap and URL are appended, or set at replacePosition.
     * Without network, or when the file cannot be opened, the method only resets replacePosition.
     */
    private void uploadPickedImage(Uri selectedUri, final Bitmap bitmap) {
        String realPath = PathUtil.getPath(this, selectedUri);
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 如果网络可用则从SD卡上传图片文件到服务器
            File file = new File(realPath);
            try {

                final AVFile avFile = AVFile.withAbsoluteLocalPath("ugc_image.jpg", String.valueOf(file));
                final Bitmap rotatedBitmap = rotateByExif(realPath, bitmap);

                final MyLoadingDialog loadingDialog = new MyLoadingDialog(this);
                loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE).setBackgroundColor(Color.WHITE)
                        .setLoadingColor(getResources().getColor(R.color.colorPrimaryDark))
                        .setHintText("正在加载图片").setHintTextSize(14.0F)
                        .setHintTextColor(getResources().getColor(R.color.colorPrimaryDark)).setCancelable(false);
                loadingDialog.show();
                avFile.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        loadingDialog.dismiss();
                        if (e == null) {
                            final String url = avFile.getUrl();

                            // 第一次选择图片的时候
                            if (selectedBitmaps.size() == 0) {
                                // 直接显示图片
                                selectedBitmaps.add(rotatedBitmap);
                                selectedImageUrls.add(url);
                                selectedPhotosAdapter.notifyItemChanged(0);
                            } else {
                                // 插入到尾部
                                if (replacePosition == -1) {
                                    selectedBitmaps.add(rotatedBitmap);
                                    selectedImageUrls.add(url);
                                    selectedPhotosAdapter.notifyItemChanged(selectedBitmaps.size() - 1);
                                } else {
                                    // 替换选中位置的图片
                                    selectedBitmaps.set(replacePosition, rotatedBitmap);
                                    selectedImageUrls.set(replacePosition, url);
                                    selectedPhotosAdapter.notifyItemChanged(replacePosition);
                                }
                            }
                        } else {
                            ToastUtil.showToast("图片加载失败，请重新尝试");
                        }
                        // Reset after both success and failure, so a later pick appends unless a
                        // new slot is chosen.
                        replacePosition = -1;
                    }
                });
            } catch (FileNotFoundException e) {
                replacePosition = -1;
                e.printStackTrace();
            }
        } else {
            replacePosition = -1;
            ToastUtil.showToast("网络异常，请检查网络连接");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only request 100 is handled, and the gallery opens only when the first result is
                // a grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGalleryPicker();
                } else {
                    ToastUtil.showToast("当前没有授予读取存储空间的权限，请授予相关权限");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    @Override
    public void onDeleteClick(int position) {
        relativeSpuAdapter.removeItem(position);
    }

    /**
     * Dispatches by id the five clicks bound in the view injector.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.tvTitleBarRight:
                // 上传动态内容到leancloud服务器
                momentContent = contentEditText.getText().toString().trim();
                // Checks run in order: at least one photo path, then non-empty trimmed text, then
                // network. Only when all three pass is the button disabled, and it stays disabled
                // until the uploads fail or releaseUgc reports back.
                if (selectedPhotoPaths.size() == 0) {
                    ToastUtil.showToast("至少选择一张动态图片");
                } else if (TextUtils.isEmpty(momentContent)) {
                    ToastUtil.showToast("动态内容不能为空");
                } else if (NetworkUtil.isNetworkAvailable(NewMomentMyActivity.this)) {

                    titleBarRightText.setClickable(false);
                    publishMoment(momentContent);
                } else {
                    ToastUtil.showToast("请检查网络链接");
                }
                break;
            case R.id.mTvAddRelativeProduct:
                SearchProductActivity.start(this);
                break;
            case R.id.mIvAtContract:
                SearchContactActivity.start(this);
                break;
            case R.id.mIvCircle:
                SearchCircleActivity.start(this);
                break;
        }
    }

    /**
     * Starts one background upload per path. Each slot in uploadedImageUrls is pre-filled with
     * null and the count raised before that upload starts, and each callback posts its index and
     * URL to publishHandler. Example: with three photos, if the second finishes first, its URL
     * lands in slot 1 and the count drops from 3 to 2 without submitting.
     */
    private void publishMoment(String momentContent) {
        publishDialog = new MyLoadingDialog(this);
        publishDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE).setBackgroundColor(Color.WHITE)
                .setLoadingColor(getResources().getColor(R.color.colorPrimaryDark))
                .setHintText("图片上传中").setHintTextSize(14.0F)
                .setHintTextColor(getResources().getColor(R.color.colorPrimaryDark)).setCancelable(false);
        publishDialog.show();

        uploadedImageUrls.clear();
        // Clears results and the failure flag from an earlier attempt. pendingUploadCount is not
        // reset, and relies on the earlier attempt having counted down to zero.
        uploadFailed = false;

        for (int i = 0; i < selectedPhotoPaths.size(); i++) {
            pendingUploadCount++;
            uploadedImageUrls.add(null);
            final int index = i;

            // Decoding and compression run on the calling thread, one photo at a time, before each
            // upload starts.
            Bitmap bitmap = decodeSampledBitmap(selectedPhotoPaths.get(i));

            final AVFile image = new AVFile("ugc_moment_image", toJpegBytes(bitmap));
            image.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    Message message = publishHandler.obtainMessage();
                    // what 1 means success and 2 means failure. The URL is read from the file in
                    // both cases, but only a success stores it.
                    message.what = e == null ? 1 : 2;
                    message.arg1 = index;
                    message.obj = image.getUrl();
                    publishHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * The first pass reads only the dimensions. The sample size is then a landscape width divided
     * by 480 or a portrait height divided by 800, truncated and never below 1. Examples: 1920×1080
     * gives 4; 2000×3000 gives 3 (3.75 truncated); a square image skips both branches and decodes
     * at full size.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (width > height && width > 480) {
            inSampleSize = (int) (width / 480f);
        } else if (width < height && height > 800) {
            inSampleSize = (int) (height / 800f);
        }

        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }

        options.inSampleSize = inSampleSize;
        Bitmap decodedBitmap = BitmapFactory.decodeFile(path, options);

        return compressBitmap(decodedBitmap);
    }

    /**
     * Re-encodes as JPEG, lowering quality in steps of 10 while the result is more than 100 KB,
     * then decodes the bytes back to a bitmap. The size is compared in whole KB, so up to 103,423
     * bytes passes.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int quality = 100;

        while (output.toByteArray().length / 1024 > 100) {
            output.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }

        return BitmapFactory.decodeStream(new ByteArrayInputStream(output.toByteArray()), null, null);
    }

    /**
     * Created at construction on the main thread, so upload callbacks are handled there, in order.
     */
    private final myHandle publishHandler = new myHandle(this);

    /**
     * Static so it holds the activity only through a weak reference. It reads and writes the
     * activity's static upload state directly and ignores messages once the activity has been
     * collected.
     */
    private static class myHandle extends Handler {
        private final WeakReference<NewMomentMyActivity> activityRef;

        private myHandle(NewMomentMyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewMomentMyActivity activity = activityRef.get();
            if (activity != null) {
                // Each message reports one upload; only a success stores its URL at the index it
                // carries.
                if (msg.what == 1) {
                    pendingUploadCount--;
                    uploadedImageUrls.set(msg.arg1, (String) msg.obj);
                } else if (msg.what == 2) {
                    pendingUploadCount--;
                    uploadFailed = true;
                }

                // Acts once every upload has reported. Any failure restores the button and asks
                // the user to retry; otherwise the post is submitted.
                if (pendingUploadCount == 0) {
                    if (uploadFailed) {
                        activity.publishDialog.dismiss();
                        activity.titleBarRightText.setClickable(true);
                        ToastUtil.showToast("图片上传失败,请重新尝试");
                    } else {
                        // 图片全部上传完成后提交动态
                        submitMoment();
                    }
                }
            }
        }

        /**
         * Collects the linked product ids and sends the content, image URLs in photo order,
         * mentions, circles and circleId in a single call. The second argument is null. The result
         * arrives in onSuccess or onError on activityInstance.
         */
        private void submitMoment() {
            // 相关商品编号
            List<String> spuIdList = new ArrayList<>();

            for (SpuBrief spu : selectedSpus) {
                spuIdList.add(spu.getSpuId());
            }

            LeanCloudApi.releaseUgc(circleId,
                    null, momentContent, uploadedImageUrls, spuIdList, atUsers, linkCircles,
                    activityInstance);
        }
    }

    /**
     * Opens the new post's detail screen and closes through super.finish, skipping the discard
     * prompt. It then broadcasts the success action so other screens can react.
     */
    @Override
    public void onSuccess(NewMomentResult result) {
        publishDialog.dismiss();
        titleBarRightText.setClickable(true);
        ToastUtil.showToast("发布成功");
        MomentDetailActivity.start(this, result.getUgcId());
        super.finish();
        sendBroadcast(new Intent("receiver_of_new_moment_success"));
    }

    /**
     * Code 600 shows the server's own message; any other error shows a generic retry toast. In
     * both cases the publish button is enabled again.
     */
    @Override
    public void onError(AVException e) {
        publishDialog.dismiss();
        titleBarRightText.setClickable(true);
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast("发布失败,请重新尝试");
        }
    }

    /**
     * Counts down download results: what 1 adds the saved path, and what 2 only decrements. When
     * the count reaches zero, the grid refreshes once and the download dialog closes.
     */
    @SuppressLint("HandlerLeak")
    public class myHandler extends Handler {
        private final WeakReference<NewMomentMyActivity> activityRef;

        myHandler(NewMomentMyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewMomentMyActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                    case 2:
                        pendingDownloadCount--;
                        if (msg.what == 1) {
                            selectedPhotoPaths.add((String) msg.obj);
                        }

                        if (pendingDownloadCount == 0) {
                            photoPickerAdapter.notifyDataSetChanged();
                            uploadDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before deciding, so it does not stay over the discard dialog.
        KeyboardUtil.hideKeyboard(contentEditText);
        if (isDiscarded) {
            super.finish();
        } else {
            // Closes at once when nothing was entered: no photo paths, no products and blank text.
            // Otherwise it shows the discard prompt unless the activity is already finishing. The
            // title bar's back button also goes through here.
            if (selectedPhotoPaths.size() == 0 && selectedSpus.size() == 0 && TextUtils.isEmpty(contentEditText.getText().toString().trim())
                    ) {
                super.finish();
            } else {
                if (!isFinishing()) {
                    showDiscardDialog();
                }
            }
        }
    }

    /**
     * Cancel only closes the dialog. Discard sets isDiscarded and calls finish again, which now
     * passes straight through.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder discardDialogBuilder = new AlertDialog.Builder(this);
        discardDialogBuilder.setCancelable(true);
        discardDialogBuilder.setMessage("是否放弃编辑内容？");
        discardDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        discardDialogBuilder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isDiscarded = true;
                finish();
            }
        });

        AlertDialog dialog = discardDialogBuilder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events are paired across onResume and onPause, using the class's
        // simple name.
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
        // Unregisters the receiver added in registerSelectionReceiver and clears the discard flag
        // on this instance.
        isDiscarded = false;
        unregisterReceiver(selectionReceiver);
    }
}

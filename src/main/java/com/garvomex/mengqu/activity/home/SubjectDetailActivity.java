/*
 * Shows one recommended subject: a header image with product tags above a list of detail images.
 * onCreate binds views, reads the subject id from the launch intent and builds the list with its
 * header. If the network is up it then asks LeanCloudApi for the subject. The reply arrives in
 * onSuccess, which fills the list, sets the title, sizes the header and builds the tags, or in
 * onError, which shows the no-network layout. Tapping a tag opens that product's page, tapping the
 * header image hides or shows the tags, and the fab opens AllSubjectActivity once the subject has
 * loaded.
 */
package com.garvomex.mengqu.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVAnalytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.adapter.home.subject.RecommendSubjectDetailAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.enums.ImageTagStyle;
import com.garvomex.mengqu.model.home.ImageTag;
import com.garvomex.mengqu.model.subject.Subject;
import com.garvomex.mengqu.model.subject.SubjectTags;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TagImageViewDataRepo;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.TagImageView;
import com.garvomex.tagimageview.TagViewGroup;
import com.garvomex.tagimageview.views.ITagView;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐专题详情页面
 */
public class SubjectDetailActivity extends AppCompatActivity implements View.OnClickListener,
        LeanCloudApi.OnGetRecommendSubjectDetailListener, TagViewGroup.OnTagGroupClickListener {
    /**
     * These are assigned by the view injector during ButterKnife.inject, so they must stay
     * non-private, and they are null before onCreate injects them.
     */
    ImageView backButton;
    TextView titleTextView;
    RelativeLayout titleLayout;
    RecyclerView recyclerView;
    LinearLayout noNetworkLayout;
    ImageView fabButton;

    private RecommendSubjectDetailAdapter adapter;

    /**
     * Read from the "subject_id" extra. It is used for the detail request and passed on to
     * AllSubjectActivity by the fab.
     */
    private String subjectId;
    private TagImageView tagImageView;
    /**
     * Null until onSuccess runs; the fab click checks it so that nothing opens before the data is
     * there.
     */
    private Subject subject;
    /**
     * 用户行为统计
     */
    private final String className = getClass().getName();

    /**
     * 控制标签是否显示
     */
    private boolean tagsVisible = true;
    /**
     * 所有标签的集合
     */
    private List<ImageTag> imageTags = new ArrayList<>();
    private List<String> tagTexts = new ArrayList<>();

    private SubjectTags subjectTags = new SubjectTags();

    /**
     * Writes the same "subject_id" key that readIntent reads, so a subject only loads when the
     * screen is started with that extra.
     */
    public static void launch(Context context, String subjectId) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("subject_id", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);

        // Injection has to come before setupRecyclerView and loadSubjectDetail, which use the
        // injected fields.
        ButterKnife.inject(this);

        AppApplication.getInstance().addActivity(this);

        // The fab's click listener is attached here rather than by the injector. Its clicks reach
        // onClick through the fabButton case.
        ImageView fab = (ImageView) findViewById(R.id.fabButton);
        fab.setOnClickListener(this);

        setupStatusBar();
        // readIntent runs before loadSubjectDetail so that subjectId is set when the request is
        // made.
        readIntent();
        setupRecyclerView();
        loadSubjectDetail();
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkOrange));
    }

    private void readIntent() {
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subject_id");
    }

    /**
     * The header is inflated without a parent and handed to the adapter, so lint's warning about a
     * null root is suppressed.
     */
    @SuppressLint("InflateParams")
    private void setupRecyclerView() {
        adapter = new RecommendSubjectDetailAdapter(this, tagTexts);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_view_for_subject_detail,
                null);
        adapter.setHeaderView(headerView, recyclerView);
        // tagImageView lives in the header rather than the activity layout; onSuccess sizes and
        // fills the header image through this reference.
        tagImageView = (TagImageView) headerView.findViewById(R.id.ti_image);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void loadSubjectDetail() {
        // Without a network no request is made. The no-network layout stays visible until a tap on
        // it retries through onViewClicked.
        if (NetworkUtil.isNetworkAvailable(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // This activity is the listener, so the result comes back through onSuccess or
            // onError.
            LeanCloudApi.getOneRecommendSubjectDetail(subjectId, this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Subject subject) {
        adapter.replaceImageUrls(subject.getDetailImageList());
        this.subject = subject;
        String title = subject.getName();
        TitleBarUtil.setTitleBarLayout(this, titleLayout, backButton, titleTextView, title);
        // 按标签图的宽高比计算头部图片高度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Keeps the header at the tag image's aspect ratio across the screen width. A width of
        // 1000 and a height of 500 give a ratio of 2, so a 1080-pixel-wide screen gets a 540-pixel
        // header; the int cast below drops any fraction.
        float ratio = subject.getTagImageWidth() / subject.getTagImageHeight();
        float imageHeight = (float) screenWidth / ratio;
        // The cast assumes the header image sits in a LinearLayout; any other parent type would
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tagImageView.getLayoutParams();
        params.height = (int) imageHeight;
        tagImageView.setLayoutParams(params);

        List<SubjectTags> subjectTagsList = subject.getSubjectTagsList();
        // Each SubjectTags becomes an ImageTag carrying its spu id, texts, x/y position and a
        // style chosen from its direction. The whole list is then grouped for the view.
        for (SubjectTags tags : subjectTagsList) {
            subjectTags.setSpuId(tags.getSpuId());
            List<String> tagTextArray = tags.getTagTextArray();
            ImageTagStyle imageTagStyle = ImageTagStyle.getInstance(tags.getTagDirection());
            ImageTag imageTag = new ImageTag(tags.getSpuId(), tagTextArray, tags.getTagPositionX(),
                    tags.getTagPositionY(), imageTagStyle);
            imageTags.add(imageTag);
        }

        // The click listener is only attached here, so taps on the header image do nothing in
        // onClick until a subject has loaded.
        tagImageView.setImageUrl(subject.getTagImage());
        tagImageView.setTagGroupClickListener(this);
        tagImageView.setTagList(TagImageViewDataRepo.buildTagGroups(imageTags));
        tagImageView.setOnClickListener(this);
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(error);
        // Showing the no-network layout lets the user retry by tapping it, the same path as a
        // missing connection.
        noNetworkLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onCircleClick(TagViewGroup group) {

    }

    @Override
    public void onTagClick(TagViewGroup group, ITagView tag, int index) {
        // The spu id stored on the ImageTag in onSuccess comes back on the tapped tag and picks
        // the product page.
        String spuId = tag.getSpuId();
        ProductActivity.start(this, spuId);
        Log.d(className, "spuId:" + spuId);
    }

    @Override
    public void onLongPress(TagViewGroup group) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabButton:
                // Before onSuccess there is no name to pass, so the click is ignored.
                if (subject == null) {
                    break;
                }
                Intent intent = new Intent(SubjectDetailActivity.this, AllSubjectActivity.class);
                intent.putExtra("subject_id", subjectId);
                intent.putExtra("subject_title", subject.getName());
                startActivity(intent);
                break;
            case R.id.ti_image:
                // The toast describes the change about to be made, then toggleTagVisibility flips
                // the view; tagsVisible only tracks state for the message.
                if (tagsVisible) {
                    ToastUtil.showToast("隐藏商品标签");
                    tagsVisible = false;
                } else {
                    ToastUtil.showToast("显示商品标签");
                    tagsVisible = true;
                }
                tagImageView.toggleTagVisibility();
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noNetworkLayout_2:
                loadSubjectDetail();
                break;
            case R.id.ivTitleBarBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, and reports the intent that
        // launched this activity.
        AVAnalytics.trackAppOpened(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory must run on the main thread, hence the check. Memory is cleared only
        // when the activity is destroyed without finishing, as in a configuration change.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.get(this).clearMemory();
            }
        }
    }
}

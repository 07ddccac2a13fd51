/*
 * Lets the user choose a search keyword by typing, by tapping a prompt suggestion, or by tapping a
 * history or hot tag, and hands it to SearchResultActivity. onCreate reads the intent extras,
 * binds the views and fills both tag lists. Every way of choosing then ends in search(), which
 * launches the results screen, records the keyword in the persisted history and finishes this
 * screen. A text watcher on the input switches between the tag scroll view, shown for empty input,
 * and the filtered prompt list, shown otherwise. The history is kept through SPUtils as one
 * comma-joined string under the "search_history" key, newest first.
 */
package com.garvomex.mengqu.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.search.SearchTag;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.OSUtils;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.ReboundScrollView;
import com.garvomex.mengqu.view.search.SearchPromptAdapter;
import com.garvomex.mengqu.view.tag.SearchTagListView;
import com.garvomex.mengqu.view.tag.SearchTagView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchPromptAdapter.OnPromptItemClickListener, SearchTagListView.OnTagClickListener {

    private final String TAG = getClass().getName();

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
     * destroying an older screen never clears a newer screen's reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static SearchActivity instance;

    private SearchTagListView historyTagList;
    private SearchTagListView defaultTagList;
    private ReboundScrollView scrollView;
    private ListView promptListView;
    private RelativeLayout historyContainer;
    private ClearEditText searchEditText;

    private SearchPromptAdapter promptAdapter;
    private String searchValue;
    private String searchSource;

    private final List<SearchTag> historyTags = new ArrayList<>();
    private final List<SearchTag> defaultTags = new ArrayList<>();

    /**
     * Fixed keywords shown as the hot tag list; each entry becomes one SearchTag whose id is its
     * array index.
     */
    private final String[] defaultKeywords = {"小圆柱", "柯基", "猫耳", "背锅", "猫咪后院", "颜文字", "团扇", "小夜灯", "情趣", "抱枕"};
    /**
     * Handed to the prompt adapter in bindViews; typed text filters these entries.
     */
    private String[] promptKeywords = {"小圆柱", "柯基", "猫耳", "背锅", "猫咪后院", "颜文字", "团扇", "小夜灯", "情趣", "抱枕"};

    /**
     * Opens the screen with its text prefilled and plays the bottom slide animations; onCreate
     * puts the value into the input, which then shows the filtered prompt list when it is not
     * empty.
     */
    public static void start(Activity activity, String searchValue) {
        activity.startActivity(buildIntent(activity, searchValue));
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Sets only the source extra, so searchValue stays null and the input starts out empty.
     * search() later forwards that source to SearchResultActivity. Unlike start(), this does not
     * override the transition animation.
     */
    public static void startFromNewMoment(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("searchSource", "search_from_new_moment");
        activity.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String searchValue) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchValue", searchValue);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        AppApplication.getInstance().addActivity(this);
        instance = this;

        applyStatusBar();
        // Order matters: readIntent must run before initData, which writes searchValue into the
        // input, and bindViews must run before initData, which uses the bound views and the prompt
        // adapter.
        readIntent(getIntent());
        bindViews();
        initData();
    }

    private void applyStatusBar() {
        OSUtils.ROM_TYPE rom = OSUtils.getRomType();
        Log.d(TAG, "ROM_TYPE: " + rom);
        // Below Android M the feed background is used unless the ROM is MIUI or Flyme; every other
        // case, including M and later, uses the body background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !rom.equals(OSUtils.ROM_TYPE.MIUI) && !rom.equals(OSUtils.ROM_TYPE.FLYME)) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.feed_background));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.body_background));
        }
    }

    private void readIntent(Intent intent) {
        searchValue = intent.getStringExtra("searchValue");
        searchSource = intent.getStringExtra("searchSource");
    }

    private void bindViews() {
        //change status bar background color
        LinearLayout layout = (LinearLayout) findViewById(R.id.search_status_bar);
        layout.setBackgroundColor(getResources().getColor(R.color.body_background));
        //clear search history list
        ImageView clearHistoryBtn = (ImageView) findViewById(R.id.btn_clear_history);
        clearHistoryBtn.setClickable(true);
        clearHistoryBtn.setOnClickListener(this);
        scrollView = (ReboundScrollView) this.findViewById(R.id.init_search_scrollView);
        scrollView.setVisibility(View.VISIBLE); //default view
        //search prompt list
        promptListView = (ListView) this.findViewById(R.id.lv_hints);
        // The adapter receives the prompt array and this activity as its click listener, so a
        // tapped suggestion arrives in onItemClick(String).
        promptAdapter = new SearchPromptAdapter<String>(this, promptKeywords, -1, this);
        promptListView.setAdapter(promptAdapter);
        promptListView.setTextFilterEnabled(true);
        historyContainer = (RelativeLayout) findViewById(R.id.rl_history);
        //soft keyboard hide or show action
        TouchUtil.setupKeyboardHiding((LinearLayout) findViewById(R.id.ll_parent), this);
        //cancel search
        TextView cancelBtnSearch = (TextView) findViewById(R.id.btn_cancel_search);
        cancelBtnSearch.setClickable(true);
        cancelBtnSearch.setOnClickListener(this);
        //search history tag list
        historyTagList = (SearchTagListView) this.findViewById(R.id.litv_history);
        historyTagList.setBackgroundColor(getResources().getColor(R.color.body_background));
        //search hot(default) tag list
        defaultTagList = (SearchTagListView) this.findViewById(R.id.litv_default);
        defaultTagList.setBackgroundColor(getResources().getColor(R.color.body_background));
        //search input
        searchEditText = (ClearEditText) this.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears any active filter and brings back the tag scroll view; any
                // other text refilters the prompt adapter and shows the list on each keystroke.
                // This also fires for the setText calls in initData, onItemClick and onTagClick.
                if (TextUtils.isEmpty(s.toString()) || s.toString().equals("")) {
                    promptListView.clearTextFilter();
                    setPromptVisible(true);
                } else {
                    promptAdapter.getFilter().filter(s.toString());
                    setPromptVisible(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; returning false for other actions
                // leaves them to default handling. The trimmed text is searched even when it is
                // empty, in which case the results screen still opens but saveSearchHistory stores
                // nothing.
                boolean ret = false;
                //soft keyboard search action button on click
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditText.getText().toString().trim();
                    //search and finish current activity
                    search(keyword);
                    ret = true;
                }
                return ret;
            }
        });
    }

    private void initData() {
        //history tag list
        loadHistoryTags();
        historyTagList.setTags(historyTags);
        historyTagList.setOnTagClickListener(this);
        //default tag list
        loadDefaultTags();
        defaultTagList.setTags(defaultTags);
        defaultTagList.setOnTagClickListener(this);

        // Setting the text fires the text watcher, so a non-empty prefilled value shows the
        // filtered prompt list right away; the selection then puts the cursor after the last
        // character.
        searchEditText.setText(searchValue);
        searchEditText.setSelection(searchEditText.getText().length());
    }

    private void loadHistoryTags() {
        String searchRecord = SPUtils.getSearchHistory(this, "search_history");
        // String.split drops trailing empty strings, so the stored form "a,b," yields two tags, a
        // and b, in stored order with ids 0 and 1.
        String[] historyKeywords = searchRecord.split(",");
        if (TextUtils.isEmpty(searchRecord)) {
            historyTagList.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < historyKeywords.length; i++) {
                SearchTag tag = new SearchTag();
                tag.setId(i);
                tag.setChecked(true);
                tag.setTitle(historyKeywords[i]); //放进带点击事件的tag框
                historyTags.add(tag);
            }
        }
    }

    private void loadDefaultTags() {
        for (int i = 0; i < defaultKeywords.length; i++) {
            SearchTag tag = new SearchTag();
            tag.setId(i);
            tag.setChecked(true);
            tag.setTitle(defaultKeywords[i]);
            defaultTags.add(tag);
        }
    }

    /**
     * Passing true shows the history and hot tag scroll view and hides the prompt list; false does
     * the opposite.
     */
    private void setPromptVisible(Boolean isVisible) {
        if (isVisible) { //default tags
            scrollView.setVisibility(View.VISIBLE);
            promptListView.setVisibility(View.GONE);
        } else { //tips list
            scrollView.setVisibility(View.GONE);
            promptListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the keyword to the front of the stored history, first removing an earlier equal entry,
     * and keeps at most ten entries by dropping the last one. Example: stored "a,b,c," with
     * keyword "b" becomes [a,c], then [b,a,c], and is saved as "b,a,c,". An empty keyword leaves
     * the history untouched.
     */
    private void saveSearchHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            String history = SPUtils.getSearchHistory(this, "search_history");
            String[] tmpHistory = history.split(",");
            List<String> historyList = new ArrayList<>(Arrays.asList(tmpHistory));
            if (historyList.size() > 0) {
                //去重，update时间
                for (int i = 0; i < historyList.size(); i++) {
                    if (keyword.equals(historyList.get(i))) {
                        // Only the first equal entry is removed, and the loop stops there.
                        historyList.remove(i);
                        break;
                    }
                }
                //插到顶上来
                historyList.add(0, keyword);

                // When a new keyword is added to a full list of ten, the size becomes eleven and
                // the oldest entry, at the end, is dropped.
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                //重新生成sp字符串
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < historyList.size(); i++) {
                    // Each entry is followed by a comma, including the last one, which is the
                    // format loadHistoryTags splits.
                    builder.append(historyList.get(i)).append(",");
                }
                SPUtils.putSearchHistory(this, "search_history", builder.toString());
            } else {
                SPUtils.putSearchHistory(this, "search_history", keyword + ",");
            }
        }
    }

    /**
     * 响应EditText中给出的items的点击事件
     */
    @Override
    public void onItemClick(String promptKeyword) {
        // Setting the text runs the text watcher before search() launches the results and finishes
        // this screen.
        ToastUtil.showToast(promptKeyword);
        searchEditText.setText(promptKeyword);
        searchEditText.setSelection(searchEditText.getText().length());
        search(promptKeyword);
    }

    /**
     * 响应历史和推荐tag中的点击事件
     */
    @Override
    public void onTagClick(SearchTagView view, SearchTag tag) {
        // The tag title is the keyword for both history tags and hot tags.
        searchEditText.setText(tag.getTitle());
        searchEditText.setSelection(searchEditText.getText().length());
        search(tag.getTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_history:
                // Clears the in-memory tags, the tag views and the persisted record. The section
                // stays hidden until a later search writes history and the screen is opened again.
                historyTags.clear();
                historyTagList.removeAllViews();
                historyTagList.setVisibility(View.GONE);
                historyContainer.setVisibility(View.GONE);
                //删除历史保存
                SPUtils.removeSearchHistory(this, "search_history");
                break;
            case R.id.btn_cancel_search:
                // Finishing goes through the overridden finish(), which plays the slide animation.
                this.finish();
                KeyboardUtil.hideKeyboard(v);
                break;
            default:
                break;
        }
    }

    /**
     * The results screen is launched before this one finishes, and the current searchSource is
     * forwarded so that a search started through startFromNewMoment keeps its source.
     */
    private void search(String keyword) {
        SearchResultActivity.start(this, keyword, searchSource);
        saveSearchHistory(keyword);
        promptAdapter.notifyDataSetChanged();
        this.finish();
    }

    /**
     * Overridden so that every exit, including the one in search(), plays the bottom slide
     * animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the class name as the page label and is paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Glide's memory cache is cleared only on the main thread and only when the activity is
        // destroyed without finishing.
        if (Util.isOnMainThread() && !this.isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }
}

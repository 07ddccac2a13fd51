/*
 * Lets the user pick someone to mention: it lists the people the current user follows, offers a
 * keyword search, and broadcasts the chosen user before closing. onCreate binds the views,
 * attaches two adapters to the followingUsers and searchResults lists, and then calls
 * checkNetworkAndRefresh, which fetches followed users through LeanCloudApi. The fetch and search
 * callbacks copy their results into those lists, notify the adapters and toggle the content,
 * no-network, error and result layouts. All bound clicks arrive at onViewClicked and are
 * dispatched by id.
 */
package com.garvomex.mengqu.activity.social.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.FollowingContactAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchContactsResultAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发布动态的时候【@】搜索想要联系的人
 */
public class SearchContactActivity extends AppCompatActivity implements FollowingContactAdapter.OnItemClickListener,
        SearchContactsResultAdapter.OnItemClickListener {

    /**
     * These fields are package-private and unannotated because the generated injector in this
     * package assigns them. They stay null until ButterKnife.inject runs in onCreate.
     */
    ImageView titleBarBack;
    TextView titleBarCenter;
    TextView titleBarRight;
    RelativeLayout titleLayout;
    ImageView searchIcon;
    RelativeLayout searchPreviewLayout;
    ClearEditText searchInputBox;
    TextView cancelSearchText;
    LinearLayout searchBoxLayout;
    RecyclerView followUserList;
    RecyclerView searchContactList;
    LinearLayout searchContactsLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView retryText;
    LinearLayout errorLayout;
    TextView followingTitle;
    LinearLayout noSearchResultLayout;

    /**
     * Computed per instance from the runtime class, so a subclass would report its own simple name
     * to the analytics page calls.
     */
    private final String pageName = this.getClass().getSimpleName();
    // 关注的人适配器
    private FollowingContactAdapter followingAdapter;
    // 搜索结果适配器
    private SearchContactsResultAdapter searchResultAdapter;
    // 关注的人
    private List<UgcUser> followingUsers = new ArrayList<>();
    // 搜索结果
    private List<UgcUser> searchResults = new ArrayList<>();

    /**
     * Starts the screen with an empty intent. The picked user comes back through the broadcast in
     * selectUgcUser, not as an activity result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchContactActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        // Must run after setContentView and before initViews, because it finds the views in the
        // inflated layout and initViews uses the bound fields.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        // 初始化界面
        initViews();
        checkNetworkAndRefresh();

    }

    private void initViews() {

        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "@我想联系的人");
        followingTitle.setBackgroundColor(getResources().getColor(R.color.transparency_color));

        // 用户关注的用户
        followingAdapter = new FollowingContactAdapter(this, followingUsers);
        // The activity handles item clicks from both adapters, through onItemClick here and
        // through onUserClick for search results.
        followingAdapter.setOnItemClickListener(this);
        followUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        followUserList.setAdapter(followingAdapter);


        // 搜索用户的适配器
        searchResultAdapter = new SearchContactsResultAdapter(this, searchResults);
        searchResultAdapter.setClickListener(this);
        searchContactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchContactList.setAdapter(searchResultAdapter);

        // 用户搜索的监听事件
        searchInputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Only the keyboard's search action starts a search and returns true to consume
                // the event. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming first means input such as "  " reaches searchContacts as an empty
                    // string, which shows the prompt toast instead of sending a request.
                    String keyword = searchInputBox.getText().toString().trim();
                    searchContacts(keyword); // 搜索
                    isSearch = true;
                }
                return isSearch;
            }
        });

    }

    /**
     * 检查网络并且刷新，并且在刷新之前，如果有网络，处理没有网络的页面展示
     */
    private void checkNetworkAndRefresh() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            searchContactsLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            reloadFollowingUsers();
        } else {
            searchContactsLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重新加载关注的人
     */
    private void reloadFollowingUsers() {
        // Clears the backing list before the request. It is refilled, and the adapter notified, in
        // onGetFollowingUserSuccess when the result is non-empty.
        followingUsers.clear();
        fetchFollowingUsers();  // 获取用户关注的人
    }

    /**
     * 获取用户关注的人
     */
    private void fetchFollowingUsers() {
        // Repeats the network check from checkNetworkAndRefresh so the three layouts end in the
        // same state when this method is the entry point.
        if (NetworkUtil.isNetworkAvailable(this)) {
            searchContactsLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            LeanCloudApi.getFollowingUserList(new LeanCloudApi.OnGetFollowingUserListener() {
                @Override public void onSuccess(List<UgcUser> users) { onGetFollowingUserSuccess(users); }
                @Override public void onError(AVException e) { onGetFollowingUserError(e); }
            });
        } else {
            searchContactsLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }

    }

    public void onGetFollowingUserSuccess(List<UgcUser> users) {
        // An empty result hides the title and the list and leaves followingUsers and the adapter
        // untouched.
        if (users.size() == 0) {
            followingTitle.setVisibility(View.GONE);
            followUserList.setVisibility(View.GONE);
        } else {
            followingTitle.setVisibility(View.VISIBLE);
            followingTitle.setText("我关注的人");
            followUserList.setVisibility(View.VISIBLE);
            // 将关注的用户添加进来
            followingUsers.clear();
            followingUsers.addAll(users);
            // 刷新数据
            followingAdapter.notifyDataSetChanged();
        }
    }

    public void onGetFollowingUserError(AVException error) {
        // Unlike the offline branch, a failed fetch shows errorLayout. Both the reload and retry
        // clicks recover through checkNetworkAndRefresh.
        searchContactsLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索联系人
     */
    private void searchContacts(String keyword) {
        // TextUtils.isEmpty is true for null or a zero-length string, so no request is made for
        // blank input.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入搜索关键字");
        } else {
            LeanCloudApi.searchContact(keyword, new LeanCloudApi.OnSearchContactListener() {
                @Override public void onSuccess(List<UgcUser> users) { onSearchContactSuccess(users); }
                @Override public void onError(AVException e) { onSearchContactError(e); }
            });
        }
    }

    public void onSearchContactSuccess(List<UgcUser> ugcUsers) {
        // A successful search hides the followed-users list even when it finds nothing, so results
        // never appear under that list.
        followUserList.setVisibility(View.GONE);
        // With zero matches only the empty-result layout shows, and searchResults keeps its
        // previous contents behind the hidden list.
        if (ugcUsers.size() == 0) {
            searchContactList.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.VISIBLE);
        } else {
            noSearchResultLayout.setVisibility(View.GONE);
            searchContactList.setVisibility(View.VISIBLE);
            searchResults.clear();
            searchResults.addAll(ugcUsers);
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Search failures replace the whole content area with errorLayout, the same as a failed fetch
     * of followed users.
     */
    public void onSearchContactError(AVException error) {
        searchContactsLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(UgcUser ugcUser) {
        selectUgcUser(ugcUser); // 回传用户数据
    }

    @Override
    public void onUserClick(UgcUser ugcUser) {
        selectUgcUser(ugcUser); // 回传用户数据
    }

    /**
     * 通过广播将选中的用户返回给发布动态的界面，并关闭当前页面
     */
    private void selectUgcUser(UgcUser ugcUser) {
        // The receiving screen must register for this exact action, read the bundle under the
        // outer key, and then read the user under the inner key.
        Intent intent = new Intent("receiver_new_moment_select_ugc_user"); // 设置标识
        Bundle bundle = new Bundle();
        bundle.putSerializable("ugc_new_moment_ugc_user", ugcUser);
        intent.putExtra("ugc_new_moment_bundle_ugc_user", bundle);
        // sendBroadcast goes through the system to receivers registered for the action, and the
        // screen closes right after sending.
        sendBroadcast(intent);

        SearchContactActivity.this.finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mTvRetry:
                // Retry and reload both recheck the network and fetch the followed users again.
                checkNetworkAndRefresh();
                break;
            case R.id.mTvReload:
                checkNetworkAndRefresh();
                break;
            case R.id.searchPreviewLayout:
                searchPreviewLayout.setVisibility(View.GONE);
                searchBoxLayout.setVisibility(View.VISIBLE);
                followingTitle.setVisibility(View.GONE);
                followUserList.setVisibility(View.GONE);  // 隐藏自己关注的人
                // Waits 200 ms after the layout swap before focusing the input box and toggling
                // the soft keyboard, so focus is requested after the box is made visible.
                searchInputBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Focusability is set before requestFocus because requestFocus has no
                        // effect on a view that cannot take focus.
                        searchInputBox.setFocusable(true);
                        searchInputBox.setFocusableInTouchMode(true);
                        searchInputBox.requestFocus();
                        KeyboardUtil.toggleKeyboard(searchInputBox); // 打开软键盘
                    }
                }, 200);
                break;
            case R.id.mTvCancelSearch:
                // Hides the keyboard using the clicked cancel view, then restores the preview row
                // and hides both result views.
                KeyboardUtil.hideKeyboard(view); // 隐藏软键盘
                searchBoxLayout.setVisibility(View.GONE);
                searchContactList.setVisibility(View.GONE); // 搜索的结果
                noSearchResultLayout.setVisibility(View.GONE); // 空白结果
                searchPreviewLayout.setVisibility(View.VISIBLE);  // 显示搜索布局
                // Fetching again brings back the title and the followed-users list when the fetch
                // returns users, since opening the search had hidden them.
                checkNetworkAndRefresh(); // 刷新网络
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session and page tracking are paired by pageName: onResume and onPageStart here, onPause
        // and onPageEnd in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

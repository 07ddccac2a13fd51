/*
 * A screen for choosing a circle, either from the user's joined circles or from a keyword search,
 * and broadcasting the choice back before closing. onCreate injects the views, sets up two lists
 * backed by adapters that share this activity's lists, then calls refreshPage. refreshPage shows
 * the search area or the no-network panel and, when online, requests joined circles through
 * LeanCloudApi. Results are copied into the shared lists before the adapters are notified, and a
 * failure switches to the error panel. Click handling toggles between a tappable preview and the
 * live search box. Picking a circle from either list goes to sendCircleResult.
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
import com.garvomex.mengqu.adapter.social.search.SearchCircleAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchCircleResultAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Both listener interfaces are implemented so each adapter can hand a picked Circle straight back
 * to this activity.
 */
public class SearchCircleActivity extends AppCompatActivity implements SearchCircleAdapter.OnItemClickListener,
        SearchCircleResultAdapter.OnSearchCircleItemClickListener {

    /**
     * The view fields are package-private and unassigned until ButterKnife.inject in onCreate.
     * Nothing touches them before that call.
     */
    ImageView titleBarBack;

    TextView titleBarCenter;

    TextView titleBarRight;

    RelativeLayout titleLayout;

    LinearLayout noSearchResultLayout;

    RecyclerView joinedCircleRv;

    LinearLayout searchCircleLayout;

    ClearEditText searchInputBox;

    TextView cancelSearch;

    LinearLayout searchBoxLayout;

    TextView searchCircleTitle;

    RecyclerView searchCircleResultRv;

    TextView reload;

    LinearLayout noNetworkLayout;

    TextView tips;

    TextView retry;

    LinearLayout errorLayout;

    RelativeLayout searchPreviewLayout;

    /**
     * Both adapters get the list objects below and must keep the same references. The code mutates
     * those lists in place with clear and addAll rather than replacing them.
     */
    private SearchCircleAdapter joinedCircleAdapter;
    private SearchCircleResultAdapter searchResultAdapter;

    private List<Circle> joinedCircles = new ArrayList<>();
    private List<Circle> searchResults = new ArrayList<>();

    /**
     * Initialised per instance through getClass, so a subclass would report its own name. The same
     * string brackets onPageStart and onPageEnd.
     */
    private final String pageName = getClass().getSimpleName();

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchCircleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_circle_activity);

        // Must follow setContentView, because the finder searches the inflated layout. It must
        // also precede initViews, which dereferences the bound fields.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);

        initViews();
        // Runs the first network check and joined-circle load as soon as the views exist.
        refreshPage();
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "搜索圈子");

        joinedCircleAdapter = new SearchCircleAdapter(this, joinedCircles);
        joinedCircleAdapter.setItemClickListener(this);
        joinedCircleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        joinedCircleRv.setAdapter(joinedCircleAdapter);

        searchResultAdapter = new SearchCircleResultAdapter(this, searchResults);
        searchResultAdapter.setClickListener(this);
        searchCircleResultRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchCircleResultRv.setAdapter(searchResultAdapter);

        // Ties the soft keyboard to focus on the input box. Focus gained through requestFocus in
        // the preview tap branch also shows the keyboard here.
        searchInputBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(v);
                } else {
                    KeyboardUtil.hideKeyboard(v);
                }
            }
        });

        // Only the keyboard's search action starts a query. Returning true consumes that action,
        // and returning false lets the default handling run for other actions.
        searchInputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming means input of only spaces becomes empty and hits the toast in
                    // searchCircles instead of being sent. For example, "  cat " becomes "cat".
                    String searchInput = searchInputBox.getText().toString().trim();
                    searchCircles(searchInput);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Shows exactly one of the search area and the no-network panel, and always hides the error
     * panel. When online it reloads joined circles from scratch.
     */
    private void refreshPage() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            searchCircleLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            resetJoinedCircles();
        } else {
            searchCircleLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the shared list before the request, so old entries are not mixed with the reply.
     */
    private void resetJoinedCircles() {
        joinedCircles.clear();
        loadJoinedCircles();
    }

    /**
     * Repeats the network check itself, so the visibility panels are set correctly even when this
     * is reached without refreshPage.
     */
    private void loadJoinedCircles() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            searchCircleLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            LeanCloudApi.getJoinedCircleList(new LeanCloudApi.OnGetJoinedCircleListener() {
                @Override public void onSuccess(List<Circle> circles) { onGetJoinedCircles(circles); }
                @Override public void onError(AVException e) { onGetJoinedCircleFailed(e); }
            });
        } else {
            searchCircleLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty reply hides the header and list and leaves joinedCircles unchanged. Otherwise the
     * list is replaced in place and the adapter is told to redraw.
     */
    public void onGetJoinedCircles(List<Circle> circles) {
        if (circles.size() == 0) {
            searchCircleTitle.setVisibility(View.GONE);
            joinedCircleRv.setVisibility(View.GONE);
        } else {
            searchCircleTitle.setVisibility(View.VISIBLE);
            searchCircleTitle.setText("我加入的圈子");
            joinedCircleRv.setVisibility(View.VISIBLE);

            joinedCircles.clear();
            joinedCircles.addAll(circles);

            joinedCircleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows only the error panel. Its retry view leads back to refreshPage.
     */
    public void onGetJoinedCircleFailed(AVException e) {
        searchCircleLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Blank keywords produce a toast and no request. Non-blank ones go to LeanCloudApi with
     * callbacks back into this activity.
     */
    private void searchCircles(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入搜索关键字");
        } else {
            LeanCloudApi.searchCircle(keyword, new LeanCloudApi.OnSearchCircleListener() {
                @Override public void onSuccess(List<Circle> circles) { onSearchCirclesLoaded(circles); }
                @Override public void onError(AVException e) { onSearchCircleFailed(e); }
            });
        }
    }

    // Broadcasts the selected circle and closes this page
    private void sendCircleResult(Circle circle) {
        // A receiver has to match this action string and read the Circle in two steps: first the
        // bundle stored under the outer extra key, then the Circle under the inner key. The Circle
        // must be Serializable for putSerializable to accept it.
        Intent circleIntent = new Intent("receiver_new_moment_select_circle");
        Bundle bundle = new Bundle();
        bundle.putSerializable("ugc_new_moment_circle", circle);
        circleIntent.putExtra("ugc_new_moment_bundle_circle", bundle);
        sendBroadcast(circleIntent);

        finish();
    }

    /**
     * Pick from the search-result list.
     */
    @Override
    public void onCircleClick(Circle circle) {
        sendCircleResult(circle);
    }

    /**
     * Pick from the joined-circle list. Both paths end identically.
     */
    @Override
    public void onItemClick(Circle circle) {
        sendCircleResult(circle);
    }

    /**
     * The joined list is hidden whether or not anything matched. An empty reply shows the
     * no-result panel and leaves the previous searchResults in the hidden list.
     */
    public void onSearchCirclesLoaded(List<Circle> circles) {
        joinedCircleRv.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(searchInputBox);

        if (circles.size() == 0) {
            searchCircleResultRv.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.VISIBLE);
        } else {
            noSearchResultLayout.setVisibility(View.GONE);
            searchCircleResultRv.setVisibility(View.VISIBLE);

            searchResults.clear();
            searchResults.addAll(circles);
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same panel switch as a joined-circle failure, so retry reloads joined circles rather than
     * repeating the search.
     */
    public void onSearchCircleFailed(AVException e) {
        searchCircleLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on view id for the five views the injector wired. Any other id falls through the
     * switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            // Restores the preview state, then refreshPage reloads joined circles so the header
            // and list reappear.
            case R.id.tv_cancel_search:
                KeyboardUtil.hideKeyboard(view);
                searchBoxLayout.setVisibility(View.GONE);
                searchCircleResultRv.setVisibility(View.GONE);
                noSearchResultLayout.setVisibility(View.GONE);
                searchPreviewLayout.setVisibility(View.VISIBLE);

                refreshPage();
                break;
            // Both recovery buttons perform the same full refresh.
            case R.id.tv_reload:
            case R.id.tv_retry:
                refreshPage();
                break;
            // Swaps the preview for the search box and hides the joined list while the user types.
            case R.id.rl_search_preview_layout:
                searchPreviewLayout.setVisibility(View.GONE);
                searchBoxLayout.setVisibility(View.VISIBLE);
                searchCircleTitle.setVisibility(View.GONE);
                joinedCircleRv.setVisibility(View.GONE);

                // The 200 ms delay runs the focus request after the visibility changes above have
                // been posted. Making the box focusable first lets requestFocus succeed.
                searchInputBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchInputBox.setFocusable(true);
                        searchInputBox.setFocusableInTouchMode(true);
                        searchInputBox.requestFocus();
                        KeyboardUtil.showKeyboard(searchInputBox);
                    }
                }, 200);
                break;
        }
    }

    /**
     * The analytics page timer starts here and is closed in onPause with the same pageName.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Only calls through to super. The views are not reset here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

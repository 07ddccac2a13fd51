/*
 * Shows one user's shop page: a header with background, avatar, name, counts and description, two
 * tabs of fragments, and two horizontal lists of circles, all filled from one ShopCenterData
 * reply. onCreate reads the user id from the intent, then builds the tab fragments and sends the
 * first request in initData. initViews then wires the views, adapters and collapsing toolbar. Each
 * reply lands in onSuccess, which copies the data into the views and into the lists shared with
 * the adapters. Pull-to-refresh and a successful follow toggle both request page 0 again, so every
 * reply ends up in onSuccess, and shopData holds the latest one.
 */
package com.garvomex.mengqu.activity.shopcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.CartActivity;
import com.garvomex.mengqu.activity.home.SearchActivity;
import com.garvomex.mengqu.adapter.shopcenter.ShopCenterActivitySpokesmanRvAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.fragment.my.usercenter.UserMomentFragment;
import com.garvomex.mengqu.fragment.my.usercenter.UserProductFragment;
import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.StatusBarUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.ShopUserCenterApplyDialog;
import com.garvomex.mengqu.view.ShopUserCenterPopwindow;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener both for shop-data replies and for the apply action of the menu popup,
 * so these arrive as calls on this instance.
 */
public class ShopCenterActivity extends AppCompatActivity implements LeanCloudApi.OnGetShopCenterDataListener, ShopUserCenterPopwindow.ApplyShopCenterSpokeman {

    /**
     * These view fields stay package-private so the view injector can assign them during
     * ButterKnife.inject in onCreate. They are null before that call.
     */
    TextView followerText;
    TextView followingText;
    TextView descriptionText;
    ImageView settingsImage;
    TextView followButton;
    LinearLayout followClickLayout;
    TextView menuClickView;
    SmartRefreshLayout refreshLayout;
    CircleImageView avatarImage;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    TextView nameText;
    ImageView backImage;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    RecyclerView spokesmanRecyclerView;
    TextView relationCircleText;
    TextView circleSpokesmanText;
    RecyclerView recircleRecyclerView;
    ImageView backgroundImage;
    TextView shopNameText;

    /**
     * tablayout 的 viewpager 展示的fragment
     **/
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * tablayout tab的标题
     **/
    private final String[] tabTitles = new String[]{"动态(1)", "商品(2)"};
    /**
     * 代言人 circle 集合
     **/
    private List<MyCircle> spokesmanList = new ArrayList<>();
    /**
     * 衍生 circle 集合
     **/
    private List<MyCircle> circleList = new ArrayList<>();
    /**
     * 店铺主相关信息
     **/
    private ShopCenterData shopData;
    /**
     * Both adapters are the same class, told apart by the mode string passed in initViews.
     * onSuccess refills spokesmanList and circleList in place and then notifies, so these list
     * objects must remain the ones handed to the adapters.
     */
    private ShopCenterActivitySpokesmanRvAdapter spokesmanAdapter;
    private ShopCenterActivitySpokesmanRvAdapter circleAdapter;
    /**
     * The shop owner's user id, taken from the "user_id" extra. It is used for every data request,
     * both tab fragments and the pages opened from clicks. getStringExtra returns null when the
     * extra is absent.
     */
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_center_activity);
        ButterKnife.inject(this);
        // initData must run before initViews, because setViewPager in initViews reads the
        // fragments list that initData fills. That list needs exactly two entries to pair with the
        // two tab titles.
        initData();
        initViews();
    }

    /**
     * Entry point used by other screens. The id travels as the "user_id" extra that initData reads
     * back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, ShopCenterActivity.class);
        intent.putExtra("user_id", id);
        activity.startActivity(intent);
    }

    private void initData() {
        userId = getIntent().getStringExtra("user_id");

        //tab的viewpager展示fragment
        UserMomentFragment fragment = new UserMomentFragment();
        Bundle momentFragmentBundle = new Bundle();
        // The moment fragment gets a "type" of "userCenter" on top of the user id, while the
        // product fragment below gets only the id.
        momentFragmentBundle.putString("type", "userCenter");
        momentFragmentBundle.putString("user_id", userId);
        fragment.setArguments(momentFragmentBundle);
        // The order of the adds fixes the tab order: index 0 is the moment list and index 1 the
        // product list. This matches tabTitles and the title views that onSuccess rewrites by
        // index.
        fragments.add(fragment);

        UserProductFragment userProductFragment = new UserProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        userProductFragment.setArguments(bundle);
        fragments.add(userProductFragment);

        // Requests page 0. onSuccess uses the adapters built in initViews, so this reply
        // must arrive after onCreate finishes.
        LeanCloudApi.getShopCenterData(userId, 0, this);

    }

    private void initViews() {

        // On API 21 and later the content is laid out under a transparent status bar. That is why
        // the toolbar is then pushed down by the status bar height.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //toolbar 顶部留出状态栏的高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The cast requires the toolbar's direct parent to be a CollapsingToolbarLayout; any other
        // parent makes it throw ClassCastException here.
        CollapsingToolbarLayout.LayoutParams params1 = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        params1.topMargin = statusBarHeight;
        toolbar.setLayoutParams(params1);


        appBarLayout.setBackgroundColor(getResources().getColor(R.color.container_c6));
        //appBarLayout的滚动监听获取折叠的距离来控制toobar透明度
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so percent runs from 0 to 1. Example: a range of 500 and an offset of
                // -450 give 0.9, which shows the toolbar at alpha 0.9, while an offset of -300
                // gives 0.6 and hides it. A range of 0 with an offset of 0 gives NaN, which fails
                // the test below.
                float percent = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                Log.e("ffffffff", appBarLayout.getTotalScrollRange() + "," + verticalOffset + "," + percent);

                if (toolbar != null) {
                    // At 80% collapse and beyond, the toolbar shows with the status bar matching
                    // the app bar color; below that it is GONE and the status bar takes another
                    // color. Alpha jumps straight from 0 to at least 0.8, so it never shows a
                    // lower value.
                    if (percent >= 0.8) {
                        toolbar.setAlpha(percent);
                        toolbar.setVisibility(View.VISIBLE);
                        StatusBarCompat.setStatusBarColor(ShopCenterActivity.this, ContextCompat.getColor(ShopCenterActivity.this, R.color.container_c6));
                    } else {
                        toolbar.setAlpha(0);
                        toolbar.setVisibility(View.GONE);
                        StatusBarCompat.setStatusBarColor(ShopCenterActivity.this, ContextCompat.getColor(ShopCenterActivity.this, R.color.shop_center_activity_status_bar_color_15f));
                    }
                }
            }
        });

        // The cast to ArrayList succeeds because fragments is created as an ArrayList. onSuccess
        // later replaces these titles with the counts from the reply.
        tabLayout.setViewPager(viewPager, tabTitles, ShopCenterActivity.this, (ArrayList<Fragment>) fragments);


        //代言人列表的展示
        spokesmanRecyclerView.setLayoutManager(new LinearLayoutManager(ShopCenterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Both lists scroll horizontally and share one adapter class. The third argument picks the
        // mode: "spokeman" here and "circle_recircle" for the second list.
        spokesmanAdapter = new ShopCenterActivitySpokesmanRvAdapter(ShopCenterActivity.this, spokesmanList, "spokeman");
        spokesmanRecyclerView.setAdapter(spokesmanAdapter);

        //衍生 circle 的展示
        recircleRecyclerView.setLayoutManager(new LinearLayoutManager(ShopCenterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        circleAdapter = new ShopCenterActivitySpokesmanRvAdapter(ShopCenterActivity.this, circleList, "circle_recircle");
        recircleRecyclerView.setAdapter(circleAdapter);

        ((MaterialHeader) refreshLayout.getRefreshHeader()).setColorSchemeColors(getResources().getColor(R.color.shop_center_activity_f5));

        // Refresh always reloads page 0. Load-more is a no-op, so this screen never asks for a
        // further page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LeanCloudApi.getShopCenterData(userId, 0, ShopCenterActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //donothing
            }
        });
    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        // Handles the views the injector routes here: back, menu, relation circle, spokesman, cart
        // and search. Any other id falls through with no effect.
        switch (view.getId()) {
            //返回
            case R.id.shop_center_activity_tool_bar_tv_iv_back:
                finish();
                break;
            //菜单
            case R.id.shop_center_activity_shop_menu_click:
                showPopupWindow();
                break;
            //衍生的relation页
            case R.id.shop_center_activity_relation_circle:
                // Both sub-pages receive the shop owner's userId. SpokePeopleActivity reads it
                // back from its "user_id" extra.
                RelationCircleActivity.start(ShopCenterActivity.this, userId);
                break;
            //代言人页
            case R.id.shop_center_activity_circle_spokesman:
                SpokePeopleActivity.start(ShopCenterActivity.this, userId);
                break;
            //购物车
            case R.id.shop_center_activity_tool_bar_tv_car:
                CartActivity.start(this);
                break;
            //搜索
            case R.id.shop_center_activity_tool_bar_tv_search:
                SearchActivity.start(ShopCenterActivity.this, "");
                break;
        }
    }

    /**
     * 显示用户popupwindow
     */
    private void showPopupWindow() {
        //点击显示对应的view
        ShopUserCenterPopwindow popwindow = new ShopUserCenterPopwindow(ShopCenterActivity.this);
        // A new popup is built on every menu tap and shown at the bottom, anchored to
        // menuClickView, with no offset.
        popwindow.showAtLocation(menuClickView, Gravity.BOTTOM, 0, 0);
        // The popup's apply action reaches onApplyClicked on this activity.
        popwindow.setCallback(ShopCenterActivity.this);
        // Dims the whole window to 40% opacity while the popup is open. The dismiss listener below
        // restores full opacity, so any path that dismisses the popup also undoes the dim.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失的时候恢复成原来的透明度
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 获取店铺数据成功
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(ShopCenterData shopCenterData) {
        // A reply that arrives after the page is gone has nothing left to show, and Glide refuses
        // a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        JsonUtil.printJson(shopCenterData);
        refreshLayout.finishRefresh(2000);
        // Stored before the views are filled, so toggleFollow reads the follow state and id from
        // this reply.
        shopData = shopCenterData;
        // One options object serves both images, so the same mipmap shows while each image loads
        // and if it fails.
        RequestOptions options = new RequestOptions().
                error(R.mipmap.fragment_my_13).
                placeholder(R.mipmap.fragment_my_13);

        //拿到数据展示数据到ui上
        Glide.with(this)
                .load(shopCenterData.getBackground())
                .apply(options)
                .into(backgroundImage);

        Glide.with(this)
                .load(shopCenterData.getAvatar())
                .apply(options)
                .into(avatarImage);
        // A null nickname or description leaves the layout's existing text. nameText below is set
        // without a check, and a TextView shows empty text for null.
        if (shopCenterData.getNickname() != null) {
            shopNameText.setText(shopCenterData.getNickname());
        }
        followerText.setText("关注:" + shopCenterData.getFollower());
        followingText.setText("粉丝数:" + shopCenterData.getFollowing());

        //根据动态数和关联circle数来改变tab的数值
        tabLayout.getTitleView(0).setText("动态(" + shopCenterData.getNumberOfUgc() + ")");
        // Title 0 shows the UGC count and title 1 the related-circle count, matching the order in
        // which the fragments were added.
        tabLayout.getTitleView(1).setText("商品(" + shopCenterData.getNumberOfRelatedCircle() + ")");

        if (shopCenterData.getDescription() != null) {
            descriptionText.setText(shopCenterData.getDescription());
        }
        nameText.setText(shopCenterData.getNickname());

        // Clearing and then calling addAll keeps the list objects the adapters hold;
        // notifyDataSetChanged then redraws them. A null list in the reply would make addAll
        // throw.
        spokesmanList.clear();
        spokesmanList.addAll(shopCenterData.getUserDtoList());
        spokesmanAdapter.notifyDataSetChanged();

        circleList.clear();
        circleList.addAll(shopCenterData.getCircleDtoList());
        circleAdapter.notifyDataSetChanged();
        //如果用户未登录不能关注商店
        if (AVUser.getCurrentUser() == null) {
            // The follow area is hidden when no user is signed in, and also when the signed-in
            // user's objectId equals userId. Nothing here makes it visible again, so once hidden
            // it stays hidden on later replies.
            followClickLayout.setVisibility(View.GONE);
        }
        //如果看自己店铺那么关注隐藏
        if (AVUser.getCurrentUser() != null && AVUser.getCurrentUser().getObjectId().equals(userId)) {
            followClickLayout.setVisibility(View.GONE);
        }
        //判断当前的关注状态如果已经关注shop  那么就是已经关注  背景色会变
        if (shopCenterData.isFollowed()) {
            // The button's text and background follow isFollowed from the latest reply. After a
            // toggle, the new state therefore shows only when the reload returns.
            followButton.setText("已关注");
            followButton.setBackground(getResources().getDrawable(R.drawable.follow_button_165));
        } else {
            followButton.setText("关注");
            followButton.setBackground(getResources().getDrawable(R.drawable.follow_button_b0));
        }
    }


    /**
     * 访问失败
     */
    @Override
    public void onError(AVException e) {
        // finishRefresh(false) ends the refresh as failed. The views keep the data from the
        // previous reply, if any.
        refreshLayout.finishRefresh(false);
        ToastUtil.showToast(e.getLocalizedMessage());
    }


    /**
     * 点击代言人的申请
     */
    @Override
    public void onApplyClicked() {
        //点击申请
        ShopUserCenterApplyDialog shopUserCenterApplyDialog = new ShopUserCenterApplyDialog(ShopCenterActivity.this, userId);
        // A new dialog is built on each apply tap and given userId.
        shopUserCenterApplyDialog.show();
    }

    /**
     * 关注和取消关注
     */
    public void toggleFollow() {
        //店铺数据还未加载时不处理
        if (shopData == null) {
            // Taps before the first reply are ignored, because the follow state is unknown until
            // shopData is set.
            return;
        }
        // Captured as final so the callback picks its message from the state before the request,
        // not from shopData, which a later reply may replace.
        final boolean followed = shopData.isFollowed();
        // type is -1 to unfollow and 1 to follow. Example: a shop shown as followed sends -1.
        int type;
        if (followed) {
            type = -1;
        } else {
            type = 1;
        }
        // The request targets the id from the reply, shopData.getId(), while the reload below uses
        // userId from the intent.
        LeanCloudApi.followUser(shopData.getId(), type, new LeanCloudApi.OnFollowUserListener() {
            @Override
            public void onSuccess(boolean result) {
                // result is not checked. Any onSuccess shows the message for the flipped state and
                // reloads page 0 to redraw the button.
                if (followed) {
                    ToastUtil.showMessage("取消关注");
                } else {
                    ToastUtil.showMessage("已关注");
                }
                //重新获取店铺数据
                LeanCloudApi.getShopCenterData(userId, 0, ShopCenterActivity.this);
            }

            @Override
            public void onError(AVException e) {
                // On failure shopData and the button stay as they were, so the user can simply tap
                // again.
                ToastUtil.showToast(e.getLocalizedMessage());
            }
        });
    }

}

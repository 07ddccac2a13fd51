/*
 * Shows one popular-list ranking. Once its view exists and it is visible, it builds a list and
 * loads page 0 through LeanCloudApi, then appends later pages when the user pulls up. rankType 4
 * loads moments into a UserMomentAdapter, whose like, follow, gift, share, avatar and comment
 * callbacks come back to this class; any other value loads tag rows into a
 * FragmentPopularListTagAdapter. Each page request carries the loadGeneration that was current
 * when it was sent, and replies from before a reload are dropped. Gifts are sent either from a
 * popup of fixed quantities or from a typed count, and both post a SendGift request and add its
 * total to the moment's row when it succeeds.
 */
package com.garvomex.mengqu.fragment.social.popularlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.adapter.popularlist.FragmentPopularListTagAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.adapter.social.moment.UserMomentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.rank.PopularListTagData;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MyGift;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SendGift;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.popupwindow.ShareMomentPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentPopularTag extends Fragment implements UserMomentAdapter.OnItemClickListener, LeanCloudApi.OnGetRankBottomDataDataListener {
    /**
     * These view fields are filled by FragmentPopularTag$$ViewInjector in onCreateView and set
     * back to null in onDestroyView, so they can be used only while the view exists.
     */
    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    EditText commentEditText;

    Button sendCommentButton;

    RelativeLayout commentLayout;

    EditText giftCountEditText;

    Button confirmButton;

    RelativeLayout rewardCountLayout;

    /**
     * isViewCreated keeps loadDataIfNeeded from touching views before they are bound. hasLoaded
     * records that a visible load has run, so the hidden branch is taken only after that.
     */
    protected boolean isViewCreated = false;
    protected boolean hasLoaded = false;

    /**
     * Zero-based page index sent with each request. The load-more path raises it before sending,
     * and the error handlers lower it again, so a failed page is requested again on the next pull.
     */
    private int page = 0;
    /**
     * Raised by every reloadFirstPage. The listeners from tagListenerFor and ugcListenerFor
     * compare their captured copy with this value. Example: page 2 is in flight under generation 1
     * and the fragment reloads to generation 2; the late page 2 reply fails the check and is not
     * appended after the new page 0.
     */
    private int loadGeneration = 0;
    /**
     * Assigned only in newInstance. The value 4 selects the moment list and any other value
     * selects the tag list, in setupViews, reloadFirstPage and loadNextPage alike.
     */
    private int rankType;
    /**
     * Quantity picked in the gift popup: 1, 20, 66 or 99. Every popup dismiss sets it back to 1.
     */
    private int giftQuantity = 1;

    /**
     * Set by onGiftClick and read later by sendGift, so the typed-count path gives to the moment
     * whose gift icon was tapped last.
     */
    private Moment currentMoment;
    /**
     * Starts as a newly built UserAccount and is replaced by the account in each gift-list reply.
     * A popup first shows these cached balances and then updates them when the reply arrives.
     */
    private UserAccount userAccount = new UserAccount();

    private Gift selectedGift;

    /**
     * Adapter position of the moment in currentMoment. sendGift passes it to
     * momentAdapter.addGiftValue.
     */
    private int currentPosition;

    private GoodView goodView;
    /**
     * The fragment fills these lists in place and then calls notifyDataSetChanged on the adapter
     * that was built from them.
     */
    private List<Gift> giftList = new ArrayList<>();
    private List<PopularListTagData> tagDataList = new ArrayList<>();
    private List<Moment> momentList = new ArrayList<>();

    /**
     * Set together with selectedGift by the gift grid's selection callback. It starts at 0, not
     * -1, so before the first choice it is the null selectedGift that blocks a send. A dismiss
     * sets this index to -1 but leaves selectedGift as it was.
     */
    private int selectedGiftIndex;

    /**
     * Only one of momentAdapter and tagAdapter is built for a given rankType. The moment callbacks
     * use momentAdapter and onSuccess uses tagAdapter. rewardGiftAdapter is built again for every
     * popup.
     */
    private RewardGiftAdapter rewardGiftAdapter;
    private UserMomentAdapter momentAdapter;
    private FragmentPopularListTagAdapter tagAdapter;

    /**
     * The rank type is stored before the fragment is attached; setupViews and each request read it
     * later.
     */
    public static FragmentPopularTag newInstance(int rankType) {
        FragmentPopularTag fragmentPopularTag = new FragmentPopularTag();
        fragmentPopularTag.rankType = rankType;
        return fragmentPopularTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before isViewCreated becomes true, because loadDataIfNeeded may call
        // setupViews, which uses the bound views at once.
        View contentView = inflater.inflate(R.layout.fragment_popular_list_tag_content, container, false);
        ButterKnife.inject(this, contentView);
        isViewCreated = true;
        // Handles a visible hint that arrived before the view existed. That earlier call did
        // nothing because isViewCreated was still false.
        loadDataIfNeeded();
        return contentView;
    }

    //可见状态改变时按需加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView. In that case loadDataIfNeeded does nothing and
        // onCreateView repeats the check.
        loadDataIfNeeded();
    }

    /**
     * Runs on every visibility change, not only the first one. Each time the fragment is visible
     * with a view, setupViews and a new page 0 load run again. A change to hidden after a load
     * calls onFragmentHidden, whose body is empty.
     */
    private void loadDataIfNeeded() {
        if (isViewCreated) {
            if (getUserVisibleHint()) {
                initAndRefresh();
                hasLoaded = true;
            } else if (hasLoaded) {
                onFragmentHidden();
            }
        }
    }

    /**
     * setupViews must come first, so the adapter that the reply notifies exists before any result
     * can arrive.
     */
    private void initAndRefresh() {
        setupViews();
        reloadFirstPage();
    }

    private void onFragmentHidden() {

    }

    /**
     * Both lists are cleared and the generation is raised in one step, so an older reply can
     * neither append to the new list nor move page. The factory call captures the new generation
     * at the moment the request is sent.
     */
    private void reloadFirstPage() {
        page = 0;
        tagDataList.clear();
        momentList.clear();
        loadGeneration++;
        if (rankType == 4) {
            LeanCloudApi.getRankBottomUgcData(rankType, page, ugcListenerFor(loadGeneration));
        } else {
            LeanCloudApi.getRankBottomData(rankType, page, tagListenerFor(loadGeneration));
        }
    }

    /**
     * page is raised before the call, so from page 0 the request is for page 1. The current
     * generation is reused, so a reload started while this request is pending makes its reply
     * stale.
     */
    private void loadNextPage() {
        if (rankType == 4) {
            LeanCloudApi.getRankBottomUgcData(rankType, ++page, ugcListenerFor(loadGeneration));
        } else {
            LeanCloudApi.getRankBottomData(rankType, ++page, tagListenerFor(loadGeneration));
        }
    }

    /**
     * Builds a new adapter over the same list field each time it is called. Both modes use a
     * LinearLayoutManager, which lays rows out vertically by default.
     */
    private void setupViews() {
        setupGiftCountInput();
        goodView = new GoodView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (rankType == 4) {
            momentAdapter = new UserMomentAdapter(getActivity(), momentList, "popularTag");
            recyclerView.setAdapter(momentAdapter);
            momentAdapter.setOnItemClickListener(this);
        } else {
            tagAdapter = new FragmentPopularListTagAdapter(getActivity(), tagDataList, rankType);
            recyclerView.setAdapter(tagAdapter);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                //上拉加载更多
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    loadNextPage();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                // The load-more indicator closes on a fixed one-second timer, not when the reply
                // arrives. The null check covers a view destroyed during that second, since reset
                // sets refreshLayout to null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {

            }
        });
    }

    //视图销毁时解除绑定
    @Override
    public void onDestroyView() {
        // Clearing isViewCreated stops later visibility changes from using the nulled views until
        // onCreateView binds them again.
        super.onDestroyView();
        ButterKnife.reset(this);
        isViewCreated = false;
    }

    @Override
    public void onSuccess(List<PopularListTagData> tagData) {
        JsonUtil.printJson(tagData);
        tagDataList.addAll(tagData);
        tagAdapter.notifyDataSetChanged();
        // Only later pages change the refresh layout: setEnableLoadMore(true) when rows came back,
        // setEnableLoadMore(false) on an empty page. The first page leaves it untouched.
        if (page > 0 && tagData.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
        } else if (page > 0 && tagData.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(AVException e) {
        if (page > 0) {
            page--;
        }
    }

    // The tag query's results reach this fragment's own onSuccess and onError (through
    // tagListenerFor), so ugc results come through here, through ugcListenerFor.
    private final LeanCloudApi.OnGetRankBottomUgcDataDataListener ugcListener = new LeanCloudApi.OnGetRankBottomUgcDataDataListener() {
        @Override
        public void onSuccess(List<Moment> data) {
            onRankBottomUgcDataLoaded(data);
        }

        @Override
        public void onError(AVException e) {
            onRankBottomUgcDataError(e);
        }
    };

    /**
     * Wraps the fragment's own onSuccess and onError with the generation passed in. A reply whose
     * generation no longer equals loadGeneration is dropped, errors included, so a stale failure
     * cannot lower page.
     */
    private LeanCloudApi.OnGetRankBottomDataDataListener tagListenerFor(final int generation) {
        return new LeanCloudApi.OnGetRankBottomDataDataListener() {
            @Override
            public void onSuccess(List<PopularListTagData> tagData) {
                if (generation == loadGeneration) {
                    FragmentPopularTag.this.onSuccess(tagData);
                }
            }

            @Override
            public void onError(AVException e) {
                if (generation == loadGeneration) {
                    FragmentPopularTag.this.onError(e);
                }
            }
        };
    }

    /**
     * Does the same for moment queries and forwards current replies through ugcListener to
     * onRankBottomUgcDataLoaded or onRankBottomUgcDataError.
     */
    private LeanCloudApi.OnGetRankBottomUgcDataDataListener ugcListenerFor(final int generation) {
        return new LeanCloudApi.OnGetRankBottomUgcDataDataListener() {
            @Override
            public void onSuccess(List<Moment> data) {
                if (generation == loadGeneration) {
                    ugcListener.onSuccess(data);
                }
            }

            @Override
            public void onError(AVException e) {
                if (generation == loadGeneration) {
                    ugcListener.onError(e);
                }
            }
        };
    }

    /**
     * Appends to momentList, the list momentAdapter was built over. The like and follow handlers
     * later read this list by adapter position, so it must stay in step with the adapter.
     */
    public void onRankBottomUgcDataLoaded(List<Moment> data) {
        JsonUtil.printJson(data);
        momentList.addAll(data);
        momentAdapter.notifyDataSetChanged();
        // Same rule as the tag list: setEnableLoadMore(true) or (false) only for pages after the first.
        if (page > 0 && data.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
        } else if (page > 0 && data.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Rolls page back in the same way as onError does for the tag list.
     */
    public void onRankBottomUgcDataError(AVException e) {
        if (page > 0) {
            page--;
        }
    }

    /**
     * Called from the confirm button through the injector's debounced listener. The button is made
     * unclickable first, and each early return turns it back on. On the path to sendGift, only
     * that request's callbacks turn it back on.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnConfirm:
                confirmButton.setClickable(false);
                //判断是否输入数值
                String string = giftCountEditText.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    confirmButton.setClickable(true);
                    ToastUtil.showMessage("请输入赠送数量！");
                    return;
                } else if (string.matches("0+")) {
                    confirmButton.setClickable(true);
                    ToastUtil.showMessage("赠送数量不能为0！");
                    return;
                }
                sendGift();
                break;
        }
    }

    /**
     * Called from setupViews, so these listeners are set again on each visible load. The focus
     * listener hides the keyboard whenever the field gains focus.
     */
    private void setupGiftCountInput() {
        giftCountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.hideKeyboard(giftCountEditText);
                }
            }
        });

        giftCountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true for an Enter key event consumes it. Editor actions that come
                // without a KeyEvent are not consumed.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        //限制用户送礼物时输入的最大位数，不能超过5位
        giftCountEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                if (charSequence.length() + spanned.length() > 5) {
                    ToastUtil.showMessage("赠送礼物数量一次不能超过5位数");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});
    }

    //按输入的数量送礼物
    private void sendGift() {
        // Preconditions come from onViewClicked, which rejects empty input and zero, and from the
        // popup, which sets currentMoment and selectedGift. The five-digit cap keeps the parse at
        // most 99999, inside int range.
        final int count = Integer.parseInt(giftCountEditText.getText().toString().trim());

        //拿到动态的id
        String ugcUserId = currentMoment.getUgcUser().getId();
        // Null ids are sent as empty strings so the request never carries null. The gift record
        // holds the unit price and the count, and the total goes into one of two fields depending
        // on the pay type.
        String ugcId = currentMoment.getId();
        String giftId = selectedGift.getId();
        SendGift sendGift = new SendGift();
        sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), count, selectedGift.getName()));
        sendGift.setId(giftId != null ? giftId : "");
        sendGift.setUgcId(ugcId != null ? ugcId : "");
        sendGift.setUserId(ugcUserId != null ? ugcUserId : "");
        String payType = selectedGift.getPayType();
        // The total is price times count; for example, price 10 with count 3 gives 30. A pay type
        // other than "point" or "mengbi" sets neither total field.
        if (payType.equals("point")) {
            sendGift.setPointOfGift(selectedGift.getPrice() * count);
        } else if (payType.equals("mengbi")) {
            sendGift.setValueOfGift(selectedGift.getPrice() * count);
        }

        // Both callbacks hide the count panel, clear the input and make the confirm button
        // clickable again, so the next send starts from an empty field whatever the result.
        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean success) {
                KeyboardUtil.hideKeyboard(giftCountEditText);
                rewardCountLayout.setVisibility(View.GONE);
                if (success) {
                    // Uses the typed count captured above and currentPosition, not giftQuantity,
                    // because the popup dismiss has already set giftQuantity back to 1.
                    momentAdapter.addGiftValue(currentPosition, selectedGift.getPrice() * count);
                    ToastUtil.showMessage("赠送成功");
                } else {
                    ToastUtil.showMessage("赠送失败");
                }
                giftCountEditText.setText("");
                confirmButton.setClickable(true);
            }

            @Override
            public void onError(AVException e) {
                KeyboardUtil.hideKeyboard(giftCountEditText);
                rewardCountLayout.setVisibility(View.GONE);
                giftCountEditText.setText("");
                confirmButton.setClickable(true);
                // Codes 444, 580 and 600 each get their own handling: the recharge dialog, the
                // task screen, or the server's message. Any other code shows a generic failure
                // toast.
                if (e.getCode() == 444) {
                    showRechargeDialog();
                } else if (e.getCode() == 580) {
                    MyTaskActivity.start(getActivity());
                } else if (e.getCode() == 600) {
                    ToastUtil.showMessage(e.getMessage());
                } else {
                    ToastUtil.showMessage("赠送失败");
                }
            }
        });
    }

    @Override
    public void onGiftClick(final ImageView giftIcon, final int position, final Moment moment) {
        if (giftIcon.isClickable()) {
            giftIcon.setClickable(false);
            currentMoment = moment;
            currentPosition = position;
            //判断是否已经登录
            if (AVUser.getCurrentUser() == null) {
                giftIcon.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                //打开礼物弹窗
                View giftRewardContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_gift_reward, null);

                TextView mengbiChargeTv;
                RecyclerView rewardGiftRv;
                TextView myPointTv;
                TextView myMengbiTv;
                Button sendBtn;
                TextView giftTab1;
                TextView giftTab2;
                TextView giftTab3;
                TextView giftTab4;
                TextView giftTab5;

                //找到PopUpWindow赠送礼物里面对应的TextView,ImageView等
                mengbiChargeTv = (TextView) giftRewardContentView.findViewById(R.id.tv_charge);
                rewardGiftRv = (RecyclerView) giftRewardContentView.findViewById(R.id.rv_reward_gift);
                myPointTv = (TextView) giftRewardContentView.findViewById(R.id.tv_my_point_value);
                myMengbiTv = (TextView) giftRewardContentView.findViewById(R.id.tv_my_mengbi_value);
                sendBtn = (Button) giftRewardContentView.findViewById(R.id.btn_send);
                giftTab1 = (TextView) giftRewardContentView.findViewById(R.id.tv_gift_tab_1);
                giftTab2 = (TextView) giftRewardContentView.findViewById(R.id.tv_gift_tab_2);
                giftTab3 = (TextView) giftRewardContentView.findViewById(R.id.tv_gift_tab_3);
                giftTab4 = (TextView) giftRewardContentView.findViewById(R.id.tv_gift_tab_4);
                giftTab5 = (TextView) giftRewardContentView.findViewById(R.id.tv_gift_tab_5);

                // Filled first from the cached userAccount and replaced when the gift-list reply
                // arrives below.
                myPointTv.setText(String.valueOf(userAccount.getPoint()));
                myMengbiTv.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                // Tab 1 is highlighted to match giftQuantity, which the last dismiss set back to
                // 1.
                giftTab1.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gift_selected_tab_background));

                // The final true makes the popup focusable, so a back press or an outside touch
                // can close it and run the dismiss listener.
                final PopupWindow popupWindow = new PopupWindow(giftRewardContentView, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                //设置背景
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                //设置弹出、退出的动画
                popupWindow.setAnimationStyle(R.style.popUpWindowAnimation);
                popupWindow.showAtLocation(giftIcon, Gravity.BOTTOM, 0, 0);

                //使屏幕变暗
                final Window window = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 0.4f;
                window.setAttributes(layoutParams);
                //让屏幕恢复自然
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        layoutParams.alpha = 1f;
                        window.setAttributes(layoutParams);
                        giftIcon.setClickable(true);
                        // The quantity and selection reset keep the next popup consistent with tab
                        // 1 being highlighted and no gift selected.
                        giftQuantity = 1;
                        if (rewardGiftAdapter != null) {
                            rewardGiftAdapter.selectPosition(-1);
                            selectedGiftIndex = -1;
                        }
                    }
                });

                // Tabs 1 to 4 set giftQuantity to 1, 20, 66 and 99 and move the highlight. Tab 5
                // leaves the quantity unchanged and switches to the typed-count panel.
                giftTab1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftQuantity = 1;
                        giftTab1.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gift_selected_tab_background));
                        giftTab2.setBackground(null);
                        giftTab3.setBackground(null);
                        giftTab4.setBackground(null);
                        giftTab5.setBackground(null);
                    }
                });

                giftTab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftQuantity = 20;
                        giftTab1.setBackground(null);
                        giftTab2.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gift_selected_tab_background));
                        giftTab3.setBackground(null);
                        giftTab4.setBackground(null);
                        giftTab5.setBackground(null);
                    }
                });

                giftTab3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftQuantity = 66;
                        giftTab1.setBackground(null);
                        giftTab2.setBackground(null);
                        giftTab3.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gift_selected_tab_background));
                        giftTab4.setBackground(null);
                        giftTab5.setBackground(null);
                    }
                });

                giftTab4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftQuantity = 99;
                        giftTab1.setBackground(null);
                        giftTab2.setBackground(null);
                        giftTab3.setBackground(null);
                        giftTab4.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gift_selected_tab_background));
                        giftTab5.setBackground(null);
                    }
                });

                giftTab5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab 5 needs a chosen gift because sendGift reads selectedGift. The
                        // dismiss below sets selectedGiftIndex to -1 but keeps selectedGift, which
                        // sendGift uses next.
                        if (selectedGiftIndex != -1 && selectedGift != null) {
                            popupWindow.dismiss();
                            rewardCountLayout.setVisibility(View.VISIBLE);
                            //输入框获取焦点
                            giftCountEditText.setFocusable(true);
                            // The field must be focusable in touch mode for requestFocus to
                            // succeed. toggleSoftInput then toggles the soft keyboard.
                            giftCountEditText.setFocusableInTouchMode(true);
                            giftCountEditText.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) giftCountEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                //弹出键盘
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        } else {
                            ToastUtil.showMessage("请先选择赠送礼物！");
                        }

                    }
                });

                // A new adapter is built for each popup over the shared giftList. Until the new
                // reply clears and refills the list, the grid shows the gifts from the previous
                // reply.
                rewardGiftAdapter = new RewardGiftAdapter(getActivity(), giftList);
                // Gifts are laid out four to a row.
                rewardGiftRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                rewardGiftRv.setAdapter(rewardGiftAdapter);
                // This callback is the only place selectedGift and selectedGiftIndex are set.
                rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Gift mGift) {
                        selectedGiftIndex = position;
                        selectedGift = mGift;
                    }
                });

                mengbiChargeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing first restores the window alpha before the app moves to the
                        // recharge screen.
                        popupWindow.dismiss();
                        //跳转至蒙币充值页
                        RechargeCenterActivity.start(getActivity());
                    }
                });

                //只有还未点击发送时才能再发送，否则不能再发送
                if (sendBtn.isClickable()) {
                    // The listener guards against repeat sends by clearing sendBtn's clickable
                    // flag. Every reply, and the no-gift toast, sets it back.
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendBtn.setClickable(false);
                            //发送礼物
                            //拿到动态的id
                            String ugcUserId = moment.getUgcUser().getId();
                            String ugcId = moment.getId();
                            if (selectedGiftIndex != -1 && selectedGift != null) {
                                String giftId = selectedGift.getId();
                                SendGift sendGift = new SendGift();
                                // Uses giftQuantity, the tab chosen while the popup is open. For
                                // example, a price of 5 with tab 66 gives 330, which goes to the
                                // point or mengbi total.
                                sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), giftQuantity, selectedGift.getName()));
                                sendGift.setId(giftId != null ? giftId : "");
                                sendGift.setUgcId(ugcId != null ? ugcId : "");
                                sendGift.setUserId(ugcUserId != null ? ugcUserId : "");
                                String payType = selectedGift.getPayType();
                                if (payType.equals("point")) {
                                    sendGift.setPointOfGift(selectedGift.getPrice() * giftQuantity);
                                } else if (payType.equals("mengbi")) {
                                    sendGift.setValueOfGift(selectedGift.getPrice() * giftQuantity);
                                }


                                LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                    @Override
                                    public void onSuccess(boolean success) {
                                        KeyboardUtil.hideKeyboard(sendBtn);
                                        sendBtn.setClickable(true);
                                        if (success) {
                                            // updateGiftValue must run before popupWindow.dismiss().
                                            // The dismiss listener resets giftQuantity to 1, so
                                            // reversing the two calls would record a single-gift
                                            // total instead of the chosen one.
                                            momentAdapter.addGiftValue(position, selectedGift.getPrice() * giftQuantity);
                                            popupWindow.dismiss();
                                            ToastUtil.showMessage("赠送成功");
                                        } else {
                                            ToastUtil.showMessage("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        KeyboardUtil.hideKeyboard(sendBtn);
                                        sendBtn.setClickable(true);
                                        // The popup closes before the error branch, so the 444
                                        // recharge dialog shows over an undimmed popupWindow.
                                        popupWindow.dismiss();
                                        if (e.getCode() == 444) {
                                            showRechargeDialog();
                                        } else if (e.getCode() == 580) {
                                            MyTaskActivity.start(getActivity());
                                        } else if (e.getCode() == 600) {
                                            ToastUtil.showMessage(e.getMessage());
                                        } else {
                                            ToastUtil.showMessage("赠送失败");
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showMessage("请选择赠送礼物！");
                                sendBtn.setClickable(true);
                            }
                        }
                    });
                }

                //送礼物数据的获取
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        // Keeping the new account means the next popup opens with these balances.
                        userAccount = reward.getUserAccount();
                        myPointTv.setText(String.valueOf(userAccount.getPoint()));
                        myMengbiTv.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                        rewardGiftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        if (e.getCode() == 600) {
                            ToastUtil.showMessage(e.getMessage());
                        } else {
                            ToastUtil.showMessage("获取礼物列表数据失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * Shown after a 444 error from either send path. It is centred in the window that holds
     * rewardCountLayout, moved 50 pixels up. It sets alpha to 1 instead of dimming, and its
     * dismiss does the same, so the screen stays at full brightness. Outside touches do not close
     * it; only its two buttons do.
     */
    @SuppressLint("InflateParams")
    private void showRechargeDialog() {

        //加载自定义布局dialog
        View rechargeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recharge, null);
        Button cancelButton = (Button) rechargeDialogView.findViewById(R.id.btn_cancel);
        Button rechargeButton = (Button) rechargeDialogView.findViewById(R.id.btn_recharge);

        final PopupWindow popupWindow = new PopupWindow(rechargeDialogView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //获取焦点
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rewardCountLayout, Gravity.CENTER, 0, -50);

        final Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.setAttributes(layoutParams);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入充值页面
                popupWindow.dismiss();
                RechargeCenterActivity.start(getActivity());
            }
        });

        //让屏幕恢复自然
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });

    }

    @Override
    public void onCommentClick(int position, Moment moment) {
        MomentDetailActivity.start(getActivity(), moment.getId(), true);
    }

    @Override
    public void onLikeClick(final ImageView clickLike, final TextView likeCountText, final int position, final int likeCount, final boolean liked) {
        if (clickLike.isClickable()) {
            clickLike.setClickable(false);
            //判断是否已经登录
            if (AVUser.getCurrentUser() == null) {
                clickLike.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                //LeanCloud点赞
                Moment mMoment = momentList.get(position);
                String ugcId = mMoment.getId();
                String ugcUserId = mMoment.getUgcUser().getId();
                if (liked) {
                    LeanCloudApi.likeUgc(ugcId, ugcUserId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            clickLike.setClickable(true);
                            if (success) {
                                clickLike.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.icon_like));
                                likeCountText.setText(ValueFormatUtil.formatCount(likeCount - 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.icon_like));
                                goodView.show(clickLike);
                                momentAdapter.updateLiked(position, false, likeCount - 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            clickLike.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(ugcId, ugcUserId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            clickLike.setClickable(true);
                            if (success) {
                                clickLike.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.icon_like_selected));
                                likeCountText.setText(ValueFormatUtil.formatCount(likeCount + 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.icon_like_selected));
                                goodView.show(clickLike);
                                momentAdapter.updateLiked(position, true, likeCount + 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            clickLike.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            }
                        }
                    });
                }
            }
        }

    }

    @Override
    public void onShareIconClick(final ImageView shareIcon, Moment moment) {
        if (shareIcon.isClickable()) {
            shareIcon.setClickable(false);
            UgcUser mUgcUser = moment.getUgcUser();
            String userName = mUgcUser.getNickname();
            String userHeadIcon = mUgcUser.getAvatar();
            String momentContent = mUgcUser.getCommentContent();
            String shareLink = "https://moments.example/Admin/Share/Ugc/" + moment.getId();

            ShareMomentPopupWindow shareWindow = new ShareMomentPopupWindow(getActivity(), momentContent, userName, userHeadIcon, shareLink, moment);
            shareWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);

            //使屏幕变暗
            WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
            layoutParams.alpha = 0.4f;
            getActivity().getWindow().setAttributes(layoutParams);

            //让屏幕恢复自然
            shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                    layoutParams.alpha = 1f;
                    getActivity().getWindow().setAttributes(layoutParams);
                    shareIcon.setClickable(true);
                }
            });
        }

    }

    @Override
    public void onShareClick(LinearLayout ll, int adapterPosition, Moment moment) {

    }

    @Override
    public void onDeleteClick(int position) {

    }

    /**
     * Shop accounts open the shop page and all other accounts open the user centre, both keyed by
     * the user id. onNicknameClick below does the same.
     */
    @Override
    public void onAvatarClick(UgcUser ugcUser) {
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(getActivity(), ugcUser.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), ugcUser.getId());
        }
    }

    @Override
    public void onNicknameClick(UgcUser ugcUser) {
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(getActivity(), ugcUser.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), ugcUser.getId());
        }
    }

    @Override
    public void onFollowClick(final TextView followText, final int position, final boolean followed) {
        if (followText.isClickable()) {
            followText.setClickable(false);
            //判断是否已经登录
            if (AVUser.getCurrentUser() == null) {
                followText.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                //关注用户
                final String followUserId = momentList.get(position).getUgcUser().getId();
                if (followed) {
                    //点击弹窗，取消关注
                    FollowDialog.Builder followDialogBuilder = new FollowDialog.Builder(getActivity());
                    followDialogBuilder.setCancelable(true);
                    // Outside touches do not close the dialog, but it is cancelable, so the back
                    // key goes through the cancel listener below, which makes the follow text
                    // clickable again.
                    followDialogBuilder.setCanceledOnTouchOutside(false);
                    followDialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //点击取消
                            followText.setClickable(true);
                            dialogInterface.dismiss();
                        }
                    });
                    followDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            followText.setClickable(true);
                            dialog.dismiss();
                        }
                    });
                    followDialogBuilder.setMessage(getResources().getString(R.string.confirm_to_unfollow));
                    followDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //点击确定
                            LeanCloudApi.followUser(followUserId, -1, new LeanCloudApi.OnFollowUserListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    // The dialog is dismissed only when the reply arrives, so it
                                    // stays open while the request runs.
                                    dialogInterface.dismiss();
                                    followText.setClickable(true);
                                    if (success) {
                                        followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.small_follow_background));
                                        followText.setText(getActivity().getResources().getString(R.string.follow));
                                        followText.setTextColor(getActivity().getResources().getColor(R.color.lightGrey));
                                        momentAdapter.updateFollowed(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException e) {
                                    dialogInterface.dismiss();
                                    followText.setClickable(true);
                                    if (e.getCode() == 600) {
                                        ToastUtil.showMessage(e.getMessage());
                                    } else {
                                        ToastUtil.showMessage("取消关注失败");
                                    }
                                }
                            });

                        }
                    });

                    followDialogBuilder.create().show();
                } else {
                    LeanCloudApi.followUser(followUserId, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            followText.setClickable(true);
                            if (success) {
                                followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.small_followed_background));
                                followText.setText(getActivity().getResources().getString(R.string.followed));
                                followText.setTextColor(getActivity().getResources().getColor(R.color.white));
                                momentAdapter.updateFollowed(position, true);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            followText.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            } else {
                                ToastUtil.showMessage("关注失败");
                            }
                        }
                    });
                }
            }
        }
    }
}

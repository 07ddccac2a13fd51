/*
 * Shows the discovery screen, keeping exactly one of three panels visible: a tab strip over a
 * pager, a no-network panel, or an error panel. onCreateView inflates the layout, binds views
 * through the injector and calls loadData. loadData checks connectivity and either asks
 * LeanCloudApi for the tag list, with this fragment as listener, or shows the no-network panel.
 * The two listener callbacks swap panels, and the success path also builds the pager. The retry
 * and reload buttons call loadData again, and onResume and onPause report page start and end to
 * the analytics agent.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.DiscoveryTagViewPagerAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.social.UgcTag;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.SlideTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class DiscoveryFragment extends Fragment implements LeanCloudApi.OnGetUgcTagListListener {
    /**
     * The class's simple name serves as the analytics page name, so the start and end events carry
     * the same key.
     */
    private final String tag = getClass().getSimpleName();
    LinearLayout mLlDiscoveryTagFragment;
    LinearLayout mLlNoNetworkLayout;
    SlideTabView mDiscoverySlideTab;
    ViewPager mDiscoveryViewPager;
    TextView mTvRetry;
    LinearLayout mLlErrorLayout;
    TextView mTvReload;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Binding has to come before loadData, because loadData touches the bound layouts
        // immediately.
        ButterKnife.inject(this, view);
        loadData();
        return view;
    }


    private void loadData() {
        // Objects.requireNonNull throws at once if g() yields null, instead of handing null to the
        // network check.
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(g()))) {
            mLlDiscoveryTagFragment.setVisibility(View.VISIBLE);
            mLlNoNetworkLayout.setVisibility(View.GONE);
            mLlErrorLayout.setVisibility(View.GONE);

            // The request is asynchronous, and its result comes back through one of the two
            // callbacks below, possibly after this view is gone.
            LeanCloudApi.getUgcTagList(this);
        } else {
            mLlDiscoveryTagFragment.setVisibility(View.GONE);
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            mLlErrorLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGetUgcTagListSuccess(List<UgcTag> ugcTagLists) {
        // The request can finish after onDestroyView has reset the bound fields to null; returning
        // here avoids touching views that no longer exist.
        if (mLlDiscoveryTagFragment == null) {
            return;
        }
        mLlDiscoveryTagFragment.setVisibility(View.VISIBLE);
        mLlNoNetworkLayout.setVisibility(View.GONE);
        mLlErrorLayout.setVisibility(View.GONE);

        // Rebuilds the title list on every successful load.
        titles.clear();
        titles.add("推荐");
        // A new adapter is created on each success and replaces whatever adapter the pager held
        // before.
        DiscoveryTagViewPagerAdapter adapter = new DiscoveryTagViewPagerAdapter(i(), fragments);
        mDiscoveryViewPager.setAdapter(adapter);
        mDiscoverySlideTab.setBackgroundColor(Color.WHITE);
        mDiscoverySlideTab.setupWithViewPager(titles, mDiscoveryViewPager);
        mDiscoveryViewPager.setCurrentItem(0);
    }

    @Override
    public void onGetUgcTagListFailure(AVException e) {
        if (mLlDiscoveryTagFragment == null) {
            return;
        }
        mLlDiscoveryTagFragment.setVisibility(View.GONE);
        mLlNoNetworkLayout.setVisibility(View.GONE);
        mLlErrorLayout.setVisibility(View.VISIBLE);

        // A toast with the exception message appears only for error code 600; every other failure
        // shows just the error panel.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
    }


    /**
     * Both buttons do the same thing: re-run the connectivity check and the request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                loadData();
                break;
            case R.id.tv_reload:
                loadData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is what the null checks in the two callbacks rely on.
        ButterKnife.reset(this);
    }

}

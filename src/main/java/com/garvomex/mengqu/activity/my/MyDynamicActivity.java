/*
 * Hosts a UserMomentFragment under a title bar and finishes when the back icon is tapped. onCreate
 * inflates the layout and binds the title bar fields, registers the activity with AppApplication,
 * then titles the bar and adds the fragment. onResume and onPause report page start and end to
 * Umeng analytics under the full class name.
 */
package com.garvomex.mengqu.activity.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.my.usercenter.UserMomentFragment;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class MyDynamicActivity extends AppCompatActivity {
    private final String className = getClass().getName();

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        // Must follow setContentView, since injection searches the inflated layout, and initView
        // below relies on the bound title bar fields.
        ButterKnife.inject(this);

        AppApplication.getInstance().addActivity(this);

        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        TitleBarUtil.setTitleBarLayout(this,rlTitleLayout,ivTitleBarBack,tvTitleBarCenter,"我的动态");
        UserMomentFragment fragment = new UserMomentFragment();
        Bundle data = new Bundle();
        // The fragment receives the argument "type" set to "myDynamic"; how the value is used is
        // decided inside UserMomentFragment.
        data.putString("type","myDynamic");
        fragment.setArguments(data);
        // Adds the fragment only when flContainer is empty; after recreation the fragment manager
        // restores the earlier fragment, and adding another would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) == null)
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flContainer,fragment)
                .commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, both keyed by className.
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    /**
     * Bound to the back icon by the injector; closing the activity is its only effect.
     */
    public void onViewClicked() {
        finish();
    }
}

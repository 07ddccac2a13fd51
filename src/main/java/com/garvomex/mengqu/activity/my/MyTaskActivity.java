/*
 * Shows the user's task page: points, active days, a sign-in button and two task lists that do not
 * scroll themselves. onCreate binds views and sets up both adapters over the activity's own lists,
 * then requests data; LeanCloudApi answers through onSuccess or onError with this activity as
 * listener. onSuccess fills the header according to login state, wires sign-in, may show a
 * lucky-draw dialog and refills the lists by task type. A successful sign-in shows a result dialog
 * whose dismissal calls loadData, so the page is rebuilt from a fresh response.
 */
package com.garvomex.mengqu.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.adapter.my.usercenter.MyTaskActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.usercenter.MyTask;
import com.garvomex.mengqu.model.usercenter.MyTaskData;
import com.garvomex.mengqu.model.usercenter.SignIn;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.MyTaskLuckDrawDialog;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows points, active days, sign-in state and two task lists from LeanCloudApi. Results arrive
 * through onSuccess or onError.
 */
public class MyTaskActivity extends AppCompatActivity implements LeanCloudApi.OnGetMyTaskDataListener{
    /**
     * Simple class name used as the analytics page name in onResume and onPause.
     */
    private final String tag = getClass().getSimpleName();

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;

    RecyclerView myTaskActivityTaskRecyclerView;
    RecyclerView myTaskActivityActiveRecyclerView;

    TextView myTaskActivityPoint;
    TextView myTaskActivitySignIn;
    TextView myTaskActivityActiveDay;
    TextView myTaskActivityActiveTaskTv;

    /**
     * Kept in a field so the dialog's own cancel click handler can dismiss it.
     */
    private SonCommentDialog signInDialog;
    private MyTaskLuckDrawDialog luckDrawDialog;
    private MyTaskActivityAdapter taskAdapter;
    private MyTaskActivityAdapter activeTaskAdapter;
    private List<MyTask> taskList = new ArrayList<>();
    private List<MyTask> activeTaskList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);

        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);

        initViews();
        // Must come after initViews, because onSuccess notifies taskAdapter and activeTaskAdapter,
        // which initViews creates.
        loadData();
    }

    private void initViews() {
        // TitleBar
        TitleBarUtil.setTitleBarLayout(this,rlTitleLayout,ivTitleBarBack,tvTitleBarCenter,"我的任务");

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;// 屏蔽滑动
            }
        };
        myTaskActivityTaskRecyclerView.setLayoutManager(layoutManager1);
        // The adapters keep these exact list instances. onSuccess clears and refills them
        // in place, so the lists must never be reassigned.
        taskAdapter = new MyTaskActivityAdapter(taskList, this);
        myTaskActivityTaskRecyclerView.setAdapter(taskAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;// 屏蔽滑动
            }
        };
        myTaskActivityActiveRecyclerView.setLayoutManager(layoutManager2);
        activeTaskAdapter = new MyTaskActivityAdapter(activeTaskList, this);
        myTaskActivityActiveRecyclerView.setAdapter(activeTaskAdapter);
    }

    private void loadData() {
        // Also called when the sign-in dialog is dismissed, so every reload reruns
        // onSuccess in full.
        LeanCloudApi.getMyTaskData(this);
    }

    /**
     * Launches the page from any activity with no extras; all content comes from the network load.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, MyTaskActivity.class));
    }

    @Override
    public void onError(String error) {
        // Only shows the error text; the header and both lists keep whatever they showed before.
        ToastUtil.show(error);
    }

    @Override
    public void onSuccess(final MyTaskData data) {
        JsonUtil.printJson(data);

        // 顶部信息
        if (AVUser.getCurrentUser() == null) {
            myTaskActivityPoint.setText("- -");
            myTaskActivityActiveDay.setText("- -");
            myTaskActivitySignIn.setText("登录");
            myTaskActivitySignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClick.isSingleClick())
                        LoginNewActivity.start(MyTaskActivity.this);
                }
            });
        } else {
            // 已登录
            myTaskActivityPoint.setText(ValueFormatUtil.formatDecimal(data.getPoint()));
            // Captured as final so the sign-in dialog can show the next streak length: with
            // activeDay 4 it formats 4 + 1 = 5 into the "连续签到…天" text.
            final double activeDay = data.getActiveDay();
            myTaskActivityActiveDay.setText(ValueFormatUtil.formatDecimal(activeDay));
            if (data.isSiging()){
                myTaskActivitySignIn.setText("已签到");
            }else {
                myTaskActivitySignIn.setText("签到");
            }
            // The listener checks isSiging on the response captured here, so the flag only changes
            // after loadData reruns onSuccess and sets a new listener.
            myTaskActivitySignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClick.isSingleClick()){
                        if (data.isSiging()){
                            ToastUtil.show("今天已经签过到了哦，明天在来吧");
                            return;
                        }
                        // 开始获取数据
                        LeanCloudApi.taskSignIn(new LeanCloudApi.OnTaskSignInListener() {
                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }

                            @Override
                            public void onSuccess(SignIn signIn) {
                                SonCommentDialog.Builder builder =  new SonCommentDialog.Builder(MyTaskActivity.this);
                                // Built with setCancelable(false), so the shown way to close it is
                                // the cancel view, whose handler dismisses through the
                                // signInDialog field.
                                signInDialog = builder.setCancelable(false)
                                        .setContentLayout(R.layout.dialogfragment_sign_in_sucess)
                                        .setTheme(R.style.fragment_my_19e).setGravity(Gravity.CENTER)
                                        .setViewClickListener(R.id.dialogfragment_sign_in_sucess_cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                signInDialog.dismiss();
                                            }
                                        })
                                        .setViewText(R.id.dialogfragment_sign_in_sucess_huanjia, signIn.getText())
                                        .setViewText(R.id.dialogfragment_sign_in_sucess_alert, "连续签到" + ValueFormatUtil.formatDecimal(activeDay + 1) + "天")
                                        .setViewText(R.id.dialogfragment_sign_in_sucess_tips, signIn.getPrompt()).build();
                                signInDialog.show();
                                // Dismissal reloads the whole page, so the header shows the
                                // signed-in state and the new totals from the server.
                                signInDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            loadData();
                                        }
                                    });
                            }
                        });
                    }
                }
            });

            // 是否放开抽奖
            if (data.isDrawQualified()) {
                // Shown on every successful load where isDrawQualified is true, including the
                // reload after a sign-in dialog is dismissed.
                MyTaskLuckDrawDialog.Builder builder =  new MyTaskLuckDrawDialog.Builder(MyTaskActivity.this);
                luckDrawDialog = builder.setCancelable(false).setLayout(R.layout.dialogfragment_my_task_luck_draw).setStyle(R.style.fragment_my_19e).setGravity(Gravity.CENTER)
                        .setOnClickListener(R.id.dialogfragment_my_task_luck_draw_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                luckDrawDialog.dismiss();
                            }
                        }).build();
                luckDrawDialog.show();
            }
        }

        // 任务
        taskList.clear();
        activeTaskList.clear();
        // Both lists are emptied first so a reload replaces the rows instead of appending them.
        // Tasks are split by type: for types [0, 1, 0, 2], taskList gets two entries,
        // activeTaskList gets one, and the type-2 task is dropped.
        for (int i = 0; i < data.getTaskList().size(); i++){
            switch (data.getTaskList().get(i).getType()){
                case 0:
                    taskList.add(data.getTaskList().get(i));
                    break;
                case 1:
                    activeTaskList.add(data.getTaskList().get(i));
                    break;
            }
        }
        // The active-task heading is hidden when no type-1 task arrived, so an empty list has no
        // heading.
        if (activeTaskList.size() == 0){
            myTaskActivityActiveTaskTv.setVisibility(View.GONE);
        }else {
            myTaskActivityActiveTaskTv.setVisibility(View.VISIBLE);
        }
        // The adapters hold these same list instances, so refreshing them after the in-place
        // refill is enough to redraw both lists.
        taskAdapter.notifyDataSetChanged();
        activeTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Bound to the back icon by the injector; closing the activity is its only effect.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, both keyed by tag.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }
}

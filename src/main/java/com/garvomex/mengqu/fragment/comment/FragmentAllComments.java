/*
 * Shows comment rows in a RecyclerView wrapped by an XRefreshView that supports pull-to-refresh
 * and silent load-more. onCreateView inflates the layout, binds the views, sets them up, attaches
 * an adapter over the list field, then installs the refresh listener. Load-more adds two rows
 * after a delay and notifies the adapter; refresh only ends the spinner. Page tracking is paired
 * between onResume and onPause, and onDestroyView detaches the adapter before unbinding.
 */
package com.garvomex.mengqu.fragment.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.comment.CommentXRefreshAdapter;
import com.garvomex.mengqu.model.comment.CommentData;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//全部评价
public class FragmentAllComments extends Fragment {

    @InjectView(R.id.fragment_have_image_and_text_Rv)
    RecyclerView fragmentHaveImageAndTextRv;
    @InjectView(R.id.fragment_have_image_and_text_Xrv)
    XRefreshView fragmentHaveImageAndTextXrv;
    private CommentXRefreshAdapter commentXrefreshAdapter;
    //用于页面统计
    public final String TAG = getClass().getName();
    /**
     * The adapter wraps this same instance, so rows appear by adding here and calling
     * notifyDataSetChanged. The list lives as long as the fragment, not its view.
     */
    private List<CommentData> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView=inflater.inflate(R.layout.fragment_all_pingjia,container,false);
        // Must come before initView and jiazai, which both use the bound fields.
        ButterKnife.inject(this,mView);

        initView();
        jiazai();
        return mView;
    }

    private void initView() {
        //属性
        fragmentHaveImageAndTextXrv.setPullLoadEnable(true);
        // Tells RecyclerView that item changes do not change its own size, so it can skip
        // measuring itself again.
        fragmentHaveImageAndTextRv.setHasFixedSize(true);

        // This runs on every onCreateView and list is a field, so seed rows are added only once.
        if (list.isEmpty()) {
            initData();
        }
        fragmentHaveImageAndTextXrv.setSilenceLoadMore();//设置静默加载模式
        fragmentHaveImageAndTextRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentHaveImageAndTextXrv.setPinnedTime(1000);//设置头部回弹时间
        fragmentHaveImageAndTextXrv.setMoveForHorizontal(true);//设置在viewpager中可左右移动
        fragmentHaveImageAndTextXrv.setPreLoadCount(5);//设置提前五项开始加载

        // A new adapter is built for each new view but over the same list, so rows added earlier
        // (3 seeded plus 2 per load-more) show again after the view is recreated.
        commentXrefreshAdapter = new CommentXRefreshAdapter(list,getActivity());
        fragmentHaveImageAndTextRv.setAdapter(commentXrefreshAdapter);
    }

    private void initData() {
        // Seeds three rows that differ only in drawable and in the last argument.
        list.add(new CommentData(R.drawable.pic_test,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",1));
        list.add(new CommentData(R.drawable.header,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
        list.add(new CommentData(R.drawable.pic_test,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",1));

    }

    private void jiazai() {
        fragmentHaveImageAndTextXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                // Ends the refresh 500 ms later without reloading anything, so the list is
                // unchanged.
                fragmentHaveImageAndTextXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView may run before this posted runnable, and ButterKnife.reset
                        // then leaves the field null.
                        if (fragmentHaveImageAndTextXrv == null) {
                            return;
                        }
                        fragmentHaveImageAndTextXrv.stopRefresh();//结束刷新
                    }
                },500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 1000 ms two rows are added: with 3 seeded rows the list goes from 3 to 5,
                // then to 7 on the next load.
                fragmentHaveImageAndTextXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.add(new CommentData(R.drawable.header,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
                        list.add(new CommentData(R.drawable.pic_test,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",1));

                        // If the view was unbound meanwhile, the rows stay in the list and appear
                        // when initView runs again on the same list.
                        if (fragmentHaveImageAndTextXrv == null) {
                            return;
                        }
                        commentXrefreshAdapter.notifyDataSetChanged();
                        fragmentHaveImageAndTextXrv.stopLoadMore();//结束加载
                    }

                },1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired per page; TAG is the runtime class name, so each
        // fragment class reports under its own name.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the RecyclerView's adapter before reset nulls both fields, which the delayed
        // runnables check.
        fragmentHaveImageAndTextRv.setAdapter(null);
        ButterKnife.reset(this);
    }

}

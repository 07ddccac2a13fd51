/*
 * Same setup as FragmentAllComments with a different layout and different rows: onCreateView
 * inflates and binds the views, configures them, wraps the list field in an adapter, then installs
 * a listener. Refresh only stops the spinner after 500 ms, and load-more adds two rows after 1000
 * ms before notifying the adapter. Page tracking starts in onResume and ends in onPause.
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

//有图评价
public class FragmentCommentsWithImage extends Fragment {
    @InjectView(R.id.fragment_have_image_Rv)
    RecyclerView fragmentHaveImageRv;
    @InjectView(R.id.fragment_have_image_Xrv)
    XRefreshView fragmentHaveImageXrv;
    private CommentXRefreshAdapter commentXrefreshAdapter;
    //用于页面统计
    public final String TAG = getClass().getName();
    /**
     * Shared by the adapter and the load-more runnable, and kept across view recreation, so rows
     * accumulate for the life of the fragment.
     */
    private List<CommentData> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView=inflater.inflate(R.layout.fragment_have_image,container,false);
        // Binding has to happen first because initView and jiazai use both fields.
        ButterKnife.inject(this,mView);

        initView();
        jiazai();
        return mView;
    }

    private void initView() {
        //属性
        fragmentHaveImageXrv.setPullLoadEnable(true);
        // Lets RecyclerView skip measuring itself again when rows are added.
        fragmentHaveImageRv.setHasFixedSize(true);

        // list is a field that outlives the view, so seed rows are added only while it is empty.
        if (list.isEmpty()) {
            initData();
        }
        fragmentHaveImageXrv.setSilenceLoadMore();//设置静默加载模式
        fragmentHaveImageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentHaveImageXrv.setPinnedTime(1000);//设置头部回弹时间
        fragmentHaveImageXrv.setMoveForHorizontal(true);//设置在viewpager中可左右移动
        fragmentHaveImageXrv.setPreLoadCount(5);//设置提前五项开始加载

        // A fresh adapter over the existing list, so a recreated view shows every row added so
        // far.
        commentXrefreshAdapter = new CommentXRefreshAdapter(list,getActivity());
        fragmentHaveImageRv.setAdapter(commentXrefreshAdapter);
    }

    private void initData() {

        // Adds three identical rows, so the list starts at size 3.
        for(int i=0;i<3;i++){
            list.add(new CommentData(R.drawable.header,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
        }
    }


    private void jiazai() {
        fragmentHaveImageXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                // Refresh reloads nothing; it only stops the header after 500 ms.
                fragmentHaveImageXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is null if onDestroyView ran before the delay ended.
                        if (fragmentHaveImageXrv == null) {
                            return;
                        }
                        fragmentHaveImageXrv.stopRefresh();//结束刷新
                    }
                },500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                fragmentHaveImageXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each load adds 2 rows: 3 becomes 5, then 7.
                        for(int i=0;i<2;i++) {
                            list.add(new CommentData(R.drawable.pic_test,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
                        }
                        // The rows are added before this check, so they are kept even when the
                        // view is gone and appear when it is recreated.
                        if (fragmentHaveImageXrv == null) {
                            return;
                        }
                        commentXrefreshAdapter.notifyDataSetChanged();
                        fragmentHaveImageXrv.stopLoadMore();//结束加载
                    }

                },1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // TAG is getClass().getName(), so this page is tracked under its own class name, paired
        // with onPageEnd in onPause.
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
        // Detaches the adapter from the RecyclerView before the fields are cleared.
        fragmentHaveImageRv.setAdapter(null);
        ButterKnife.reset(this);
    }

}

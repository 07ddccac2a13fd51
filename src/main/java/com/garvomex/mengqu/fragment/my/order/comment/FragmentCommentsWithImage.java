/*
 * Shows a comment list with pull-to-refresh and load-more, on the same flow as
 * FragmentAllComments, with one difference: the list is filled only when it is empty. onCreateView
 * inflates and binds the views, setupList configures them and builds the adapter over `comments`,
 * and setRefreshListener attaches the callbacks. Load-more adds entries to that shared list and
 * notifies the adapter. onResume and onPause bracket the page for analytics, and onDestroyView
 * detaches the adapter and clears the bound views.
 */
package com.garvomex.mengqu.fragment.my.order.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.comment.CommentXRefreshAdapter;
import com.garvomex.mengqu.model.comment.CommentData;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 带图评论的评论
 */
public class FragmentCommentsWithImage extends Fragment {

    /**
     * Package-private so the generated injector can assign it; null outside the span from
     * onCreateView to onDestroyView.
     */
    RecyclerView recyclerView;

    XRefreshView refreshView;

    private CommentXRefreshAdapter adapter;
    /**
     * Public, unlike FragmentAllComments; it holds the runtime class name.
     */
    public final String pageName = getClass().getName(); // 统计分析
    /**
     * Belongs to the fragment instance rather than to the view, so it keeps its entries when the
     * view is destroyed and created again.
     */
    private List<CommentData> comments=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_comments_with_image, container, false);
        // Must come before setupList, which uses both bound fields at once.
        ButterKnife.inject(this, contentView);
        setupList();
        setRefreshListener();
        return contentView;
    }

    /**
     * 实例化RecyclerView
     */
    private void setupList() {
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        // Fills the list before the adapter is built from it; entries are only added while the
        // retained list is still empty.
        if (comments.isEmpty()) {
            loadComments();
        }
        refreshView.initRefreshState();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置时间
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPreLoadCount(5);//设置开始上啦的项
        adapter = new CommentXRefreshAdapter(comments,getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载评论
     */
    private void loadComments() {

        // Example: the first view creation gives 3 entries, and two load-mores bring the list to
        // 7. If the view is then recreated, the list stays at 7 because isEmpty is false.
        for(int i=0;i<3;i++){
            comments.add(new CommentData(R.drawable.fragment_all_comments_104,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
        }

    }

    /**
     * 设置刷新监听
     */
    private void setRefreshListener() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh leaves the list unchanged; after 500 ms it only calls refreshView.stopRefresh().
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against the task running after ButterKnife.reset has nulled
                        // refreshView.
                        if (refreshView == null) {
                            return;
                        }
                        refreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 1000 ms, on the UI thread, appends two entries, then calls adapter.notifyDataSetChanged() and
                // refreshView.stopLoadMore(), in that order.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs before the null check, so the two entries are kept even when the
                        // view has already been destroyed, and the next setupList shows them.
                        for (int i = 0; i < 2; i++) {
                            comments.add(new CommentData(R.drawable.fragment_all_comments_140,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
                        }
                        if (refreshView == null) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        refreshView.stopLoadMore();
                    }
                }, 1000);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause, which uses the same pageName.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the adapter from the old RecyclerView before the field is reset; the list stays
        // on the fragment for the next view.
        recyclerView.setAdapter(null);
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

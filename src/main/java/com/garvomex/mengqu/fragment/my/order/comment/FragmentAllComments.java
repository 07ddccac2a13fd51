/*
 * Shows a list of comments that supports pull-to-refresh and load-more. onCreateView inflates the
 * layout and binds recyclerView and refreshView. setupList then configures both views and builds
 * the adapter over the `comments` list, and setRefreshListener attaches the callbacks. Refresh
 * only stops its animation after a delay. Load-more appends entries to the list the adapter holds
 * and then notifies the adapter. onResume and onPause report the page start and end to analytics
 * under pageName, and onDestroyView detaches the adapter and clears the bound views.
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
 * 所有评论
 */
public class FragmentAllComments extends Fragment {

    /**
     * Package-private because the generated injector assigns it directly; it is null before
     * onCreateView and after onDestroyView.
     */
    RecyclerView recyclerView;

    XRefreshView refreshView;

    private CommentXRefreshAdapter adapter;
    /**
     * Uses the runtime class name, so a subclass reports its own name rather than this one.
     */
    private final String pageName = getClass().getName(); // 统计分析
    /**
     * The fragment owns this list and passes it by reference to the adapter, which renders
     * whatever is added to it later.
     */
    private List<CommentData> comments=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_all_comments, container, false);
        // Must run before setupList and setRefreshListener, because both dereference recyclerView
        // and refreshView.
        ButterKnife.inject(this, contentView);
        setupList();
        setRefreshListener();
        return contentView;
    }

    /**
     *  实例化RecyclerView
     */
    private void setupList() {
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        // Clears and refills the list before the adapter is built from it, so every call starts
        // from the same three entries.
        comments.clear();
        loadComments();
        refreshView.initRefreshState();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置时间
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPreLoadCount(5);//设置开始上啦的项
        // The adapter gets the list itself rather than a copy of its contents, which is why
        // load-more can add to `comments` and then call notifyDataSetChanged.
        adapter = new CommentXRefreshAdapter(comments,getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载评论
     */
    private void loadComments() {
            // Adds three entries that differ only in drawable and final argument (1, 0, 1).
            comments.add(new CommentData(R.drawable.fragment_all_comments_140,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",1));
            comments.add(new CommentData(R.drawable.fragment_all_comments_104,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
            comments.add(new CommentData(R.drawable.fragment_all_comments_140,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",1));
    }

    /**
     * 设置刷新监听
     */
    private void setRefreshListener() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh leaves the list as it is; after 500 ms it only calls refreshView.stopRefresh().
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after onDestroyView has nulled refreshView
                        // through ButterKnife.reset, so it returns without touching the view.
                        if (refreshView == null) {
                            return;
                        }
                        refreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 1000 ms, appends two entries to the same list passed to the adapter, then
                // calls adapter.notifyDataSetChanged() and refreshView.stopLoadMore(). postDelayed runs this on the UI thread.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The entries are added before the null check, so the list grows even if
                        // the view is gone. For example, one load-more takes the list from 3 to 5
                        // entries, and the next setupList clears it back to 3.
                        comments.add(new CommentData(R.drawable.fragment_all_comments_104,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",0));
                        comments.add(new CommentData(R.drawable.fragment_all_comments_140,"小芳","2018-8-8","带哈是土豪爱你家里买了恶一个点抱你，发现回去很是以电影都没有，所以我就把他给扔了，，结果真TM的爽","黑色 / IPhone7 Plus",1));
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
        // Uses the same pageName as onPause, so each onPageStart call has a matching onPageEnd call.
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
        // Detaches the adapter before reset clears the recyclerView reference, so the last view no
        // longer refers to the adapter.
        recyclerView.setAdapter(null);
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Does nothing beyond the superclass call.
        super.onDestroy();
    }
}

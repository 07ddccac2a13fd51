/*
 * A two-row outer adapter. Row 0 holds a two-column grid of related products, and row 1 holds a
 * vertical list of subjects under a header. getAdapterItemViewType returns the position itself, so
 * the types 0 and 1 choose the layout in inflateHolder and the section in bindSection. Each bind
 * builds a new inner adapter over the same two lists. replaceData refills those lists and calls
 * notifyDataSetChanged, which rebinds both rows and so builds new inner adapters on the updated
 * contents.
 */
package com.garvomex.mengqu.adapter.home.moreproduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.subject.SpecialSubject;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 更多专题列表 Adapter
 */

public class SubjectProductAdapter extends BaseRecyclerAdapter {
    /**
     * Used for inflation, for the inner adapters and for their layout managers.
     */
    private Context context;
    /**
     * Shared by reference with every RecommendSubjectProductAdapter built in bindSection.
     */
    private List<SpuBrief> spuBriefs;
    /**
     * Shared by reference with every RecommendSubjectAdapter built in bindSection.
     */
    private List<SpecialSubject> specialSubjects;

    public SubjectProductAdapter(Context context, List<SpuBrief> spuBriefs, List<SpecialSubject> specialSubjects) {
        this.context = context;
        this.spuBriefs = spuBriefs;
        this.specialSubjects = specialSubjects;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createHolder(v);
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindSection((SubjectProductViewHolder) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // The count is the two sections: row 0 binds the products and row 1 the subject list.
        return 2;
    }

    /**
     * One holder covers both section layouts. bindSection uses productList only for type 0, and
     * headerContainer and subjectList only for type 1.
     */
    class SubjectProductViewHolder extends RecyclerView.ViewHolder {
        RecyclerView productList;
        LinearLayout headerContainer;
        RecyclerView subjectList;

        SubjectProductViewHolder(View view) {
            super(view);
            productList = (RecyclerView) view.findViewById(R.id.rv_subject_product_list);
            headerContainer = (LinearLayout) view.findViewById(R.id.ll_item_recommend_subject_header_container);
            subjectList = (RecyclerView) view.findViewById(R.id.rv_subject_product_list_item);
        }
    }

    public SubjectProductViewHolder createHolder(View v) {
        return new SubjectProductViewHolder(v);
    }

    @SuppressLint("InflateParams")
    public SubjectProductViewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = null;

        // Every type other than 0 gets the subject-list layout.
        if (viewType == 0) { // 相关专题商品分类
            view =  LayoutInflater.from(context).inflate(R.layout.item_recommend_subject_all_sections, parent, false);
        } else { // 相关专题专题
            view =  LayoutInflater.from(context).inflate(R.layout.recommend_subject_recycler_list, parent, false);
        }

        return new SubjectProductViewHolder(view);

    }

    /**
     * Builds a fresh inner adapter and layout manager on every bind, so nothing from a recycled
     * row's previous inner list is reused.
     */
    public void bindSection(SubjectProductViewHolder holder, int position, boolean isItem) {
        // 判定游标类型 ===0 相关商品 ===1 更多专题
        int viewType = holder.getItemViewType();

        // The type is read from the holder, which was created for that type, not from the position
        // argument.
        if (viewType == 0) {
            // 展示相关商品分类
            RecommendSubjectProductAdapter productAdapter = new RecommendSubjectProductAdapter(
                    context, spuBriefs
            );
            // The grid uses 2 spans, so the inner adapter's even/odd margins line up with the left
            // and right columns.
            holder.productList.setLayoutManager(new GridLayoutManager(context, 2));
            holder.productList.setAdapter(productAdapter);
        } else if (viewType == 1) {
            // 展示更多专题模块
            RecommendSubjectAdapter subjectAdapter = new RecommendSubjectAdapter(
                    context, specialSubjects
            );
            // 展示头部分隔模块
            View header = LayoutInflater.from(context)
                    .inflate(R.layout.item_recommend_more_subject_header, holder.headerContainer, false);
            // The header is inflated with headerContainer as its parent but not attached, which
            // gives it that parent's layout params type. RecommendSubjectAdapter then subtracts
            // one from each adapter position to skip it.
            subjectAdapter.setHeaderView(header, holder.subjectList);

            holder.subjectList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.subjectList.setAdapter(subjectAdapter);

        }

    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The item count is 2, so the only types are 0 (products) and 1 (subjects).
        return position;
    }

    /**
     * 替换商品和相关专题并刷新
     * @param spuBriefs 相关商品
     * @param specialSubjects 相关专题
     */
    public void replaceData(List<SpuBrief> spuBriefs, List<SpecialSubject> specialSubjects) {
        // Both lists are cleared and refilled in place, so the inner adapters built on them by
        // later binds read the new contents. The arguments must be different objects from these
        // fields, or clear() empties them first.
        this.spuBriefs.clear();
        this.specialSubjects.clear();
        this.spuBriefs.addAll(spuBriefs);
        this.specialSubjects.addAll(specialSubjects);
        // Triggers a rebind of both outer rows, which recreates both inner adapters.
        notifyDataSetChanged();
    }


}

/*
 * Shows a product's reviews as a pull-to-refresh list. Each row binds one SeeEvaluate: avatar,
 * nickname, formatted time, text, the chosen style options and a four-column grid of photos. Every
 * bind gives the grid its own ImageViewRecyclerViewAdapter. A photo tap opens ShowPhotoActivity
 * with the tapped index and that review's URL list. Rows and the item count come from evaluations,
 * which setEvaluations can replace.
 */
package com.garvomex.mengqu.adapter.my.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.ShowPhotoActivity;
import com.garvomex.mengqu.model.comment.CommentData;
import com.garvomex.mengqu.model.comment.SeeEvaluate;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 查看评论Adapter
 */
public class CommentXRefreshAdapter extends BaseRecyclerAdapter<CommentXRefreshAdapter.MyViewHolder> {

    private Context context;

    private List<SeeEvaluate> evaluations;
    /**
     * Every bind overwrites this, so it holds only the photo adapter of the row bound last; each
     * row's grid keeps its own adapter through setAdapter.
     */
    private ImageViewRecyclerViewAdapter photoAdapter;

    /**
     * Only the second constructor stores this; rows are built from evaluations, never from this
     * list.
     */
    private List<CommentData> comments;

    public CommentXRefreshAdapter(Context context, List<SeeEvaluate> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    /**
     * Starts with an empty evaluations list, so no rows show until setEvaluations supplies one.
     */
    public CommentXRefreshAdapter(List<CommentData> comments, Context context) {

        this.context = context;
        this.comments = comments;
        this.evaluations = new ArrayList<>();
    }

    /**
     * Only the reference is swapped; no change notification is sent from here.
     */
    public void setEvaluations(List<SeeEvaluate> evaluations) {
        this.evaluations = evaluations;
    }

    @Override
    public MyViewHolder getViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_comment_underccomment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position, boolean isItem) {
        final SeeEvaluate evaluate = evaluations.get(position);
        onBindPosition(position);

        // The default avatar covers both the loading time and a failed load.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);

        Glide.with(context)
                .load(evaluate.getAvatarImageUrl())
                .apply(options)
                .into(holder.avatarImage);

        holder.nicknameText.setText(evaluate.getNickname());
        holder.dateText.setText(formatDate(position));
        holder.contentText.setText(evaluate.getContent());

        // Option names are joined with no separator: options "Red" and "XL" give "RedXL", and an
        // empty style list leaves the text empty.
        String style = "";
        for (int i = 0; i < evaluate.getStyle().size(); i++)
            style = style + evaluate.getStyle().get(i).getOptionName();
        holder.styleText.setText(style);

        // Each bind sets a new photo adapter and a new four-column GridLayoutManager, so a
        // recycled row shows this review's photos and not the previous one's.
        photoAdapter = new ImageViewRecyclerViewAdapter(context, evaluate.getImageUrlList());
        holder.photoList.setLayoutManager(new GridLayoutManager(context, 4));
        holder.photoList.setAdapter(photoAdapter);
        photoAdapter.setPhotoClickListener(new ImageViewRecyclerViewAdapter.onPhotoItemClickListener() {
            // This position is the photo's index inside the grid, not the row's index; it shadows
            // the bind position and becomes the start photo.
            @Override
            public void onPhotoItemClick(int position) {
                Intent intent = new Intent(context, ShowPhotoActivity.class);
                intent.putExtra("photoPosition", position);
                // The URL list is looked up again at click time through holder.getAdapterPosition(), not taken from
                // the evaluate captured at bind. getImageUrlList must return an ArrayList, or this
                // cast throws ClassCastException.
                intent.putStringArrayListExtra("urlList",
                        (ArrayList<String>) evaluations.get(holder.getAdapterPosition()).getImageUrlList());
                context.startActivity(intent);

            }
        });
    }

    /**
     * Called first in each bind with the row's position. Neither this adapter nor
     * BaseRecyclerAdapter keeps per-position state, so nothing is done here.
     */
    private void onBindPosition(int position) {
    }

    /**
     * getDate is treated as seconds and scaled to milliseconds in long arithmetic because of
     * 1000L, so 1500000000 becomes 1500000000000. The pattern puts three spaces between date and
     * time, and each call builds a new formatter.
     */
    private String formatDate(int position) {
        long date = evaluations.get(position).getDate() * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.CHINA);
        return sdf.format(new Date(date));
    }

    @Override
    public int getAdapterItemCount() {
        // Stays zero after the second constructor until setEvaluations supplies a list.
        return evaluations.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nicknameText;
        TextView dateText;
        TextView contentText;

        TextView styleText;
        RecyclerView photoList;//图片

        public MyViewHolder(View itemView) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id.comment_adapater_evaluate_avatar_image);
            nicknameText = itemView.findViewById(R.id.comment_adapater_evaluate_nickname_text);
            dateText = itemView.findViewById(R.id.comment_adapater_evaluate_date_text);
            contentText = itemView.findViewById(R.id.comment_adapater_evaluate_content_text);
            styleText = itemView.findViewById(R.id.comment_adapater_evaluate_style_text);
            photoList = itemView.findViewById(R.id.comment_adapater_evaluate_photo_list);

        }
    }
}

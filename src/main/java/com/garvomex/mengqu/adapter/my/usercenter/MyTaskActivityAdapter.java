/*
 * Lists the user's tasks in a RecyclerView, each row showing the task image, name, description,
 * points gained against a target, and a claim button styled by whether points can be claimed now.
 * A claim tap calls LeanCloudApi.getTaskPoint, and on success a centered dialog shows the points
 * just earned. The row's MyTask only gets its new total and claimable flag once that dialog is
 * dismissed, after which the whole list is rebound. A single dialog field is shared by all rows. A
 * tap on a row of type 1 opens HelpInfoActivity with the task's link.
 */
package com.garvomex.mengqu.adapter.my.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.help.HelpInfoActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.usercenter.GetPoint;
import com.garvomex.mengqu.model.usercenter.MyTask;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.SonCommentDialog;

import java.util.List;

public class MyTaskActivityAdapter extends RecyclerView.Adapter<MyTaskActivityAdapter.MyViewHolder> {
    private List<MyTask> tasks;

    private Context context;

    /**
     * Shared across rows and overwritten by each successful claim; the close button dismisses
     * whatever dialog this field holds at click time.
     */
    private SonCommentDialog dialog;

    public MyTaskActivityAdapter(List<MyTask> tasks, Context context) {
        this.tasks = tasks;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_my_task, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        bindItemView(holder, i);
    }

    public void bindItemView(final MyViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.image_head_default).error(R.drawable.image_head_default);
        Glide.with(context).load(tasks.get(position).getImage()).apply(options).into(holder.image);

        holder.name.setText(tasks.get(position).getName());

        holder.description.setText(tasks.get(position).getDescription());

        holder.points.setText(ValueFormatUtil.formatDecimal(tasks.get(position).getTotalPointAcquired()));

        // Both values are cast to int, so fractions are truncated, for example 12.7 becomes 12;
        // with a target of 100 and 40 acquired the bar shows 40%.
        holder.progressBar.setMax((int) tasks.get(position).getEndPoint());
        holder.progressBar.setProgress((int) tasks.get(position).getTotalPointAcquired());

        // An end point of -1 means the task has no limit, so the label shows the unlimited text
        // and the bar is hidden with INVISIBLE, which keeps its space in the layout.
        if (tasks.get(position).getEndPoint() == -1) {
            holder.endPoint.setText("无限");
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            holder.endPoint.setText(ValueFormatUtil.formatDecimal(tasks.get(position).getEndPoint()));
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // A task that cannot be claimed gets the gray button. If its total also exactly equals the
        // end point, for example 100 of 100, the completed style replaces the gray one.
        if (tasks.get(position).isCanGetPoint() == false) {
            holder.actionButton.setBackgroundResource(R.drawable.shape_oval_not_task);
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.text_color_gray_loading));
            holder.actionButton.setText("领取");
            if (tasks.get(position).getTotalPointAcquired() == tasks.get(position).getEndPoint()) {
                holder.actionButton.setBackgroundResource(R.drawable.shape_oval_complete_task);
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.orange_primary));
                holder.actionButton.setText("全部完成");
            }
        } else {
            // A claimable task gets the main-colored button with white text.
            holder.actionButton.setBackgroundResource(R.drawable.shape_oval_for_main);
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.background_color_white));
            holder.actionButton.setText("领取");
        }

        // The handler reads the task through the position captured at bind time.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the DoubleClick gate and the task's current claimable flag must pass, and
                // the flag is checked at click time, so a task already updated by an earlier claim
                // is not sent again.
                if (DoubleClick.isValidClick() && tasks.get(position).isCanGetPoint() == true) {
                    LeanCloudApi.getTaskPoint(tasks.get(position).getId(), new LeanCloudApi.OnGetPointDataListener() {
                        @Override
                        public void onSuccess(final GetPoint point) {
                            JsonUtil.toJson(point);

                            SonCommentDialog.Builder builder = new SonCommentDialog.Builder(context);
                            // The dialog is not cancelable, so the close image is how the user
                            // leaves it, and it shows the step points from the response.
                            dialog = builder.setCancelable(false)
                                    .setContentLayout(R.layout.layout_get_point_view)
                                    .setTheme(R.style.theme_dialog_comment)
                                    .setGravity(Gravity.CENTER)
                                    .setViewClickListener(R.id.img_get_point_close, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setViewText(R.id.text_point_number, ValueFormatUtil.formatDecimal(point.getStepPoint()))
                                    .build();

                            dialog.show();

                            // The task is updated on dismiss rather than right on success, so the
                            // row only changes after the user closes the dialog.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The stored total is truncated to int before the step is
                                    // added, for example 30 plus a step of 10 gives 40.
                                    int totalPoints = (int)tasks.get(position).getTotalPointAcquired();
                                    totalPoints += point.getStepPoint();

                                    tasks.get(position).setTotalPointAcquired(totalPoints);

                                    if (point.isFinished() == true) {
                                        tasks.get(position).setCanGetPoint(false);
                                    }

                                    // Whatever was set just above, the final claimable flag is
                                    // taken from the returned GetPoint's canGetPoint value.
                                    if (point.isCanGetPoint() == true) {
                                        tasks.get(position).setCanGetPoint(true);
                                    } else {
                                        tasks.get(position).setCanGetPoint(false);
                                    }

                                    // Rebinding every row applies the new total, progress and
                                    // button style.
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onError(String errMsg) {
                            // On failure only the error text is shown and the task is left
                            // unchanged.
                            ToastUtil.showToast(errMsg);
                        }
                    });
                }
            }
        });

        // Rows of type 1 link to their task page. Other rows clear the listener, so a recycled
        // holder does not keep an earlier row's link.
        if (tasks.get(position).getType() == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpInfoActivity.start(context, "活动任务", tasks.get(position).getData().getHref());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Holds the row's image, four labels, action button and progress bar, looked up once per
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image;
        TextView name, description, points, endPoint, actionButton;
        ProgressBar progressBar;


        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_my_task_item_head_image);
            name = view.findViewById(R.id.text_my_task_item_name);
            description = view.findViewById(R.id.text_my_task_item_description);
            points = view.findViewById(R.id.text_my_task_item_points);
            endPoint = view.findViewById(R.id.text_my_task_item_end_points);
            actionButton = view.findViewById(R.id.text_my_task_item_action);
            progressBar = view.findViewById(R.id.pro_my_task);
        }
    }
}

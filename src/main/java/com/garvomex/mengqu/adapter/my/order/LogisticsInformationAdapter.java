/*
 * Lists the tracking steps of a shipment, each row showing a time and a text taken from one Traces
 * entry. The list can be set in the constructor or replaced through setTraces.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.trace.Traces;

import java.util.List;

public class LogisticsInformationAdapter extends RecyclerView.Adapter {

    private List<Traces> traces;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation is done in createHolder, with the parent passed so the row keeps its XML
        // layout params while not being attached yet.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    public LogisticsInformationAdapter(Context context, List<Traces> traces) {
        this.context = context;
        this.traces = traces;
    }

    public void setTraces(List<Traces> traces) {
        // Only swaps the reference. The caller must ask the adapter to refresh before the new
        // entries show.
        this.traces = traces;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.logistics_information_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // Time and content are set as given by the entry, with no formatting here.
        holder.timeView.setText(traces.get(position).getWuLiuTime());
        holder.contentView.setText(traces.get(position).getWuLiuContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any trace data
        // arrives.
        return traces == null ? 0 : traces.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView contentView;
        /**
         * Looked up with the other views, but bindHolder does not change it.
         */
        ImageView dotView;
        public MyViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.send_time);
            contentView = (TextView) itemView.findViewById(R.id.send_content);
            dotView = (ImageView) itemView.findViewById(R.id.information_iv);
        }
    }
}

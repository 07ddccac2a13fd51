/*
 * Shows a list of Address records in a ListView, with one inflated item_address row per address,
 * and forwards taps on parts of a row to caller-supplied listeners by row position. Each row's
 * ViewHolder is built once, when its view is first inflated. Its click handlers are attached then,
 * and the holder is stored as the view's tag, so later binds only refresh the position, icon and
 * text. The handlers read viewHolder.position when tapped instead of capturing the bind argument,
 * so a recycled view reports the row it currently shows. The handlers call the stored listeners
 * directly, so each listener in use must be set before its control can be tapped.
 */
package com.garvomex.mengqu.adapter.my.address;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.address.Address;
import com.garvomex.mengqu.utils.JsonUtil;

import java.util.List;

public class AddressListViewAdapter extends BaseAdapter {

    private Context context;
    private List<Address> addresses;
    private OnItemShortClickListener shortClickListener;
    private onItemSetDefaultClickListener setDefaultClickListener;
    private OnItemLongClickListener longClickListener;
    private OnItemIvClickListener ivClickListener;
    /**
     * Fixed at construction and read only when a row view is first inflated; a null value leaves
     * the row body with neither a short-click handler nor the non-clickable setting.
     */
    private String clickMode;

    public AddressListViewAdapter(Context context, List<Address> addresses, String clickMode) {
        this.context = context;
        this.addresses = addresses;
        this.clickMode = clickMode;
    }

    /**
     * Receives the position of the row whose default-marker icon was tapped.
     */
    public interface onItemSetDefaultClickListener {
        void onSetDefault(int position);
    }

    public void setShortClickListener(OnItemShortClickListener shortClickListener) {
        this.shortClickListener = shortClickListener;
    }

    public void setSetDefaultClickListener(onItemSetDefaultClickListener setDefaultClickListener) {
        this.setDefaultClickListener = setDefaultClickListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setIvClickListener(OnItemIvClickListener ivClickListener) {
        this.ivClickListener = ivClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnItemIvClickListener {
        void onIvClick(int position);
    }

    public interface OnItemShortClickListener {
        void onShortClick(int position);
    }

    /**
     * Only swaps the list reference and logs it as JSON; the ListView picks up the new rows only
     * after the adapter is notified of a data change.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        Log.e("qqq", JsonUtil.toJson(addresses));
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks for an item or a view from
        // it.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order and not the address itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        Address address = (Address) getItem(position);
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);

            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.nicknameView);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.scheduleCountView);
            viewHolder.provinceView = (TextView) convertView.findViewById(R.id.fanCountView);
            viewHolder.cityView = (TextView) convertView.findViewById(R.id.zixingcheView);
            viewHolder.districtView = (TextView) convertView.findViewById(R.id.diskMileageView);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.gongluView);
            viewHolder.defaultIcon = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.editIcon = (ImageView) convertView.findViewById(R.id.imageView2);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);

            viewHolder.defaultIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current position at tap time, which bind keeps up to date
                    // for recycled views.
                    setDefaultClickListener.onSetDefault(viewHolder.position);
                }
            });

            viewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivClickListener.onIvClick(viewHolder.position);
                }
            });

            viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickListener.onItemLongClick(viewHolder.position);
                    // Returning true consumes the long press, so the row's short-click handler
                    // does not also fire for it.
                    return true;
                }
            });
            // mode "1" disables short clicks on the item
            if (clickMode != null) {
                if (clickMode.equals("1")) {
                    viewHolder.itemLayout.setClickable(false);
                } else {
                    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shortClickListener.onShortClick(viewHolder.position);
                        }
                    });
                }
            }
            // Storing the holder lets the else branch reuse the looked-up views and handlers
            // instead of searching again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, for new and reused views alike, because all the handlers above read
        // this field.
        viewHolder.position = position;
        // Priority 1 marks the default address and shows icon_true; any other value, such as 0 or
        // 2, shows icon_false.
        if (addresses.get(position).getPriority() == 1) {
            viewHolder.defaultIcon.setImageResource(R.mipmap.icon_true);
        } else {
            viewHolder.defaultIcon.setImageResource(R.mipmap.icon_false);
        }
        viewHolder.nameView.setText(address.getReceiverName());
        viewHolder.phoneView.setText(address.getReceiverPhoneNumber());
        // Province, city and district are dereferenced directly, so every address needs all three
        // set.
        viewHolder.provinceView.setText(address.getProvince().getName());
        viewHolder.cityView.setText(address.getCity().getName());
        viewHolder.districtView.setText(address.getDistrict().getName());
        viewHolder.detailView.setText(address.getAddressDetail());


        return convertView;
    }

    /**
     * Caches the row's views plus the position last bound to it, which the click handlers read.
     */
    class ViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private TextView provinceView;
        private TextView cityView;
        private TextView districtView;
        private TextView detailView;
        private ImageView defaultIcon;
        private ImageView editIcon;
        private LinearLayout itemLayout;
        private int position;
    }
}

/*
 * Shows a list of saved addresses, one row per Address, with receiver, phone, province, city,
 * district and detail text plus an icon that marks the default address. The host registers
 * callback interfaces through the setters, and onBindViewHolder wires each row's views to those
 * callbacks, passing the row position. The mode string given at construction decides what a plain
 * tap on a row does: nothing for "1", or one of three different callbacks for "2", "3" and "4".
 * The default-icon, action-icon and long-press listeners are wired in every mode, so they must be
 * set before those views can be touched.
 */
package com.garvomex.mengqu.adapter.my.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.address.Address;

import java.util.List;

public class AddressRecyclerViewAdapter extends RecyclerView.Adapter<AddressRecyclerViewAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so getItemCount and binding read the caller's list directly; changes to
     * it show once the adapter is notified.
     */
    private List<Address> addresses;
    private OnItemIvClickListener itemIvClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemShortClickListener itemShortClickListener;
    private onItemSetDefaultClickListener setDefaultClickListener;
    private OnUpdateWishAddressItemShortClickListener updateWishClickListener;
    private OnNewUpdateWishAddressItemShortClickListener newUpdateWishClickListener;
    /**
     * Compared with equals against "1" to "4" in onBindViewHolder; null or any other value sets no
     * tap handler on the row.
     */
    private String mode;

    /**
     * @param mode 条目点击方式："1" 不可短按，"2"、"3"、"4" 分别回调短按、修改愿望、新建愿望监听
     */
    public AddressRecyclerViewAdapter(Context context, List<Address> addresses, String mode) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
    }

    public interface OnNewUpdateWishAddressItemShortClickListener {
        void onNewWishAddressClick(int position);
    }

    /**
     * Only called from rows when mode is "4".
     */
    public void setNewUpdateWishClickListener(OnNewUpdateWishAddressItemShortClickListener listener) {
        newUpdateWishClickListener = listener;
    }

    public interface OnUpdateWishAddressItemShortClickListener {
        void onUpdateWishAddressClick(int position);
    }

    /**
     * Only called from rows when mode is "3".
     */
    public void setUpdateWishClickListener(OnUpdateWishAddressItemShortClickListener listener) {
        updateWishClickListener = listener;
    }

    public interface OnItemIvClickListener {
        void onItemIvClick(int position);
    }

    /**
     * Called from every row's action icon in every mode without a null check, so it has to be set
     * before any icon can be tapped.
     */
    public void setItemIvClickListener(OnItemIvClickListener listener) {
        itemIvClickListener = listener;
    }

    // 长按点击事件监听
    @SuppressWarnings("WeakerAccess")
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Called on a long press of any row in every mode; the handler returns true, so the press is
     * consumed and not also delivered as a click.
     */
    public void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // 短按点击事件监听
    public interface OnItemShortClickListener {
        void onItemShortClick(int position);
    }

    /**
     * Only called from rows when mode is "2".
     */
    public void setItemShortClickListener(OnItemShortClickListener listener) {
        itemShortClickListener = listener;
    }

    // 设置默认地址事件监听
    @SuppressWarnings("WeakerAccess")
    public interface onItemSetDefaultClickListener {
        void onSetDefaultClick(int position);
    }

    /**
     * Called from each row's default icon in every mode; the adapter never changes priority
     * itself, so the icon only switches after the list is updated and the row is bound again.
     */
    public void setSetDefaultClickListener(onItemSetDefaultClickListener listener) {
        setDefaultClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Province, city and district are read without null checks, so each Address must carry all
        // three.
        Address address = addresses.get(position);
        holder.receiverNameView.setText(address.getReceiverName());
        holder.receiverPhoneView.setText(address.getReceiverPhoneNumber());
        holder.provinceView.setText(address.getProvince().getName());
        holder.cityView.setText(address.getCity().getName());
        holder.districtView.setText(address.getDistrict().getName());
        holder.addressDetailView.setText(address.getAddressDetail());
        // Priority 1 marks the default address and shows the selected icon; any other value, such
        // as 0 or 2, shows the unselected one.
        if (addresses.get(position).getPriority() == 1)
            holder.setDefaultIcon.setImageResource(R.drawable.icon_set_default_select);
        else
            holder.setDefaultIcon.setImageResource(R.drawable.icon_set_default_unselect);

        /*
         * 独立事件监听
         */
        holder.setDefaultIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time; the row keeps reporting that index
                // until it is bound again.
                setDefaultClickListener.onSetDefaultClick(position);
            }
        });
        /*
         * 列表事件监听
         */
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemIvClickListener.onItemIvClick(position);
            }
        });
        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                itemLongClickListener.onItemLongClick(position);
                return true;
            }
        });

        // A null mode skips this whole block, so plain taps get no handler from this adapter.
        if (mode != null) {
            if (mode.equals("1")) {
                // Mode "1" only turns off plain clicks; the long-press handler and the two icon
                // handlers set above still fire.
                holder.itemLayout.setClickable(false);
            } else if (mode.equals("2")) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemShortClickListener.onItemShortClick(position);
                    }
                });
            } else if (mode.equals("3")) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateWishClickListener.onUpdateWishAddressClick(position);
                    }
                });
            } else if (mode.equals("4")) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        newUpdateWishClickListener.onNewWishAddressClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size each time, so the list passed to the constructor must not be
        // null.
        return addresses.size();
    }


    /**
     * Looks up each row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView receiverNameView, receiverPhoneView, provinceView, cityView,
                districtView, addressDetailView;
        private ImageView setDefaultIcon, actionIcon;
        private LinearLayout itemLayout;

        @SuppressWarnings("WeakerAccess")
        public MyViewHolder(View view) {
            super(view);
            receiverNameView = view.findViewById(R.id.parser_address_receiver_name_tv);
            receiverPhoneView = view.findViewById(R.id.parser_address_receiver_phone_tv);
            provinceView = view.findViewById(R.id.parser_address_province_tv);
            cityView = view.findViewById(R.id.parser_address_city_tv);
            districtView = view.findViewById(R.id.parser_address_district_tv);
            addressDetailView = view.findViewById(R.id.parser_address_detail_tv);
            setDefaultIcon = view.findViewById(R.id.parser_address_set_default_iconView);
            actionIcon = view.findViewById(R.id.parser_address_action_iconView);
            itemLayout = view.findViewById(R.id.item_address_layout);
        }
    }

}

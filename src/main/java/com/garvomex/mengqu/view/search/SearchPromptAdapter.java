/*
 * Backs a suggestion list: it shows an array of items as text rows and filters them by a typed
 * string, matched against each item's text and its pinyin variants. A tapped row's text goes to a
 * listener. The constructor builds one variant set per item, indexed like the array. ArrayFilter
 * matches on the filter's worker thread, and publishResults swaps in the shown list and notifies
 * observers.
 */
package com.garvomex.mengqu.view.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchPromptAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * The rows now shown: first a list view of the constructor's array, then whatever list the
     * last filter run published.
     */
    private List<T> items;
    /**
     * Snapshot of the full item list, taken on the first filter run; every later run filters from
     * it.
     */
    private ArrayList<T> originalItems;
    private final Object lock = new Object();
    /**
     * Cap on the number of filter matches. The constructor replaces this default, and zero or a
     * negative value means no cap.
     */
    private int maxResults = 10;
    private SearchPromptAdapter<T>.ArrayFilter filter;
    private LayoutInflater inflater;
    private List<Set<String>> pinyinSets;
    private SearchPromptAdapter.OnPromptItemClickListener listener;

    public SearchPromptAdapter(Context context, T[] objects, int maxMatch, SearchPromptAdapter.OnPromptItemClickListener listener) {

        bindItems(context, Arrays.asList(objects));
        pinyinSets = buildPinyinSets(objects);
        maxResults = maxMatch;
        this.listener = listener;

    }

    private void bindItems(Context context, List<T> items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getPromptView(position, convertView, parent);
    }

    /**
     * 推荐的视图
     */
    private View getPromptView(final int position, View convertView, ViewGroup parent) {

        View view;
        LinearLayout clickableLayout;
        TextView textView;

        // Reuses a recycled row when the list offers one, so only the text and the click handler
        // are set again here.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_search_primpt, parent, false);
        } else {
            view = convertView;
        }

        try {
            // If either id resolves to a view of another class, the cast fails and is rethrown as
            // IllegalStateException.
            clickableLayout = (LinearLayout) view.findViewById(R.id.container);
            textView = (TextView) view.findViewById(R.id.tv_prompt);
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        textView.setText(getItem(position).toString());
        // The handler is replaced on every bind, so a recycled row reports the text at its current
        // position.
        clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getItem(position).toString());
            }
        });

        return view;
    }

    private List<Set<String>> buildPinyinSets(T[] objects) {
        List<Set<String>> result = new ArrayList();
        PinYin4j pinYin4j = new PinYin4j();
        for (int i = 0; i < objects.length; i++) {
            // Variant sets are stored in array order; performFiltering relies on index i here
            // matching index i of originalItems.
            Set pinyinSet = pinYin4j.getPinyinVariants(objects[i].toString());
            result.add(pinyinSet);
        }

        return result;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ArrayFilter();
        }
        return filter;
    }

    public <T> List<T> toList(Set<T> uniqueSet) {
        return new ArrayList<>(uniqueSet);
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            // The copy is taken before any publishResults has replaced items, so it keeps the
            // constructor order that pinyinSets is indexed by.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList(items);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList list = new ArrayList(originalItems);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // The test is a case-insensitive substring test, not only a prefix test: an item
                // matches when one of its pinyin variants, or its own text, contains the typed
                // string.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<T> values = originalItems;
                int count = values.size();
                // The set drops an item equal to one already matched. The set's iteration order,
                // not the array order, decides the order of the published rows.
                Set<T> result = new HashSet(count);
                for (int i = 0; i < count; i++) {
                    T item = values.get(i);
                    String objStr = item.toString().toLowerCase();
                    Set<String> pinyinSet = pinyinSets.get(i);
                    for (String pinyin : pinyinSet) {
                        pinyin = pinyin.toString().toLowerCase();

                        if (pinyin.indexOf(prefixString) != -1) {
                            result.add(item);
                        } else if (objStr.indexOf(prefixString) != -1) {
                            result.add(item);
                        }
                    }

                    // Scanning stops once the cap is reached: with maxResults 10 the loop ends
                    // right after the item that brings the set to 10.
                    if (maxResults > 0 && result.size() > maxResults - 1) {
                        break;
                    }
                }

                List newResult = toList(result);
                results.values = newResult;
                results.count = newResult.size();

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // A count of zero invalidates the data set instead of only reporting a change.
            items = (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    public interface OnPromptItemClickListener {
        void onItemClick(String value);
    }

}

/*
 * ListView adapter over Records with an English-locale prefix filter. item holds the list being
 * shown. originalItem is a full copy taken the first time the filter runs, and each later filter
 * searches that copy. isUrdu picks which word is both shown and matched: urduWord when true,
 * engWord when false. performFiltering runs on a background thread and publishResults on the UI
 * thread, so item is reassigned only on the UI thread. A click passes the record at that position
 * to the SelectedItemListener.
 */
package com.rensator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.rensator.listener.SelectedItemListener;
import com.rensator.model.Record;
import com.rensator.offlinearabicenglishdictionary.R;

import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("ALL")
public class WordsListAdapter extends BaseAdapter {

    public Context mContext;
    public ArrayList<Record> item;
    public SelectedItemListener selectedItemListener;

    /**
     * Filled lazily by the filter; once it is non-empty, changing item directly does not change
     * what later filters search.
     */
    public ArrayList<Record> originalItem;
    public boolean isUrdu;

    public WordsListAdapter() {
    }

    public WordsListAdapter(Context mContext,boolean isUrdu, ArrayList<Record> item, SelectedItemListener selectedItemListener) {
        this.mContext = mContext;
        this.isUrdu = isUrdu;
        this.item = item;
        this.selectedItemListener = selectedItemListener;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list lets the adapter be attached before data arrives or after a
        // filter clears item.
        if (this.item==null)
            return 0;
        return this.item.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<Record> FilteredArrList = new ArrayList<>();
                // With no list, the results have count 0 and null values, so publishResults sets
                // item to null and getCount then reports 0.
                if (WordsListAdapter.this.item == null) {
                    return results;
                }
                // The copy is taken again whenever the snapshot is empty, so an empty starting
                // list is replaced by the current item on the next filter.
                if (WordsListAdapter.this.originalItem == null || WordsListAdapter.this.originalItem.size() == 0) {
                    WordsListAdapter.this.originalItem = new ArrayList<>(WordsListAdapter.this.item);
                }
                // An empty query restores the full list; after publishing, item is the same
                // ArrayList object as originalItem.
                if (charSequence == null || charSequence.length() == 0) {
                    results.count = WordsListAdapter.this.originalItem.size();
                    results.values = WordsListAdapter.this.originalItem;
                    return results;
                }
                // Matching is a lowercase prefix test: "Ab" matches "about" and "ABC" but not
                // "tab".
                CharSequence constraint = charSequence.toString().toLowerCase(Locale.ENGLISH);
                for (int i = 0; i < WordsListAdapter.this.originalItem.size(); i++) {
                    // isUrdu chooses the field tested, so changing it between filters changes what
                    // the same query finds.
                    if (WordsListAdapter.this.isUrdu) {
                        if (WordsListAdapter.this.originalItem.get(i).urduWord.toLowerCase(Locale.US).startsWith(constraint.toString())) {
                            FilteredArrList.add(WordsListAdapter.this.originalItem.get(i));
                        }
                    } else if (WordsListAdapter.this.originalItem.get(i).engWord.toLowerCase(Locale.US).startsWith(constraint.toString())) {
                        FilteredArrList.add(WordsListAdapter.this.originalItem.get(i));
                    }
                }
                results.count = FilteredArrList.size();
                results.values = FilteredArrList;

                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The raw cast accepts any list the filter produced; notifyDataSetChanged then
                // makes the ListView rebind from the new item.
                item = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return this.item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String urduWord = this.item.get(position).urduWord;
        String engWord = this.item.get(position).engWord;
        ViewHolder holder;
        LayoutInflater inflator = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.record_list_row, null);
            holder = new ViewHolder();
            holder.urduText = convertView.findViewById(R.id.tv_urdu);
            holder.engText = convertView.findViewById(R.id.tv_eng);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Here the adapter's boolean isUrdu, not a per-record flag, decides which word shows; both
        // visibilities are reset for recycled rows.
        if (isUrdu) {
            if (holder.urduText.getVisibility() == View.GONE) {
                holder.urduText.setVisibility(View.VISIBLE);
            }
            if (holder.engText.getVisibility() == View.VISIBLE) {
                holder.engText.setVisibility(View.GONE);
            }
            holder.urduText.setText(urduWord);
        } else {
            if (holder.engText.getVisibility() == View.GONE) {
                holder.engText.setVisibility(View.VISIBLE);
            }
            if (holder.urduText.getVisibility() == View.VISIBLE) {
                holder.urduText.setVisibility(View.GONE);
            }
            holder.engText.setText(engWord);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time because a filter may have replaced or shortened item
                // since this row was bound.
                if (WordsListAdapter.this.item != null && position < WordsListAdapter.this.item.size()) {
                    selectedItemListener.selectedItem(false, position, WordsListAdapter.this.item.get(position));
                }
            }
        });

        return convertView;
    }


    /**
     * Caches both TextViews in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView engText;
        public TextView urduText;

        public ViewHolder() {
        }
    }
}

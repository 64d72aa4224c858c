/*
 * Feeds a ListView with Record rows, each showing just one of its two words. A record whose isUrdu
 * is 0 shows urduWord, and any other value shows engWord. Rows are recycled through a ViewHolder
 * kept in the view tag. A click reports only the row position to the SelectedItemListener.
 */
package com.rensator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensator.listener.SelectedItemListener;
import com.rensator.model.Record;
import com.rensator.offlinearabicenglishdictionary.R;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class FavHisListAdapter extends BaseAdapter {

    public Context mContext;
    public ArrayList<Record> item;
    public SelectedItemListener selectedItemListener;

    /**
     * Leaves every field null; item, mContext and selectedItemListener must be set before the
     * adapter is attached, since getCount and getView use them.
     */
    public FavHisListAdapter() {
    }

    public FavHisListAdapter(Context mContext, ArrayList<Record> item, SelectedItemListener selectedItemListener) {
        this.mContext = mContext;
        this.item = item;
        this.selectedItemListener = selectedItemListener;
    }

    @Override
    public int getCount() {
        return this.item.size();
    }

    @Override
    public Object getItem(int position) {
        return this.item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the records
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int isUrdu = this.item.get(position).isUrdu;
        String urduWord = this.item.get(position).urduWord;
        String engWord = this.item.get(position).engWord;
        ViewHolder holder;
        LayoutInflater inflator = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A view is inflated only when none is offered for reuse; the holder stored as its tag
        // lets later reuse skip findViewById.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.record_list_row, null);
            holder = new ViewHolder();
            holder.urduText = convertView.findViewById(R.id.tv_urdu);
            holder.engText = convertView.findViewById(R.id.tv_eng);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both visibilities are set in each branch because a recycled row may still show the other
        // language from its previous record.
        if (isUrdu == 0) {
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
        // The listener is set again on every bind so the captured position matches this row; it
        // passes false and a null record, so the receiver must look the record up by position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItemListener.selectedItem(false, position, null);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        public TextView engText;
        public TextView urduText;

        public ViewHolder() {
        }
    }

}

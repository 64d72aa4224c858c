/*
 * Backs a ListView of side index strings and highlights one row, the one at selectedPos, in a
 * darker color. A click moves selectedPos to that row. It then tells the SelectedItemListener with
 * true, the position and no record.
 */
package com.rensator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensator.listener.SelectedItemListener;
import com.rensator.offlinearabicenglishdictionary.R;

import java.util.List;

@SuppressWarnings("ALL")
public class ThesaurusListAdapter extends BaseAdapter {

    public Context mContext;
    public SelectedItemListener selectedItemListener;
    public List<String> item;

    /**
     * Starts at 0, so the first row is highlighted before any click; it changes only in the click
     * handler.
     */
    public int selectedPos=0;

    public ThesaurusListAdapter() {
    }

    public ThesaurusListAdapter(Context mContext, List<String> item, SelectedItemListener selectedItemListener) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String itemWord = item.get(position);
        ViewHolder holder;
        LayoutInflater inflator = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.side_index_item, null);
            holder = new ViewHolder();
            holder.sideIndexText = convertView.findViewById(R.id.tv_side_index);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sideIndexText.setText(itemWord);
        // Both branches set a color because a recycled view keeps its previous background.
        if (selectedPos == position){
            holder.sideIndexText.setBackgroundColor(Color.parseColor("#012550"));
        }else
        {
            holder.sideIndexText.setBackgroundColor(Color.parseColor("#2196F3"));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No notifyDataSetChanged follows, so the new highlight appears only when getView
                // next runs for the affected rows.
                selectedPos=position;
                // Passes true and a null record, while the word adapters pass false.
                selectedItemListener.selectedItem(true, position, null);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        public TextView sideIndexText;

        public ViewHolder() {
        }
    }

}

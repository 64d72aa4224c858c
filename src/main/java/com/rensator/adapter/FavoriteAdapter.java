/*
 * RecyclerView adapter for favorite Records, showing urduWord when a record's isUrdu is 0 and
 * engWord otherwise. Clicks on a row's main layout go to an optional ItemClickListner set after
 * construction. Each click passes the view, the position and an empty string.
 */
package com.rensator.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.rensator.listener.ItemClickListner;
import com.rensator.model.Record;
import com.rensator.offlinearabicenglishdictionary.R;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {
    public Context context;
    public ArrayList<Record> arrayList;
    /**
     * Stays null until setClickListener is called; clicks are ignored while it is null.
     */
    public ItemClickListner clickListener;


    public FavoriteAdapter(Context context, ArrayList<Record> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * Marked as needing API 21 (Lollipop) or higher, so callers on older levels must not reach
     * this path.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        int isUrdu = this.arrayList.get(i).isUrdu;
        String urduWord = this.arrayList.get(i).urduWord;
        String engWord = this.arrayList.get(i).engWord;
        // Both views are reset on each bind because a recycled holder may still be set up for the
        // other language.
        if (isUrdu == 0) {
            if (viewHolder.urduText.getVisibility() == View.GONE) {
                viewHolder.urduText.setVisibility(View.VISIBLE);
            }
            if (viewHolder.engText.getVisibility() == View.VISIBLE) {
                viewHolder.engText.setVisibility(View.GONE);
            }
            viewHolder.urduText.setText(urduWord);
        } else {
            if (viewHolder.engText.getVisibility() == View.GONE) {
                viewHolder.engText.setVisibility(View.VISIBLE);
            }
            if (viewHolder.urduText.getVisibility() == View.VISIBLE) {
                viewHolder.urduText.setVisibility(View.GONE);
            }
            viewHolder.engText.setText(engWord);
        }

        // Replaced on every bind so it reports the position this holder was last bound at.
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FavoriteAdapter.this.clickListener != null) {
                    FavoriteAdapter.this.clickListener.onClick(view, i, "");
                }
            }
        });

    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row RecyclerView layout
        // params while leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_recycler_layout, viewGroup, false));
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; the three view lookups happen
     * once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView engText;
        public RelativeLayout mainLayout;
        public TextView urduText;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.engText = view.findViewById(R.id.tv_eng);
            this.urduText = view.findViewById(R.id.tv_urdu);
            this.mainLayout = view.findViewById(R.id.main_layout);
        }
    }

    public void setClickListener(ItemClickListner itemClickListner) {
        this.clickListener = itemClickListner;
    }
}

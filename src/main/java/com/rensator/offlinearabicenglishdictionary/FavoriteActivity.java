/*
 * Lists the records DBManager returns for "favorite" in a vertical RecyclerView and opens
 * WordDetailActivity for the tapped row. The toolbar, ad view and empty-state text are prepared
 * once in initViews. onResume rebuilds the list each time the screen comes back, so changes made
 * on other screens appear on return. Row taps reach onClick through the ItemClickListner set on
 * each new adapter, and the tapped position indexes the same records list that adapter was built
 * from.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensator.adapter.FavoriteAdapter;
import com.rensator.helper.DBManager;
import com.rensator.helper.GoogleAds;
import com.rensator.listener.ItemClickListner;
import com.rensator.model.Record;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity implements ItemClickListner{

    public Context              context;
    @BindView(R.id.adView)
    public AdView               mAdView;
    @BindView(R.id.rv_records)
    public RecyclerView         RvRecords;
    @BindView(R.id.tv_no_favorite)
    public TextView             tvNoFavorite;
    @BindView(R.id.toolbar)
    public Toolbar              mToolbar;
    public FavoriteAdapter      adapter;
    /**
     * Holds the rows now on screen; setAdapter replaces it each time, so onClick positions index
     * the latest list.
     */
    public ArrayList<Record>    records = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() { return R.layout.activity_favorite; }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.favorite);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            // The back arrow runs the normal back behaviour, closing this screen.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        googleAds   = new GoogleAds(context, mAdView);
        tvNoFavorite= findViewById(R.id.tv_no_favorite);
        RvRecords   = findViewById(R.id.rv_records);

        tvNoFavorite.setText(getResources().getString(R.string.no_favorite));
    }

    @Override
    public void onClick(View view, int position, String mFlag) {

        boolean mUrdu   = false;
        // A record whose isUrdu is 0 sends URDU true; any other value, for example 1, sends false.
        if(records.get(position).isUrdu == 0) mUrdu = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("URDU", mUrdu);
        bundle.putParcelable("WORD", records.get(position));
        navigateToWithExtras(WordDetailActivity.class, bundle);
    }

    private void setAdapter(){
        records.clear();
        records   = DBManager.getInstance().getAllFavHisRecords(DBManager.TBL_FAVORITES);
        // Only one of the two views is visible at a time: an empty result shows the no-favorite
        // text and hides the list.
        if(records.size() > 0) {
            tvNoFavorite.setVisibility(View.GONE);
            RvRecords.setVisibility(View.VISIBLE);
            adapter     = new FavoriteAdapter(context, records);
            RvRecords.setAdapter(adapter);
        } else {
            tvNoFavorite.setVisibility(View.VISIBLE);
            RvRecords.setVisibility(View.GONE);
        }

        // The adapter and layout manager are set after the branch in both cases, so an empty list
        // still leaves the RecyclerView with an adapter and a listener.
        adapter = new FavoriteAdapter(context, records);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RvRecords.setLayoutManager(mLayoutManager);
        RvRecords.setAdapter(adapter);

        // Each new adapter needs the listener again; without it, row taps would not reach onClick.
        adapter.setClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initViews keeps the list in step with favorites added or
        // removed elsewhere.
        setAdapter();
    }
}

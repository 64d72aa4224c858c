/*
 * Shows the records DBManager.getAllHisRecords returns for "history" as a vertical list and opens
 * WordDetailActivity for the tapped entry. It uses FavoriteAdapter and the same flow as the
 * favorites screen. Views are set up once in initViews, and the list is rebuilt from the database
 * on each onResume. The adapter calls back into onClick, whose position indexes the records list
 * built in the latest setAdapter call.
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

public class HistoryActivity extends BaseActivity implements ItemClickListner {

    public Context              context;
    @BindView(R.id.adView)
    public AdView               mAdView;
    @BindView(R.id.rv_records)
    public RecyclerView         RvRecords;
    @BindView(R.id.tv_no_history)
    public TextView             tvNoHistory;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    public FavoriteAdapter      adapter;
    /**
     * Each setAdapter call replaces this list rather than adding to it.
     */
    public ArrayList<Record>    records = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.history);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        googleAds   = new GoogleAds(context, mAdView);
        // Looks up the views the binding fills for these ids again, so the fields point at this
        // layout's views.
        tvNoHistory = findViewById(R.id.tv_no_history);
        RvRecords   = findViewById(R.id.rv_records);

        tvNoHistory.setText(getResources().getString(R.string.no_history));
    }

    @Override
    public void onClick(View view, int position, String mFlag) {

        boolean mUrdu   = false;
        // Chooses the URDU extra: an isUrdu of 0 gives true, while 1 or any other value gives
        // false.
        if(records.get(position).isUrdu == 0) mUrdu = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("URDU", mUrdu);
        bundle.putParcelable("WORD", records.get(position));
        // navigateToWithExtras comes from BaseActivity and carries both extras to the detail
        // screen.
        navigateToWithExtras(WordDetailActivity.class, bundle);
    }

    private void setAdapter(){
        records.clear();
        records   = DBManager.getInstance().getAllHisRecords(DBManager.TBL_HISTORY);
        // An empty history shows the no-history message in place of the list; a non-empty one
        // hides the message.
        if(records.size() > 0) {
            tvNoHistory.setVisibility(View.GONE);
            RvRecords.setVisibility(View.VISIBLE);
            adapter     = new FavoriteAdapter(context, records);
            RvRecords.setAdapter(adapter);
        } else {
            tvNoHistory.setVisibility(View.VISIBLE);
            RvRecords.setVisibility(View.GONE);
        }

        // This adapter replaces the one made in the branch above, and it is the one that receives
        // the click listener.
        adapter = new FavoriteAdapter(context, records);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RvRecords.setLayoutManager(mLayoutManager);
        RvRecords.setAdapter(adapter);

        // Registered on every rebuild, since a fresh adapter starts without a listener.
        adapter.setClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here picks up entries added or cleared while this screen was away, such as
        // Clear History in settings.
        setAdapter();
    }

}

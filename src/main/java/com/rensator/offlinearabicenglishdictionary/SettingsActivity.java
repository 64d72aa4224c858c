/*
 * Settings screen that keeps two switches in step with the SharedPref keys "is_daily" and
 * "is_keep_history", both defaulting to true. Button taps lead to history, favorites, clearing
 * history, rating, the privacy policy and more apps. The word-of-the-day switch also sets or
 * cancels the daily alarm through Utility and logs the choice to the FirebaseAnalytics instance
 * held by Global. The options menu opens AboutActivity or shares text built from Constants.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.rensator.helper.DBManager;
import com.rensator.helper.GoogleAds;
import com.rensator.helper.Utility;
import com.rensator.sharedPreference.SharedPref;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsActivity extends BaseActivity {

    /**
     * These mirror the two preferences and are updated on each switch change before being saved.
     */
    public boolean          isDaily, isKeepHistory;
    @BindView(R.id.adView)
    public AdView           mAdView;
    @BindView(R.id.switch_w_day)
    public SwitchButton     switchWordNotif;
    @BindView(R.id.switch_k_history)
    public SwitchButton     switchHistory;
    @BindView(R.id.toolbar)
    public Toolbar          mToolbar;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.settings);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        googleAds   = new GoogleAds(activityContext, mAdView);
        // Preferences are read and applied before the listeners are attached, so setting the
        // initial checked state triggers no alarm change and no analytics event.
        isDaily     = SharedPref.getInstance().getBooleanPref(SharedPref.IS_DAILY, true);
        isKeepHistory   = SharedPref.getInstance().getBooleanPref(SharedPref.IS_KEEP_HISTORY, true);
        switchWordNotif.setChecked(isDaily);
        switchHistory.setChecked(isKeepHistory);

        switchWordNotif.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean isOn) {

                // The preference is saved first, then the alarm is set or cancelled to match. For
                // example, turning the switch off saves false and cancels the alarm.
                isDaily = isOn;
                SharedPref.getInstance().savePref(SharedPref.IS_DAILY, isDaily);

                String mChoice          = "Off";
                if (isDaily) {
                    Utility.getInstance().setDailyAlarm(activityContext);
                    mChoice = "On";

                } else Utility.getInstance().cancelAlarm(activityContext);

                switchWordNotif.setChecked(isDaily);

                Bundle bundle = new Bundle();
                // Logs "On" or "Off" as the content_type of a select_content event.
                bundle.putString("content_type", mChoice);
                ((Global) getApplication()).mFirebaseAnalytics.logEvent("select_content", bundle);
            }
        });

        switchHistory.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean isOn) {

                isKeepHistory   = isOn;
                switchHistory.setChecked(isKeepHistory);
                // Only the flag is saved here; this screen deletes no existing history when the
                // switch is turned off.
                SharedPref.getInstance().savePref(SharedPref.IS_KEEP_HISTORY, isKeepHistory);
            }
        });

        // A view_item event is logged each time this screen's views are set up.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Settings Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * Public with a single View argument, the form that a layout onClick attribute needs.
     */
    public void onClickHistory(View v) {
        Intent  intent  = new Intent(this, HistoryActivity.class);
        startActivity(intent);
    }

    public void onClickFavorite(View v) {
        Intent  intent  = new Intent(this, FavoriteActivity.class);
        startActivity(intent);
    }

    public void onClickClear(View v) {

        // Removes all history rows through DBManager, then confirms with a toast. An open
        // HistoryActivity shows the change on its next onResume.
        DBManager.getInstance().deleteAllHistoryRecords();
        Utility.getInstance().showToast(activityContext, "History cleared");
    }

    public void onClickRateUs(View v) {

        // The app's own package name is what Utility.openStore receives for rating.
        Utility.getInstance().openStore(activityContext, getPackageName());
    }

    public void onPrivacyPolicy(View view) {
        // Both link handlers hand a URL from Constants to any app that handles ACTION_VIEW.
        // startActivity throws ActivityNotFoundException if no app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyLink));
        startActivity(intent);
    }

    public void onMoreApps(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_settings, menu);
        // Returning true makes the menu inflated from menu_settings appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int mItemId = item.getItemId();
        if (mItemId == R.id.action_about) {
            navigateTo(AboutActivity.class);
            return true;
        } else if (mItemId == R.id.action_share) {

            // shareSubject is passed as the first text argument of sharePlainText and shareMessage
            // as the second.
            Utility.getInstance().sharePlainText(activityContext, Constants.shareSubject, Constants.shareMessage);
            return true;
        }

        // Other items, including the toolbar's own items, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

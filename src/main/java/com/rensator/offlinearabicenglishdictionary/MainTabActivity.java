/*
 * The main screen: the Dictionary, Translator and Thesaurus tabs on a CustomViewPager, the toolbar
 * with the language switch and the Settings entry, the in-app Arabic keyboard and the banner.
 * List taps in the Dictionary and Thesaurus come back through onSelect and are handed to the pager
 * adapter, which opens the word screen from the fragment that was tapped.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rensator.adapter.MainViewPagerAdapter;
import com.rensator.helper.CustomViewPager;
import com.rensator.helper.DBManager;
import com.rensator.helper.DialogHelper;
import com.rensator.helper.GoogleAds;
import com.rensator.helper.Utility;
import com.rensator.listener.DialogClickListener;
import com.rensator.model.Record;
import com.rensator.sharedPreference.SharedPref;
import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

public class MainTabActivity extends BaseActivity implements DictionaryFragment.OnListItemSelectListener,
        ThesaurusFragment.OnListItemSelectListener {

    public Toolbar mToolBar;
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public AdView mAdView;
    public TextView toolbar_title;
    public ImageView img_logo;
    public SwitchButton switchLang;
    public InAppKeyboard mInAppKeyboard;
    public MainViewPagerAdapter mainViewPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Once per install: the alarm of older versions is cancelled and the daily word alarm set.
        SharedPref pref = SharedPref.getInstance();
        if (!pref.getBooleanPref(SharedPref.CANCEL_OLD_ALARM, false)) {
            Utility.getInstance().cancelOldAlarm(activityContext);
            pref.savePref(SharedPref.CANCEL_OLD_ALARM, true);
        }
        if (!pref.getBooleanPref(SharedPref.IS_ALARMS_SET, false)) {
            Utility.getInstance().setDailyAlarm(activityContext);
            pref.savePref(SharedPref.IS_ALARMS_SET, true);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(null);
        googleAds = new GoogleAds(activityContext, mAdView);

        String[] headings = {getString(R.string.dictionary), getString(R.string.translator), getString(R.string.thesaurus)};
        mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), headings);
        // All three tabs are kept alive, so a language change reaches each of them.
        viewPager.setOffscreenPageLimit(headings.length - 1);
        viewPager.setAdapter(mainViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        switchLang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                changeData(checked);
            }
        });

        // Opened from the word-of-the-day notification: that word's screen follows, unrecorded.
        if (getIntent().getBooleanExtra("FROM_NOTIF", false)) {
            Record word = DBManager.getInstance().getDayWord(getIntent().getIntExtra("INDEX", 0));
            if (word != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("WORD", word);
                bundle.putBoolean("URDU", false);
                bundle.putBoolean("FROM_NOTIF", true);
                navigateToWithExtras(WordDetailActivity.class, bundle);
            }
        }
    }

    /**
     * Until the user has chosen to rate the app, Back asks for a rating: OK opens the store page,
     * the other button closes the app.
     */
    @Override
    public void onBackPressed() {
        if (SharedPref.getInstance().getBooleanPref(SharedPref.IS_RATEUS_SHOWN, false)) {
            super.onBackPressed();
            return;
        }
        HashMap<String, String> dialogInfo = DialogHelper.getInstance().setDialogInfo(getString(R.string.rate_now),
                getString(R.string.exit), getString(R.string.rate_us), getString(R.string.rate_us_message));
        DialogHelper.getInstance().showDialog(activityContext, dialogInfo, new DialogClickListener() {
            @Override
            public void okClick() {
                Utility.getInstance().openStore(activityContext, getPackageName());
                SharedPref.getInstance().savePref(SharedPref.IS_RATEUS_SHOWN, true);
            }

            @Override
            public void cancelClick() {
                finish();
            }
        });
    }

    public void changeData(boolean isUrdu) {
        mainViewPagerAdapter.changeData(isUrdu);
    }

    @Override
    public void onSelect(int id, int pos) {
        mainViewPagerAdapter.openActivity(id, pos);
    }

    /**
     * Types into the given box with the in-app keyboard, shown while the box is touched or
     * focused, in place of the system keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initializeInAppKeyboard(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                showInAppKeyboard(editText);
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) showInAppKeyboard(editText);
            }
        });
    }

    private void showInAppKeyboard(EditText editText) {
        Utility.getInstance().hideSoftKeyboard(this, editText);
        mInAppKeyboard.setInputConnection(editText);
        mInAppKeyboard.setVisibility(View.VISIBLE);
    }

    public void hideInAppKeyboard() {
        mInAppKeyboard.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            navigateTo(SettingsActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

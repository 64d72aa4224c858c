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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rensator.adapter.MainViewPagerAdapter;
import com.rensator.helper.CustomViewPager;
import com.rensator.helper.GoogleAds;
import com.rensator.helper.Utility;
import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;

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

        switchLang.setOnCheckedChangeListener((view, checked) -> changeData(checked));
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
        editText.setOnTouchListener((view, event) -> {
            showInAppKeyboard(editText);
            return false;
        });
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) showInAppKeyboard(editText);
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

/*
 * Binds eight MainTabActivity view fields, from the toolbar and tab pager to the language switch
 * and in-app keyboard, to views found by id, and clears them when unbound. Lookups run in the
 * activity's decor view unless a root view is given. Each required lookup throws, with the field
 * name in its message, when the view is absent or not of the declared type. For example, a plain
 * ViewPager where CustomViewPager is expected would fail.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensator.helper.CustomViewPager;
import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;

public class MainTabActivity_ViewBinding implements Unbinder {
  public MainTabActivity target;

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    // target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mainviewpager, "field 'viewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.switchLang = Utils.findRequiredViewAsType(source, R.id.switch_lang, "field 'switchLang'", SwitchButton.class);
    target.mInAppKeyboard = Utils.findRequiredViewAsType(source, R.id.inapp_keyboard, "field 'mInAppKeyboard'", InAppKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a newly bound view needs a line in
    // both places.
    target.mToolBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.mAdView = null;
    target.toolbar_title = null;
    target.img_logo = null;
    target.switchLang = null;
    target.mInAppKeyboard = null;
  }
}

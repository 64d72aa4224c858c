/*
 * Fills FavoriteActivity's four view fields from the layout by id and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. Each lookup fails with an
 * exception if the id is missing or holds a view of another type.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class FavoriteActivity_ViewBinding implements Unbinder {
  public FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvNoFavorite = Utils.findRequiredViewAsType(source, R.id.tv_no_favorite, "field 'tvNoFavorite'", TextView.class);
    target.RvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'RvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.mToolbar = null;
    target.mAdView = null;
    target.tvNoFavorite = null;
    target.RvRecords = null;
  }
}

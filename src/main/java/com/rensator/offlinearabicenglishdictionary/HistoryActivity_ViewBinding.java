/*
 * Connects HistoryActivity's toolbar, ad view, no-history text and record list fields to the views
 * with matching ids, and releases them on unbind. Without an explicit root, lookups run against
 * the activity window's decor view. A missing or wrongly typed view stops binding with an
 * exception that names the field.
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

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    target.RvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'RvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // The guard makes a repeated unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields become null, so code that touches them after unbind gets a NullPointerException.
    target.mToolbar = null;
    target.mAdView = null;
    target.tvNoHistory = null;
    target.RvRecords = null;
  }
}

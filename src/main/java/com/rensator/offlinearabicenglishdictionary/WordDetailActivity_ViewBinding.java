/*
 * Binds the detail screen's public view fields to views found by id under a root view, and nulls
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails if the id is absent
 * or the view has another class, naming the field in its message.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class WordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards.
   */
  public WordDetailActivity target;

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvEngWord = Utils.findRequiredViewAsType(source, R.id.tv_eng_word, "field 'tvEngWord'", TextView.class);
    target.tvUrduWord = Utils.findRequiredViewAsType(source, R.id.tv_urdu_word, "field 'tvUrduWord'", TextView.class);
    target.top_speaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_speaker_imgbtn, "field 'top_speaker_imgbtn'", ImageButton.class);
    target.bottom_speaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_speaker_imgbtn, "field 'bottom_speaker_imgbtn'", ImageButton.class);
    target.topCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_copy_imgbtn, "field 'topCopy_imgbtn'", ImageButton.class);
    target.bottomCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_copy_imgbtn, "field 'bottomCopy_imgbtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.tvEngWord = null;
    target.tvUrduWord = null;
    target.top_speaker_imgbtn = null;
    target.bottom_speaker_imgbtn = null;
    target.topCopy_imgbtn = null;
    target.bottomCopy_imgbtn = null;
  }
}

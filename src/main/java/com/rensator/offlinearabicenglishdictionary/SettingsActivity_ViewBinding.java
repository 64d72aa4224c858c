/*
 * Binds the settings screen's toolbar, ad banner and two switch buttons from a root view into
 * SettingsActivity's fields, and clears them again in unbind. The one-argument constructor uses
 * the window's decor view as the root, so the activity's content view must already be set.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.switchHistory = Utils.findRequiredViewAsType(source, R.id.switch_k_history, "field 'switchHistory'", SwitchButton.class);
        target.switchWordNotif = Utils.findRequiredViewAsType(source, R.id.switch_w_day, "field 'switchWordNotif'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind fails here because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAdView = null;
        target.switchHistory = null;
        target.switchWordNotif = null;
    }
}

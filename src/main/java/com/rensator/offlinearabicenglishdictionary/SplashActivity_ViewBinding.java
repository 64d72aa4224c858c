/*
 * Binds the splash screen's loading indicator into SplashActivity.mAviView by id and nulls it on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Throws if R.id.avi is missing or is not an AVLoadingIndicatorView.
        target.mAviView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAviView'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Nulling target before the field makes any repeated unbind throw here instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAviView = null;
    }
}

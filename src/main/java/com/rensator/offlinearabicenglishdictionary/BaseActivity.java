/*
 * Base for the app's activities. onCreate sets the subclass layout and binds views with
 * ButterKnife, then calls initData and initViews in that order, so both hooks can use bound views.
 * initViews is skipped when initData has finished the activity.
 * A subclass may set googleAds, which is then started on resume and stopped on pause.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.rensator.helper.GoogleAds;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null unless a subclass assigns it. The resume and pause hooks skip ad calls while it is
     * null.
     */
    public GoogleAds googleAds;
    public Context activityContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        if (!isFinishing()) {
            initViews(savedInstanceState);
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        if (googleAds != null) {
            googleAds.startAdsCall();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (googleAds != null) {
            googleAds.stopAdsCall();
        }
    }

    public void navigateTo(Class mClass) {
        navigateToWithExtras(mClass, null);
    }

    /**
     * A null bundle launches without extras. Any exception from building or starting the intent,
     * such as no matching activity, is printed and swallowed.
     */
    public void navigateToWithExtras(Class mClass, Bundle mBundle) {
        try {
            Intent mIntent = new Intent(this, mClass);
            if (mBundle != null) {
                mIntent.putExtras(mBundle);
            }
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

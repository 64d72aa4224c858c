/*
 * Shows a splash screen that loads the word database in the background and then opens
 * MainTabActivity, passing on the word index and notification flag it was started with. initData
 * reads the intent extras, starts text-to-speech and launches the database task. onResume
 * schedules sendUpdatesToUI, which checks once a second until both mDbOptComplete and
 * mAdInitialize are true. onPause cancels that check and marks the activity closed so ad-failure
 * retries stop, and a closed ad also leads straight to the main screen.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.rensator.helper.DBManager;
import com.rensator.listener.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvirel.TextToSpeechHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

public class SplashActivity extends BaseActivity implements InterstitialAdListener {

    @BindView(R.id.avi) public AVLoadingIndicatorView mAviView;

    /**
     * Delay before the first check after each resume; it grows by 1000 per failed check, so after
     * two misses a later resume waits 4000 ms.
     */
    public long mTimePassed = 2000;
    public int mAdFailCount = 0, wordNo;
    /**
     * mAdInitialize starts true, so as shown only mDbOptComplete can hold the splash back.
     */
    public boolean mFromNotification = false, mDbOptComplete = false, mAdInitialize = true;

    public boolean activityClosed = false;

    public final Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        wordNo = getIntent().getIntExtra("INDEX", 0);
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

        TextToSpeechHelper.sTextToSpeechHelper.initialize(activityContext, null);
        startAsyncTask();
    }

    private void startMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", wordNo);
        bundle.putBoolean("FROM_NOTIF", mFromNotification);
        navigateToWithExtras(MainTabActivity.class, bundle);
        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    public void showLoader() {
        mAviView.smoothToShow();
    }

    public void hideLoader() {
        mAviView.smoothToHide();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash screen is shown
    }

    @Override
    public void onPause() {
        hideLoader();
        activityClosed = true;
        // Cancelling the pending check stops navigation while paused; onResume posts it again.
        handler.removeCallbacks(sendUpdatesToUI);

        super.onPause();
    }

    @Override
    public void onResume() {
        showLoader();
        activityClosed = false;

        // Removing first keeps a second copy of the runnable from being queued.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mTimePassed);

        super.onResume();
    }

    public void startAsyncTask() {
        new AsyncTaskHandler().execute("");
    }

    //AsyncTaskHandler to get the data from sqlite
    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... strings) {
            try {
                // The shared word list is emptied before the database is created and read.
                Constants.wordsArr.clear();
                DBManager.getInstance().createDataBase();
                DBManager.getInstance().getAllWords();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String str) {
            // Set even when the load threw, because exceptions are only printed, so a failed load
            // never blocks navigation.
            mDbOptComplete = true;
        }
    }

    @Override
    public void adLoaded() {
        mAdInitialize = true;
    }


    @Override
    public void adClosed() {
        startMainActivity();
    }

    @Override
    public void AdFailed() {
        if (!activityClosed) {
            // Each failure asks googleAds for another interstitial, but not once onPause has set
            // activityClosed.
            mAdFailCount++;
            googleAds.callInterstitialAds(true);
        }
    }

    public Runnable sendUpdatesToUI = new Runnable() {
        @Override
        public void run() {
            if (mAdInitialize && mDbOptComplete) {
                startMainActivity();
            } else {
                // Check again in a second until ad and database are ready
                mTimePassed += 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };
}

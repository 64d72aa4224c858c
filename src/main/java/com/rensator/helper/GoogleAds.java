/*
 * Drives a banner AdView and an interstitial ad. The two-argument constructor loads the banner at
 * once. When a load fails or there is no network, adsHandler reposts sendUpdatesToUI every
 * googleAdRefreshTime milliseconds until a load can be requested again. stopAdsCall sets isBreakAd
 * to halt this retry loop and pause the banner, and startAdsCall clears it and loads again. The
 * interstitial methods use mInterstitialAd, which only initializeInterstitialAd creates in this
 * class, so that call has to come first; load, close and failure events are passed on to the
 * InterstitialAdListener.
 */
package com.rensator.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.rensator.listener.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleAds {
    public static final String LOG_TAG = "Ads";
    public static String subjectO = "gO3dOi*qYr$";

    public AdView adview;
    public Context context;
    /**
     * Delay between retries in milliseconds; 15000 is 15 seconds.
     */
    public int googleAdRefreshTime = 15000;
    public boolean isNetworkConnected = false;
    public boolean showInterstitialAd = false;
    /**
     * True while the banner is paused through stopAdsCall, and each retry path checks it before
     * posting again.
     */
    public boolean isBreakAd = false;
    public InterstitialAdListener listener=null;
    public InterstitialAd mInterstitialAd;
    /**
     * Created without a Looper argument, so posted retries run on the thread that built this
     * object, and that thread needs a Looper.
     */
    public final Handler adsHandler = new Handler();
    public Runnable sendUpdatesToUI = new Runnable() {

        public void run() {
            Log.v(LOG_TAG, "Recall");
            if (isBreakAd) {
                return;
            }
            // Removing any other queued copy of this runnable keeps at most one retry pending
            // before updateUIAds decides whether to load or post again.
            adsHandler.removeCallbacks(sendUpdatesToUI);
            updateUIAds();
        }
    };

    public GoogleAds(Context context, AdView adView) {
        this.context = context;
        this.adview = adView;
        setAdsListener();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        isNetworkConnected = Utility.getInstance().isNetworkConnected(context);
    }

    /**
     * Leaves adview null, so startAdsCall and stopAdsCall do nothing; this form serves
     * interstitial use only.
     */
    public GoogleAds(Context context) {
        this.context = context;
    }

    private String getErrorReason(int errorCode) {
        String errorReason = "";
        // Codes other than the four listed give an empty reason.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(LOG_TAG, "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(LOG_TAG, "onAdFailedToLoad: " + getErrorReason(errorCode));
                // The failure is treated as lost connectivity, so startAdsCall will check the
                // network again instead of trusting the flag.
                isNetworkConnected = false;
                // Removing the pending retry before posting a new one keeps repeated failures from
                // stacking several timers.
                adsHandler.removeCallbacks(sendUpdatesToUI);
                if (!isBreakAd) {
                    adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
                }
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(LOG_TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d(LOG_TAG, "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
            }
        });
    }

    private void updateUIAds() {
        if (Utility.getInstance().isNetworkConnected(context)) {
            isNetworkConnected = true;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } else {
            isNetworkConnected = false;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            if (!isBreakAd)
                adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
        }
    }

    /**
     * The flag is read in onAdLoaded. When true, the ad is shown as soon as it finishes loading;
     * otherwise the caller must call showInterstitialAds later.
     */
    public void callInterstitialAds(boolean showInterstitialAd) {
        this.showInterstitialAd = showInterstitialAd;
        AdRequest.Builder adRequest = new AdRequest.Builder();
        mInterstitialAd.loadAd(adRequest.build());
    }

    public void initializeInterstitialAd(String adId) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v("interstitial Ad", "Loaded");
                if (listener != null) {
                    listener.adLoaded();
                }
                // Passing false means an ad that cannot be shown is reported as closed, not
                // failed.
                if (showInterstitialAd) {
                    showInterstitialAds(false);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(LOG_TAG, "onAdFailedToLoad: " + getErrorReason(errorCode));
                if (listener != null) {
                    listener.AdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                Log.d("interstitial Ad", "Closed");
                if (listener != null) {
                    listener.adClosed();
                }
            }
        });
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * When no ad is loaded the listener still gets a callback, AdFailed if isError is true and
     * adClosed otherwise, so the caller's flow continues either way.
     */
    public void showInterstitialAds(boolean isError) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e("interstitial Ad", "No Ad");
            if (listener != null) {
                if (isError) {
                    listener.AdFailed();
                } else {
                    listener.adClosed();
                }
            }
        }
    }

    public void startAdsCall() {
        if (adview != null) {
            Log.e("Ads", "Starts");
            isBreakAd = false;
            // A true cached flag skips the system check; otherwise the current connection is
            // queried.
            if (isNetworkConnected || Utility.getInstance().isNetworkConnected(context)) {
                adview.resume();
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.loadAd(adRequest);
            } else {
                isNetworkConnected = false;
                adsHandler.removeCallbacks(sendUpdatesToUI);
                if (!isBreakAd)
                    adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
            }
        }
    }

    public void stopAdsCall() {
        if (adview != null) {
            Log.e("Ads", "Pause");
            // Setting the flag before removing callbacks also stops a later failure callback from
            // scheduling a new retry.
            isBreakAd = true;
            adview.pause();
            adsHandler.removeCallbacks(sendUpdatesToUI);
        }
    }
}

/*
 * Callbacks for an interstitial ad being closed, loaded or failing.
 */
package com.rensator.listener;

public interface InterstitialAdListener {
    void adClosed();

    void adLoaded();

    void AdFailed();
}

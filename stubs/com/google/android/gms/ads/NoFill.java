/*
 * Stand-in for Google Mobile Ads (not rebuilt): every load is answered "no fill", a moment later on
 * the main looper and never inside the call.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static final long DELAY_MS = 1000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void answer(final AdListener listener) {
        if (listener != null) {
            MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }, DELAY_MS);
        }
    }
}

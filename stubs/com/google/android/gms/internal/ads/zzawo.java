/*
 * Stand-in for the Google Mobile Ads internals that CommonUtil calls (not rebuilt): error logging.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzawo {
    public static void zzc(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

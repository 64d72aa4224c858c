/*
 * Stand-in for the Google Mobile Ads internals that CommonUtil calls (not rebuilt): labels a task
 * in the log.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzdvo {
    public static void zza(zzbqc task, String label) {
        Log.v("Ads", label + ": " + task.zza);
    }
}

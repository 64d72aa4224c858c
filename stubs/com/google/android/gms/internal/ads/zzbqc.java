/*
 * Stand-in for the Google Mobile Ads internals that CommonUtil calls (not rebuilt): a value paired
 * with the executor its work runs on.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzbqc<T> {
    public final T zza;
    public final Executor zzb;

    public zzbqc(T value, Executor executor) {
        zza = value;
        zzb = executor;
    }
}

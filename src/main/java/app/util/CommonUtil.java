/*
 * Stateless static helpers with no fields, so every method stands alone and can be called in any
 * order. Most of them join strings, numbers or objects, either with + or by appending to a
 * StringBuilder. That builder is either created inside the helper or passed in by the caller, who
 * keeps it in its changed state. A few move values through Android Parcels: one reads a binder and
 * recycles its parcel, and two write a value into the parcel taken from a proxy and pass it on
 * with an int. The rest rescale a float, count a length, log, or build a RemoteException or zzbqc
 * task.
 */
package app.util;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzdvo;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfp;

import java.util.concurrent.Executor;

public class CommonUtil {
    public static float scaleValue(float value, float origin, float scale, float offset) {
        // Shifts value by origin, scales by scale, then adds offset; for example
        // (5 - 1) * 2 + 3 = 11.
        return (value-origin) * scale + offset;
    }

    /**
     * String.valueOf turns a null obj into "null", so null counts as 4; for example ("abc", 2)
     * gives 5.
     */
    public static int lengthPlus(Object obj, int value) {
        return String.valueOf(obj).length() + value;
    }

    /**
     * str and th go to zzawo.zzc first; the RemoteException returned carries neither message nor
     * cause, and the caller must throw it.
     */
    public static RemoteException newRemoteException(String str, Throwable th) {
        zzawo.zzc(str, th);
        return new RemoteException();
    }

    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller gives up ownership and must not read from or
        // recycle it again.
        parcel.recycle();
        return wrapper;
    }

    public static zzbqc newExecutorTask(Object obj, Executor executor, String str) {
        // The task is handed to zzdvo.zza with str before it is returned, so the caller receives
        // an object that has already been passed on.
        zzbqc task = new zzbqc<>(obj, executor);
        zzdvo.zza(task, str);
        return task;
    }

    public static String buildString(int base, String str, int i) {
        // base only sets the initial capacity; the result is str followed by i, so ("id=", 7)
        // gives "id=7".
        return new StringBuilder(base).append(str).append(i).toString();
    }

    public static String buildLongString(int base, String s2, int i, String s3, int j) {
        // Appends in argument order; for example (0, "a", 1, "b", 2) gives "a1b2".
        return new StringBuilder(base).append(s2).append(i).append(s3).append(j).toString();
    }

    public static String buildStringPair(int base, String str, String str2) {
        return new StringBuilder(base).append(str).append(str2).toString();
    }

    public static String buildStringTriple(int base, String str, String str2, String str3) {
        return new StringBuilder(base).append(str).append(str2).append(str3).toString();
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        // The caller's builder keeps the appended text, and the returned string holds all of its
        // contents, not just the view's text.
        sb.append(recyclerView.toString());
        return sb.toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatObject(String str, Object obj) {
        // A null obj appears as the text "null".
        return str + obj;
    }

    public static String concatObjectWrap(String str, Object obj, String str2) {
        return str + obj + str2;
    }

    public static String concatStrings(String str, String str2){
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * For example an empty sb with (3, ":", RED, ';') gives "3:RED;"; name() makes a null constant
     * fail.
     */
    public static String appendEnumInfo(StringBuilder sb, int i, String str, Enum constant, char c) {
        sb.append(i);
        sb.append(str);
        sb.append(constant.name());
        sb.append(c);
        return sb.toString();
    }

    public static String appendObject(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string so the caller can keep appending.
     */
    public static StringBuilder newStringBuilderQuad(int base, String str, String str2, String str3, String str4) {
        return new StringBuilder(base)
                .append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Order matters: iInterface is written into the Parcel returned by proxy.a() before that
     * parcel and i go to proxy.b.
     */
    public static void writeInterface(zzfn proxy, IInterface iInterface, int i) throws RemoteException {
        Parcel parcel = proxy.a();
        zzfp.zza(parcel, iInterface);
        proxy.b(i, parcel);
    }

    /**
     * Same steps as writeInterface, but writes a Parcelable into the parcel.
     */
    public static void writeParcelable(zzfn proxy, Parcelable parcelable, int i) throws RemoteException {
        Parcel parcel = proxy.a();
        zzfp.zza(parcel, parcelable);
        proxy.b(i, parcel);
    }

    /**
     * Produces ClassName + c + hex identity hash + str, which stays stable even if obj overrides
     * hashCode.
     */
    public static void appendIdentity(Class cls, StringBuilder sb, char c, Object obj, String str) {
        sb.append(cls.getName());
        sb.append(c);
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
        sb.append(str);
    }

    public static String buildStringQuad(int base, String str, String str2, String str3, String str4) {
        return new StringBuilder(base)
                .append(str).append(str2).append(str3).append(str4).toString();
    }

    public static StringBuilder newStringBuilderWrap(String str, Object obj, String str2) {
        return new StringBuilder().append(str).append(obj).append(str2);
    }

    public static StringBuilder newStringBuilderPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * The tag comes last here; the logged message is str followed by obj.
     */
    public static void logVerbose(String str, Object obj, String tag) {
        Log.v(tag, str + obj);
    }
}

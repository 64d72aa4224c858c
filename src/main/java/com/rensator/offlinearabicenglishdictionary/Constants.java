/*
 * Shared constants, app-wide mutable state and static helpers for sharing, clipboard, network
 * checks and centered toasts. The helpers resemble Utility's but differ in detail: short toasts, a
 * different clipboard error path and a catch-all in the network check. wordsArr is the list that
 * DictionaryFragment hands to its adapter, so its contents are what the dictionary list shows.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import com.rensator.model.Record;

import java.util.ArrayList;

public class Constants {

    public static int Notif_Id = 1212;
    /**
     * Utility uses this both as the PendingIntent request code and as the alarm_id extra. If it
     * changes, cancelAlarm no longer matches alarms scheduled under the old value.
     */
    public static int Alarm_Id = 1010;
    public static final String CHANNEL_ID = "eud_channel";
    public static final String CHANNEL_NAME = "English Urdu Dictionary Alarm";
    public static final String CHANNEL_DESCRIPTION = "English Urdu Dictionary Alarm";
    /**
     * Action set on the alarm broadcast intent. It is part of what makes cancelAlarm's rebuilt
     * PendingIntent match the scheduled one.
     */
    public static final String ALARM_ACTION = "eud_alarm";
    public static final String ALARM_ID = "alarm_id";
    /**
     * Static and mutable. DictionaryFragment passes this same list instance to WordsListAdapter
     * each time it rebuilds the adapter.
     */
    public static ArrayList<Record> wordsArr = new ArrayList<>();
    public static String shareSubject = "Arabic English Dictionary & Translator";
    public static String shareMessage = "Arabic English Dictionary & Translator\nDownload Free Now\nhttps://play.google.com/store/apps/developer?id=Example+Developer";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String privacyPolicyLink = "https://privacy-policy.example/";
    public static String trackerEvent = "English Urdu Dictionary Notification";
    public static String trackerLabel = "Daily Notification";
    public static String notifDialogTitle = "Weekly English Urdu Dictionary Notification";
    public static String NotifTitle = "Word of the day";
    public static String NotifMessage = "Today's Word";
    public static String subjectO = "p4Nc6yHs1E";
    public static String subjectD = "k7Qm2xVr9L";
    public static String oProvider = "";
    public static String dataProvider = "";

    /**
     * Unlike Utility.sharePlainText, this sends even when the message is null or empty.
     */
    public static void share(Context mContext, String subject, String message) {
        if (mContext != null) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    public static void copyText(Context mContext,String lable,String text) {
        if (mContext == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(lable, text);
        String msg = "Error. Please try again!";
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            msg = "Copied!";
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * getPrimaryClip is not checked for null. An empty clipboard therefore throws inside the try,
     * shows the Please Copy text first toast and returns an empty string.
     */
    public static String getClipboardText(Context mContext) {
        String copiedString = "";
        if(mContext == null){
            return copiedString;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (clipboard != null) {
                copiedString = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            } else {
                Toast.makeText(mContext, "Copy text first", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Please Copy text first", Toast.LENGTH_SHORT).show();
        }
        return copiedString;
    }

    /**
     * Any exception, including one from a null context, is caught and reported as not connected.
     */
    public static boolean isNetworkConnected(Context mContext) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            if (activeNetwork != null &&
                    activeNetwork.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Short toast centered on screen, with no null or empty checks.
     */
    public static void showToast(Context mContext, String mMessage) {
        Toast mToast = Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}

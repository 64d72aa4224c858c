/*
 * Helpers reached through one shared Utility instance: a daily broadcast alarm to AlarmReceiver,
 * clipboard copy and read, soft keyboard show and hide, network checks, store links, plain-text
 * sharing and toasts. cancelAlarm can only match what setAlarmEveryDay registered if both build
 * the same broadcast intent and request code. setDailyAlarm runs them in cancel-then-schedule
 * order. Most methods return early on a null Context, and clipboard feedback goes through
 * showToast.
 */
package com.rensator.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.util.CommonUtil;

import com.rensator.offlinearabicenglishdictionary.Constants;
import com.rensator.sharedPreference.SharedPref;

import java.util.Calendar;

public class Utility {
    /**
     * Created by getInstance on its first call and reused after that. Utility holds no other
     * state.
     */
    public static Utility sUtility;

    public static Utility getInstance() {
        return sUtility == null ? sUtility = new Utility() : sUtility;
    }

    /**
     * Registers a repeating RTC_WAKEUP broadcast that first fires at the time from setAlarmTime
     * and then every INTERVAL_DAY. cancelAlarm rebuilds the same intent class, action and
     * Constants.Alarm_Id request code to match it.
     */
    private void setAlarmEveryDay(Context mContext) {
        if (mContext == null) {
            return;
        }
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent mBroadcastIntent = new Intent(mContext, AlarmReceiver.class);
        mBroadcastIntent.putExtra(Constants.ALARM_ID, Constants.Alarm_Id);
        mBroadcastIntent.setAction(Constants.ALARM_ACTION);
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(mContext, Constants.Alarm_Id, mBroadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = setAlarmTime();
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, mPendingIntent);
    }

    // Next 8 PM; moves to the following day if that time has already passed
    public static Calendar setAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour field, so 8 combined with AM_PM set to PM below yields 20:00.
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        // At 21:30 the calendar reads 20:00 today, which has passed, so one day of milliseconds is
        // added and the result is 20:00 tomorrow. At 10:00 it stays 20:00 today.
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }
        return calendar;
    }

    /**
     * Treats uri as a package name. Returns true when the package manager knows it, and false on a
     * null context, an empty name or NameNotFoundException.
     */
    public boolean appInstalledOrNot(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds the exact intent that setAlarmEveryDay used so the PendingIntent matches. It then
     * cancels both the scheduled alarm and the PendingIntent itself, so a later getBroadcast
     * creates a fresh one.
     */
    public void cancelAlarm(Context mContext) {
        if (mContext == null) {
            return;
        }
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent mBroadcastIntent = new Intent(mContext, AlarmReceiver.class);
        mBroadcastIntent.putExtra(Constants.ALARM_ID, Constants.Alarm_Id);
        mBroadcastIntent.setAction(Constants.ALARM_ACTION);
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(mContext, Constants.Alarm_Id,
                mBroadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(mPendingIntent);
        mPendingIntent.cancel();
    }

    /**
     * PendingIntent matching compares action and component but not extras, so this intent matches
     * only a broadcast registered with no action. It does not match the intent that
     * setAlarmEveryDay builds.
     */
    public void cancelOldAlarm(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent mBroadcastIntent = new Intent(mContext, AlarmReceiver.class);
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(mContext, Constants.Alarm_Id,
                mBroadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager1 = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager1.cancel(mPendingIntent);
        mPendingIntent.cancel();
    }

    /**
     * Puts text on the clipboard under the given label and reports the outcome through showToast.
     * The error message stays when no clipboard service is returned.
     */
    public void copyText(Context mContext, String lable, String text) {
        if (mContext == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(lable, text);
        String msg = "Error. Please try again!";
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            msg = "Copied";
        }
        showToast(mContext, msg);
    }


    /**
     * Returns the first clip item's text. On a null context, a missing clipboard or a missing clip
     * it returns an empty string. An exception while reading, such as an item without text, is
     * caught and also shows the error toast.
     */
    public String getClipboardText(Context mContext) {
        String copiedString = "";
        if(mContext == null){
            return copiedString;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (clipboard != null && clipboard.getPrimaryClip() != null) {
                copiedString = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            } else {
                showToast(mContext,"Error occurred. Please try again!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(mContext,"Error occurred. Please try again!");
        }
        return copiedString;
    }

    /**
     * From Android O on, it uses the window token of whichever view currently has focus and does
     * nothing if none has. Older versions use the given EditText's token.
     */
    public void hideSoftKeyboard(Activity mActivity, EditText mEditText) {
        if (mActivity != null && mEditText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            IBinder windowToken;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mActivity.getCurrentFocus() == null) {
                    return;
                }
                windowToken = mActivity.getCurrentFocus().getWindowToken();
            } else {
                windowToken = mEditText.getWindowToken();
            }
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * True only when an active network exists and reports itself connected. A null context gives
     * false.
     */
    public boolean isNetworkConnected(Context mContext) {
        if (mContext == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Tries the market scheme first. If no app handles it, ActivityNotFoundException switches to
     * the web store page for the same package id.
     */
    public void openStore(Context mContext, String packageId) {
        if (mContext != null && !TextUtils.isEmpty(packageId)) {
            String url = CommonUtil.concatStrings("market://details?id=", packageId);
            String url1 = CommonUtil.concatStrings("http://play.google.com/store/apps/details?id=", packageId);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * Reads the is_daily preference, which defaults to true when unset. When it is on, any
     * existing alarm is cancelled before a new one is scheduled, so repeated calls leave one daily
     * alarm.
     */
    public void setDailyAlarm(Context mContext) {
        if (mContext == null) {
            return;
        }
        boolean isdaily = SharedPref.getInstance().getBooleanPref(SharedPref.IS_DAILY, true);
        if (isdaily) {
            cancelAlarm(mContext);
            setAlarmEveryDay(mContext);
        }
    }

    /**
     * Does nothing on a null context or an empty message. The subject may be empty.
     */
    public void sharePlainText(Context mContext, String subject, String message) {
        if (mContext != null && !TextUtils.isEmpty(message)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            Intent chooser = Intent.createChooser(intent, "SHARE via");
            mContext.startActivity(chooser);
        }
    }

    public void showSoftKeyboard(Context mContext, View mView) {
        if (mContext != null && mView != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mView, 0);
        }
    }

    public void showToast(Context mContext, String msg) {
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Builds and shows an alert dialog from four strings. setDialogInfo packs the positive and
 * negative button labels, the title and the message into a map under the key constants. showDialog
 * reads them back, colors the title with the app's primary color and wires the buttons to a
 * DialogClickListener. getInstance lazily creates one shared instance, which keeps the most recent
 * dialog in mAlertDialog.
 */
package com.rensator.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rensator.listener.DialogClickListener;
import com.rensator.offlinearabicenglishdictionary.R;

import java.util.HashMap;

public class DialogHelper {

    public static final String POSITIVE_VALUE = "positive_value";
    public static final String NEGATIVE_VALUE = "negative_value";
    public static final String DIALOG_TITLE = "dialog_title";
    public static final String DIALOG_MESSAGE = "dialog_message";
    public static DialogHelper sDialogHelper;
    /**
     * Overwritten by each showDialog call, so only the last dialog shown is reachable here.
     */
    public AlertDialog mAlertDialog;
    public int mSelection = 0;
    public long mRecordId = -1;

    public static DialogHelper getInstance() {
        if (sDialogHelper == null)
            sDialogHelper = new DialogHelper();
        return sDialogHelper;
    }

    public HashMap<String, String> setDialogInfo(String positiveValue, String negativeValue, String dialogTitle, String dialogMessage) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(POSITIVE_VALUE, positiveValue);
        hashMap.put(NEGATIVE_VALUE, negativeValue);
        hashMap.put(DIALOG_TITLE, dialogTitle);
        hashMap.put(DIALOG_MESSAGE, dialogMessage);

        return hashMap;
    }

    public void showDialog(Context context, HashMap<String, String> dialogInfoHash, final DialogClickListener dialogClickListener) {
        if (context == null) return;
        String title = dialogInfoHash.get(DIALOG_TITLE);
        String message = dialogInfoHash.get(DIALOG_MESSAGE);
        String positiveText = dialogInfoHash.get(POSITIVE_VALUE);
        String negativeText = dialogInfoHash.get(NEGATIVE_VALUE);

        // With no message or no positive label, no dialog is shown and the call returns silently;
        // a null context does the same.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(positiveText)) return;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
            // The span covers the whole title, from index 0 to its length.
            spannableString.setSpan(foregroundColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogBuilder.setTitle(spannableString);
        }
        if (!TextUtils.isEmpty(message))
            dialogBuilder.setMessage(message);

        if (!TextUtils.isEmpty(positiveText))
            dialogBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener may be null, in which case the button only dismisses the
                    // dialog.
                    if (dialogClickListener != null)
                        dialogClickListener.okClick();
                }
            });

        // Passing null or an empty negative label gives a dialog with only the positive button.
        if (!TextUtils.isEmpty(negativeText))
            dialogBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialogClickListener != null)
                        dialogClickListener.cancelClick();
                }
            });

        mAlertDialog = dialogBuilder.create();
        mAlertDialog.show();
    }
}

/*
 * Hosts an in-app keyboard chosen by the language attribute set in XML. init picks a
 * KeyboardTwentySeven or KeyboardThirty, loads it with a space label and the plain and shift
 * arrays from KeyboardConstants, passes it this layout, and keeps its InputConnectionListener.
 * setInputConnection then hands an EditText's connection to that listener, and
 * closeInputConnection tells it to stop.
 */
package com.selmelor.inApp_keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selmelor.keyboards.KeyboardThirty;
import com.selmelor.keyboards.KeyboardTwentySeven;
import com.selmelor.listeners.InputConnectionListener;

public class InAppKeyboard extends LinearLayout {

    /**
     * Stays null when no keyboard was built, so both connection methods then do nothing.
     */
    public InputConnectionListener iInputConnection;

    /**
     * This constructor skips init, so no keyboard is set up.
     */
    public InAppKeyboard(Context context) {
        super(context);
    }

    public InAppKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the single read, as the platform requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InAppKeyboard);
        String language = typedArray.getString(R.styleable.InAppKeyboard_language);
        typedArray.recycle();

        // Only ur, ps, pr, bn, hi and ta match. The first three get KeyboardTwentySeven with
        // 27-entry arrays, and the rest get KeyboardThirty with 30-entry arrays. An empty or
        // unknown code leaves iInputConnection null.
        if (!TextUtils.isEmpty(language)) {
            switch (language) {
                case "ur": {
                    KeyboardTwentySeven kp = new KeyboardTwentySeven();
                    kp.initializeLetterKeys(context.getString(R.string.space_ur), KeyboardConstants.urduKeys, KeyboardConstants.urduShiftKeys);
                    kp.init(context, this);
                    iInputConnection = kp.getInputConnection();
                    break;
                }
                case "ps": {
                    KeyboardTwentySeven kp = new KeyboardTwentySeven();
                    kp.initializeLetterKeys(context.getString(R.string.space_ps), KeyboardConstants.pashtoKeys, KeyboardConstants.pashtoShiftKeys);
                    kp.init(context, this);
                    iInputConnection = kp.getInputConnection();
                    break;
                }
                // pr reuses urduKeys and urduShiftKeys and differs only in its space label.
                case "pr": {
                    KeyboardTwentySeven kp = new KeyboardTwentySeven();
                    kp.initializeLetterKeys(context.getString(R.string.space_pr), KeyboardConstants.urduKeys, KeyboardConstants.urduShiftKeys);
                    kp.init(context, this);
                    iInputConnection = kp.getInputConnection();
                    break;
                }
                case "bn": {
                    KeyboardThirty kp = new KeyboardThirty();
                    kp.initializeLetterKeys(context.getString(R.string.space_bn), KeyboardConstants.bengaliKeys, KeyboardConstants.bengaliShiftKeys);
                    kp.init(context, this);
                    iInputConnection = kp.getInputConnection();
                    break;
                }

                case "hi": {
                    KeyboardThirty kp = new KeyboardThirty();
                    kp.initializeLetterKeys(context.getString(R.string.space_hi), KeyboardConstants.hindiKeys, KeyboardConstants.hindiShiftKeys);
                    kp.init(context, this);
                    iInputConnection = kp.getInputConnection();
                    break;
                }
                case "ta": {
                    KeyboardThirty kp = new KeyboardThirty();
                    kp.initializeLetterKeys(context.getString(R.string.space_ta), KeyboardConstants.tamilKeys, KeyboardConstants.tamilShiftKeys);
                    kp.init(context, this);
                    iInputConnection = kp.getInputConnection();
                    break;
                }
            }
        }


    }

    public void closeInputConnection() {
        if (iInputConnection != null) {
            iInputConnection.onConnectionStop();
        }
    }

    public void setInputConnection(EditText pEditText) {
        pEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        pEditText.setTextIsSelectable(true);
        // The connection is built directly from the EditText with a blank EditorInfo and passed to
        // the keyboard's listener. Without a keyboard it is created but never used.
        InputConnection ic = pEditText.onCreateInputConnection(new EditorInfo());

        if (iInputConnection != null) {
            iInputConnection.onConnectionStart(ic);
        }
    }
}

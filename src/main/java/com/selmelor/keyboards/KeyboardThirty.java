/*
 * Runs an in-app keyboard with ten digit keys, thirty letter keys and space, delete, shift and
 * enter keys, and writes each press into the InputConnection its owner supplies. The owner calls
 * initializeLetterKeys first to supply the space label and the lower- and upper-case letter sets.
 * It then calls init to inflate the layout, find the buttons, wire the listeners and show the
 * lower-case set. Each key's text is looked up by view id in one of two SparseArrays. Presses are
 * ignored until onConnectionStart supplies a connection.
 */
package com.selmelor.keyboards;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageButton;

import com.selmelor.inApp_keyboard.R;
import com.selmelor.listeners.InputConnectionListener;

public class KeyboardThirty implements View.OnClickListener, InputConnectionListener {
    /**
     * Digit buttons, filled in the same order as mNumIdsArr, so index 9 holds key_btn_10, which
     * types 0.
     */
    public Button[] mNumCharKeyBtns = new Button[10];
    /**
     * Letter buttons paired index by index with mCharIdsArr; a letter set must not hold more than
     * 30 entries or the change methods index past the end.
     */
    public Button[] mCharKeyBtns = new Button[30];
    public ImageButton mShift_imgbtn;
    /**
     * Label for the space button; it is read only inside init, so changing it afterwards does not
     * relabel the key.
     */
    public String spaceValue = "";
    /**
     * Tag values stored on the shift button to record which letter set is showing; onClick
     * compares the tag against them with equals.
     */
    public String mUpper = "upper",mLower = "lower";
    public String[] capLetters, nonCapLetters;
    public int[] mNumIdsArr = {R.id.key_btn_1, R.id.key_btn_2, R.id.key_btn_3, R.id.key_btn_4, R.id.key_btn_5, R.id.key_btn_6, R.id.key_btn_7
            , R.id.key_btn_8, R.id.key_btn_9, R.id.key_btn_10},
            mCharIdsArr = {R.id.key_btn_11, R.id.key_btn_12, R.id.key_btn_13, R.id.key_btn_14, R.id.key_btn_15, R.id.key_btn_16, R.id.key_btn_17
                    , R.id.key_btn_18, R.id.key_btn_19, R.id.key_btn_20
                    , R.id.key_btn_21, R.id.key_btn_22, R.id.key_btn_23, R.id.key_btn_24, R.id.key_btn_25, R.id.key_btn_26, R.id.key_btn_27
                    , R.id.key_btn_28, R.id.key_btn_29, R.id.key_btn_30
                    , R.id.key_btn_31, R.id.key_btn_32, R.id.key_btn_33, R.id.key_btn_34, R.id.key_btn_35, R.id.key_btn_36, R.id.key_btn_37
                    , R.id.key_btn_38, R.id.key_btn_39, R.id.key_btn_40};
    public InputConnection mInputConnection;
    /**
     * mOtherKeyValues maps the digit, space and enter ids to fixed text; mCharKeyValues maps
     * letter ids to the case now shown and is refilled on every shift.
     */
    public SparseArray<String> mOtherKeyValues = new SparseArray<>(), mCharKeyValues = new SparseArray<>();

    /**
     * change capital letters
     */
    private void changeCapitalLetters() {
        // Cleared first so a capital set shorter than the lower-case one leaves no stale mapping;
        // buttons past its length then commit nothing, though they keep their old label.
        mCharKeyValues.clear();
        mShift_imgbtn.setVisibility(View.VISIBLE);
        for (int i = 0; i < capLetters.length; i++) {
            mCharKeyBtns[i].setText(capLetters[i]);
            mCharKeyValues.put(mCharIdsArr[i], capLetters[i]);
        }
    }

    /**
     * set tags to capital letters
     */
    private void changeCapitalTags() {
        // The shift tag set here is what the next shift press reads to decide to switch back to
        // lower case.
        for (int i = 0; i < capLetters.length; i++)
            mCharKeyBtns[i].setTag(capLetters[i]);
        mShift_imgbtn.setTag(mUpper);

    }

    /**
     * change small letters
     */
    private void changeSmallLetters() {
        // init relies on this path to give the letter keys their first labels and values.
        mCharKeyValues.clear();
        mShift_imgbtn.setVisibility(View.VISIBLE);
        for (int i = 0; i < nonCapLetters.length; i++) {
            mCharKeyBtns[i].setText(nonCapLetters[i]);
            mCharKeyValues.put(mCharIdsArr[i], nonCapLetters[i]);
        }
    }

    /**
     * set tags to small letters
     */
    private void changeSmallTags() {
        for (int i = 0; i < nonCapLetters.length; i++)
            mCharKeyBtns[i].setTag(nonCapLetters[i]);
        mShift_imgbtn.setTag(mLower);
    }

    /**
     * initialize numbers and characters array
     */
    private void initializeKeys(ViewGroup mainContainer) {
        for (int i = 0; i < mNumCharKeyBtns.length; i++)
            mNumCharKeyBtns[i] = mainContainer.findViewById(mNumIdsArr[i]);
        for (int i = 0; i < mCharKeyBtns.length; i++)
            mCharKeyBtns[i] = mainContainer.findViewById(mCharIdsArr[i]);
        // One shared listener for all digit keys: it looks the pressed id up in mOtherKeyValues
        // and commits that text with the cursor placed after it; with no connection the press is
        // dropped.
        View.OnClickListener numBtnsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputConnection == null)
                    return;
                String text = mOtherKeyValues.get(v.getId());
                if (text != null) {
                    mInputConnection.commitText(text, 1);
                }
            }
        };
        for (int i = 0; i < mNumCharKeyBtns.length; i++)
            mNumCharKeyBtns[i].setOnClickListener(numBtnsListener);
        // Letter keys read mCharKeyValues at press time, so they always type the case the shift
        // key last selected.
        View.OnClickListener charBtnsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputConnection == null)
                    return;
                String text = mCharKeyValues.get(v.getId());

                if (text != null) {
                    mInputConnection.commitText(text, 1);
                }

            }
        };
        for (int i = 0; i < mCharKeyBtns.length; i++)
            mCharKeyBtns[i].setOnClickListener(charBtnsListener);
        Button spaceBtn = mainContainer.findViewById(R.id.key_btn_space);
        ImageButton mDel_imgbtn = mainContainer.findViewById(R.id.key_btn_del);
        mShift_imgbtn = mainContainer.findViewById(R.id.key_btn_shift);
        ImageButton mEnter_imgbtn = mainContainer.findViewById(R.id.key_btn_enter);
        // Uses spaceValue as it stands now, which is why initializeLetterKeys must run before
        // init.
        spaceBtn.setText(spaceValue);
        // These four keys go to this class's own onClick, which treats delete and shift specially.
        spaceBtn.setOnClickListener(this);
        mDel_imgbtn.setOnClickListener(this);
        mShift_imgbtn.setOnClickListener(this);
        mEnter_imgbtn.setOnClickListener(this);

        mOtherKeyValues.put(R.id.key_btn_1, "1");
        mOtherKeyValues.put(R.id.key_btn_2, "2");
        mOtherKeyValues.put(R.id.key_btn_3, "3");
        mOtherKeyValues.put(R.id.key_btn_4, "4");
        mOtherKeyValues.put(R.id.key_btn_5, "5");
        mOtherKeyValues.put(R.id.key_btn_6, "6");
        mOtherKeyValues.put(R.id.key_btn_7, "7");
        mOtherKeyValues.put(R.id.key_btn_8, "8");
        mOtherKeyValues.put(R.id.key_btn_9, "9");
        mOtherKeyValues.put(R.id.key_btn_10, "0");

        // Enter commits a newline character rather than an editor action, and space commits a
        // plain space whatever label spaceValue gave the key.
        mOtherKeyValues.put(R.id.key_btn_enter, "\n");
        mOtherKeyValues.put(R.id.key_btn_space, " ");
    }

    /**
     * this method initialize the keyboard
     */
    public void init(Context context, ViewGroup mainContainer) {
        // Attaching the inflated layout to mainContainer lets the findViewById calls that follow
        // search inside it.
        LayoutInflater.from(context).inflate(R.layout.keyboard_thirty, mainContainer, true);
        initializeKeys(mainContainer);
        changeSmallLetters();
        changeSmallTags();
    }

    /**
     * store the values to be delivered to the keyboard
     */
    public void initializeLetterKeys(String spaceValue, String[] nonCapLetters, String[] capLetters) {
        // Only stores the values: the letter arrays are read again on every shift, but spaceValue
        // only inside init.
        this.spaceValue = spaceValue;
        this.nonCapLetters = nonCapLetters;
        this.capLetters = capLetters;
    }

    @Override
    public void onClick(View v) {
        if (mInputConnection == null)
            return;
        if (v.getId() == R.id.key_btn_del) {
            // With nothing selected, delete removes the one character before the cursor; with a
            // selection, committing an empty string replaces the selected text.
            if (TextUtils.isEmpty(mInputConnection.getSelectedText(0)))
                mInputConnection.deleteSurroundingText(1, 0);
            else
                mInputConnection.commitText("", 1);
        } else if (v.getId() == R.id.key_btn_shift) {
            // Shift toggles: from upper it returns to lower case with the normal background, from
            // lower it shows capitals with the selected background, and the case holds until shift
            // is pressed again.
            if (mShift_imgbtn.getTag().equals(mUpper)) {
                changeSmallLetters();
                changeSmallTags();
                mShift_imgbtn.setBackgroundResource(R.drawable.keyboard_btn_bg_shadow);
            } else if (mShift_imgbtn.getTag().equals(mLower)) {
                changeCapitalLetters();
                changeCapitalTags();
                mShift_imgbtn.setBackgroundResource(R.drawable.shift_btn_selected);
            }
        } else {
            // Space and enter arrive here; an id with no entry commits nothing.
            String text = mOtherKeyValues.get(v.getId());
            if (text != null) {
                mInputConnection.commitText(text, 1);
            }
        }
    }

    // listeners connections
    public InputConnectionListener getInputConnection() {
        // Returns this object so the caller can register it for connection start and stop events.
        return this;
    }

    @Override
    public void onConnectionStart(InputConnection mInputConnection) {
        // Until this runs, every key press is dropped by the null checks.
        this.mInputConnection = mInputConnection;
    }

    @Override
    public void onConnectionStop() {
        // closeConnection exists only from API level 24, so older versions skip the call; the
        // stored reference is kept either way.
        if (mInputConnection != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                mInputConnection.closeConnection();
    }
}

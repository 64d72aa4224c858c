/*
 * Runs an in-app keyboard with ten digit keys and twenty-seven letter keys. It also has comma,
 * full-stop and question-mark keys that type Arabic-script punctuation, plus space, delete, shift
 * and enter keys. initializeLetterKeys must be called before init, which inflates the layout,
 * finds the buttons, wires the listeners and shows the lower-case letters. Key text is found by
 * view id in mOtherKeyValues, fixed at setup, or mCharKeyValues, rebuilt whenever shift changes
 * the case. Every handler does nothing until onConnectionStart has stored a connection.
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

public class KeyboardTwentySeven implements View.OnClickListener, InputConnectionListener {
    /**
     * Digit buttons in the order of mNumIdsArr; the last one, key_btn_10, types 0.
     */
    public Button[] mNumCharKeyBtns = new Button[10];
    /**
     * Letter buttons matched by index to mCharIdsArr; each letter array passed in may hold at most
     * 27 entries, since the change methods index this array by the letter count.
     */
    public Button[] mCharKeyBtns = new Button[27];
    public ImageButton mShift_imgbtn;
    /**
     * Read only when init labels the space key; setting it later has no visible effect.
     */
    public String spaceValue = "";
    /**
     * Strings kept as the shift button's tag to mark which case is active.
     */
    public String mUpper = "upper", mLower = "lower";
    public String[] capLetters, nonCapLetters;
    public int[] mNumIdsArr = {R.id.key_btn_1, R.id.key_btn_2, R.id.key_btn_3, R.id.key_btn_4, R.id.key_btn_5, R.id.key_btn_6, R.id.key_btn_7
            , R.id.key_btn_8, R.id.key_btn_9, R.id.key_btn_10},
            mCharIdsArr = {R.id.key_btn_11, R.id.key_btn_12, R.id.key_btn_13, R.id.key_btn_14, R.id.key_btn_15, R.id.key_btn_16, R.id.key_btn_17
                    , R.id.key_btn_18, R.id.key_btn_19, R.id.key_btn_20
                    , R.id.key_btn_21, R.id.key_btn_22, R.id.key_btn_23, R.id.key_btn_24, R.id.key_btn_25, R.id.key_btn_26, R.id.key_btn_27
                    , R.id.key_btn_28, R.id.key_btn_29, R.id.key_btn_30
                    , R.id.key_btn_31, R.id.key_btn_32, R.id.key_btn_33, R.id.key_btn_34, R.id.key_btn_35, R.id.key_btn_36, R.id.key_btn_37};
    public InputConnection mInputConnection;
    /**
     * Digit, space, enter and punctuation ids map to fixed text in mOtherKeyValues; letter ids map
     * to the current case in mCharKeyValues.
     */
    public SparseArray<String> mOtherKeyValues = new SparseArray<>(), mCharKeyValues = new SparseArray<>();

    /**
     * change capital letters
     */
    private void changeCapitalLetters() {
        // Clearing before refilling means letter keys beyond the capital set's length stop typing
        // anything instead of typing their old lower-case letter.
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
        for (int i = 0; i < capLetters.length; i++)
            mCharKeyBtns[i].setTag(capLetters[i]);
        // Marks the capital set as active so the next shift press goes back to lower case.
        mShift_imgbtn.setTag(mUpper);

    }

    /**
     * change small letters
     */
    private void changeSmallLetters() {
        // Also run by init, which gives the letter keys their first labels and their lower-case
        // values.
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
        // Every digit key shares this listener; it commits the text mapped to the pressed id, with
        // the cursor moved past it.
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
        // The lookup happens at press time, so after a shift the same button commits the other
        // case without being rewired.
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
        Button commaBtn = mainContainer.findViewById(R.id.key_btn_comma);
        Button dotBtn = mainContainer.findViewById(R.id.key_btn_dot);
        Button questionMarkBtn = mainContainer.findViewById(R.id.key_btn_question);
        Button spaceBtn = mainContainer.findViewById(R.id.key_btn_space);
        ImageButton mDel_imgbtn = mainContainer.findViewById(R.id.key_btn_del);
        mShift_imgbtn = mainContainer.findViewById(R.id.key_btn_shift);
        ImageButton mEnter_imgbtn = mainContainer.findViewById(R.id.key_btn_enter);
        // spaceValue is copied onto the key here and never again, hence the rule to call
        // initializeLetterKeys first.
        spaceBtn.setText(spaceValue);

        // Punctuation, space, delete, shift and enter all route to this class's onClick.
        commaBtn.setOnClickListener(this);
        dotBtn.setOnClickListener(this);
        questionMarkBtn.setOnClickListener(this);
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
        // Key ten is mapped to 0, not 10.
        mOtherKeyValues.put(R.id.key_btn_10, "0");

        // Enter inserts a newline as text, and space inserts a single space regardless of the
        // key's label.
        mOtherKeyValues.put(R.id.key_btn_enter, "\n");
        mOtherKeyValues.put(R.id.key_btn_space, " ");

        // The comma, dot and question keys commit the Arabic comma, the Arabic full stop and the
        // Arabic question mark, not their Latin forms.
        mOtherKeyValues.put(R.id.key_btn_comma, "،");
        mOtherKeyValues.put(R.id.key_btn_dot, "۔");
        mOtherKeyValues.put(R.id.key_btn_question, "؟");
    }


    /**
     * this method initialize the keyboard
     */
    public void init(Context context, ViewGroup mainContainer) {
        // Inflating into mainContainer with attach set to true lets initializeKeys find the
        // buttons through mainContainer.
        LayoutInflater.from(context).inflate(R.layout.keyboard_twenty_seven, mainContainer, true);
        initializeKeys(mainContainer);
        changeSmallLetters();
        changeSmallTags();
    }

    /**
     * store the values to be delivered to the keyboard
     */
    public void initializeLetterKeys(String spaceValue, String[] nonCapLetters, String[] capLetters) {
        // Nothing is redrawn here; the arrays take effect at init and on each later shift press.
        this.spaceValue = spaceValue;
        this.nonCapLetters = nonCapLetters;
        this.capLetters = capLetters;
    }

    @Override
    public void onClick(View v) {
        if (mInputConnection == null)
            return;
        if (v.getId() == R.id.key_btn_del) {
            // No selection means one character before the cursor is deleted; a selection is
            // instead replaced by an empty commit.
            if (TextUtils.isEmpty(mInputConnection.getSelectedText(0)))
                mInputConnection.deleteSurroundingText(1, 0);
            else
                mInputConnection.commitText("", 1);
        } else if (v.getId() == R.id.key_btn_shift) {
            // Example: after init the tag is lower, so the first shift press shows capitals and
            // sets the tag to upper; the second press restores lower case and the plain
            // background.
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
            // Reached by space, enter and the three punctuation keys; unmapped ids commit nothing.
            String text = mOtherKeyValues.get(v.getId());
            if (text != null) {
                mInputConnection.commitText(text, 1);
            }
        }
    }

    // listeners connections
    public InputConnectionListener getInputConnection() {
        // The keyboard itself is the listener the caller registers for connection events.
        return this;
    }

    @Override
    public void onConnectionStart(InputConnection mInputConnection) {
        // Stores the connection every handler writes to; before this, presses are ignored.
        this.mInputConnection = mInputConnection;
    }

    @Override
    public void onConnectionStop() {
        // The API level check is needed because closeConnection was added in API level 24; the
        // field still holds the connection afterwards.
        if (mInputConnection != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                mInputConnection.closeConnection();
    }
}

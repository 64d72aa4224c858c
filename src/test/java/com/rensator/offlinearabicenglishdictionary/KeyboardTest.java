/*
 * Builds an InAppKeyboard straight from an attribute set that names a language, on a bare
 * Activity. It types into a plain EditText through setInputConnection. Each expected string is
 * taken from the KeyboardConstants arrays, so the tests check how key ids map onto those arrays
 * rather than any particular letters.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.selmelor.inApp_keyboard.KeyboardConstants;
import com.selmelor.inApp_keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * The language attribute chooses the layout and its letter arrays. setInputConnection must run
     * before any press, or the keys have nothing to type into.
     */
    static InAppKeyboard keyboard(Activity activity, String language, EditText box) {
        InAppKeyboard keyboard = new InAppKeyboard(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.language, language).build());
        keyboard.setInputConnection(box);
        return keyboard;
    }

    /**
     * Clicks the keys in the order given, one click per id.
     */
    static void press(InAppKeyboard keyboard, int... keys) {
        for (int key : keys) keyboard.findViewById(key).performClick();
    }

    @Test
    public void theTwentySevenKeyBoardTypesLettersDigitsSpaceEnterAndDeletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText box = new EditText(activity);
        InAppKeyboard urdu = keyboard(activity, "ur", box);

        press(urdu, R.id.key_btn_11, R.id.key_btn_1, R.id.key_btn_10, R.id.key_btn_space, R.id.key_btn_comma,
                R.id.key_btn_dot, R.id.key_btn_question, R.id.key_btn_enter);
        // Key 11 types the first letter, urduKeys[0]. Keys 1 and 10 type the digits 1 and 0, and
        // Enter types a newline.
        assertEquals(KeyboardConstants.urduKeys[0] + "10 \u060c\u06d4\u061f\n", box.getText().toString());

        // With no selection, delete removes the one character before the cursor: here the trailing
        // newline.
        press(urdu, R.id.key_btn_del);
        assertEquals(KeyboardConstants.urduKeys[0] + "10 \u060c\u06d4\u061f", box.getText().toString());
        // The letter at index 0 is one character, so indices 1 to 3 span the digits "10". Delete
        // then removes the whole selection and nothing more.
        box.setSelection(1, 3);
        press(urdu, R.id.key_btn_del);
        assertEquals(KeyboardConstants.urduKeys[0] + " \u060c\u06d4\u061f", box.getText().toString());

        box.setText("");
        // Shift toggles: the first press shifts key 14, and the second press turns shift off
        // again. Letter keys count from 11, so key 14 maps to index 3 in both arrays.
        press(urdu, R.id.key_btn_shift, R.id.key_btn_14, R.id.key_btn_shift, R.id.key_btn_14);
        assertEquals(KeyboardConstants.urduShiftKeys[3] + KeyboardConstants.urduKeys[3], box.getText().toString());
    }

    @Test
    public void eachLanguageGetsItsLayoutAndLetters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] letters = {KeyboardConstants.pashtoKeys, KeyboardConstants.urduKeys, KeyboardConstants.bengaliKeys,
                KeyboardConstants.hindiKeys, KeyboardConstants.tamilKeys};
        // "pr" is expected to use the urduKeys letters.
        String[] languages = {"ps", "pr", "bn", "hi", "ta"};
        // The last letter key of each layout: 37 on the ps and pr layouts and 40 on the others.
        // Counting from 11, that is the 27th and the 30th letter.
        int[] lastKeys = {R.id.key_btn_37, R.id.key_btn_37, R.id.key_btn_40, R.id.key_btn_40, R.id.key_btn_40};
        for (int i = 0; i < languages.length; i++) {
            EditText box = new EditText(activity);
            InAppKeyboard keyboard = keyboard(activity, languages[i], box);
            press(keyboard, lastKeys[i], R.id.key_btn_space);
            // The language code is the failure message, so a mismatch names the layout that broke.
            assertEquals(languages[i], letters[i][letters[i].length - 1] + " ", box.getText().toString());
        }

        EditText box = new EditText(activity);
        InAppKeyboard bengali = keyboard(activity, "bn", box);
        // Shift followed by key 11 gives the first shifted letter, bengaliShiftKeys[0].
        press(bengali, R.id.key_btn_shift, R.id.key_btn_11);
        assertEquals(KeyboardConstants.bengaliShiftKeys[0], box.getText().toString());

        EditText hindiBox = new EditText(activity);
        // Key 22 on the hi layout must type this one fixed character.
        press(keyboard(activity, "hi", hindiBox), R.id.key_btn_22);
        assertEquals("\u094b", hindiBox.getText().toString());
    }
}

/*
 * Robolectric tests that start the whole app through AppDriver and use the Dictionary tab as a
 * user would. They cover English prefix search, opening a row's word screen and clearing the box.
 * They also cover Arabic mode, where the in-app keyboard types into the Arabic box and the list
 * filters on the Arabic word.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rensator.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * Fails on an empty list, so a filter that drops every row cannot pass vacuously. Each word is
     * lowercased before the check, so the prefix must be given in lowercase. The word is also the
     * failure message, which names the row that broke the rule.
     */
    static void assertAllStartWith(ListAdapter adapter, boolean arabic, String prefix) {
        assertTrue(adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            Record record = (Record) adapter.getItem(i);
            String word = arabic ? record.urduWord : record.engWord;
            assertTrue(word, word.toLowerCase().startsWith(prefix));
        }
    }

    @Test
    public void typingFiltersByPrefixTheCrossClearsAndATapOpensTheWord() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        ListView list = main.findViewById(R.id.lv_records);
        EditText search = main.findViewById(R.id.et_eng_search);
        // The unfiltered row count is the baseline for checking that typing narrows the list and
        // that the cross restores it.
        int all = list.getAdapter().getCount();

        search.setText("Hous");
        AppDriver.idle(500);
        assertAllStartWith(list.getAdapter(), false, "hous");
        assertTrue(list.getAdapter().getCount() < all);

        // Builds the first row's view and clicks it; that row's click is what starts the word
        // screen, caught here through the started intent.
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = AppDriver.nextStarted(main, 1000);
        assertEquals(WordDetailActivity.class.getName(), detail.getComponent().getClassName());
        Record word = detail.getParcelableExtra("WORD");
        assertEquals(((Record) list.getAdapter().getItem(0)).engWord, word.engWord);
        // The default is true, so a missing URDU extra fails the check instead of passing as
        // false.
        assertEquals(false, detail.getBooleanExtra("URDU", true));

        main.findViewById(R.id.img_eng_cross).performClick();
        AppDriver.idle(500);
        assertEquals("", search.getText().toString());
        assertEquals(all, list.getAdapter().getCount());
    }

    @Test
    public void arabicModeShowsTheArabicBoxAndTheKeyboardTypesIntoIt() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        // Setting the switch fires its change listener, which passes true to the pager adapter's
        // changeData.
        main.switchLang.setChecked(true);
        AppDriver.idle(500);

        assertEquals(View.GONE, main.findViewById(R.id.layout_eng_search).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_urdu_search).getVisibility());
        EditText arabic = main.findViewById(R.id.et_urdu_search);
        // One ACTION_DOWN at (1,1) is all the test sends; it expects that touch alone to show the
        // in-app keyboard.
        arabic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, main.mInAppKeyboard.getVisibility());

        // key 21 holds alef on the Urdu layout, key 35 beh
        main.mInAppKeyboard.findViewById(com.selmelor.inApp_keyboard.R.id.key_btn_21).performClick();
        main.mInAppKeyboard.findViewById(com.selmelor.inApp_keyboard.R.id.key_btn_35).performClick();
        AppDriver.idle(500);
        // Two key presses must give exactly two characters, typed in press order.
        assertEquals("\u0627\u0628", arabic.getText().toString());
        ListView list = main.findViewById(R.id.lv_records);
        assertAllStartWith(list.getAdapter(), true, "\u0627\u0628");
        // In Arabic mode each row must show its tv_urdu text.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_urdu).getVisibility());

        main.findViewById(R.id.img_urdu_cross).performClick();
        // The Arabic cross both hides the keyboard and empties the box, with no idling needed in
        // between.
        assertEquals(View.GONE, main.mInAppKeyboard.getVisibility());
        assertEquals("", arabic.getText().toString());
    }
}

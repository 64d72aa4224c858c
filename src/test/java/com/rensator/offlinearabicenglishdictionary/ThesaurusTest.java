/*
 * Checks the Thesaurus tab of the main screen. Tapping an index letter lists words that start with
 * it, and tapping a word opens the word screen for that record. tapIndex is shared by the tests:
 * it clicks one index row and returns the word list the tap fills. One test removes the fragment
 * while a load is still running, and Arabic mode swaps in the 28-letter Arabic index.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rensator.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThesaurusTest {

    static ListView tapIndex(MainTabActivity main, int indexList, int position) {
        ListView index = main.findViewById(indexList);
        // getView with no convertView builds a fresh row outside any ListView. performClick then
        // works only because the row view carries its own click listener; an item listener on the
        // ListView would not fire here.
        index.getAdapter().getView(position, null, index).performClick();
        AppDriver.idle(1000);
        return main.findViewById(R.id.lv_thesaurus);
    }

    @Test
    public void anIndexLetterListsItsWordsAndAWordTapOpensTheWord() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        main.viewPager.setCurrentItem(2);
        AppDriver.idle(1000);

        // Position 7 of the English index is the eighth letter, so every listed word must start
        // with h.
        ListView words = tapIndex(main, R.id.lv_index_eng, 7);
        DictionaryTest.assertAllStartWith(words.getAdapter(), false, "h");
        Record third = (Record) words.getAdapter().getItem(2);
        words.getAdapter().getView(2, null, words).performClick();
        Intent detail = AppDriver.nextStarted(main, 1000);
        assertEquals(WordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id in the WORD extra must match the row that was tapped, the third one.
        assertEquals(third.id, ((Record) detail.getParcelableExtra("WORD")).id);
    }

    @Test
    public void aLoadThatEndsAfterTheTabIsDetachedLeavesItsListWorking() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        main.viewPager.setCurrentItem(2);
        AppDriver.idle(1000);
        ThesaurusFragment thesaurus = main.mainViewPagerAdapter.thesaurusFragment;
        ListView words = thesaurus.thesaurusListView;

        thesaurus.startAsyncTask("b");
        // commitNow removes the fragment at once, so it is already detached when the load started
        // above finishes during the idle.
        main.getSupportFragmentManager().beginTransaction().remove(thesaurus).commitNow();
        AppDriver.idle(1000);
        assertNotNull(words.getAdapter().getView(0, null, words));
    }

    @Test
    public void arabicModeIndexesTheArabicLetters() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        main.switchLang.setChecked(true);
        AppDriver.idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.lv_index_eng).getVisibility());
        ListView index = main.findViewById(R.id.lv_index_urdu);
        assertEquals(View.VISIBLE, index.getVisibility());
        assertEquals(28, index.getAdapter().getCount());

        ListView words = tapIndex(main, R.id.lv_index_urdu, 1);
        DictionaryTest.assertAllStartWith(words.getAdapter(), true, "\u0628");
        assertTrue(words.getAdapter().getCount() > 10);
    }
}

package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.rensator.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCopiesTheDatabaseAndOpensTheThreeTabs() throws Exception {
        MainTabActivity main = AppDriver.startApp();

        assertEquals(3, main.tabLayout.getTabCount());
        assertEquals("Dictionary", main.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Translator", main.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Thesaurus", main.tabLayout.getTabAt(2).getText().toString());
        assertTrue(Constants.wordsArr.size() > 64700);
        ListView list = main.findViewById(R.id.lv_records);
        Record first = (Record) list.getAdapter().getItem(0);
        assertEquals("10th", first.engWord);
    }
}

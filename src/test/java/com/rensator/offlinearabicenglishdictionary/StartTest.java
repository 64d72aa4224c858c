/*
 * Starts the app through its splash screen and checks the state it leaves: three named tabs, a
 * word list of more than 64700 entries, and a known first dictionary row. A second start, after a
 * favourite has been saved, must still find that favourite in the database. This shows the splash
 * keeps the database it copied the first time.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rensator.helper.DBManager;

import com.rensator.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The fixed 480 by 800 dp screen gives the view pager a real size for the height check below.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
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
        // The banner that never fills leaves the tabs' content the room below the toolbar.
        assertTrue(main.viewPager.getHeight() > 0);
    }

    @Test
    public void aLaterStartKeepsTheCopiedDatabaseWithItsFavourites() throws Exception {
        WordDetailActivity house = AppDriver.openWord(AppDriver.startApp(), "house");
        shadowOf(house).clickMenuItem(R.id.action_favorite);

        AppDriver.leaveFront();
        SplashActivity splash = AppDriver.open(new Intent(house, SplashActivity.class));
        // The splash gets a far longer wait than the other screens before its next activity must
        // appear.
        AppDriver.open(AppDriver.nextStarted(splash, 30000));
        assertTrue(DBManager.getInstance().checkIsFavorite(house.word.id));
        assertTrue(Constants.wordsArr.size() > 64700);
    }
}

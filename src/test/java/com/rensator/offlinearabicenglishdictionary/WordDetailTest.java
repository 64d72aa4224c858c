/*
 * Checks the word screen opened for one entry: it shows both sides, writes the history table,
 * copies each side, toggles the toolbar heart, and refuses an intent that carries no entry. Tests
 * open words through AppDriver.openWord or build the WORD intent themselves. They read results
 * back from DBManager, the clipboard and the latest toast, and history() returns every row of the
 * history table.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.rensator.helper.DBManager;
import com.rensator.model.Record;
import com.rensator.sharedPreference.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordDetailTest {

    static ArrayList<Record> history() {
        return DBManager.getInstance().getAllHisRecords(DBManager.TBL_HISTORY);
    }

    @Test
    public void showsBothSidesAndRecordsTheWordInHistory() throws Exception {
        WordDetailActivity detail = AppDriver.openWord(AppDriver.startApp(), "house");

        assertEquals("house", detail.tvEngWord.getText().toString());
        assertEquals("\u0627\u0644\u0645\u0646\u0632\u0644", detail.tvUrduWord.getText().toString());
        ArrayList<Record> history = history();
        // Opening one word must add exactly one history row, with the same id as the record shown.
        assertEquals(1, history.size());
        assertEquals("house", history.get(0).engWord);
        assertEquals(detail.word.id, history.get(0).id);
    }

    @Test
    public void historyIsNotRecordedWhenKeepHistoryIsOffOrOpenedFromTheNotification() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        // Keep history is switched off through SharedPref before the word is opened.
        SharedPref.getInstance().savePref(SharedPref.IS_KEEP_HISTORY, false);
        AppDriver.openWord(main, "house");
        assertTrue(history().isEmpty());

        SharedPref.getInstance().savePref(SharedPref.IS_KEEP_HISTORY, true);
        // With keep history back on, an intent marked FROM_NOTIF must still leave history empty.
        Intent intent = new Intent(main, WordDetailActivity.class)
                .putExtra("WORD", DBManager.getInstance().getDayWord(35313))
                .putExtra("FROM_NOTIF", true);
        AppDriver.open(intent);
        assertTrue(history().isEmpty());
    }

    @Test
    public void aScreenOpenedWithoutAnEntrySaysSoAndCloses() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        // An intent with no WORD extra makes the screen show an error toast and finish itself
        // straight away.
        WordDetailActivity detail = AppDriver.open(new Intent(main, WordDetailActivity.class));
        assertTrue(detail.isFinishing());
        assertEquals("Error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsThatSideOnTheClipboardAndAnEmptySideSaysNothingToCopy() throws Exception {
        WordDetailActivity detail = AppDriver.openWord(AppDriver.startApp(), "house");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);

        detail.topCopy_imgbtn.performClick();
        assertEquals("house", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.bottomCopy_imgbtn.performClick();
        assertEquals(detail.word.urduWord, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // This record's second field is empty, and the assertions show it is the bottom side's
        // text, so the bottom copy has nothing to give.
        Intent empty = new Intent(detail, WordDetailActivity.class).putExtra("WORD", new Record(7, "", "word"));
        WordDetailActivity emptyDetail = AppDriver.open(empty);
        emptyDetail.bottomCopy_imgbtn.performClick();
        assertEquals("Nothing to copy!", ShadowToast.getTextOfLatestToast());
        // The failed copy leaves the clipboard holding the earlier Arabic text.
        assertEquals(detail.word.urduWord, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theHeartAddsAndRemovesTheFavouriteAndItsIconFollows() throws Exception {
        WordDetailActivity detail = AppDriver.openWord(AppDriver.startApp(), "house");
        MenuItem heart = detail.mToolbar.getMenu().findItem(R.id.action_favorite);
        // ic_favrt_r marks a word that is not a favourite, and ic_favrt_h marks one that is.
        assertEquals(R.drawable.ic_favrt_r, shadowOf(heart.getIcon()).getCreatedFromResId());

        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_favorite));
        // The short idle lets the screen update its menu before the item is looked up again.
        AppDriver.idle(100);
        assertTrue(DBManager.getInstance().checkIsFavorite(detail.word.id));
        heart = detail.mToolbar.getMenu().findItem(R.id.action_favorite);
        assertEquals(R.drawable.ic_favrt_h, shadowOf(heart.getIcon()).getCreatedFromResId());

        // A second tap removes the favourite, and the icon goes back.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_favorite));
        AppDriver.idle(100);
        assertFalse(DBManager.getInstance().checkIsFavorite(detail.word.id));
        heart = detail.mToolbar.getMenu().findItem(R.id.action_favorite);
        assertEquals(R.drawable.ic_favrt_r, shadowOf(heart.getIcon()).getCreatedFromResId());
    }
}

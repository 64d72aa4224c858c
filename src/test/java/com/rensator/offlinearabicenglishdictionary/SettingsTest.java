/*
 * Drives the settings screen, opened from the main screen's menu, and checks where each of its
 * buttons, switches and menu items leads. The three static helpers are shared by the tests:
 * openSettings and openFromSettings click, then bring up the activity for the intent that
 * AppDriver.nextStarted returns. tapFirstRow lays out a record list and opens its first row.
 * Favourites and history are written by opening a word through AppDriver.openWord, and their
 * screens are then opened again so the new lists can be checked.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensator.helper.DBManager;
import com.rensator.model.Record;
import com.rensator.sharedPreference.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * clickMenuItem returns whether the item was handled, so a missing settings item fails here
     * rather than later, when no intent turns up.
     */
    static SettingsActivity openSettings(MainTabActivity main) throws Exception {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        return AppDriver.open(AppDriver.nextStarted(main, 1000));
    }

    /**
     * The activity type comes from the caller's variable, so button must be one that starts a
     * screen of that type.
     */
    static <T extends BaseActivity> T openFromSettings(SettingsActivity settings, int button) throws Exception {
        settings.findViewById(button).performClick();
        return AppDriver.open(AppDriver.nextStarted(settings, 1000));
    }

    static Record tapFirstRow(BaseActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rv_records);
        // A RecyclerView creates no view holders until it is measured and laid out; before that,
        // findViewHolderForAdapterPosition returns null. The fixed 480 by 800 box leaves room for
        // the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The click goes to the row's main_layout child, the view whose click the assertions below
        // show starts the word screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
        Intent detail = AppDriver.nextStarted(screen, 1000);
        assertEquals(WordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The record comes back from the WORD extra, so callers can compare it with the word they
        // expect to be first.
        return detail.getParcelableExtra("WORD");
    }

    @Test
    public void favouritesScreenListsFavouritesAndATapOpensTheWord() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        SettingsActivity settings = openSettings(main);
        FavoriteActivity favorites = openFromSettings(settings, R.id.btn_favorite);
        TextView none = favorites.findViewById(R.id.tv_no_favorite);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(favorites.getString(R.string.no_favorite), none.getText().toString());

        WordDetailActivity house = AppDriver.openWord(main, "house");
        shadowOf(house).clickMenuItem(R.id.action_favorite);
        // The screen is opened again from the same settings activity, and its list must now hold
        // exactly the one word.
        favorites = openFromSettings(settings, R.id.btn_favorite);
        assertEquals(View.GONE, favorites.findViewById(R.id.tv_no_favorite).getVisibility());
        assertEquals(1, favorites.records.size());
        assertEquals("house", tapFirstRow(favorites).engWord);
    }

    @Test
    public void historyScreenListsHistoryAndClearHistoryEmptiesIt() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        SettingsActivity settings = openSettings(main);
        HistoryActivity history = openFromSettings(settings, R.id.btn_history);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals(history.getString(R.string.no_history), ((TextView) history.findViewById(R.id.tv_no_history)).getText().toString());

        AppDriver.openWord(main, "house");
        history = openFromSettings(settings, R.id.btn_history);
        assertEquals(View.GONE, history.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals("house", tapFirstRow(history).engWord);

        // Clear history acts on the database straight from the settings screen, without opening
        // the history list.
        settings.findViewById(R.id.btn_clear).performClick();
        assertTrue(DBManager.getInstance().getAllHisRecords(DBManager.TBL_HISTORY).isEmpty());
        history = openFromSettings(settings, R.id.btn_history);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void switchesLinksAndMenuOfTheSettingsScreen() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Starting the app already schedules exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        SettingsActivity settings = openSettings(main);

        settings.switchWordNotif.setChecked(false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // getBooleanPref gets true as its fallback, so reading false proves the switch stored the
        // value.
        assertFalse(SharedPref.getInstance().getBooleanPref(SharedPref.IS_DAILY, true));
        settings.switchWordNotif.setChecked(true);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Turning the switch back on schedules one repeating alarm again, with a one day interval.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().interval);

        settings.switchHistory.setChecked(false);
        assertFalse(SharedPref.getInstance().getBooleanPref(SharedPref.IS_KEEP_HISTORY, true));

        settings.findViewById(R.id.btn_rate_us).performClick();
        // The rate link is built from the running package name, so it follows whatever package the
        // app is installed under.
        assertEquals("market://details?id=" + settings.getPackageName(),
                AppDriver.nextStarted(settings, 200).getDataString());
        settings.findViewById(R.id.btn_privacy_policy).performClick();
        assertEquals(Constants.privacyPolicyLink, AppDriver.nextStarted(settings, 200).getDataString());
        settings.findViewById(R.id.btn_more_apps).performClick();
        assertEquals(Constants.moreAppsLink, AppDriver.nextStarted(settings, 200).getDataString());

        assertTrue(shadowOf(settings).clickMenuItem(R.id.action_about));
        AboutActivity about = AppDriver.open(AppDriver.nextStarted(settings, 200));
        assertEquals(about.getString(R.string.about_us), about.mToolbar.getTitle().toString());
        assertTrue(shadowOf(settings).clickMenuItem(R.id.action_share));
        Intent chooser = AppDriver.nextStarted(settings, 200);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action wraps the real send intent in a chooser, so the message is read from
        // the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));
        String[] lines = Constants.shareMessage.split("\n");
        // The last line of the share message must be a link whose host is the Play store.
        assertEquals("play.google.com", Uri.parse(lines[lines.length - 1]).getHost());
    }
}

package com.rensator.offlinearabicenglishdictionary;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.rensator.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as a device does: the Application Global, then the launcher's
 * SplashActivity, which hands over to the main screen; then prints what the main screen shows.
 * The translation service stand-in is started beside it.
 * Run by the README's start command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppDriver.startTranslationService();
        MainTabActivity main = AppDriver.startApp();
        StringBuilder screen = new StringBuilder("\n== ").append(main.getString(R.string.app_name)).append(" ==\nTabs:");
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            screen.append(i == main.tabLayout.getSelectedTabPosition() ? " [" : "  ")
                    .append(main.tabLayout.getTabAt(i).getText())
                    .append(i == main.tabLayout.getSelectedTabPosition() ? "]" : " ");
        }
        ListAdapter words = ((ListView) main.findViewById(R.id.lv_records)).getAdapter();
        screen.append("\nDictionary (").append(words.getCount()).append(" words):\n");
        for (int i = 0; i < 10 && i < words.getCount(); i++) {
            Record record = (Record) words.getItem(i);
            screen.append("  ").append(record.engWord).append("  -  ").append(record.urduWord).append('\n');
        }
        System.out.println(screen);
    }
}

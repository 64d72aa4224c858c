package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.garvirel.TextToSpeechHelper;
import com.rensator.helper.DBManager;
import com.rensator.helper.LifecycleHandler;
import com.rensator.sharedPreference.SharedPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import translationservice.TranslationServer;

/**
 * Drives the app as a user does: from the launcher's SplashActivity on, following each screen the
 * app starts. Each test gets a new application, so the app's static singletons are reset first.
 */
public final class AppDriver {

    /** The screen in front, which goes to the background when the next one opens. */
    private static ActivityController<? extends Activity> front;

    private AppDriver() {
    }

    public static void resetStatics() {
        DBManager.mDbManager = null;
        DBManager.sDBHELPER = null;
        SharedPref.sSharedPref = null;
        LifecycleHandler.resumed = 0;
        LifecycleHandler.paused = 0;
        Constants.wordsArr.clear();
        Constants.dataProvider = "";
        Constants.oProvider = "";
        TextToSpeechHelper speech = TextToSpeechHelper.sTextToSpeechHelper;
        speech.mIsInitialized = false;
        speech.mIsProcessing = false;
        speech.mIsLocaleSupported = false;
        speech.mTts = null;
        speech.mMediaPlayer = null;
        speech.mActivity = null;
        speech.mLocale = null;
    }

    /** Starts the translation service stand-in on the app's bundled dictionary. */
    public static TranslationServer startTranslationService() throws Exception {
        return new TranslationServer(new File("src/main/assets/LearnArabic")).start(TranslationServer.PORT);
    }

    /** Runs the main looper for the given time, letting background tasks post back. */
    public static void idle(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, up to the given time, until the activity starts another screen. */
    public static Intent nextStarted(Activity from, long maxMillis) {
        Intent next = null;
        for (long waited = 0; next == null && waited < maxMillis; waited += 200) {
            idle(200);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen was started", next);
        return next;
    }

    /** Sends the screen in front to the background, as leaving it for another screen does. */
    public static void leaveFront() {
        if (front != null) {
            front.pause().stop();
            front = null;
        }
    }

    /** Starts the screen that an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        leaveFront();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        front = controller;
        idle(200);
        return controller.get();
    }

    /** Searches the Dictionary tab for an English word and opens the first row's screen. */
    public static WordDetailActivity openWord(MainTabActivity main, String word) throws ClassNotFoundException {
        ((EditText) main.findViewById(R.id.et_eng_search)).setText(word);
        idle(500);
        ListView list = main.findViewById(R.id.lv_records);
        list.getAdapter().getView(0, null, list).performClick();
        return open(nextStarted(main, 1000));
    }

    /** Starts the app from its launcher screen and returns the main screen it hands over to. */
    public static MainTabActivity startApp() throws ClassNotFoundException {
        resetStatics();
        front = null;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = open(launcher);
        return open(nextStarted(splash, 30000));
    }
}

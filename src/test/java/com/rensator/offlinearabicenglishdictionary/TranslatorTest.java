/*
 * Exercises the Translator tab and the word screen's speech against a TranslationServer that each
 * test starts before the app and stops afterwards. The tests type, paste or dictate text and press
 * translate, then wait for the output field to fill. They check the output, the toasts and what
 * the speech engine last spoke. Each test sets which speech languages are available through
 * ShadowTextToSpeech, and online audio is checked by registering its URL with ShadowMediaPlayer.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import com.garvirel.TextToSpeechHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import translationservice.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    static final Locale ARABIC = new Locale("ar", "SA");

    TranslationServer service;
    MainTabActivity main;
    TranslatorFragment translator;

    @Before
    public void openTheTranslatorTab() throws Exception {
        service = AppDriver.startTranslationService();
        main = AppDriver.startApp();
        main.viewPager.setCurrentItem(1);
        // Page 1 is the Translator tab, as StartTest checks, and the short idle lets the pager
        // create its fragment before it is read.
        AppDriver.idle(200);
        translator = main.mainViewPagerAdapter.translatorFragment;
    }

    @After
    public void stopTheService() {
        service.stop();
    }

    /** Lets the engine that the app created finish starting, as a device's engine does. */
    static void engineReady(TextToSpeech engine) {
        // Robolectric's engine never calls its init listener by itself, so the test reports
        // success. Speech asked for before this point is heard only once it runs, as the first
        // test shows.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppDriver.idle(100);
    }

    String translate(EditText input, String text) {
        input.setText(text);
        translator.btnTranslate.performClick();
        return awaitOutput();
    }

    String awaitOutput() {
        // Polls in steps of 100, at most 100 rounds, and stops as soon as the output holds any
        // text. If the field already holds text it returns at once; on timeout it returns the
        // empty string, and the caller's assertion reports that.
        for (int waited = 0; waited < 10000 && translator.tvOutput.getText().length() == 0; waited += 100) {
            AppDriver.idle(100);
        }
        return translator.tvOutput.getText().toString();
    }

    @Test
    public void translatesBothWaysShowsAndSpeaksTheOutputThroughTheInterstitials() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(ARABIC);
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        assertEquals("\u0643\u0628\u064a\u0631 \u0627\u0644\u0645\u0646\u0632\u0644", translate(translator.etInput, "Big house"));
        // The engine becomes ready only after the first translation, and the output is still
        // spoken once it does.
        engineReady(translator.textToSpeech);
        assertEquals("\u0643\u0628\u064a\u0631 \u0627\u0644\u0645\u0646\u0632\u0644", shadowOf(translator.textToSpeech).getLastSpokenText());

        main.switchLang.setChecked(true);
        AppDriver.idle(100);
        // With the language switch on, the Arabic input field is used and the output comes back in
        // English.
        assertEquals("big house", translate(translator.etInputArabic, "\u0643\u0628\u064a\u0631 \u0627\u0644\u0645\u0646\u0632\u0644"));
        assertEquals("big house", shadowOf(translator.textToSpeech).getLastSpokenText());
        main.switchLang.setChecked(false);
        AppDriver.idle(100);
        // zzyzx comes back unchanged inside the Arabic output, so an unknown word passes through
        // as it is.
        assertEquals("\u0627\u0644\u0643\u062a\u0627\u0628 zzyzx", translate(translator.etInput, "book zzyzx"));
        assertEquals(3, translator.translationCount);
    }

    @Test
    public void emptyInputAndNoNetworkEachSayWhy() {
        translator.btnTranslate.performClick();
        assertEquals("Please type something...", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap is refused before any request is made, which is why the
        // count stays 0.
        shadowOf(network).setActiveNetworkInfo(null);
        translator.etInput.setText("house");
        translator.btnTranslate.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, translator.translationCount);
    }

    @Test
    public void aTranslationThatComesBackEmptyClosesTheProgressDialog() {
        // Stopping the service makes the request come back empty. Its toast, with a capital C,
        // differs from the no-network message, so the two paths can be told apart.
        service.stop();
        translate(translator.etInput, "house");
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(translator.progressDialog.isShowing());
    }

    @Test
    public void pasteCopyMicAndTheInputSpeaker() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        ShadowTextToSpeech.addLanguageAvailability(ARABIC);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip starts with a space, so pasting after big gives big house: the paste is added
        // after the input instead of replacing it.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", " house"));
        translator.etInput.setText("big");
        translator.ivPaste.performClick();
        assertEquals("big house", translator.etInput.getText().toString());

        translator.ivMic.performClick();
        Intent recogniser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.getAction());
        // The English input side asks the recogniser for en_GB.
        assertEquals("en_GB", recogniser.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good book", "good look")));
        // Of the two results, only the first, good book, becomes the input, and it is translated
        // without another tap.
        shadowOf(main).receiveResult(recogniser, Activity.RESULT_OK, heard);
        String output = "\u062c\u064a\u0651\u062f \u0627\u0644\u0643\u062a\u0627\u0628";
        assertEquals(output, awaitOutput());
        assertEquals("good book", translator.etInput.getText().toString());

        translator.ivCopyTranslated.performClick();
        assertEquals(output, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        engineReady(translator.textToSpeech);
        translator.ivSpeaker.performClick();
        // The input speaker speaks the input text, not the translation.
        assertEquals("good book", shadowOf(translator.textToSpeech).getLastSpokenText());
    }

    @Test
    public void theWordScreenSpeaksEnglishAndPlaysArabicOnlineWhenTheEngineLacksIt() throws Exception {
        // Only US English is available, so the English side can be spoken by the engine while
        // Arabic cannot.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        WordDetailActivity detail = AppDriver.openWord(main, "house");
        TextToSpeechHelper speech = TextToSpeechHelper.sTextToSpeechHelper;
        engineReady(speech.mTts);

        detail.top_speaker_imgbtn.performClick();
        assertEquals("house", shadowOf(speech.mTts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(speech.mTts).getCurrentLanguage());
        // Running one main looper task shows the selected icon while speech is under way, and the
        // idle after it lets the icon return to normal.
        shadowOf(main.getMainLooper()).runOneTask();
        assertEquals(R.drawable.ic_speaker_selected, shadowOf(detail.top_speaker_imgbtn.getDrawable()).getCreatedFromResId());
        AppDriver.idle(100);
        assertEquals(R.drawable.ic_speaker, shadowOf(detail.top_speaker_imgbtn.getDrawable()).getCreatedFromResId());

        // The audio URL is the decrypted template with ** replaced by ar and ## by the URL-encoded
        // Arabic word. ShadowMediaPlayer plays only data sources registered this way, here with a
        // 2000 duration and no preparation delay.
        String audio = FileIOUtils.getOData(detail).replace("**", "ar").replace("##", URLEncoder.encode(detail.word.urduWord, "UTF-8"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));
        detail.bottom_speaker_imgbtn.performClick();
        AppDriver.idle(500);
        assertTrue(speech.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_speaker_selected, shadowOf(detail.bottom_speaker_imgbtn.getDrawable()).getCreatedFromResId());
        // Waiting past the 2000 duration lets playback complete, which resets the icon.
        AppDriver.idle(2000);
        assertEquals(R.drawable.ic_speaker, shadowOf(detail.bottom_speaker_imgbtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlineSpeechWithNoLocaleFailsCleanlyAndANewAudioReplacesThePlayingOne() throws Exception {
        WordDetailActivity detail = AppDriver.openWord(main, "house");
        TextToSpeechHelper speech = TextToSpeechHelper.sTextToSpeechHelper;
        engineReady(speech.mTts);
        // No language was made available, so speaking English fails, clears mIsProcessing and
        // shows the language support error.
        speech.speakData("house");
        assertFalse(speech.mIsProcessing);
        assertEquals(TextToSpeechHelper.ERROR_LANGUAGE_SUPPORT, ShadowToast.getTextOfLatestToast());

        String audio = FileIOUtils.getOData(detail).replace("**", "ar").replace("##", URLEncoder.encode(detail.word.urduWord, "UTF-8"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));
        detail.bottom_speaker_imgbtn.performClick();
        AppDriver.idle(500);
        MediaPlayer first = speech.mMediaPlayer;
        // Starting a second audio while the first plays must stop the first player and play the
        // new one.
        speech.speakData(detail.word.urduWord);
        AppDriver.idle(500);
        assertFalse(first.isPlaying());
        assertTrue(speech.mMediaPlayer.isPlaying());
    }
}

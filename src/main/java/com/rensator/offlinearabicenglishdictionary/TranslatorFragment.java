/*
 * Translates typed or spoken text between English and Arabic and reads results aloud. A tap on the
 * translate button checks the network and the active input field, then shows a spinner. It either
 * calls getTranslation at once or first shows an interstitial ad, and in that case adClosed or
 * AdFailed resume the translation through the mOpenActivity flag. getTranslation sets the locales
 * and country codes from isArabicInput and runs a Translator, which reports back through
 * onGetTranslation. That method displays the text and speaks it via speakData, which creates the
 * TextToSpeech engine lazily and falls back to streaming audio from a URL template when no local
 * voice exists.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.rensator.helper.GoogleAds;
import com.rensator.helper.Utility;
import com.rensator.listener.InterstitialAdListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TranslatorFragment extends Fragment implements Translator.TranslateListener, InterstitialAdListener {

    public EditText etInput, etInputArabic;
    public View rootView;
    public TextView tvTop, tvBottom, tvOutput, btnTranslate;
    /**
     * Selects the live input field, the translation direction and the recognizer language; it is
     * changed only by changeView.
     */
    public boolean isArabicInput = false;

    public ImageView ivPaste, ivMic, ivFavorite, ivSpeakerTranslated, ivSpeaker, ivCopyTranslated, ivCopy;
    public TextToSpeech textToSpeech;
    /**
     * Both locales and both country codes stay null until the first getTranslation, so speaking
     * before any translation passes a null locale; initializeTts then creates the engine but skips
     * speaking.
     */
    public Locale sourceLocale, targetLocale;
    public String sourceCountry, targetCountry;
    /**
     * Holds the last non-empty translation; the copy button and the translated-text speaker both
     * read it.
     */
    public String output;

    public ProgressDialog progressDialog;
    public GoogleAds googleAds;
    /**
     * mOpenActivity marks a translation deferred behind an ad and is cleared by whichever ad
     * callback resumes it, so each deferred request runs getTranslation once; mIsBreakAd, when
     * true, stops AdFailed from requesting a new ad.
     */
    public boolean mOpenActivity = false, mIsBreakAd = false;
    public Context appContext;

    /**
     * Counts accepted translate taps across both directions; it is never reset in this class.
     */
    public int translationCount = 0;

    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the counter, ad state and speech
        // engine survive rotation instead of being rebuilt.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fav_translator, container, false);
        appContext = getActivity();

        // views initialized here
        initViews(rootView);

        // admob ads...
        googleAds = new GoogleAds(getActivity());
        googleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        // The listener is registered before any ad is requested, so adClosed and AdFailed reach
        // this fragment and can resume a deferred translation.
        googleAds.setInterstitialAdListener(this);
        googleAds.callInterstitialAds(false);

        // The dialog is shown on each accepted tap and dismissed only in onGetTranslation,
        // whichever branch it takes.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMax(100);
        progressDialog.setMessage("Translating....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.isNetworkConnected(getActivity())) {
                    if (isArabicInput) {
                        if (!etInputArabic.getText().toString().equals("")) {
                            progressDialog.show();

                            // interstitial on the first translation and on every third one
                            translationCount++;
                            // With this rule, taps 1, 3, 6 and 9 go through an ad, while taps 2,
                            // 4, 5 and 7 translate immediately.
                            if (translationCount == 1 || translationCount % 3 == 0) {
                                // The flag must be set before the ad is shown, because the close
                                // or failure callback checks it to decide whether to call
                                // getTranslation.
                                mOpenActivity = true;
                                googleAds.showInterstitialAds(false);
                            } else {
                                getTranslation();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please type something...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!etInput.getText().toString().equals("")) {

                            progressDialog.show();

                            translationCount++;
                            // Same counting rule as the Arabic branch; both directions share one
                            // counter.
                            if (translationCount == 1 || translationCount % 3 == 0) {
                                mOpenActivity = true;
                                googleAds.showInterstitialAds(false);
                            } else {
                                getTranslation();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please type something...", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivSpeakerTranslated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakData(targetLocale, targetCountry, output);
            }
        });

        // Each of these only attaches a click listener, so they depend on initViews having filled
        // the view fields first.
        speakText();
        speechInput();
        copyTranslatedText();
        pasteCopiedText();


        return rootView;

    }


    /**
     * Must run before any listener is attached, since every listener in onCreateView dereferences
     * these fields.
     */
    public void initViews(View view) {
        tvTop = view.findViewById(R.id.tv_top);
        tvBottom = view.findViewById(R.id.tv_bottom);
        tvOutput = view.findViewById(R.id.tv_output);
        btnTranslate = view.findViewById(R.id.btn_translate);
        etInput = view.findViewById(R.id.et_input);
        etInputArabic = view.findViewById(R.id.et_input_arabic);
        ivPaste = view.findViewById(R.id.iv_paste);
        ivMic = view.findViewById(R.id.iv_mic);
        ivFavorite = view.findViewById(R.id.iv_favorite);
        ivSpeakerTranslated = view.findViewById(R.id.iv_speaker_translated);
        ivCopyTranslated = view.findViewById(R.id.iv_copy_translated);
        ivSpeaker = view.findViewById(R.id.iv_speaker);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 matches the request code used in startSpeechInput(). The recognizer returns matches
        // best-first, so index 0 is taken as the input.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (isArabicInput) {
                // The first recognizer match replaces the whole field in the active direction
                // rather than being appended.
                etInputArabic.setText(result.get(0));
            } else {

                etInput.setText(result.get(0));
            }

            // Simulating the tap reuses the button's network check, empty check and ad counting,
            // so spoken input counts toward interstitials like a typed one.
            btnTranslate.performClick();

        }
    }

    /**
     * Switches the translation direction: it hides the in-app keyboard and both system keyboards,
     * swaps which input field is visible, relabels the language captions and clears the input and
     * displayed output.
     */
    @SuppressLint("WrongConstant")
    public void changeView(boolean isArabic) {
        ((MainTabActivity) getActivity()).hideInAppKeyboard();
        Utility.getInstance().hideSoftKeyboard(getActivity(), etInput);
        Utility.getInstance().hideSoftKeyboard(getActivity(), etInputArabic);


        if (isArabic) {
            etInput.setVisibility(View.GONE);
            etInputArabic.requestFocus();

            etInputArabic.setVisibility(View.VISIBLE);

            // This is the only place isArabicInput changes, so every later call to getTranslation,
            // startSpeechInput or paste follows the mode set here.
            isArabicInput = isArabic;
            tvTop.setText("Arabic");
            tvBottom.setText("English");

            etInputArabic.setText("");
            tvOutput.setText("");
            // The Arabic field gets an Arabic hint, while the output hint stays English because
            // output will be English in this mode.
            etInputArabic.setHint("اكتب شيئا هنا .....");
            tvOutput.setHint("Translation");

        } else {
            Utility.getInstance().hideSoftKeyboard(getActivity(), etInputArabic);


            etInput.setVisibility(View.VISIBLE);
            etInputArabic.setVisibility(View.GONE);

            etInput.requestFocus();

            isArabicInput = isArabic;
            tvTop.setText("English");
            tvBottom.setText("Arabic");


            etInput.setText("");
            tvOutput.setText("");
            etInput.setHint("Type Something here.....");
            tvOutput.setHint("ترجمة");

        }

    }

    /**
     * Speaks the current input with sourceLocale, which getTranslation last set, so after a
     * direction switch without a new translation the locale still reflects the previous direction.
     */
    public void speakText() {
        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isArabicInput) {
                    speakData(sourceLocale, sourceCountry, etInputArabic.getText().toString());
                } else {

                    speakData(sourceLocale, sourceCountry, etInput.getText().toString());
                }
            }
        });
    }

    public void speechInput() {
        ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpeechInput();
            }
        });
    }

    /**
     * Appends clipboard text at the end of the active field instead of replacing its contents.
     */
    public void pasteCopiedText() {
        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = Constants.getClipboardText(getActivity());
                if (isArabicInput) {
                    etInputArabic.append(value);
                } else {
                    etInput.append(value);
                }
            }
        });

    }

    public void copyTranslatedText() {
        ivCopyTranslated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.copyText(getActivity(), "Translated Text", output);
            }
        });

    }

    /**
     * Builds a free-form recognizer request whose language and prompt follow the current mode;
     * request code 100 must match the check in onActivityResult.
     */
    public void startSpeechInput() {
        Intent intent;
        if (!isArabicInput) {
            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_GB");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak something.....");
        } else {

            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar_SA");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "مرحبا قل شيئا ...");


        }
        try {
            // If no app can handle speech recognition, startActivityForResult throws
            // ActivityNotFoundException, and the user sees a toast instead of a crash.
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Translator calls this when a request finishes. The catch around the body covers
     * IllegalArgumentException thrown by the dialog or view calls.
     */
    @Override
    public void onGetTranslation(String text) {
        try {
            // An empty result is treated as a network failure; the progress dialog is dismissed on
            // both paths.
            if (!text.isEmpty()) {
                progressDialog.dismiss();
                Log.i("Translation", text);
                // The speaker and copy icons are shown only once a translation has arrived.
                this.ivSpeaker.setVisibility(View.VISIBLE);
                this.ivCopyTranslated.setVisibility(View.VISIBLE);
                this.ivSpeakerTranslated.setVisibility(View.VISIBLE);
                output = text;
                tvOutput.setText(output);
                // Each successful translation is read aloud automatically in the target locale.
                speakData(targetLocale, targetCountry, output);
            } else {
                progressDialog.dismiss();
                try {
                    Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }

            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Derives the language pair from the mode. In English mode, for example, the source is en-GB
     * and the target is ar-SA, with fromLang "en", toLang "ar", sourceCountry "GB" and
     * targetCountry "SA". The country codes are later used by getAudio as its lang argument.
     */
    private void getTranslation() {
        String fromLang;
        String toLang;

        if (isArabicInput) {
            sourceLocale = new Locale("ar", "SA");
            targetLocale = new Locale("en", "GB");
            fromLang = "ar";
            targetCountry = "GB";
            sourceCountry = "SA";
            toLang = "en";

        } else {
            sourceLocale = new Locale("en", "GB");
            targetLocale = new Locale("ar", "SA");
            fromLang = "en";
            targetCountry = "SA";
            sourceCountry = "GB";
            toLang = "ar";
        }
        String input;
        if (isArabicInput) {
            input = etInputArabic.getText().toString();
        } else {

            input = etInput.getText().toString();
        }
        Translator translator = new Translator(getActivity(), this);
        // The input and language pair are handed over before execute starts the request; the
        // result comes back through onGetTranslation.
        translator.getTranslation(input, fromLang, toLang);
        translator.execute("");
    }

    /**
     * Engine creation is asynchronous, so onInit speaks the pending text once the engine is ready.
     * On failure the field is set back to null so the next speakData tries to create an engine
     * again. Any exception inside the callback is swallowed.
     */
    private void initializeTts(final Locale locale, final String country, final String text) {

        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int initStatus) {
                try {
                    if (initStatus == TextToSpeech.SUCCESS) {
                        if (locale != null) {
                            speakData(locale, country, text);
                        }
                    } else {
                        textToSpeech = null;
                        Constants.showToast(getActivity(),
                                getString(R.string.tts_error));
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Takes one of three paths: with no engine it creates one and speaks after initialization; if
     * the locale has no voice data it streams audio online; otherwise it stops any current speech
     * and speaks locally.
     */
    private void speakData(Locale locale, String country, String text) {
        if (textToSpeech == null) {
            initializeTts(locale, country, text);
        } else {
            int langCheck = textToSpeech.setLanguage(locale);
            // setLanguage returns LANG_MISSING_DATA or LANG_NOT_SUPPORTED when the engine has no
            // usable voice for the locale; any other result is treated as playable.
            if (langCheck == TextToSpeech.LANG_MISSING_DATA
                    || langCheck == TextToSpeech.LANG_NOT_SUPPORTED) {
                // no local voice: fall back to online audio
                if (Constants.isNetworkConnected(getActivity())) {
                    getAudio(text, country);
                } else {
                    Toast.makeText(getActivity(), "Internet Required", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Stopping first ends the current utterance at once, so a new request does not
                // wait behind it.
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }

                // LOLLIPOP added the speak overload that takes a Bundle and an utterance id; older
                // devices use the HashMap form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ttsGreater21(text);
                } else {
                    ttsUnder20(text);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The fragment's hash code serves as the utterance id, so every utterance from this
            // instance carries the same id.
            String utteranceId = this.hashCode() + "";
            // Rate 0.7 is slower than the engine's normal rate of 1.0.
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                    "MessageId");
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    // AdFailed
    @Override
    public void AdFailed() {
        // After a failure, a new ad is requested unless mIsBreakAd is set; a pending translation
        // is then resumed so the user still gets a result.
        if (!mIsBreakAd) {
            googleAds.callInterstitialAds(false);
        }
        if (mOpenActivity) {
            mOpenActivity = false;
            getTranslation();
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // A translation deferred by the ad runs once the user dismisses it, and the next ad is
        // requested afterwards.
        if (mOpenActivity) {
            mOpenActivity = false;
            getTranslation();
        }
        googleAds.callInterstitialAds(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // getActivity can be null once the fragment is detached; the cast assumes the host is
        // MainTabActivity, whose in-app keyboard is hidden and whose input connection is closed
        // here.
        if (getActivity() != null) {
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            ((MainTabActivity) getActivity()).mInAppKeyboard.closeInputConnection();
            Utility.getInstance().hideSoftKeyboard(getActivity(), etInputArabic);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the speech engine; with the instance retained, this runs only when the fragment is
        // really being removed.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /**
     * Streams spoken audio from a URL template loaded once through FileIOUtils and cached in
     * Constants.oProvider. In the template, "**" becomes the country code and "##" becomes the
     * URL-encoded text, so "GB" and "good day" fill in as GB and good+day.
     */
    private void getAudio(String word, String lang) {
        try {
            if (Constants.oProvider.equals("")) {

                Constants.oProvider = FileIOUtils.getOData(getActivity());
            }
            String opLink = Constants.oProvider;
            Log.e("url_provider", opLink);

            word = URLEncoder.encode(word, "UTF-8");
            String final_url = opLink.replace("**", lang).replace("##", word);
            Log.e("url", final_url);
            Log.e("lang", lang);


            // Only one player is kept; the previous one is released before a new one takes its
            // place.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(final_url);
            } catch (Exception ignored) {
            }
            // Preparation runs in the background, and playback starts in onPrepared only when the
            // stream is ready.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
                        Toast.makeText(getContext(), getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released on normal completion, and otherwise when the next
                    // audio replaces it.
                    mp.release();
                }
            });
        } catch (IOException e) {
            // Any failure while building the player or the URL ends in the same coming_soon toast.
            e.printStackTrace();
            Constants.showToast(appContext,
                    getString(R.string.coming_soon));
        } catch (Exception e) {
            e.printStackTrace();
            Constants.showToast(appContext,
                    getString(R.string.coming_soon));
        }

    }

    /**
     * Creates a separate engine and chooses an Arabic voice by mode. In English mode,
     * LANG_AVAILABLE uses the bare "ar" tag, while country-level results use ar-SA. In Arabic mode
     * it sets "ar" with the slower rate and logs when the voice is unsupported.
     */
    public void TTS() {
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    if (!isArabicInput) {
                        Locale arabic = new Locale("ar", "SA");
                        int result = textToSpeech.isLanguageAvailable(arabic);

                        switch (result) {
                            case TextToSpeech.LANG_AVAILABLE:
                                textToSpeech.setLanguage(Locale.forLanguageTag("ar"));
                                break;
                            // Falls through on purpose, so both country-level results use the
                            // ar-SA locale.
                            case TextToSpeech.LANG_COUNTRY_AVAILABLE:

                            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                textToSpeech.setLanguage(arabic);

                                break;
                            default:
                                break;
                        }
                    } else {
                        int result = textToSpeech.setLanguage(Locale.forLanguageTag("ar"));
                        textToSpeech.setSpeechRate(0.7f);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "Language not Supported: ");
                        }
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION failed ");
                }

            }

        });
    }

}

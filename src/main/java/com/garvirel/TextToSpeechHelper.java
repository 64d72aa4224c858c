/*
 * Wraps one shared Android text-to-speech engine plus a fallback that streams audio from a URL, so
 * callers can speak text with a chosen speed, locale and voice. initialize stores the application
 * context, builds four US English voices on API 21 and up, reads a URL template and starts the
 * engine, reporting the outcome through iTtsListener. speakData uses the engine when the last
 * locale change found the language supported. Otherwise it streams from the filled-in template
 * through a MediaPlayer, behind a progress dialog with a five-second timeout. mIsProcessing blocks
 * overlapping requests, and playback events reach the iTextToSpeechHelper listener registered with
 * an Activity.
 */
package com.garvirel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;

import com.rensator.helper.Utility;
import com.rensator.offlinearabicenglishdictionary.FileIOUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings("deprecation")
public class TextToSpeechHelper {

    /**
     * The one shared instance returned by getInstance; it holds a Context and an Activity in
     * fields, hence the suppressed lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    public static final TextToSpeechHelper sTextToSpeechHelper=new TextToSpeechHelper();

    /**
     * Voice names given to the Voice objects built in createVoices; only MALE_1 and FEMALE_2 are
     * applied by the default-voice setters.
     */
    public static final String MALE_1= "en-us-x-sfg#male_1-local";
    public static final String MALE_2= "en-us-x-sfg#male_2-local";
    public static final String FEMALE_1= "en-us-x-sfg#female_1-local";
    public static final String FEMALE_2= "en-us-x-sfg#female_2-local";

    /**
     * Toast texts: engine failures, streamed audio that cannot be loaded, no network for the
     * fallback, and the streaming timeout, in that order.
     */
    public static final String ERROR_TTS="Error occurred in Text To Speech!";
    public static final String ERROR_LANGUAGE_SUPPORT ="Audio Coming Soon!";
    public static final String ERROR_INTERNET_REQUIRED ="Internet Connection Required";
    public static final String ERROR_SLOW_INTERNET ="Slow Internet Connection!";

    /**
     * Speed codes for setSpeechSpeed, mapped there to rates 0.3, 1.0 and 2.0.
     */
    public static final int SPEED_SLOW = 0;
    public static final int SPEED_NORMAL = 1;
    public static final int SPEED_FAST = 2;

    public static TextToSpeechHelper getInstance(){
        return sTextToSpeechHelper;
    }

    /**
     * Application context set in initialize; used for toasts, the network check and creating the
     * engine.
     */
    public Context mContext;
    public boolean mIsInitialized = false;
    /**
     * Result of the last language change in setLocale or setDefaultLocale; speakData uses the
     * engine when true and streamed audio when false.
     */
    public boolean mIsLocaleSupported = false;
    /**
     * Busy flag: speakData sets it and ignores calls while it is true. It is cleared when engine
     * speech starts, finishes or fails, and by dismissDialog on the streaming path.
     */
    public boolean mIsProcessing = false;

    public Voice mMaleVoice1;
    public Voice mFemaleVoice1;
    public Voice mMaleVoice2;
    public Voice mFemaleVoice2;

    public TextToSpeech mTts;
    /**
     * URL template read in initialize; getUrl puts the language in place of ** and the encoded
     * text in place of ##.
     */
    public String mAudioUrl;
    public MediaPlayer mMediaPlayer;
    public ProgressDialog mProgressDialog;
    /**
     * Created with no looper argument, so it uses the looper of the thread that built the
     * singleton, and sendUpdatesToUI runs there.
     */
    public final Handler mHandler = new Handler();

    /**
     * Activity used to run listener callbacks on the UI thread and to host the progress dialog.
     */
    public Activity mActivity;
    public iTextToSpeechHelper iTtsHelperListener;
    public Locale mLocale;

    /**
     * Milliseconds getAudio waits for the MediaPlayer to prepare before sendUpdatesToUI treats the
     * stream as failed.
     */
    public static final long mTimePassed = 5000L;

    /**
     * Must run before speaking or changing settings, since every other engine method skips its
     * work while mTts is null. Voices and the URL template are set up before the engine starts, so
     * they are ready when onInit reports success.
     */
    public void initialize(Context context, final iTtsListener listener){
        try {
            mContext=context.getApplicationContext();

            createVoices();
            mAudioUrl= FileIOUtils.getOData(mContext);
            initializeTts(listener);
        }catch (Exception e){
            // A setup failure, such as reading the URL template, is reported like an engine
            // failure; with a null listener it is only logged.
            e.printStackTrace();

            if(listener!=null){
                Utility.getInstance().showToast(mContext,ERROR_TTS);
                listener.onInitializationError();
            }

        }
    }

    public void initializeTts(final iTtsListener listener){
        // Construction returns at once and onInit reports the result later; only on SUCCESS is the
        // progress listener attached and mIsInitialized set. The last argument requests the engine
        // in that package.
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i==TextToSpeech.SUCCESS){
                    mIsInitialized =true;
                    setTtsListener();
                    if(listener!=null){
                        listener.onInitialized();
                    }
                }else {
                    mIsInitialized =false;
                    if(listener!=null){

                        Utility.getInstance().showToast(mContext,ERROR_TTS);

                        listener.onInitializationError();
                    }
                }
            }
        }, "com.google.android.tts");
    }

    public boolean isTtsInitialized(){
        return mIsInitialized;
    }

    public void setDefaultSpeed(){
        if(mTts!=null){
            mTts.setSpeechRate(1.0f);
        }
    }

    /**
     * Codes other than the three constants leave the current rate unchanged.
     */
    public void setSpeechSpeed(int speed){
        if(mTts!=null){

            switch (speed){
                case SPEED_SLOW:{
                    mTts.setSpeechRate(0.3f);
                    break;
                }
                case SPEED_NORMAL:{
                    mTts.setSpeechRate(1.0f);
                    break;
                }
                case SPEED_FAST:{
                    mTts.setSpeechRate(2.0f);
                    break;
                }
            }
        }
    }

    /**
     * Does the same as setLocale with Locale.US.
     */
    public void setDefaultLocale() {
        Locale locale = Locale.US;
        if (mTts != null) {
            if(mLocale==null || !mLocale.equals(locale)) {
                mLocale = locale;
                mTts.setLanguage(mLocale);
                int result = mTts.setLanguage(locale);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    mIsLocaleSupported=false;
                }else {
                    mIsLocaleSupported=true;
                }
            }
        }
    }

    public void setLocale(final Locale locale){
        if (mTts != null) {
            // An unchanged locale is skipped, so mIsLocaleSupported keeps its last value. For
            // example, calling setLocale(Locale.US) twice queries the engine once; after
            // shutDownTts mLocale is null, so the language is applied again.
            if(mLocale==null || !mLocale.equals(locale)) {
                mLocale = locale;
                mTts.setLanguage(mLocale);
                // Missing data or an unsupported language marks the locale unsupported, which
                // sends speakData down the streaming path.
                int result = mTts.setLanguage(locale);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    mIsLocaleSupported=false;
                }else {
                    mIsLocaleSupported=true;
                }
            }
        }
    }

    /**
     * The default voice is applied only for Locale.US, because the built voices are all US English
     * and the voice setters ignore any other locale.
     */
    public void setLocale(final Locale locale, boolean setDefaultVoice, boolean male){
        setLocale(locale);
        //call if you want default voice
        if(setDefaultVoice && locale.equals(Locale.US)){
            if (male){
                setDefaultMaleVoice();
            }else{
                setDefaultFemaleVoice();
            }
        }
    }

    /**
     * Builds the four US English voices from the name constants, tagging each with a one-element
     * feature set of male or female. Below API 21 the fields stay null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVoices(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            //voices
            Set<String> male = new HashSet<>();
            male.add("male");
            mMaleVoice1=new Voice(MALE_1, Locale.US,400,200,true,male);
            mMaleVoice2=new Voice(MALE_2, Locale.US,400,200,true,male);
            Set<String> female = new HashSet<>();
            female.add("female");
            mFemaleVoice1=new Voice(FEMALE_1, Locale.US,400,200,true,female);
            mFemaleVoice2=new Voice(FEMALE_2, Locale.US,400,200,true,female);
        }
    }

    /**
     * Applies the voice only when the engine exists, the current locale is US and the device runs
     * API 21 or higher; otherwise the call does nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setVoice(Voice voice){
        if (mTts != null) {
            if (mLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mLocale.equals(Locale.US)) {
                mTts.setVoice(voice);
            }
        }
    }

    /**
     * Uses the first male voice, under the same guard as setVoice.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setDefaultMaleVoice(){
        if (mTts != null) {
            if (mLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mLocale.equals(Locale.US)) {
                mTts.setVoice(mMaleVoice1);
            }
        }
    }

    /**
     * Uses the second female voice, not the first, under the same guard as setVoice.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setDefaultFemaleVoice(){
        if (mTts != null) {
            if (mLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mLocale.equals(Locale.US)) {
                mTts.setVoice(mFemaleVoice2);
            }
        }
    }

    /**
     * Both fields change only when a different Activity is passed. Passing the same Activity with
     * a new listener keeps the old listener.
     */
    public void setTextToSpeechListener(Activity activity, iTextToSpeechHelper iTtsListener){
        if(mActivity==null || mActivity!=activity){
            mActivity=activity;
            iTtsHelperListener =iTtsListener;
        }
    }

    /**
     * Called from onInit once the engine is ready. Each callback forwards to the listener through
     * the Activity's runOnUiThread, and skips it when either the listener or the Activity is
     * missing.
     */
    private void setTtsListener(){
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String utteranceID) {
                // The flag is cleared when speech starts, not when it ends, so a new speakData
                // call can replace the current utterance through QUEUE_FLUSH.
                mIsProcessing = false;
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechStart(utteranceID);
                        }
                    });
                }
            }

            @Override
            public void onDone(final String utteranceID) {
                mIsProcessing = false;
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechComplete(utteranceID);
                        }
                    });
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onError(final String utteranceID) {
                mIsProcessing = false;
                // The toast is shown whether or not a listener is registered.
                Utility.getInstance().showToast(mContext,ERROR_TTS);
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechError(utteranceID);
                        }
                    });
                }
            }
        });
    }

    /**
     * API 21 form of speak. The utterance id is this object's hash code, which is the same on
     * every call to the singleton. QUEUE_FLUSH drops anything still queued.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if(mTts!=null) {
            String utteranceId = "" + hashCode();
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Older form of speak; the utterance id goes in a parameter map under a fixed value.
     */
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if(mTts!=null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Calls made while a request is in progress return without any callback.
     */
    public void speakData(String text){
        if(mIsProcessing){
            return;
        }
        mIsProcessing=true;
        if(mIsLocaleSupported){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ttsGreater21(text);
            }else{
                ttsUnder20(text);
            }
        }else{
            // Without a network the request ends at once: dismissDialog clears the busy flag, a
            // toast is shown and the listener gets an error with an empty id.
            if(Utility.getInstance().isNetworkConnected(mContext)) {
                // Before any setLocale there is no language for the URL; getAudio then reports
                // its error and clears mIsProcessing.
                getAudio(text, mLocale == null ? null : mLocale.getLanguage());
            }else {
                dismissDialog(true);
                Utility.getInstance().showToast(mContext,ERROR_INTERNET_REQUIRED);
                if(iTtsHelperListener!=null) {
                    iTtsHelperListener.onSpeechError("");
                }
            }
        }
    }

    /**
     * Does nothing while a request is marked busy, such as a stream still preparing. Otherwise it
     * stops engine speech, releases any MediaPlayer and reports completion with an empty id to a
     * registered listener.
     */
    public void stopSpeech(){
        if(mIsProcessing){
            return;
        }
        try {
            if (mTts != null && mTts.isSpeaking()) {
                    mTts.stop();
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if(iTtsHelperListener!=null){
                iTtsHelperListener.onSpeechComplete("");
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces the dialog and the MediaPlayer. Preparation is asynchronous, and
     * whichever comes first, prepared, error or the restarted timeout, calls dismissDialog, which
     * removes the timeout and clears the busy flag.
     */
    private void getAudio(String text, String language){
        try {
            mProgressDialog= new ProgressDialog(mActivity);
            mProgressDialog.setMessage("Checking Audio. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer=new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Both catches below handle a bad data source or any other setup failure the same way:
            // release the player, clear the busy flag, show a toast and notify the listener.
            mMediaPlayer.setDataSource(getUrl(text,language));
            mMediaPlayer.prepareAsync();
            mHandler.removeCallbacks(sendUpdatesToUI);
            mHandler.postDelayed(sendUpdatesToUI, mTimePassed);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Passing false keeps the prepared player, which starts next, while still
                    // removing the timeout, clearing the busy flag and closing the dialog.
                    dismissDialog(false);
                    try {
                        if (iTtsHelperListener != null) {
                            iTtsHelperListener.onSpeechStart("");
                        }
                        mMediaPlayer.start();
                    }catch (IllegalStateException e){
                        dismissDialog(true);
                        e.printStackTrace();
                    }catch (Exception e){
                        dismissDialog(true);
                        e.printStackTrace();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    dismissDialog(true);
                    Utility.getInstance().showToast(mContext,ERROR_LANGUAGE_SUPPORT);
                    if(iTtsHelperListener!=null){
                        iTtsHelperListener.onSpeechError("");
                    }
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Completion releases the player through dismissDialog(true); the dialog was
                    // already closed in onPrepared.
                    if(iTtsHelperListener!=null){
                        iTtsHelperListener.onSpeechComplete("");
                    }
                    dismissDialog(true);
                }
            });
        }catch (IOException e){
            e.printStackTrace();
            dismissDialog(true);
            Utility.getInstance().showToast(mContext,ERROR_LANGUAGE_SUPPORT);
            if(iTtsHelperListener!=null){
                iTtsHelperListener.onSpeechError("");
            }
        }catch (Exception e){
            e.printStackTrace();
            dismissDialog(true);
            Utility.getInstance().showToast(mContext,ERROR_LANGUAGE_SUPPORT);
            if(iTtsHelperListener!=null){
                iTtsHelperListener.onSpeechError("");
            }
        }
    }

    /**
     * True if the engine or the streaming player is playing. The player is checked only when the
     * engine is idle, and any exception, such as a player in an invalid state, gives false.
     */
    public boolean isSpeaking(){
        try {
            boolean isSpeaking = false;
            if (mTts != null) {
                isSpeaking = mTts.isSpeaking();
            }
            if (mMediaPlayer != null && !isSpeaking) {
                isSpeaking = mMediaPlayer.isPlaying();
            }
            return isSpeaking;
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Example: with language en and text good day, ** becomes en and ## becomes good+day, since
     * URLEncoder encodes a space as a plus sign.
     */
    private String getUrl(String text, String language)
            throws UnsupportedEncodingException {
        String url;
        String newText =URLEncoder.encode(text, "UTF-8");
        url = mAudioUrl.replace("**",language);
        url = url.replace("##",newText);
        return url;
    }

    /**
     * With isError true it also releases and forgets the MediaPlayer. The busy flag is cleared
     * before the dialog is touched, so it is reset even when no dialog was created and isShowing
     * throws.
     */
    private void dismissDialog(boolean isError){
        try{
            if(isError){
                if(mMediaPlayer!=null){
                    mMediaPlayer.release();
                    mMediaPlayer=null;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            mHandler.removeCallbacks(sendUpdatesToUI);
            mIsProcessing = false;
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clearing mLocale makes the next setLocale apply its language again, and initialize must run
     * again before the engine can speak.
     */
    public void shutDownTts(){
        try {
            if (mTts != null) {
                mTts.shutdown();
                mTts = null;
                mIsInitialized = false;
                mLocale = null;
            }
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                mMediaPlayer.release();
                mMediaPlayer=null;
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Outcome of initialize: success after onInit succeeds, error on engine failure or a setup
     * exception.
     */
    public interface iTtsListener {
        void onInitialized();
        void onInitializationError();
    }

    /**
     * Playback events for the registered Activity; the streaming path and stopSpeech pass an empty
     * utterance id.
     */
    public interface iTextToSpeechHelper{
        void onSpeechStart(String utteranceId);
        void onSpeechComplete(String utteranceId);
        void onSpeechError(String utteranceId);
    }

    /**
     * Timeout posted by getAudio. It treats the stream as failed through dismissDialog(true), then
     * shows a slow-connection toast; the listener is not notified here.
     */
    public Runnable sendUpdatesToUI=new Runnable() {
        @Override
        public void run() {

            mHandler.removeCallbacks(sendUpdatesToUI);

            try {
                dismissDialog(true);
                Utility.getInstance().showToast(mContext,ERROR_SLOW_INTERNET);
                if(mMediaPlayer!=null && !mMediaPlayer.isPlaying()) {
                    mMediaPlayer.release();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

}

/*
 * Shows one dictionary entry passed in the launching intent, with buttons to speak either side
 * aloud through the shared TextToSpeechHelper, copy either side, and toggle a favorite from the
 * menu. initData reads the extras and starts text-to-speech, and initViews depends on the word it
 * sets. initViews fills the texts, loads the favorite state and writes a history row on a
 * background task. mIsTopPlaying records which speaker button the speech callbacks should update.
 * The helper's listener is registered on each resume and cleared on destroy, and mIsFavorite
 * chooses the menu icon whenever the menu is rebuilt.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.rensator.helper.DBManager;
import com.rensator.helper.GoogleAds;
import com.rensator.helper.Utility;
import com.rensator.model.Record;
import com.rensator.sharedPreference.SharedPref;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvirel.TextToSpeechHelper;

import java.util.Locale;

public class WordDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bound view fields are public because WordDetailActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.adView)
    public AdView mAdView;
    @BindView(R.id.tv_eng_word)
    public TextView tvEngWord;
    @BindView(R.id.tv_urdu_word)
    public TextView tvUrduWord;
    @BindView(R.id.top_speaker_imgbtn)
    public ImageButton top_speaker_imgbtn;
    @BindView(R.id.bottom_speaker_imgbtn)
    public ImageButton bottom_speaker_imgbtn;
    @BindView(R.id.top_copy_imgbtn)
    public ImageButton topCopy_imgbtn;
    @BindView(R.id.bottom_copy_imgbtn)
    public ImageButton bottomCopy_imgbtn;

    // 0 = nothing played yet, 1 = top speaker, 2 = bottom speaker
    public int mIsTopPlaying = 0;

    /**
     * Locale used for the bottom text; initData sets it to Arabic, Saudi Arabia.
     */
    public Locale mLocale_other;
    /**
     * Entry to show, read from the "WORD" extra; it stays null when the intent has no extras.
     */
    public Record word;
    /**
     * Read from the "URDU" extra, which defaults to true; it is stored inverted as FLD_IS_ARABIC,
     * so true becomes 0.
     */
    public boolean isOther;
    public boolean fromNotification;
    /**
     * Mirrors whether the favorites table holds word.id, and picks the menu icon.
     */
    public boolean mIsFavorite = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            word = bundle.getParcelable("WORD");
            isOther = bundle.getBoolean("URDU", true);
            // Read only when extras exist, so it otherwise stays false and history is recorded.
            fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
        }

        // finish() does not stop this method; BaseActivity skips initViews, which reads word
        // fields directly, once the screen is finishing.
        if (word == null) {
            Toast.makeText(this, "Error occurred. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }

        mLocale_other = new Locale("ar", "SA");
        // With a null locale and null data, the init listener only prepares the engine and speaks
        // nothing.
        if (!TextToSpeechHelper.sTextToSpeechHelper.isTtsInitialized()) {
            initializeTts(null, null);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clears the action bar title so the toolbar's own title is what is shown.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.dictionary);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        googleAds = new GoogleAds(activityContext, mAdView);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Word Detail Screen");
        ((Global)getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // The record's fields are read without a null check, so this needs a non-null word.
        tvEngWord.setText(word.engWord);
        tvUrduWord.setText(word.urduWord);

        mIsFavorite = DBManager.getInstance().checkIsFavorite(word.id);
        // Rebuilds the menu so onCreateOptionsMenu shows the icon for the favorite state just
        // loaded.
        invalidateOptionsMenu();

        // History is written only when the preference, which defaults to true, is on and the
        // screen was not opened from a notification.
        if (SharedPref.getInstance().getBooleanPref(SharedPref.IS_KEEP_HISTORY, true) && !fromNotification) {
            startAsyncTask();
        }

        top_speaker_imgbtn.setOnClickListener(this);
        bottom_speaker_imgbtn.setOnClickListener(this);
        topCopy_imgbtn.setOnClickListener(this);
        bottomCopy_imgbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_speaker_imgbtn:
                if (mIsTopPlaying == 0)
                    mIsTopPlaying = 1;
                // stop ends up true when nothing is speaking or when the bottom side was last
                // active. A tap while English is speaking therefore only stops it.
                boolean stop = false;
                if (TextToSpeechHelper.sTextToSpeechHelper.isSpeaking()) {
                    TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
                    // This runs before mIsTopPlaying becomes 1, so it resets the icon of the
                    // button that was playing. For example, if the bottom side is speaking and top
                    // is tapped, the bottom icon resets, stop becomes true, and English starts.
                    changeSpeakerImage(R.drawable.ic_speaker);
                } else {
                    stop = true;
                }
                if (mIsTopPlaying == 2)
                    stop = true;
                if (stop)
                    speakData(Locale.US, word.engWord);

                // Set after the icon reset so that later speech callbacks update the top button.
                mIsTopPlaying = 1;
                break;
            case R.id.bottom_speaker_imgbtn:
                // Same logic as the top button with the roles swapped: Arabic text, mLocale_other,
                // and value 2.
                if (mIsTopPlaying == 0)
                    mIsTopPlaying = 2;
                boolean stop2 = false;
                if (TextToSpeechHelper.sTextToSpeechHelper.isSpeaking()) {
                    TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
                    changeSpeakerImage(R.drawable.ic_speaker);
                } else {
                    stop2 = true;
                }
                if (mIsTopPlaying == 1)
                    stop2 = true;
                if (stop2)
                    speakData(mLocale_other, word.urduWord);

                mIsTopPlaying = 2;
                break;
            case R.id.top_copy_imgbtn:
                // Copies the displayed text rather than the record's field; an empty view shows a
                // toast instead.
                String engWord = tvEngWord.getText().toString();
                if (engWord.equals("")) { // No data to copy
                    Utility.getInstance().showToast(activityContext, "Nothing to copy!");
                } else { // get copied text
                    Utility.getInstance().copyText(activityContext, "copy_en", engWord);
                }
                break;
            case R.id.bottom_copy_imgbtn:
                String urWord = tvUrduWord.getText().toString();
                if (urWord.equals("")) { // No data to copy
                    Utility.getInstance().showToast(activityContext, "Nothing to copy!");
                } else { // get copied text
                    Utility.getInstance().copyText(activityContext, "copy_ur", urWord);
                }
                break;
        }
    }

    private void initializeTts(final Locale locale, final String data) {
        // When both a locale and non-empty data are given, a speak request made before the engine
        // is ready is carried out in onInitialized.
        TextToSpeechHelper.sTextToSpeechHelper.initialize(activityContext,
                new TextToSpeechHelper.iTtsListener() {
                    @Override
                    public void onInitialized() {
                        if (locale != null && !TextUtils.isEmpty(data)) {
                            speakData(locale, data);
                        }
                    }

                    @Override
                    public void onInitializationError() {
                        Utility.getInstance().showToast(activityContext, getString(R.string.tts_error));
                    }
                });
    }

    private void speakData(Locale locale, String data) {
        // Any current speech is stopped first, so a new request always replaces the old one.
        TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();

        if (!TextToSpeechHelper.sTextToSpeechHelper.isTtsInitialized()) {
            initializeTts(locale, data);
        } else {
            TextToSpeechHelper.sTextToSpeechHelper.setLocale(locale, true, false);
            TextToSpeechHelper.sTextToSpeechHelper.speakData(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops speech when the screen leaves the foreground.
        TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume because the helper is a shared static instance. onDestroy
        // compares its mActivity with this screen before clearing it.
        TextToSpeechHelper.sTextToSpeechHelper.setTextToSpeechListener(this, speechListener);
    }

    /**
     * Each callback changes only the icon of the button named by mIsTopPlaying, via
     * changeSpeakerImage.
     */
    public TextToSpeechHelper.iTextToSpeechHelper speechListener = new TextToSpeechHelper.iTextToSpeechHelper() {

        @Override
        public void onSpeechStart(String message) {
            changeSpeakerImage(R.drawable.ic_speaker_selected);
        }

        @Override
        public void onSpeechComplete(String message) {
            changeSpeakerImage(R.drawable.ic_speaker);
        }

        @Override
        public void onSpeechError(String message) {
            changeSpeakerImage(R.drawable.ic_speaker);
        }
    };

    /**
     * Toggles the favorite row. On a failed delete, or when updateOrInsert returns a row id of 0
     * or less, it returns early, leaving mIsFavorite and the menu unchanged.
     */
    private void changeFavorite() {
        if (mIsFavorite) { // Remove from favorites
            boolean success = DBManager.getInstance().deleteFavoriteRecord(word.id);
            if (!success)
                return;
            mIsFavorite = false;
        } else {
            ContentValues cv = new ContentValues();
            cv.put(DBManager.FLD_WORD_ID, word.id);
            cv.put(DBManager.FLD_ARABIC_WORD, word.urduWord);
            cv.put(DBManager.FLD_ENG_WORD, word.engWord);
            cv.put(DBManager.FLD_IS_ARABIC, isOther ? 0 : 1);

            // Uses the same word_id selection as the history write.
            long rowID = DBManager.getInstance().updateOrInsert(DBManager.TBL_FAVORITES, null, cv, "word_id = ?", new String[]{ String.valueOf(word.id) });
            if (rowID <= 0)
                return;
            mIsFavorite = true;
        }

        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        // The icon follows mIsFavorite, which changeFavorite updates before it calls
        // invalidateOptionsMenu.
        if(mIsFavorite)
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_favrt_h);
        else
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_favrt_r);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared helper lets go of this screen, unless a newer one has registered since.
        if (TextToSpeechHelper.sTextToSpeechHelper.mActivity == this) {
            TextToSpeechHelper.sTextToSpeechHelper.setTextToSpeechListener(null, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_favorite) {
            changeFavorite();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            try {
                updateHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String s) {
        }

    }

    public void startAsyncTask() {
        new AsyncTaskHandler().execute("");
    }

    /**
     * Runs the icon change on the UI thread. When mIsTopPlaying is 0 no button changes.
     */
    private void changeSpeakerImage(final int image) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (mIsTopPlaying) {
                    case 1: // top playing
                        top_speaker_imgbtn.setImageResource(image);
                        break;
                    case 2: // bottom playing
                        bottom_speaker_imgbtn.setImageResource(image);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Writes the same fields as a favorite, under the history column names, into TBL_HISTORY keyed
     * by word_id.
     */
    private void updateHistory() {
        ContentValues cv = new ContentValues();
        cv.put(DBManager.FLD_WORD_ID, word.id);
        cv.put(DBManager.FLD_ARABIC_HIS_WORD, word.urduWord);
        cv.put(DBManager.FLD_ENG_HIS_WORD, word.engWord);
        cv.put(DBManager.FLD_IS_ARABIC, isOther ? 0 : 1);

        DBManager.getInstance().updateOrInsert(DBManager.TBL_HISTORY, null, cv, "word_id = ?", new String[]{String.valueOf(word.id) });
    }
}

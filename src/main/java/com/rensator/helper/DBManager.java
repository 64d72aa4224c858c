/*
 * Gives the app one shared handle to a bundled SQLite dictionary, using the Global.sInstance
 * context. createDataBase copies the database file from the assets into the app's database path,
 * and getInstance lazily opens that file for writing through the nested SQLiteOpenHelper. The read
 * methods turn rows of the dictionary, favorite and history tables into Record objects or flags,
 * and the write methods update, insert or delete rows. Each query method catches its own
 * exceptions and falls back to an empty list, null, false or 0, so callers get no error signal.
 * Calling close clears the helper, so the next getInstance builds a new helper and reopens the
 * database.
 */
package com.rensator.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.rensator.model.Record;
import com.rensator.offlinearabicenglishdictionary.Constants;
import com.rensator.offlinearabicenglishdictionary.Global;
import com.rensator.sharedPreference.SharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DBManager {
    public static final String DATABASE_NAME = "LearnArabic";
    public static final int DATABASE_VERSION = 1;
    public static final int DEFAULT_DATABASE_VERSION = 1;
    public static final String TBL_RECORD = "Arabic_Dictionary";
    //fields of the table RECORD
    public static final String FLD_ID = "serial";
    public static final String FLD_WORD_ENG = "eng";
    public static final String FLD_WORD_ARABIC = "arabic";

    public static final String TBL_FAVORITES = "favorite";
    public static final String FLD_ID_FAV = "_id";
    public static final String FLD_WORD_ID = "word_id";
    public static final String FLD_ARABIC_WORD = "arabic";
    public static final String FLD_ENG_WORD = "english";
    public static final String FLD_IS_ARABIC = "is_arabic";

    public static final String TBL_HISTORY = "history";
    public static final String FLD_ARABIC_HIS_WORD = "arabic_word";
    public static final String FLD_ENG_HIS_WORD = "eng_word";

    /**
     * Static so that getInstance and close share one helper; it is replaced whenever a DBManager
     * is constructed.
     */
    public static DatabaseHelper sDBHELPER;//SQLite helper
    @SuppressLint("StaticFieldLeak")
    public static DBManager mDbManager;
    /**
     * Stays null until getInstance assigns the writable database; on an instance built only
     * through the constructor, the query methods hit a NullPointerException, catch it and return
     * their fallback value.
     */
    public SQLiteDatabase mSqlDb;

    public DBManager(Context context) {
        sDBHELPER = new DatabaseHelper(context);
    }

    //to get an instance of this class
    public static DBManager getInstance() {
        // A missing manager, database or helper triggers a rebuild, which also recovers after
        // close has nulled the helper. The constructor assigns sDBHELPER before
        // getWritableDatabase reads it on the next line.
        if (mDbManager == null || mDbManager.mSqlDb == null || sDBHELPER == null) {
            mDbManager = new DBManager(Global.sInstance);
            mDbManager.mSqlDb = sDBHELPER.getWritableDatabase();
        }
        return mDbManager;
    }

    /**
     * Returns this instance unchanged; the database itself is opened in getInstance.
     */
    public DBManager open() {
        return this;
    }

    //close the database
    public void close() {
        try {
            // Closing the helper closes the database it opened, and nulling the field makes the
            // next getInstance reopen it.
            if (sDBHELPER != null) sDBHELPER.close();
            sDBHELPER = null;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //copy the bundled database when it is missing or outdated
    public void createDataBase() throws IOException {
        // On first run the file is missing or DB_INITIALIZED is false, so the else branch copies
        // the asset and stores version 2 and the initialized flag. Later runs take the first
        // branch, where DATABASE_VERSION 1 >= stored 2 is false, so nothing is copied. If
        // DB_VERSION were absent, its default of 1 would make 1 >= 1 true and the file would be
        // copied again.
        boolean dbExist = checkDataBase();
        int dbVersion = SharedPref.getInstance().getIntPref(SharedPref.DB_VERSION, DEFAULT_DATABASE_VERSION);
        boolean isdbInitialized = SharedPref.getInstance().getBooleanPref(SharedPref.DB_INITIALIZED, false);

        if (dbExist && isdbInitialized) {
            //if database exist version is checked
            if (DATABASE_VERSION >= dbVersion) {
                try {
                    copyDataBase();
                    SharedPref.getInstance().savePref(SharedPref.DB_VERSION, 2);
                } catch (IOException e) {
                    // The IOException is rethrown as an Error, which the catch (Exception)
                    // handlers in this class do not intercept.
                    throw new Error("Error copying database");
                }
            }
        } else {
            try {
                // Opening through the helper first creates the database file and its folder, so
                // the FileOutputStream in copyDataBase has a path to write to; the copy then
                // overwrites that file.
                if (!dbExist) sDBHELPER.getReadableDatabase();
                copyDataBase();
                SharedPref.getInstance().savePref(SharedPref.DB_VERSION, 2);
                SharedPref.getInstance().savePref(SharedPref.DB_INITIALIZED, true);
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    //check whether database exist or not
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // A file that cannot be opened read-only raises SQLiteException and is treated the
            // same as a missing file.
            checkDB = SQLiteDatabase.openDatabase(Global.sInstance.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    //to copy database file
    public void copyDataBase() throws IOException {
        // The asset stored under the database's own name is streamed over any existing file at
        // this path, replacing it entirely.
        String outFileName = Global.sInstance.getDatabasePath(DATABASE_NAME).getPath();

        InputStream mInputStream = Global.sInstance.getAssets().open(DATABASE_NAME);

        FileOutputStream mOutputStream = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
        // length bytes actually read, so a last partial chunk of the 1024-byte buffer is copied
        // exactly.
        while ((length = mInputStream.read(buffer)) > 0) {
            mOutputStream.write(buffer, 0, length);
        }
        mOutputStream.flush();
        mOutputStream.close();
        mInputStream.close();
    }

    /**
     * Reads every row of the given table using the favorite table's column names. A table lacking
     * the arabic and english columns makes the query throw, and the list comes back empty.
     */
    public ArrayList<Record> getAllFavHisRecords(String tableName) {
        ArrayList<Record> records = new ArrayList<>();

        try {
            String[] columns = {FLD_WORD_ID, FLD_ARABIC_WORD, FLD_ENG_WORD, FLD_IS_ARABIC};
            Cursor mCursor = mSqlDb.query(tableName, columns, null, null, null, null, null);

            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    do {
                        int mainId;
                        String arabicWord, engWord;
                        int isArabic;

                        mainId = mCursor.getInt(mCursor.getColumnIndex(FLD_WORD_ID));
                        arabicWord = mCursor.getString(mCursor.getColumnIndex(FLD_ARABIC_WORD));
                        engWord = mCursor.getString(mCursor.getColumnIndex(FLD_ENG_WORD));
                        isArabic = mCursor.getInt(mCursor.getColumnIndex(FLD_IS_ARABIC));

                        // The four-argument Record constructor carries the is_arabic flag, which
                        // the dictionary queries below do not read.
                        records.add(new Record(mainId, isArabic, arabicWord, engWord));
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return records;
    }


    /**
     * Works like getAllFavHisRecords but reads the history table's arabic_word and eng_word
     * columns; the table must also have word_id and is_arabic.
     */
    public ArrayList<Record> getAllHisRecords(String tableName) {
        ArrayList<Record> records = new ArrayList<>();

        try {
            String[] columns = {FLD_WORD_ID, FLD_ARABIC_HIS_WORD, FLD_ENG_HIS_WORD, FLD_IS_ARABIC};
            Cursor mCursor = mSqlDb.query(tableName, columns, null, null, null, null, null);

            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    do {
                        int mainId;
                        String arabicWord, engWord;
                        int isArabic;

                        mainId = mCursor.getInt(mCursor.getColumnIndex(FLD_WORD_ID));
                        arabicWord = mCursor.getString(mCursor.getColumnIndex(FLD_ARABIC_HIS_WORD));
                        engWord = mCursor.getString(mCursor.getColumnIndex(FLD_ENG_HIS_WORD));
                        isArabic = mCursor.getInt(mCursor.getColumnIndex(FLD_IS_ARABIC));

                        records.add(new Record(mainId, isArabic, arabicWord, engWord));
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return records;
    }


    /**
     * Results go into the shared Constants.wordsArr rather than a return value. The list is
     * cleared first and refilled only after the whole cursor is read, so a failure midway leaves
     * it empty.
     */
    public void getAllWords() {
        try {
            ArrayList<Record> records = new ArrayList<>();
            Constants.wordsArr.clear();
            String[] columns = {FLD_ID, FLD_WORD_ENG, FLD_WORD_ARABIC};
            Cursor mCursor = mSqlDb.query(TBL_RECORD, columns, null, null, null, null, null);

            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    do {
                        int mainId;
                        String engWord, arabicWord;

                        mainId = mCursor.getInt(mCursor.getColumnIndex(FLD_ID));
                        engWord = mCursor.getString(mCursor.getColumnIndex(FLD_WORD_ENG));
                        arabicWord = mCursor.getString(mCursor.getColumnIndex(FLD_WORD_ARABIC));

                        records.add(new Record(mainId, arabicWord, engWord));
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
                Constants.wordsArr.addAll(records);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the dictionary row whose serial equals id, or null when no row matches or the query
     * fails; AlarmReceiver relies on that null to skip its notification.
     */
    public Record getDayWord(int id) {
        Record wordObj = null;

        try {
            // id is an int, so joining it into the selection string cannot add SQL text.
            String selection = FLD_ID + "=" + id;
            String[] columns = {FLD_ID, FLD_WORD_ENG, FLD_WORD_ARABIC};
            Cursor mCursor = mSqlDb.query(TBL_RECORD, columns, selection, null, null, null, null, null);

            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    int mainId;
                    String engWord, arabicWord;

                    mainId = mCursor.getInt(mCursor.getColumnIndex(FLD_ID));
                    engWord = mCursor.getString(mCursor.getColumnIndex(FLD_WORD_ENG));
                    arabicWord = mCursor.getString(mCursor.getColumnIndex(FLD_WORD_ARABIC));

                    wordObj = new Record(mainId, arabicWord, engWord);
                }
                mCursor.close();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wordObj;
    }

    public boolean checkIsFavorite(long word_id) {
        boolean isFav = false;

        try {
            // One matching favorite row is enough to return true, and several rows for the same
            // word give the same result.
            String selection = FLD_WORD_ID + "=" + word_id;
            String[] columns = {FLD_WORD_ID};
            Cursor mCursor = mSqlDb.query(TBL_FAVORITES, columns, selection, null, null, null, null, null);

            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    isFav = true;
                }
                mCursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isFav;
    }

    /**
     * Tries an update first and inserts cv as a new row only when no row matched the where clause.
     * In that case the result is the new row id from insert cast to int, or -1 if the insert
     * fails, not a row count. It is 0 if an exception is caught.
     */
    public int updateOrInsert(String tableName, String nullColumnHack, ContentValues cv, String whereClause, String[] whereArgs) {
        int updatedRowCount = 0;
        try {
            updatedRowCount = mSqlDb.update(tableName, cv, whereClause, whereArgs);
            if (updatedRowCount == 0) {
                updatedRowCount = (int) mSqlDb.insert(tableName, nullColumnHack, cv);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatedRowCount;
    }

    public boolean deleteAllHistoryRecords() {
        boolean isDeleted = false;

        try {
            // A null where clause deletes every row. The result is true only if at least one row
            // was removed, so an already empty history gives false.
            int noOfRows = mSqlDb.delete(TBL_HISTORY, null, null);
            if (noOfRows > 0) isDeleted = true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDeleted;
    }

    public boolean deleteFavoriteRecord(long wordId) {
        boolean isDeleted = false;

        try {
            String whereClause = FLD_WORD_ID + "=" + wordId;
            // Returns false both when no favorite had this word id and on error.
            int noOfRows = mSqlDb.delete(TBL_FAVORITES, whereClause, null);
            if (noOfRows > 0) isDeleted = true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDeleted;
    }

    public ArrayList<Record> getThesaurus(String columnFilter, String match) {
        ArrayList<Record> records = new ArrayList<>();

        try {
            // Matches by prefix: match "bo" is bound as "bo%", so rows whose columnFilter value
            // starts with "bo" are returned, and SQLite's LIKE ignores ASCII letter case by
            // default. columnFilter goes into the SQL text unbound, so it must be a column name
            // such as FLD_WORD_ENG or FLD_WORD_ARABIC.
            String query = "SELECT " + FLD_ID + "," + FLD_WORD_ENG + "," + FLD_WORD_ARABIC + " FROM " + TBL_RECORD + " WHERE " + columnFilter + " like ?";
            Cursor mCursor = mSqlDb.rawQuery(query, new String[]{match + "%"});

            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    do {
                        // Arabic is passed before English, matching the three-argument Record
                        // constructor used in getAllWords and getDayWord.
                        records.add(new Record(mCursor.getInt(mCursor.getColumnIndex(FLD_ID)),
                                mCursor.getString(mCursor.getColumnIndex(FLD_WORD_ARABIC)),
                                mCursor.getString(mCursor.getColumnIndex(FLD_WORD_ENG))));
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return records;
    }

    /**
     * DATABASE_VERSION is passed to the base class. The schema and data come from the copied
     * asset, so onCreate and onUpgrade create and migrate nothing.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }
}

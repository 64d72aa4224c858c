/*
 * A dictionary entry with public, mutable fields. It is flattened to a Parcel as id, isUrdu,
 * urduWord and engWord, in that order, and the Parcel constructor reads it back in the same order.
 */
package com.rensator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary entry: its serial, which side it was saved from (is_arabic), and both words. It
 * travels between screens as a Parcelable under "WORD".
 */
public class Record implements Parcelable {
    public int id;
    public int isUrdu;
    public String urduWord;
    public String engWord;

    public Record(int id, int isUrdu, String urduWord, String engWord) {
        this.id = id;
        this.isUrdu = isUrdu;
        this.urduWord = urduWord;
        this.engWord = engWord;
    }

    /**
     * Leaves isUrdu at 0 for callers that do not say which side the entry came from.
     */
    public Record(int id, String urduWord, String engWord) {
        this(id, 0, urduWord, engWord);
    }

    /**
     * Java evaluates the arguments left to right, so the two ints and then the two strings are
     * read in the order writeToParcel wrote them. Reordering either method swaps or corrupts
     * fields without any error.
     */
    protected Record(Parcel in) {
        this(in.readInt(), in.readInt(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isUrdu);
        dest.writeString(urduWord);
        dest.writeString(engWord);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Intent.getParcelableExtra uses this creator to rebuild a Record on the receiving screen.
     */
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}

/*
 * Supplies the letter tables that InAppKeyboard passes to initializeLetterKeys, one plain array
 * and one shift array per language, always passed together. The urdu and pashto pairs hold 27
 * entries each and go to KeyboardTwentySeven. The hindi, bengali and tamil pairs hold 30 each and
 * go to KeyboardThirty. Keep both arrays of a pair the same length when editing.
 */
package com.selmelor.inApp_keyboard;

public class KeyboardConstants {
    /**
     * Also passed for the pr language, so edits here change both the ur and pr keyboards.
     */
    public static final String[] urduKeys = new String[]{"\u0642", "\u0648", "\u0639", "\u0631", "\u062a", "\u06d2", "\u0626", "\u06cc", "\u06c1", "\u067e",
            "\u0627", "\u0633", "\u062f", "\u0641", "\u06af", "\u06be", "\u062c", "\u062e", "\u06a9", "\u0644", "\u0632", "\u0635", "\u0686", "\u0637", "\u0628", "\u0646", "\u0645"};

    public static final String[] urduShiftKeys = new String[]{"\u0642", "\u0648", "\u0639", "\u0691", "\u0679", "\u06d2", "\u0621", "\u06cc",
            "\u06c1", "\u067e", "\u0622", "\u0634", "\u0688", "\u0641", "\u063a", "\u062d", "\u0698", "\u062e", "\u06a9", "\u0644", "\u0630", "\u0636", "\u062b", "\u0638", "\u0628", "\u06ba", "\u0645"};

    public static final String[] hindiKeys = new String[]{"\u094c", "\u0948", "\u093e", "\u0940", "\u0942", "\u092c", "\u0939", "\u0917",
            "\u0926", "\u091c", "\u0921", "\u094b", "\u0947", "\u094d", "\u093f", "\u0941", "\u092a", "\u0930", "\u0915", "\u0924", "\u091a", "\u091f", "\u0902", "\u0949", "\u092e", "\u0928", "\u0935", "\u0932", "\u0938", "\u092f"};

    /**
     * Entries at index 24 and 26 are three-char strings rather than single chars, so a key at
     * those positions inserts a multi-character sequence.
     */
    public static final String[] hindiShiftKeys = new String[]{"\u0914", "\u0910", "\u0906", "\u0908", "\u090a", "\u092d", "\u090b", "\u0918",
            "\u0927", "\u091d", "\u0922", "\u0913", "\u090f", "\u0905", "\u0907", "\u0909", "\u092b", "\u0943", "\u0916", "\u0925", "\u091b", "\u0920", "\u0901", "\u0911", "\u091c\u094d\u091e", "\u0923", "\u0915\u094d\u0937", "\u093c", "\u0936", "\u0937"};

    public static final String[] bengaliKeys = new String[]{"\u09cc", "\u09c8", "\u09be", "\u09c0", "\u09c2", "\u09ac", "\u09b9", "\u0997",
            "\u09a6", "\u099c", "\u09a1", "\u09cb", "\u09c7", "\u09cd", "\u09bf", "\u09c1", "\u09aa", "\u09b0", "\u0995", "\u09a4", "\u099a", "\u099f", "\u0982", "\u09ae", "\u09a8", "\u09b2", "\u09b8", "\u09b6", "\u09af", "\u09ce"};

    /**
     * Entries at index 23 and 25 are three-char strings, and the last entry is identical in both
     * bengali arrays.
     */
    public static final String[] bengaliShiftKeys = new String[]{"\u0994", "\u0990", "\u0986", "\u0988", "\u098a", "\u09ad", "\u0999", "\u0998",
            "\u09a7", "\u099d", "\u09a2", "\u0993", "\u098f", "\u0985", "\u0987", "\u0989", "\u09ab", "\u09c3", "\u0996", "\u09a5", "\u099b", "\u09a0", "\u0981", "\u099c\u09cd\u099e", "\u09a3", "\u0995\u09cd\u09b7", "\u09b7", "\u098b", "\u09df", "\u09ce"};

    public static final String[] tamilKeys = new String[]{"\u0b86", "\u0b88", "\u0b8a", "\u0b8f", "\u0bb3", "\u0bb1", "\u0ba9", "\u0b9f",
            "\u0ba3", "\u0b9a", "\u0b9e", "\u0b85", "\u0b87", "\u0b89", "\u0b90", "\u0b8e", "\u0b95", "\u0baa", "\u0bae", "\u0ba4", "\u0ba8", "\u0baf", "\u0b94", "\u0b93", "\u0b92", "\u0bb5", "\u0b99", "\u0bb2", "\u0bb0", "\u0bb4"};

    /**
     * Entries at index 16 and 17 hold three and four chars respectively, so those keys insert
     * sequences rather than one char.
     */
    public static final String[] tamilShiftKeys = new String[]{"\u0be7", "\u0be8", "\u0be9", "\u0bea", "\u0beb", "\u0bec", "\u0bed", "\u0bee",
            "\u0bef", "\u0be6", "\u0bf0", "\u0b83", "\u0bb8", "\u0bb7", "\u0b9c", "\u0bb9", "\u0b95\u0bcd\u0bb7", "\u0bb6\u0bcd\u0bb0\u0bc0", "\u0bb6", "\u0bd0", "\u0bf1", "\u0bf2", "\u0bf3", "\u0bf4", "\u0bf5", "\u0bf6", "\u0bf7", "\u0bf8", "\u0bf9", "\u0bfa"};

    /**
     * Holds the same 27-entry count as urduKeys but in a different order, so a position here does
     * not match the same position in the urdu tables.
     */
    public static final String[] pashtoKeys = new String[]{"\u0648", "\u0639", "\u0631", "\u062a", "\u06d2", "\u0626", "\u06cc", "\u06c1", "\u067e", "\u062f",
            "\u0641", "\u06af", "\u06be", "\u062c", "\u062e", "\u06a9", "\u0644", "\u0642", "\u0632", "\u0635", "\u0686", "\u0637", "\u0628", "\u0646", "\u0645", "\u0627", "\u0633"};

    public static final String[] pashtoShiftKeys = new String[]{"\u0624", "\u0639", "\u0691", "\u0679", "\u06d2", "\u0621", "\u06cc", "\u06c1", "\u067e",
            "\u0688", "\u0641", "\u063a", "\u062d", "\u0698", "\u0681", "\u0685", "\u0644", "\u0642", "\u0630", "\u0636", "\u062b", "\u0638", "\u0628", "\u06ba", "\u0645", "\u0622", "\u0634"};
}

/*
 * Lets InAppKeyboard hand an EditText's InputConnection to the keyboard layout that types into it.
 */
package com.selmelor.listeners;

import android.view.inputmethod.InputConnection;

public interface InputConnectionListener {
    void onConnectionStart(InputConnection inputConnection);

    void onConnectionStop();
}

/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.rensator.listener;

public interface DialogClickListener {

    void okClick();

    void cancelClick();
}

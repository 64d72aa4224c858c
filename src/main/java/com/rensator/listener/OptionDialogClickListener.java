/*
 * Dialog callbacks: a chosen option index, plus confirm and cancel.
 */
package com.rensator.listener;

public interface OptionDialogClickListener {
    void optionSelect(int option);

    void okClick();

    void cancelClick();
}

/*
 * Reports a chosen Record with its position and a boolean flag.
 */
package com.rensator.listener;

import com.rensator.model.Record;

public interface SelectedItemListener {
    void selectedItem(boolean b, int pos, Record record);
}

/*
 * Click callback carrying the view, its position and a type string.
 */
package com.rensator.listener;

import android.view.View;

public interface ItemClickListner {
    void onClick(View v, int position, String type);
}

/*
 * Title-less activity with no content view. Given a non-empty "LINK" extra, it passes the link to
 * Utility.openStore, then finishes as soon as it is paused.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.rensator.helper.Utility;

public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This has to run before any content is attached to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String mLink = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(mLink))Utility.getInstance().openStore(this, mLink);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Finishing on pause closes this screen once whatever it opened covers it.
        finish();
    }

}

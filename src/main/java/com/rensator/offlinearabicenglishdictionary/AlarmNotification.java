/*
 * Pass-through activity opened from the daily notification. It forwards the word index to
 * SplashActivity with a from-notification flag, then closes itself.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.rensator.helper.LifecycleHandler;

public class AlarmNotification extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int index = getIntent().getIntExtra("INDEX", 0);
        // SplashActivity is started only when isAppRunningNotif returns true. finish runs either
        // way, so this activity never stays open.
        if (LifecycleHandler.isAppRunningNotif(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("INDEX", index);
            intent.putExtra("FROM_NOTIF", true);
            startActivity(intent);
        }
        finish();
    }
}

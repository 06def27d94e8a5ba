/*
 * Shows the splash layout, then after the splashtime resource in milliseconds, or earlier on a
 * touch, finishes itself and opens GutscheinRegister03Activity. A background thread waits on its
 * own monitor, and onTouchEvent wakes it by notifying that same thread object.
 */
package de.elvano.mgmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

public class SplashActivity extends Activity {
    private Thread mSplashThread;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.splash);
        
        mSplashThread =  new Thread() {
            @Override
            public void run() {
                try {
                    synchronized(this) {
                    	// The wait holds the thread's own lock, the one onTouchEvent synchronizes
                    	// on, so notifyAll there ends it; an interrupt ends it too.
                    	wait(getResources().getInteger(R.integer.splashtime));
                    }
                } catch(InterruptedException ex) {
                }

                runOnUiThread(new Runnable() {
                	public void run() {
	                    // A splash left with Back, or replaced after a rotation, starts nothing.
	                    if (isFinishing() || isDestroyed()) return;
	                    finish();
	                    startActivity(new Intent(SplashActivity.this, GutscheinRegister03Activity.class));
                	}
                });
            }
        };

        mSplashThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // a touch ends the splash wait early
        if(evt.getAction() == MotionEvent.ACTION_DOWN) {
            synchronized(mSplashThread){
                mSplashThread.notifyAll();
            }
        }
        return true;
    }
}

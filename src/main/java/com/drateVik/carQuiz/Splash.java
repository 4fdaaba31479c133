package com.drateVik.carQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {

	/**
	 * Delay in milliseconds before the menu replaces the splash screen.
	 */
	private static final int SPLASH_DISPLAY_TIME = 2000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		/* New Handler to start the Menu-Activity
		 * and close this Splash-Screen after some seconds.*/
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A rotated splash was recreated and posted its own task; this old one stops here.
				if (Splash.this.isDestroyed()) return;
				/* Create an Intent that will start the Menu-Activity. */
				Bundle b1 = new Bundle();
				// The "fromWhere" extra tells Menu that it was started from the splash screen.
				b1.putString("fromWhere", "splash");
				Intent mainIntent = new Intent(Splash.this, Menu.class);
				mainIntent.putExtras(b1);
				Splash.this.startActivity(mainIntent);
				Splash.this.finish();
				// This is called right after finish() so the fade animations replace the default
				// transition.
				Splash.this.overridePendingTransition(R.anim.menufadein, R.anim.splashfadeout);
			}
		}, SPLASH_DISPLAY_TIME);
		
		
	}
	
	/**
	 * Back is swallowed so the user cannot leave before the menu is started.
	 */
	@Override
    public void onBackPressed() {
            // don't allow back and see nothing
    }  
}

/*
 * Shows the company layout for two seconds, then opens Splash with a fade transition and finishes
 * itself, so this screen does not stay in the back stack.
 */
package com.drateVik.carQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class CompanyLogo extends Activity  {

	/**
	 * Delay in milliseconds before moving on to Splash.
	 */
	private static final int SPLASH_DISPLAY_TIME = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.company);
	    
	    new Handler().postDelayed(new Runnable(){
	        @Override
	        public void run() {
	        	// A rotated logo was recreated and posted its own task; this old one stops here.
	        	if (CompanyLogo.this.isDestroyed()) return;
	        
	        	Intent mainIntent = new Intent(CompanyLogo.this, Splash.class);
				CompanyLogo.this.startActivity(mainIntent);
				CompanyLogo.this.finish();
				CompanyLogo.this.overridePendingTransition(R.anim.menufadein, R.anim.splashfadeout);
	        	
	        }
	    }, SPLASH_DISPLAY_TIME);
	}

	/**
	 * The empty body swallows the back key, so the screen cannot be left before the delay ends.
	 */
	@Override
	public void onBackPressed() {
		
	}
}

/*
 * Instructions screen: shows the title and description in the script typeface and returns to Menu
 * through the back button. On every resume it applies the shared sound preference to that button's
 * click sound.
 */
package com.drateVik.carQuiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Instructions extends Activity {
	
	private LinearLayout backButton;
	private TextView instructionsTitle;
	private TextView instructionsDescription;
	private Typeface tf;
	/**
	 * Read from coolCarsQuizPrefs, the same file Credits uses, so both screens follow one sound
	 * setting.
	 */
	public SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.instructions);
	    prefs = getSharedPreferences("coolCarsQuizPrefs", MODE_PRIVATE);
	    tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF"); // font file should be in the assets dir
	    instructionsTitle = (TextView) findViewById(R.id.instructionsTitle);
	    instructionsDescription = (TextView) findViewById(R.id.instructionsDescription);
	    backButton = (LinearLayout) findViewById(R.id.back_button_instructions);
	    instructionsTitle.setTypeface(tf);
	    instructionsDescription.setTypeface(tf);
	    overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
	    
	    // Brings Menu forward with CLEAR_TOP, passes fromWhere set to activity, and finishes this
	    // screen.
	    backButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Bundle b1 = new Bundle();
		        b1.putString("fromWhere", "activity");
		        Intent i = new Intent(Instructions.this,Menu.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        i.putExtras(b1);
	            startActivity(i);
	            Instructions.this.finish();
	        } 
	    });

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
	}

	
	/**
	 * The default of true means a missing "sound" key disables the click sound; only an explicit
	 * false enables it.
	 */
	private void updateUI() {
		Boolean isSoundOff = prefs.getBoolean("sound",true);
		if (!isSoundOff) {
			enableSounds();
		} else {
			disableSounds();
		}
	}
	
	
	/**
	 * Leftward exit animation, mirroring the entry pair set in onCreate.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
		finish();
	}
	
	
	private void disableSounds() {
		backButton.setSoundEffectsEnabled(false);
	}

	private void enableSounds() {
		backButton.setSoundEffectsEnabled(true);
	}

}

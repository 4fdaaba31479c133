/*
 * Credits screen: applies the script typeface to the text views, fills in the contact line and
 * offers a back button to Menu. On each resume, the shared "sound" preference decides whether that
 * button plays its click sound.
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

public class Credits extends Activity {
	
	/**
	 * Opened in onCreate from coolCarsQuizPrefs, the same file Instructions reads. updateUI relies
	 * on it being set before onResume runs.
	 */
	public SharedPreferences prefs;
	private LinearLayout backButton;
	private TextView creditsTitle;
	private TextView creditsSubtitle;
	private TextView alessandroBalocco;
	private TextView jacopoCafarelli;
	private TextView creditsContactUs;
	private TextView creditsEmail;
	private Typeface tf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.credits);
	    prefs = getSharedPreferences("coolCarsQuizPrefs", MODE_PRIVATE);
	    tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF"); // font file should be in the assets dir
	    backButton = (LinearLayout) findViewById(R.id.back_button_credits);
	    creditsTitle = (TextView) findViewById(R.id.creditsTitle);
	    creditsSubtitle = (TextView) findViewById(R.id.creditsSubtitle);
	    alessandroBalocco = (TextView) findViewById(R.id.alessandroBalocco);
	    jacopoCafarelli = (TextView) findViewById(R.id.jacopoCafarelli);
	    creditsContactUs = (TextView) findViewById(R.id.creditsContactUs);
	    creditsEmail = (TextView) findViewById(R.id.creditsEmail);
	    
	    creditsTitle.setTypeface(tf);
	    creditsSubtitle.setTypeface(tf);
	    alessandroBalocco.setTypeface(tf);
	    jacopoCafarelli.setTypeface(tf);
	    creditsContactUs.setTypeface(tf);
	    // Only this view gets its text in code, and it keeps the default typeface.
	    creditsEmail.setText("contact@games.example");
	    
	    overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
	    
	    // Same return path as the other screens: Menu with CLEAR_TOP and fromWhere set to
	    // activity, then this screen finishes.
	    backButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Bundle b1 = new Bundle();
		        b1.putString("fromWhere", "activity");
		        Intent i = new Intent(Credits.this,Menu.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        i.putExtras(b1);
	            startActivity(i);
	            Credits.this.finish();
	        } 
	    });

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
	}
	
	
	/**
	 * A stored true, or a missing key (which defaults to true), turns the back button's click
	 * sound off. Only a stored false turns it on.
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
	 * Plays the leftward exit animation, the reverse of the entry set in onCreate.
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

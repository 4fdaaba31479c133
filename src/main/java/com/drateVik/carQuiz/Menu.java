/*
 * Main menu screen: it prepares the sound manager, applies the asset font to the menu buttons,
 * makes sure the database exists, and sends each button click to its own activity. The sound
 * toggle and the click sounds of every button follow the shared "sound" preference, where true
 * means sound off. onCreate wires views and listeners, and onResume re-reads the preference
 * through updateUI, so a change made on another screen shows here. Back presses open a
 * confirmation dialog, and only its confirm button closes the activity. The launching intent must
 * carry extras, because onCreate reads "fromWhere" from them and Play and Badges are started with
 * the same bundle.
 */
package com.drateVik.carQuiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateVik.carQuiz.dba.DataBaseHelperInitial;
import com.drateVik.carQuiz.utils.SoundManager;

import java.io.IOException;

/**
 * Is the Menu activity. Here the user has some options to choose.
 *  - Play
 *  - Settings
 *  - Badges
 *  - Instructions
 *  - Credits
 *  
 */

public class Menu extends Activity implements OnClickListener {

	
	/**
	 * Navigation origin taken from the launching intent's extras; getExtras() is null for an
	 * intent with no extras, so starting the menu without a "fromWhere" string throws in onCreate.
	 */
	private String fromWhere;
	/**
	 * Buttons are kept as fields so updateUI, enableSounds and disableSounds can switch their
	 * click sounds after onCreate.
	 */
	private Button settingsButton, playActivityButton, badgesActivityButton, instructionsActivityButton, creditsActivityButton;
	private ToggleButton soundToggle;
	/**
	 * Shared with Settings-free code paths on this screen: both the toggle listener and updateUI
	 * read and write the "sound" key here.
	 */
	public SharedPreferences prefs;
	/**
	 * Loaded once in onCreate and reused by the exit dialog in onBackPressed, so onBackPressed
	 * depends on onCreate having run.
	 */
	private Typeface tf;
	private String fromMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
		
		// Initialize preferences
		prefs = getSharedPreferences("coolCarsQuizPrefs", MODE_PRIVATE);


		tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");
		settingsButton = (Button) findViewById(R.id.buttonSettings);
		playActivityButton = (Button) findViewById(R.id.buttonPlay);
		badgesActivityButton = (Button) findViewById(R.id.buttonBadges);
		instructionsActivityButton = (Button) findViewById(R.id.buttonInstructions);
		creditsActivityButton = (Button) findViewById(R.id.buttonCredits);
		soundToggle = (ToggleButton) findViewById(R.id.toggleButton_audio_menu);
		playActivityButton.setTypeface(tf);
		badgesActivityButton.setTypeface(tf);
		instructionsActivityButton.setTypeface(tf);
		creditsActivityButton.setTypeface(tf);
		playActivityButton.setOnClickListener(this);
		badgesActivityButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		instructionsActivityButton.setOnClickListener(this);
		creditsActivityButton.setOnClickListener(this);
		
		fromWhere = getIntent().getExtras().getString("fromWhere");
		// Any origin other than "splash" gets the slide-left transition; for example Play's back
		// button sends "activity", so returning from Play slides left, while the first launch from
		// the splash uses the default animation.
		if (!fromWhere.equals("splash")){
			overridePendingTransition(R.anim.animation_enter_toleft,R.anim.animation_leave_toleft);
		}
		
		//Connect to db, and create it if it does not exist
		DataBaseHelperInitial dbh = new DataBaseHelperInitial(getApplicationContext());
		// A failure to create the database is only printed; the menu still finishes loading, and
		// later database reads run against whatever state the helper left.
		try {
			dbh.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		//Load shared preferences
		Boolean isSoundOff = prefs.getBoolean("sound", true);

		// The flag is inverted: checked means sound on, stored as false. The default true
		// leaves it unchecked.
		if (isSoundOff == false) {
			soundToggle.setChecked(true);
		}
		
		// Writes the inverted flag on every click: checked (sound on) stores false, unchecked
		// stores true, and commit() writes it synchronously before the click returns.
		soundToggle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Editor editor = prefs.edit();

				if (soundToggle.isChecked()) {
					// Sound is on!
					editor.putBoolean("sound", false);
					enableSounds();
				} else {
					// Sound is off!
					editor.putBoolean("sound", true);
					disableSounds();
				}

				editor.commit();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonSettings:			
			Intent iSettings = new Intent (this, Settings.class);
			startActivity(iSettings);
			break;
		case R.id.buttonPlay:
			// The menu's own extras are forwarded unchanged, so Play reads "fromWhere" as whatever
			// value the menu was started with, not a value chosen here.
			Bundle b = getIntent().getExtras();
			fromMenu = b.getString("menu");
			
			Intent iPlay = new Intent (this, Play.class);
			iPlay.putExtras(b);
			startActivity(iPlay);
			break;
		case R.id.buttonBadges:			
			Bundle bBadges = getIntent().getExtras();
			fromMenu = bBadges.getString("menu");
			Intent iBadges = new Intent (this, Badges.class);
			iBadges.putExtras(bBadges);
			startActivity(iBadges);
			break;
		case R.id.buttonInstructions:
			Intent iInstructions = new Intent (this, Instructions.class);
			startActivity(iInstructions);
			break;
		case R.id.buttonCredits:
			Intent iCredits = new Intent (this, Credits.class);
			startActivity(iCredits);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed(){
		// Ask the user to confirm before closing the app
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // The dialog layout is inflated with the menu's container as root, and its question and
        // buttons get the same font as the menu.
        View layout = li.inflate(R.layout.dialog_ask_for_exit,(ViewGroup) findViewById(R.id.layout_dialog_ask_for_exit));
        TextView question = (TextView) layout.findViewById(R.id.dialog_closing_question);
        Button confirm = (Button) layout.findViewById(R.id.dialog_closing_confirm_button);
        Button deny = (Button) layout.findViewById(R.id.dialog_closing_deny_button);
        
        question.setTypeface(tf);
        confirm.setTypeface(tf);
        deny.setTypeface(tf);
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setView(layout);
        // Not cancelable, so the back key and outside touches leave the dialog open; only the
        // confirm or deny button closes it.
        alt_bld.setCancelable(false);
        
        final AlertDialog alert = alt_bld.create();
		confirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alert.dismiss();
				// Dismissing first closes the dialog window before finish() tears down the
				// activity that owns it.
				finish();
			}
		});
		deny.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alert.dismiss();
			}
		});
        alert.show();
        
        // Done after show(), once the custom layout has been placed inside the dialog's container;
        // clearing that container's padding lets the layout fill the dialog.
        ViewGroup parent = (ViewGroup) layout.getParent();
        parent.setPadding(0, 0, 0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
	}

	/**
	 * Runs on every resume and sets the toggle both ways, so a value saved by Play's toggle or any
	 * other screen is shown and applied to every button's click sound here.
	 */
	private void updateUI() {
		//Load shared preferences
		Boolean isSoundOff = prefs.getBoolean("sound", true);

		if (isSoundOff == false) {
			soundToggle.setChecked(true);
			enableSounds();
		} else {
			soundToggle.setChecked(false);
			disableSounds();
		}
	}
	/**
	 * Turns off the system click sound on every clickable view of this screen, including the
	 * toggle itself.
	 */
	private void disableSounds() {
		settingsButton.setSoundEffectsEnabled(false);
		playActivityButton.setSoundEffectsEnabled(false);
		badgesActivityButton.setSoundEffectsEnabled(false);
		instructionsActivityButton.setSoundEffectsEnabled(false);
		creditsActivityButton.setSoundEffectsEnabled(false);
		soundToggle.setSoundEffectsEnabled(false);
		
	}
	/**
	 * Mirror of disableSounds; both lists must name the same views or some buttons keep the old
	 * setting.
	 */
	private void enableSounds() {
		settingsButton.setSoundEffectsEnabled(true);
		playActivityButton.setSoundEffectsEnabled(true);
		badgesActivityButton.setSoundEffectsEnabled(true);
		instructionsActivityButton.setSoundEffectsEnabled(true);
		creditsActivityButton.setSoundEffectsEnabled(true);
		soundToggle.setSoundEffectsEnabled(true);

		
	}
}

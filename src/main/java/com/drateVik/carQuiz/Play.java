/*
 * Level selection screen: on each resume it reads how many quizzes of each level are solved from
 * GameDbAdapter, unlocks levels 2 and 3 once the previous level reaches its minimum in Constants,
 * and keeps levels 4 to 6 disabled. It shows each solved count, colours a count yellow when it
 * equals the level's total, and shows the fuel stored in preferences. Levels 1 to 3 start their
 * activities with "fromWhere" set to "activity", and the back button returns to Menu with the same
 * value. lastBack is stamped in onResume, and back presses and level 1 taps within 500 ms of it
 * are ignored. The sound toggle uses the same inverted "sound" preference as Menu.
 */
package com.drateVik.carQuiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.playActivities.Level1;
import com.drateVik.carQuiz.playActivities.Level2;
import com.drateVik.carQuiz.playActivities.Level3;
import com.drateVik.carQuiz.utils.Constants;

/**
 * Is the level selector activity. Here the user can select which level wants to play
 */

public class Play extends Activity{

	private TextView title, level1Title, level1Counter, level2Title, level2Counter, level3Title, level3Counter,
		level4Title, level4Counter, level5Title, level5Counter, level6Title, level6Counter, fuelLevel;
	/**
	 * Solved counts loaded from the database in updateUI; they start at 0 only until the first
	 * resume.
	 */
	private Integer fuelValue=0, level1PlayerCounter=0, level2PlayerCounter=0, level3PlayerCounter=0,level4PlayerCounter=0,
            level5PlayerCounter=0, level6PlayerCounter=0;
	private String fromWhere;
	private LinearLayout backButton;
	private RelativeLayout level1, level2, level3, level4, level5, level6;
	private ToggleButton soundToggle;
	public SharedPreferences prefs;
    /**
     * Time of the latest onResume in milliseconds; the 500 ms guards in the level 1 listener and
     * onBackPressed compare against it.
     */
    private long lastBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.level_select);	

		// Initialize preferences
		prefs = getSharedPreferences("coolCarsQuizPrefs", MODE_PRIVATE);
		// Required extra; a missing bundle or key throws here or at the equals() call below.
		fromWhere = getIntent().getExtras().getString("fromWhere");

		backButton = (LinearLayout) findViewById(R.id.back_button_select_level); 
		title = (TextView) findViewById(R.id.level_select_title);
		fuelLevel = (TextView) findViewById (R.id.fuel_level);
		
		
		level1 = (RelativeLayout) findViewById(R.id.btn_level1);
		level2 = (RelativeLayout) findViewById(R.id.btn_level2);
		level3 = (RelativeLayout) findViewById(R.id.btn_level3);
		level4 = (RelativeLayout) findViewById(R.id.btn_level4);
		level5 = (RelativeLayout) findViewById(R.id.btn_level5);
		level6 = (RelativeLayout) findViewById(R.id.btn_level6);
		
		soundToggle = (ToggleButton) findViewById(R.id.toggleButton_audio_level_select);
		
		level1Title = (TextView) findViewById(R.id.level1_title);
		level1Counter = (TextView) findViewById(R.id.level1_counter);
		level2Title = (TextView) findViewById(R.id.level2_title);
		level2Counter = (TextView) findViewById(R.id.level2_counter);
		level3Title = (TextView) findViewById(R.id.level3_title);
		level3Counter = (TextView) findViewById(R.id.level3_counter);
		level4Title = (TextView) findViewById(R.id.level4_title);
		level4Counter = (TextView) findViewById(R.id.level4_counter);
		level5Title = (TextView) findViewById(R.id.level5_title);
		level5Counter = (TextView) findViewById(R.id.level5_counter);
		level6Title = (TextView) findViewById(R.id.level6_title);
		level6Counter = (TextView) findViewById(R.id.level6_counter);
				
		
		// Must run after all findViewById calls above, because it sets the font on the fields they
		// fill.
		initializeTypeFace();
				
		Boolean isSoundOff = prefs.getBoolean("sound", true);

		if (isSoundOff == false) {
			soundToggle.setChecked(true);
		}
		
		// Coming from "menu" slides left; anything else, including the value Menu forwards from
		// its own extras, uses the other transition pair.
		if(fromWhere.equals("menu")){
			overridePendingTransition(R.anim.animation_enter_toleft,R.anim.animation_leave_toleft);
		} else {
			overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
		}
		/*
		 * If when the user press the back button it have to go to the menu
		 */
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b1 = new Bundle();
				b1.putString("fromWhere", "activity");
				
				// CLEAR_TOP removes the activities above an existing Menu in the task, and the
				// extra makes Menu choose its slide-left transition; finish() closes this screen
				// as well.
				Intent i = new Intent(Play.this, Menu.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtras(b1);
				startActivity(i);
				finish();
			}
		});
		
		/*
		 * Start level 1
		 */
		level1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps within 500 ms of the last resume are dropped; for example, resumed at 10000
				// ms, a tap at 10300 is ignored and one at 10501 opens Level1. Only level 1 has
				// this guard.
				if (System.currentTimeMillis() > lastBack+500){
					Bundle b1 = new Bundle();
					b1.putString("fromWhere", "activity");
					
					Intent i = new Intent(Play.this, Level1.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtras(b1);
					startActivity(i);
						
				}
			}
		});
		
		/*
		 * Start level 2
		 */
		level2.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				Bundle b2 = new Bundle();
				b2.putString("fromWhere", "activity");
				
				Intent i = new Intent(Play.this, Level2.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtras(b2);
				startActivity(i);
				
			}
		});
		
		/*
		 * Start level 3
		 */
		level3.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				Bundle b3 = new Bundle();
				b3.putString("fromWhere", "activity");
				
				Intent i = new Intent(Play.this, Level3.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtras(b3);
				startActivity(i);
				
			}
		});
		
		level4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		level5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		level6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// Same inverted storage as Menu's toggle: checked writes false (sound on), unchecked
		// writes true, committed synchronously.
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
	/**
	 * Loads the font asset on each call and applies it to the title, all twelve level title and
	 * counter views, and the fuel view.
	 */
	private void initializeTypeFace() {
		// Initialize the pretty font
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");
		title.setTypeface(tf);
		level1Title.setTypeface(tf);
		level1Counter.setTypeface(tf);
		level2Title.setTypeface(tf);
		level2Counter.setTypeface(tf);
		level3Title.setTypeface(tf);
		level3Counter.setTypeface(tf);
		level4Title.setTypeface(tf);
		level4Counter.setTypeface(tf);
		level5Title.setTypeface(tf);
		level5Counter.setTypeface(tf);
		level6Title.setTypeface(tf);
		level6Counter.setTypeface(tf);
		fuelLevel.setTypeface(tf);
	}

	private void updateUI() {
		// A new adapter is made on every resume, opened only if not already open, and closed after
		// the six reads so no connection stays open while the screen is shown.
		GameDbAdapter dbAdapter = new GameDbAdapter(getApplicationContext());
		if (!dbAdapter.isDbOpen()){
			dbAdapter.open();
		}
		level1PlayerCounter = dbAdapter.fetchQuizOfLevelSolved("level1");
		level2PlayerCounter = dbAdapter.fetchQuizOfLevelSolved("level2");
		level3PlayerCounter = dbAdapter.fetchQuizOfLevelSolved("level3");
		level4PlayerCounter = dbAdapter.fetchQuizOfLevelSolved("level4");
        level5PlayerCounter = dbAdapter.fetchQuizOfLevelSolved("level5");
        level6PlayerCounter = dbAdapter.fetchQuizOfLevelSolved("level6");
		dbAdapter.close();
        // A count below the minimum leaves the next level disabled, so taps on it don't start
        // Level2; reaching the minimum enables it on the next resume.
        if (level1PlayerCounter < Constants.MIN_FIRST_LEVEL_QUIZS) {
            level2.setEnabled(false);
        } else {
            level2.setEnabled(true);
        }

        if (level2PlayerCounter < Constants.MIN_SECOND_LEVEL_QUIZS) {
            level3.setEnabled(false);
        } else {
            level3.setEnabled(true);
        }

        // Levels 4 to 6 are disabled on every resume, whatever their counts.
        level4.setEnabled(false);
        level5.setEnabled(false);
        level6.setEnabled(false);

		//fuel level
		fuelValue = prefs.getInt("fuelLevel", Constants.INITIAL_FUEL_LEVEL);


		level1Counter.setText( getString(R.string.level1_counter,level1PlayerCounter.toString()));
		// Yellow only when the count equals the level's total exactly; a count below it keeps the
		// layout's colour.
		if (level1PlayerCounter==Constants.FIRST_LEVEL_QUIZS){		
			level1Counter.setTextColor(Color.YELLOW);
		}
		
		level2Counter.setText( getString(R.string.level2_counter, level2PlayerCounter.toString()));
		if (level2PlayerCounter==Constants.SECOND_LEVEL_QUIZS){
			level2Counter.setTextColor(Color.YELLOW);
		}
		
		level3Counter.setText( getString(R.string.level3_counter, level3PlayerCounter.toString()));
		if (level3PlayerCounter==Constants.THIRD_LEVEL_QUIZS){
			level3Counter.setTextColor(Color.YELLOW);
		}

		level4Counter.setText( getString(R.string.level4_counter, level4PlayerCounter.toString()));
		if (level4PlayerCounter==Constants.FOURTH_LEVEL_QUIZS){
			level4Counter.setTextColor(Color.YELLOW);
		}

        level5Counter.setText( getString(R.string.level5_counter, level5PlayerCounter.toString()));
        if (level5PlayerCounter==Constants.FIFTH_LEVEL_QUIZS){
            level5Counter.setTextColor(Color.YELLOW);
        }

        level6Counter.setText( getString(R.string.level6_counter, level6PlayerCounter.toString()));
        if (level6PlayerCounter==Constants.SIXTH_LEVEL_QUIZS){
            level6Counter.setTextColor(Color.YELLOW);
        }

		// Integer is converted with toString(), so the view shows the plain number without any
		// string resource around it.
		fuelLevel.setText(fuelValue.toString());
		
		Boolean isSoundOff = prefs.getBoolean("sound", true);

		// Checked means sound on, the same as Menu's toggle.
		if (isSoundOff == false) {
			soundToggle.setChecked(true);
			enableSounds();
		} else {
			disableSounds();
		}
	}
	/**
	 * Turns off click sounds on every clickable view here, including the back button and all six
	 * level layouts.
	 */
	private void disableSounds() {
		backButton.setSoundEffectsEnabled(false);
		level1.setSoundEffectsEnabled(false);
		level2.setSoundEffectsEnabled(false);
		level3.setSoundEffectsEnabled(false);
		level4.setSoundEffectsEnabled(false);
		level5.setSoundEffectsEnabled(false);
        level6.setSoundEffectsEnabled(false);
		soundToggle.setSoundEffectsEnabled(false);
	}
	/**
	 * Mirror of disableSounds over the same eight views.
	 */
	private void enableSounds() {
		backButton.setSoundEffectsEnabled(true);
		level1.setSoundEffectsEnabled(true);
		level2.setSoundEffectsEnabled(true);
		level3.setSoundEffectsEnabled(true);
		level4.setSoundEffectsEnabled(true);
        level5.setSoundEffectsEnabled(true);
        level6.setSoundEffectsEnabled(true);
		soundToggle.setSoundEffectsEnabled(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Stamped before updateUI so the 500 ms guards start counting from the moment the screen
		// returns to the front.
		lastBack = System.currentTimeMillis();
		updateUI();
	}

	/**
	 * Back presses within 500 ms of the last resume are ignored; otherwise the activity closes
	 * with the slide-left transition, and finish() is called again after super.onBackPressed().
	 */
	public void onBackPressed(){
		// Ignore back presses right after the activity resumed
		if (System.currentTimeMillis() > lastBack+500){
			super.onBackPressed();
			overridePendingTransition(R.anim.animation_enter_toleft,R.anim.animation_leave_toleft);
			finish();
		} 
	}
}

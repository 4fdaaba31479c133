/*
 * Shows the second level of a car quiz as a grid of twenty tiles, each opening a CarDetail screen
 * for one quiz id from 17 to 36. onCreate binds the views and applies a custom font. It picks an
 * entry animation from the "fromWhere" extra and registers this activity as the click listener for
 * the back button and every tile. Each onResume stamps lastBack and calls updateUI, which
 * reapplies the sound preference, opens the GameDbAdapter, shows a check overlay on each solved
 * tile, writes the solved count and closes the adapter. Back presses that arrive within 500 ms of
 * resuming are ignored.
 */
package com.drateVik.carQuiz.playActivities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateVik.carQuiz.Play;
import com.drateVik.carQuiz.R;
import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.utils.Constants;

import java.util.ArrayList;

/**
 * A single onClick dispatches on view id for the back button and all twenty tiles. The sound
 * toggle is the one view with its own anonymous listener instead.
 */
public class Level2 extends Activity implements View.OnClickListener{

	 // DBs
		public GameDbAdapter dbAdapter;
	/**
	 * Holds the "sound" flag shared with other screens. It is read in updateUI and written by the
	 * toggle listener.
	 */
	public SharedPreferences prefs;
	// FROM WHERE
	private String fromWhere;
	
	// USER LEVEL STUFF
	private Integer userGuessed = 0;
	/**
	 * Set to the solved count on every resume. It is styled with the custom font, like
	 * level2_max_guessable and the title.
	 */
	private TextView level2_user_guessed;
	/**
	 * Only given the custom font here. Its text is never set in this class.
	 */
	private TextView level2_max_guessable;
	
	/**
	 * Returns to Play through onClick, using the same 500 ms guard as the system back key.
	 */
	private LinearLayout backButton;

	// LEVELS BUTTONS
	private FrameLayout level2_1;
	private FrameLayout level2_2;
	private FrameLayout level2_3;
	private FrameLayout level2_4;
	private FrameLayout level2_5;
	private FrameLayout level2_6;
	private FrameLayout level2_7;
	private FrameLayout level2_8;
	private FrameLayout level2_9;
	private FrameLayout level2_10;
	private FrameLayout level2_11;
	private FrameLayout level2_12;
	private FrameLayout level2_13;
	private FrameLayout level2_14;
	private FrameLayout level2_15;
	private FrameLayout level2_16;
	private FrameLayout level2_17;
	private FrameLayout level2_18;
	private FrameLayout level2_19;
	private FrameLayout level2_20;
	
	// TITLE AND TOGGLEBUTTON
	private TextView level2Title;
	/**
	 * Checked means sound effects are on. Its state is mirrored into the "sound" preference with
	 * the opposite boolean.
	 */
	private ToggleButton soundToggle;
	
	// CHECK OVERLAYS
	private ImageView imageCar1;
	private ImageView imageCar2;
	private ImageView imageCar3;
	private ImageView imageCar4;
	private ImageView imageCar5;
	private ImageView imageCar6;
	private ImageView imageCar7;
	private ImageView imageCar8;
	private ImageView imageCar9;
	private ImageView imageCar10;
	private ImageView imageCar11;
	private ImageView imageCar12;
	private ImageView imageCar13;
	private ImageView imageCar14;
	private ImageView imageCar15;
	private ImageView imageCar16;
	private ImageView imageCar17;
	private ImageView imageCar18;
	private ImageView imageCar19;
	private ImageView imageCar20;
	/**
	 * The position in this list is the contract with updateUI. Index i-1 must hold the overlay for
	 * the i-th tile of this level, so the add order in onCreate must follow tile order.
	 */
	private ArrayList<ImageView> arrayImageOverlays = new ArrayList<ImageView>();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_2);
        
		// PREFS DBS
		dbAdapter = new GameDbAdapter(getApplicationContext());
		// The file name must match the one other screens use, or the sound setting would not carry
		// between them.
		prefs = getSharedPreferences("coolCarsQuizPrefs",MODE_PRIVATE);
		// CUSTOM FONT
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/SAVOYE.TTF");
		
		// A required extra with no default. The back button passes "menu" when going to Play, and
		// each tile passes "activity" to CarDetail, so callers must always put this key in the
		// bundle.
		fromWhere = getIntent().getExtras().getString("fromWhere");
		
		// VIEWS && FONT
		level2Title = (TextView) findViewById(R.id.level2_activity_title);
		level2_user_guessed = (TextView) findViewById(R.id.level2_user_car);
		level2_max_guessable = (TextView) findViewById(R.id.level2_max_car);
		backButton = (LinearLayout) findViewById(R.id.back_button_level_2);
		level2_1 = (FrameLayout) findViewById(R.id.level2_1);
		level2_2 = (FrameLayout) findViewById(R.id.level2_2);
		level2_3 = (FrameLayout) findViewById(R.id.level2_3);
		level2_4 = (FrameLayout) findViewById(R.id.level2_4);
		level2_5 = (FrameLayout) findViewById(R.id.level2_5);
		level2_6 = (FrameLayout) findViewById(R.id.level2_6);
		level2_7 = (FrameLayout) findViewById(R.id.level2_7);
		level2_8 = (FrameLayout) findViewById(R.id.level2_8);
		level2_9 = (FrameLayout) findViewById(R.id.level2_9);
		level2_10 = (FrameLayout) findViewById(R.id.level2_10);
		level2_11 = (FrameLayout) findViewById(R.id.level2_11);
		level2_12 = (FrameLayout) findViewById(R.id.level2_12);
		level2_13 = (FrameLayout) findViewById(R.id.level2_13);
		level2_14 = (FrameLayout) findViewById(R.id.level2_14);
		level2_15 = (FrameLayout) findViewById(R.id.level2_15);
		level2_16 = (FrameLayout) findViewById(R.id.level2_16);
		level2_17 = (FrameLayout) findViewById(R.id.level2_17);
		level2_18 = (FrameLayout) findViewById(R.id.level2_18);
		level2_19 = (FrameLayout) findViewById(R.id.level2_19);		
		level2_20 = (FrameLayout) findViewById(R.id.level2_20);	
		
		// Only the title and the two counter labels get the asset font. The tiles keep their
		// layout styling.
		level2Title.setTypeface(tf);
		level2_user_guessed.setTypeface(tf);
		level2_max_guessable.setTypeface(tf);
		
		// TOGGLEBUTTON
		soundToggle = (ToggleButton) findViewById(R.id.toggleButton_audio_level2);
		
		// CHECK OVERLAYS
		imageCar1 = (ImageView) findViewById(R.id.image_overlay_17);
		// Overlays are added in tile order, level2_1 through level2_20, so list index 0 is
		// image_overlay_17 and index 19 is image_overlay_36.
		arrayImageOverlays.add(imageCar1);
		imageCar2 = (ImageView) findViewById(R.id.image_overlay_18);
		arrayImageOverlays.add(imageCar2);
		imageCar3 = (ImageView) findViewById(R.id.image_overlay_19);
		arrayImageOverlays.add(imageCar3);
		imageCar4 = (ImageView) findViewById(R.id.image_overlay_20);
		arrayImageOverlays.add(imageCar4);
		imageCar5 = (ImageView) findViewById(R.id.image_overlay_21);
		arrayImageOverlays.add(imageCar5);
		imageCar6 = (ImageView) findViewById(R.id.image_overlay_22);
		arrayImageOverlays.add(imageCar6);
		imageCar7 = (ImageView) findViewById(R.id.image_overlay_23);
		arrayImageOverlays.add(imageCar7);
		imageCar8 = (ImageView) findViewById(R.id.image_overlay_24);
		arrayImageOverlays.add(imageCar8);
		imageCar9 = (ImageView) findViewById(R.id.image_overlay_25);
		arrayImageOverlays.add(imageCar9);
		imageCar10 = (ImageView) findViewById(R.id.image_overlay_26);
		arrayImageOverlays.add(imageCar10);
		imageCar11 = (ImageView) findViewById(R.id.image_overlay_27);
		arrayImageOverlays.add(imageCar11);
		imageCar12 = (ImageView) findViewById(R.id.image_overlay_28);
		arrayImageOverlays.add(imageCar12);
		imageCar13 = (ImageView) findViewById(R.id.image_overlay_29);
		arrayImageOverlays.add(imageCar13);
		imageCar14 = (ImageView) findViewById(R.id.image_overlay_30);
		arrayImageOverlays.add(imageCar14);
		imageCar15 = (ImageView) findViewById(R.id.image_overlay_31);
		arrayImageOverlays.add(imageCar15);
		imageCar16 = (ImageView) findViewById(R.id.image_overlay_32);
		arrayImageOverlays.add(imageCar16);
		imageCar17 = (ImageView) findViewById(R.id.image_overlay_33);
		arrayImageOverlays.add(imageCar17);
		imageCar18 = (ImageView) findViewById(R.id.image_overlay_34);
		arrayImageOverlays.add(imageCar18);
		imageCar19 = (ImageView) findViewById(R.id.image_overlay_35);
		arrayImageOverlays.add(imageCar19);
		imageCar20 = (ImageView) findViewById(R.id.image_overlay_36);
		arrayImageOverlays.add(imageCar20);
		
		// FROM MENU
		if(fromWhere.equals("menu"))
			 this.overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
		else
			 this.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
		// Every clickable view except the toggle routes to this activity's onClick. A new tile
		// needs its listener set here and a case added in the switch.
		backButton.setOnClickListener(this);
		level2_1.setOnClickListener(this);
		level2_2.setOnClickListener(this);
		level2_3.setOnClickListener(this);
		level2_4.setOnClickListener(this);
		level2_5.setOnClickListener(this);
		level2_6.setOnClickListener(this);
		level2_7.setOnClickListener(this);
		level2_8.setOnClickListener(this);
		level2_9.setOnClickListener(this);
		level2_10.setOnClickListener(this);
		level2_11.setOnClickListener(this);
		level2_12.setOnClickListener(this);
		level2_13.setOnClickListener(this);
		level2_14.setOnClickListener(this);
		level2_15.setOnClickListener(this);
		level2_16.setOnClickListener(this);
		level2_17.setOnClickListener(this);
		level2_18.setOnClickListener(this);
		level2_19.setOnClickListener(this);
		level2_20.setOnClickListener(this);
		// LISTENER FOR TOGGLEBUTTON
		soundToggle.setOnClickListener(new View.OnClickListener() {
				// Runs after the ToggleButton has already flipped its checked state, so
				// isChecked() reports the new state the user chose.
				public void onClick(View v) {
					SharedPreferences.Editor editor = prefs.edit();
					// The stored flag is the inverse of the toggle. Checking the toggle turns
					// sounds on and saves "sound" as false. Unchecking it saves true and turns
					// sounds off.
					if(soundToggle.isChecked())
					{
						editor.putBoolean("sound", false);
						enableSounds();
					}
					else
					{						
						editor.putBoolean("sound", true);
						disableSounds();
					}
					// commit writes the change synchronously, so the next screen's read of "sound"
					// sees the new value.
					editor.commit();
				}
		});		
	}

	@Override
	protected void onResume() {
		// Runs on first start and on each return from CarDetail, so overlays and the counter
		// always reflect the current database.
		super.onResume();
		
		// STOP DOUBLE TAP
		lastBack = System.currentTimeMillis();
		
		// updateUI opens and closes the database itself. No connection stays open between resumes.
		updateUI();
	}
	
	@Override
    public void onBackPressed() {
    	// lastBack is set in onResume. For example, a resume at t=1000 ms blocks back presses
    	// until t exceeds 1500 ms, which absorbs a second tap that arrives while this screen is
    	// still appearing.
    	if(System.currentTimeMillis() > lastBack + 500L)
    	{
	    	// ANIMATION
	    	super.onBackPressed();		
	    	// The transition is overridden after super.onBackPressed() has already begun
	    	// finishing. finish() is then called again on the same finishing activity.
	    	this.overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
	    	finish();
    	}
    }

	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;
		// Tiles map one to one onto quiz ids 17 to 36, passed as strings under "_ID". To change
		// which car a tile opens, change the string in its case.
		switch (v.getId()) {
		case R.id.back_button_level_2:
			// Uses the same 500 ms window as onBackPressed, so an on-screen back tap right after
			// resuming is also dropped.
			if(System.currentTimeMillis() > lastBack + 500L)
			{
				bundle = new Bundle();
				bundle.putString("fromWhere", "menu");
				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing Play in the
				// task. The "menu" value tells Play which direction to animate.
				intent = new Intent(this, Play.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(bundle);
				startActivity(intent);
				// This screen finishes instead of staying under Play, so returning to level 2
				// builds it again through onCreate.
				finish();
	   	 	}
			break;
		// LEVELS (17 .. 36)
		case R.id.level2_1:
			// Each tile case has the same steps: "fromWhere" is set to "activity", "_ID" to its
			// quiz id, and CarDetail is launched. This activity is not finished, so going back
			// from CarDetail resumes it and refreshes the overlays.
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "17");
			// CLEAR_TOP only affects an existing CarDetail above this screen. Otherwise a new
			// CarDetail is pushed on top.
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_2:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "18");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_3:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "19");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_4:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "20");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_5:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "21");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_6:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "22");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_7:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "23");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_8:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "24");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_9:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "25");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_10:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "26");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_11:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "27");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_12:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "28");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_13:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "29");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_14:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "30");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_15:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "31");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_16:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "32");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_17:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "33");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_18:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "34");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_19:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "35");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.level2_20:
			bundle = new Bundle();
			bundle.putString("fromWhere", "activity");
			bundle.putString("_ID", "36");
			intent = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		
	}
	
	// HELPER
	private void updateUI()
	{
		// ENABLE DISABLE SOUND EFFECT
		Boolean isSoundOff = prefs.getBoolean("sound", true);
		// A missing "sound" key reads as true, so sounds start disabled until the toggle is first
		// checked. Only this branch checks the toggle. In the other branch it keeps its current
		// state.
		if(!isSoundOff)
		{
			soundToggle.setChecked(true);
			enableSounds();
		}
		else
			disableSounds();
		
		// MADE GAMEDBADAPTER OPEN
		if(!dbAdapter.isDbOpen())
        	 dbAdapter.open();
		
		// CHECK OVERLAYS
		for(int i = 1; i <= Constants.SECOND_LEVEL_QUIZS; i++)
		{
			// For i = 1, the id tested is Constants.FIRST_LEVEL_QUIZS + 1 and the overlay shown is
			// list index 0. SECOND_LEVEL_QUIZS must not exceed the twenty overlays in the list, or
			// get(i - 1) throws. Overlays are only ever made visible here, never hidden again.
			if (dbAdapter.isCarSolved(Integer.toString(Constants.FIRST_LEVEL_QUIZS + i))) {
				ImageView overlay = arrayImageOverlays.get(i - 1);
				overlay.setVisibility(View.VISIBLE);
			}
		}
		
		// UPDATE USERGUESSED
		userGuessed = dbAdapter.fetchQuizOfLevelSolved("level2");
		// The count comes from a per-level query on "level2" rather than from summing the loop
		// above. It is formatted into the level_counter_first_part string resource.
		level2_user_guessed.setText(getString(R.string.level_counter_first_part, userGuessed.toString()));
		
		// Closed here so no connection survives past this resume. The next resume reopens it
		// through the isDbOpen check.
		dbAdapter.close();
	}
		
	/**
	 * Switches off click sounds on the back button, all twenty tiles and the toggle. Any view
	 * added to the screen must be listed here and in enableSounds to follow the setting.
	 */
	private void disableSounds()
	{
		backButton.setSoundEffectsEnabled(false);
		level2_1.setSoundEffectsEnabled(false);
		level2_2.setSoundEffectsEnabled(false);
		level2_3.setSoundEffectsEnabled(false);
		level2_4.setSoundEffectsEnabled(false);
		level2_5.setSoundEffectsEnabled(false);
		level2_6.setSoundEffectsEnabled(false);
		level2_7.setSoundEffectsEnabled(false);
		level2_8.setSoundEffectsEnabled(false);
		level2_9.setSoundEffectsEnabled(false);
		level2_10.setSoundEffectsEnabled(false);
		level2_11.setSoundEffectsEnabled(false);
		level2_12.setSoundEffectsEnabled(false);
		level2_13.setSoundEffectsEnabled(false);
		level2_14.setSoundEffectsEnabled(false);
		level2_15.setSoundEffectsEnabled(false);
		level2_16.setSoundEffectsEnabled(false);
		level2_17.setSoundEffectsEnabled(false);
		level2_18.setSoundEffectsEnabled(false);
		level2_19.setSoundEffectsEnabled(false);
		level2_20.setSoundEffectsEnabled(false);
		soundToggle.setSoundEffectsEnabled(false);
	}
	
	/**
	 * The exact counterpart of disableSounds over the same twenty-two views. It is called from
	 * updateUI and from the toggle listener.
	 */
	private void enableSounds()
	{
		backButton.setSoundEffectsEnabled(true);
		level2_1.setSoundEffectsEnabled(true);
		level2_2.setSoundEffectsEnabled(true);
		level2_3.setSoundEffectsEnabled(true);
		level2_4.setSoundEffectsEnabled(true);
		level2_5.setSoundEffectsEnabled(true);
		level2_6.setSoundEffectsEnabled(true);
		level2_7.setSoundEffectsEnabled(true);
		level2_8.setSoundEffectsEnabled(true);
		level2_9.setSoundEffectsEnabled(true);
		level2_10.setSoundEffectsEnabled(true);
		level2_11.setSoundEffectsEnabled(true);
		level2_12.setSoundEffectsEnabled(true);
		level2_13.setSoundEffectsEnabled(true);
		level2_14.setSoundEffectsEnabled(true);
		level2_15.setSoundEffectsEnabled(true);
		level2_16.setSoundEffectsEnabled(true);
		level2_17.setSoundEffectsEnabled(true);
		level2_18.setSoundEffectsEnabled(true);
		level2_19.setSoundEffectsEnabled(true);
		level2_20.setSoundEffectsEnabled(true);
		soundToggle.setSoundEffectsEnabled(true);
	}
	
	/////////////////////////////////////////////////////////////////////////
	// IGNORE BACK PRESSES WITHIN 500 MS OF RESUMING
	private long lastBack;
	/////////////////////////////////////////////////////////////////////////
}

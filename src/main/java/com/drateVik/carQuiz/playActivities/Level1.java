/*
 * Shows one level screen as a grid of sixteen tappable tiles, plus a solved counter and a sound
 * toggle. Each tile has an overlay image that becomes visible once the matching car is solved.
 * onCreate looks up the views, fills the overlay list in tile order and registers this activity as
 * the click listener. onResume then stamps the back-press guard time and calls updateUI, which
 * reads the sound preference and the database each time the screen returns. Tapping tile N starts
 * CarDetail with "_ID" set to the string N, and the back button or back key leads out, with a
 * short guard against early presses.
 */
package com.drateVik.carQuiz.playActivities;

import android.app.Activity;
import android.content.Context;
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

public class Level1 extends Activity implements View.OnClickListener
{
	private LinearLayout backButton;

	private FrameLayout level1_1;
	private FrameLayout level1_2;
	private FrameLayout level1_3;
	private FrameLayout level1_4;
	private FrameLayout level1_5;
	private FrameLayout level1_6;
	private FrameLayout level1_7;
	private FrameLayout level1_8;
	private FrameLayout level1_9;
	private FrameLayout level1_10;
	private FrameLayout level1_11;
	private FrameLayout level1_12;
	private FrameLayout level1_13;
	private FrameLayout level1_14;
	private FrameLayout level1_15;
	private FrameLayout level1_16;
	
	private TextView level1Title;
	private TextView level1_user_guessed;
	private TextView level1_max_guessable;
	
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
	
	/**
	 * Number of solved cars in "level1", refreshed by updateUI from the database and shown through
	 * the level_counter_first_part string.
	 */
	private Integer userGuessed = 0;
	/**
	 * Value of the "fromWhere" extra from the launching intent; only the value "menu" picks the
	 * left-moving transition in onCreate.
	 */
	private String fromWhere;
	
	private Typeface tf= null;
	
	/**
	 * updateUI opens this adapter only when it is not already open and closes it again at its end,
	 * so it is not held open between resumes.
	 */
	public GameDbAdapter dbAdapter; 
	public SharedPreferences prefs;

	// for checking the soundToggle button value
	private ToggleButton soundToggle; // volume
	/**
	 * Overlays are added in tile order 1 to 16, so index i - 1 holds the overlay of car _ID i;
	 * updateUI depends on that order.
	 */
	private ArrayList<ImageView> arrayImageOverlays = new ArrayList<ImageView>();
	/**
	 * Time of the last onResume in milliseconds; back presses within 500 ms after it are ignored.
	 */
	private long lastBack;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_1);

		tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");
		
		// instantiate the DB adapter
		dbAdapter = new GameDbAdapter(getApplicationContext());
		
		// The toggle handler writes to this same preferences file and updateUI reads from it, so
		// the sound choice persists between visits.
		prefs = getSharedPreferences("coolCarsQuizPrefs",
				Context.MODE_PRIVATE);
		
		// The launching intent must carry extras with a "fromWhere" string; otherwise the equals
		// call below throws.
		Bundle fromWhereToLevel = getIntent().getExtras();
		fromWhere = fromWhereToLevel.getString("fromWhere");
		
		level1Title = (TextView) findViewById(R.id.level1_activity_title);
		level1_user_guessed = (TextView) findViewById(R.id.level1_user_car);
		level1_max_guessable = (TextView) findViewById(R.id.level1_max_car);
		backButton = (LinearLayout) findViewById(R.id.back_button_level_1);
		
		level1_1 = (FrameLayout) findViewById(R.id.level1_1);
		level1_2 = (FrameLayout) findViewById(R.id.level1_2);
		level1_3 = (FrameLayout) findViewById(R.id.level1_3);
		level1_4 = (FrameLayout) findViewById(R.id.level1_4);
		
		level1_5 = (FrameLayout) findViewById(R.id.level1_5);
		level1_6 = (FrameLayout) findViewById(R.id.level1_6);
		level1_7 = (FrameLayout) findViewById(R.id.level1_7);
		level1_8 = (FrameLayout) findViewById(R.id.level1_8);
		
		level1_9 = (FrameLayout) findViewById(R.id.level1_9);
		level1_10 = (FrameLayout) findViewById(R.id.level1_10);
		level1_11 = (FrameLayout) findViewById(R.id.level1_11);
		level1_12 = (FrameLayout) findViewById(R.id.level1_12);
		
		level1_13 = (FrameLayout) findViewById(R.id.level1_13);
		level1_14 = (FrameLayout) findViewById(R.id.level1_14);
		level1_15 = (FrameLayout) findViewById(R.id.level1_15);
		level1_16 = (FrameLayout) findViewById(R.id.level1_16);
		
		level1Title.setTypeface(tf);
		level1_user_guessed.setTypeface(tf);
		level1_max_guessable.setTypeface(tf);
		
		soundToggle = (ToggleButton) findViewById(R.id.toggleButton_audio_level1);
		
		// Each add must follow the matching findViewById so that the list order matches the tile
		// numbers.
		imageCar1 = (ImageView) findViewById(R.id.image_overlay_1);
		arrayImageOverlays.add(imageCar1);
		imageCar2 = (ImageView) findViewById(R.id.image_overlay_2);
		arrayImageOverlays.add(imageCar2);
		imageCar3 = (ImageView) findViewById(R.id.image_overlay_3);
		arrayImageOverlays.add(imageCar3);
		imageCar4 = (ImageView) findViewById(R.id.image_overlay_4);
		arrayImageOverlays.add(imageCar4);
		
		imageCar5 = (ImageView) findViewById(R.id.image_overlay_5);
		arrayImageOverlays.add(imageCar5);
		imageCar6 = (ImageView) findViewById(R.id.image_overlay_6);
		arrayImageOverlays.add(imageCar6);
		imageCar7 = (ImageView) findViewById(R.id.image_overlay_7);
		arrayImageOverlays.add(imageCar7);
		imageCar8 = (ImageView) findViewById(R.id.image_overlay_8);
		arrayImageOverlays.add(imageCar8);
		
		imageCar9 = (ImageView) findViewById(R.id.image_overlay_9);
		arrayImageOverlays.add(imageCar9);
		imageCar10 = (ImageView) findViewById(R.id.image_overlay_10);
		arrayImageOverlays.add(imageCar10);
		imageCar11 = (ImageView) findViewById(R.id.image_overlay_11);
		arrayImageOverlays.add(imageCar11);
		imageCar12 = (ImageView) findViewById(R.id.image_overlay_12);
		arrayImageOverlays.add(imageCar12);
		
		imageCar13 = (ImageView) findViewById(R.id.image_overlay_13);
		arrayImageOverlays.add(imageCar13);
		imageCar14 = (ImageView) findViewById(R.id.image_overlay_14);
		arrayImageOverlays.add(imageCar14);
		imageCar15 = (ImageView) findViewById(R.id.image_overlay_15);
		arrayImageOverlays.add(imageCar15);
		imageCar16 = (ImageView) findViewById(R.id.image_overlay_16);
		arrayImageOverlays.add(imageCar16);
		
		// The value "menu" plays the left-moving enter/leave animations; any other value, for
		// example "activity", plays the default pair.
		if(fromWhere.equals("menu"))
		{
			overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
		}
		else
		{
			overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
		}
		
		backButton.setOnClickListener(this);
		
		level1_1.setOnClickListener(this);
		level1_2.setOnClickListener(this);
		level1_3.setOnClickListener(this);
		level1_4.setOnClickListener(this);
		
		level1_5.setOnClickListener(this);
		level1_6.setOnClickListener(this);
		level1_7.setOnClickListener(this);
		level1_8.setOnClickListener(this);
		
		level1_9.setOnClickListener(this);
		level1_10.setOnClickListener(this);
		level1_11.setOnClickListener(this);
		level1_12.setOnClickListener(this);
		
		level1_13.setOnClickListener(this);
		level1_14.setOnClickListener(this);
		level1_15.setOnClickListener(this);
		level1_16.setOnClickListener(this);
		
		// The "sound" preference stores whether sound is off. Checking the toggle writes false and
		// enables click sounds; unchecking writes true and disables them. Example: the user checks
		// the toggle, "sound" becomes false, and the next updateUI reads isSoundOff = false and
		// keeps the toggle checked.
		soundToggle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor = prefs.edit();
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
    			
    			// commit writes synchronously, so the value is already stored when updateUI next
    			// reads it.
    			editor.commit();
			}
		});
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Resetting this here restarts the 500 ms back guard each time the screen becomes visible
		// again, including on return from CarDetail.
		lastBack = System.currentTimeMillis();
		
		updateUI(); 
	}
	
	@Override
	public void onBackPressed()
	{
		long now = System.currentTimeMillis();
		
		// Example: resumed at 10,000 ms, a back press at 10,300 fails 10,300 > 10,500 and is
		// dropped, while one at 10,600 passes. super.onBackPressed finishes the activity, and the
		// transition call after it selects the left-moving animation for that exit.
		if (now > lastBack + 500)
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
			finish();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
	
		case R.id.back_button_level_1:
			// Uses the same 500 ms guard as onBackPressed.
			long now = System.currentTimeMillis();
			
			if (now > lastBack + 500)
			{
				// Unlike the back key, which just finishes, this starts Play with fromWhere
				// "menu". CLEAR_TOP closes any activities above an existing Play in the task
				// instead of stacking a new copy on top of them.
				Bundle b1 = new Bundle();
				b1.putString("fromWhere", "menu");
				
				Intent i = new Intent(Level1.this, Play.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtras(b1);
				startActivity(i);
				finish();
			}
			break;
		case R.id.level1_1:
			
			// Every tile case builds the same extras: fromWhere "activity", and _ID as the tile
			// number in text, here "1", which CarDetail receives. The tile-to-ID mapping is fixed
			// by these literals and must match the overlay order used in updateUI.
			Bundle b1_1 = new Bundle();
			b1_1.putString("fromWhere", "activity");
			b1_1.putString("_ID", "1");
			
			// With CLEAR_TOP, if a CarDetail already sits lower in this task, the activities above
			// it, this one included, are closed before it is shown.
			Intent i1_1 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_1.putExtras(b1_1);
			startActivity(i1_1);
			
			break;
		case R.id.level1_2:
			
			Bundle b1_2 = new Bundle();
			b1_2.putString("fromWhere", "activity");
			b1_2.putString("_ID", "2");
			
			Intent i1_2 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_2.putExtras(b1_2);
			startActivity(i1_2);
			
			break;
		case R.id.level1_3:
			
			Bundle b1_3 = new Bundle();
			b1_3.putString("fromWhere", "activity");
			b1_3.putString("_ID", "3");
			
			Intent i1_3 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_3.putExtras(b1_3);
			startActivity(i1_3);
			
			break;
		case R.id.level1_4:
			
			Bundle b1_4 = new Bundle();
			b1_4.putString("fromWhere", "activity");
			b1_4.putString("_ID", "4");
			
			Intent i1_4 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_4.putExtras(b1_4);
			startActivity(i1_4);
			
			break;
		case R.id.level1_5:
			
			Bundle b1_5 = new Bundle();
			b1_5.putString("fromWhere", "activity");
			b1_5.putString("_ID", "5");
			
			Intent i1_5 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_5.putExtras(b1_5);
			startActivity(i1_5);
			
			break;
		case R.id.level1_6:
			
			Bundle b1_6 = new Bundle();
			b1_6.putString("fromWhere", "activity");
			b1_6.putString("_ID", "6");
			
			Intent i1_6 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_6.putExtras(b1_6);
			startActivity(i1_6);
			
			break;
		case R.id.level1_7:
			
			Bundle b1_7 = new Bundle();
			b1_7.putString("fromWhere", "activity");
			b1_7.putString("_ID", "7");
			
			Intent i1_7 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_7.putExtras(b1_7);
			startActivity(i1_7);
			
			break;
		case R.id.level1_8:
			
			Bundle b1_8 = new Bundle();
			b1_8.putString("fromWhere", "activity");
			b1_8.putString("_ID", "8");
			
			Intent i1_8 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_8.putExtras(b1_8);
			startActivity(i1_8);
			
			break;
		case R.id.level1_9:
			
			Bundle b1_9 = new Bundle();
			b1_9.putString("fromWhere", "activity");
			b1_9.putString("_ID", "9");
			
			Intent i1_9 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_9.putExtras(b1_9);
			startActivity(i1_9);
			
			break;
		case R.id.level1_10:
			
			Bundle b1_10 = new Bundle();
			b1_10.putString("fromWhere", "activity");
			b1_10.putString("_ID", "10");
			
			Intent i1_10 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_10.putExtras(b1_10);
			startActivity(i1_10);
			
			break;
		case R.id.level1_11:
			
			Bundle b1_11 = new Bundle();
			b1_11.putString("fromWhere", "activity");
			b1_11.putString("_ID", "11");
			
			Intent i1_11 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_11.putExtras(b1_11);
			startActivity(i1_11);
			
			break;
		case R.id.level1_12:
			
			Bundle b1_12 = new Bundle();
			b1_12.putString("fromWhere", "activity");
			b1_12.putString("_ID", "12");
			
			Intent i1_12 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_12.putExtras(b1_12);
			startActivity(i1_12);
			
			break;
		case R.id.level1_13:
			
			Bundle b1_13 = new Bundle();
			b1_13.putString("fromWhere", "activity");
			b1_13.putString("_ID", "13");
			
			Intent i1_13 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_13.putExtras(b1_13);
			startActivity(i1_13);
			
			break;
		case R.id.level1_14:
			
			Bundle b1_14 = new Bundle();
			b1_14.putString("fromWhere", "activity");
			b1_14.putString("_ID", "14");
			
			Intent i1_14 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_14.putExtras(b1_14);
			startActivity(i1_14);
			
			break;
			
		case R.id.level1_15:
			
			Bundle b1_15 = new Bundle();
			b1_15.putString("fromWhere", "activity");
			b1_15.putString("_ID", "15");
			
			Intent i1_15 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_15.putExtras(b1_15);
			startActivity(i1_15);
			
			break;
		// Tile 16 is the last ID. A new tile needs its own case here, a list entry in onCreate,
		// and sound calls in both helper methods.
		case R.id.level1_16:
			
			Bundle b1_16 = new Bundle();
			b1_16.putString("fromWhere", "activity");
			b1_16.putString("_ID", "16");
			
			Intent i1_16 = new Intent(Level1.this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1_16.putExtras(b1_16);
			startActivity(i1_16);
			
			break;
		
	    default:
			break;
		}
	}

	/**
	 * Applies the sound preference, then marks solved tiles and refreshes the counter from the
	 * database. The preference defaults to true, so with no saved value sounds are off and the
	 * toggle keeps its layout state. The loop runs i from 1 to Constants.FIRST_LEVEL_QUIZS and
	 * calls get(i - 1), so that constant must not exceed the 16 overlays in the list.
	 */
	private void updateUI()
	{
		Boolean isSoundOff = prefs.getBoolean("sound", true);
		
		if(!isSoundOff)
		{
			soundToggle.setChecked(true);
			enableSounds();
		}
		else
		{
			disableSounds();
		}
		
		// Reopen only when needed, because the adapter is closed at the end of every call.
		if(!dbAdapter.isDbOpen())
			dbAdapter.open();
		
		for(int i = 1; i <= Constants.FIRST_LEVEL_QUIZS; i++)
		{
			// Example: if car "5" is solved, overlay index 4 (image_overlay_5) is shown. Unsolved
			// overlays are never hidden here, so they keep the visibility set in the layout.
			if(dbAdapter.isCarSolved(Integer.toString(i)))
			{
				// if the Nth car from this level is solved we'll show the overlay for that quiz
				ImageView overlay = arrayImageOverlays.get(i - 1);
				overlay.setVisibility(View.VISIBLE);
			}
		}
		
		// Counts solved cars by the level string, apart from the per-ID loop above, so the counter
		// and the overlays come from two different queries.
		userGuessed = dbAdapter.fetchQuizOfLevelSolved("level1");
		level1_user_guessed.setText(getString(R.string.level_counter_first_part, userGuessed.toString()));

		dbAdapter.close();
	}
	
  	/**
  	 * Turns off the click sound of the back button, all sixteen tiles and the toggle. This method
  	 * and enableSounds must list the same views, so a view added to one must be added to the
  	 * other.
  	 */
  	private void disableSounds()
  	{
  		backButton.setSoundEffectsEnabled(false);
  		
  		level1_1.setSoundEffectsEnabled(false);
  		level1_2.setSoundEffectsEnabled(false);
  		level1_3.setSoundEffectsEnabled(false);
  		level1_4.setSoundEffectsEnabled(false);
  		
  		level1_5.setSoundEffectsEnabled(false);
  		level1_6.setSoundEffectsEnabled(false);
  		level1_7.setSoundEffectsEnabled(false);
  		level1_8.setSoundEffectsEnabled(false);
  		
  		level1_9.setSoundEffectsEnabled(false);
  		level1_10.setSoundEffectsEnabled(false);
  		level1_11.setSoundEffectsEnabled(false);
  		level1_12.setSoundEffectsEnabled(false);
  		
  		level1_13.setSoundEffectsEnabled(false);
  		level1_14.setSoundEffectsEnabled(false);
  		level1_15.setSoundEffectsEnabled(false);
  		level1_16.setSoundEffectsEnabled(false);
  		
		soundToggle.setSoundEffectsEnabled(false);
	}
  	
  	/**
  	 * Counterpart of disableSounds, called when the toggle is checked or when the stored
  	 * preference says sound is on.
  	 */
  	private void enableSounds()
  	{
  		backButton.setSoundEffectsEnabled(true);
  		
  		level1_1.setSoundEffectsEnabled(true);
  		level1_2.setSoundEffectsEnabled(true);
  		level1_3.setSoundEffectsEnabled(true);
  		level1_4.setSoundEffectsEnabled(true);
  		
  		level1_5.setSoundEffectsEnabled(true);
  		level1_6.setSoundEffectsEnabled(true);
  		level1_7.setSoundEffectsEnabled(true);
  		level1_8.setSoundEffectsEnabled(true);
  		
  		level1_9.setSoundEffectsEnabled(true);
  		level1_10.setSoundEffectsEnabled(true);
  		level1_11.setSoundEffectsEnabled(true);
  		level1_12.setSoundEffectsEnabled(true);
  		
  		level1_13.setSoundEffectsEnabled(true);
  		level1_14.setSoundEffectsEnabled(true);
  		level1_15.setSoundEffectsEnabled(true);
  		level1_16.setSoundEffectsEnabled(true);
  		
		soundToggle.setSoundEffectsEnabled(true);
	}
}

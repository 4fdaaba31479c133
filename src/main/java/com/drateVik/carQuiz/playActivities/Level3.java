/*
 * Shows the third level's grid of 24 car tiles, marks the cars already solved and opens a detail
 * screen for a tapped car. onCreate binds the views, fills the overlay list in tile order, picks
 * the entry animation from the fromWhere extra and makes this activity the click listener for the
 * back button and the tiles. Each onResume resets the back-press timer and calls updateUI.
 * updateUI applies the stored sound setting, opens the database adapter if needed, shows the
 * overlays of solved cars, writes the solved count and closes the adapter again. The sound toggle
 * and updateUI share one preference key, and the two sound helpers switch the click sound of all
 * 26 listened views together.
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
 * Acts as its own click listener, so one switch in onClick routes the back button and all 24
 * tiles; the sound toggle has a separate anonymous listener.
 */
public class Level3 extends Activity implements View.OnClickListener {
	
	/***Prefs***/
	public SharedPreferences prefs;
	
	/***Open db Adapter Object***/
	public GameDbAdapter dbAdapter;
	
	/*****Store value to know where we come from****/
	/*****We use this to put right animation while going back*****/
	private String fromWhere;
	
	/****Objects and variables of this screens***/
	private TextView level3Title;
	/**
	 * Counter of solved cars on this level; updateUI fills it through a formatted string resource.
	 */
	private TextView level3_user_guessed;
	/**
	 * Second counter label; onCreate only gives it the custom font.
	 */
	private TextView level3_max_guessable;
	/**
	 * imageCar1 to imageCar24 are bound to the layout overlays numbered 37 to 60 and also kept in
	 * arrayImageOverlays in that order, which updateUI relies on when it reads them by index.
	 */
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
	private ImageView imageCar21;
	private ImageView imageCar22;
	private ImageView imageCar23;
	private ImageView imageCar24;
	/**
	 * Solved count read from the database in updateUI; it is boxed so its toString can be passed
	 * to the string resource.
	 */
	private Integer userGuessed = 0;
	/**
	 * Tappable tiles, one per car: level3_n opens the detail of car id 36 + n, so level3_1 opens
	 * 37 and level3_24 opens 60.
	 */
	private FrameLayout level3_1;
	private FrameLayout level3_2;
	private FrameLayout level3_3;
	private FrameLayout level3_4;
	private FrameLayout level3_5;
	private FrameLayout level3_6;
	private FrameLayout level3_7;
	private FrameLayout level3_8;
	private FrameLayout level3_9;
	private FrameLayout level3_10;
	private FrameLayout level3_11;
	private FrameLayout level3_12;
	private FrameLayout level3_13;
	private FrameLayout level3_14;
	private FrameLayout level3_15;
	private FrameLayout level3_16;
	private FrameLayout level3_17;
	private FrameLayout level3_18;
	private FrameLayout level3_19;
	private FrameLayout level3_20;
	private FrameLayout level3_21;
	private FrameLayout level3_22;
	private FrameLayout level3_23;
	private FrameLayout level3_24;
	/**
	 * Custom back control; it uses the same half-second guard as the system back key, but it goes
	 * to Play instead of only finishing.
	 */
	private LinearLayout backButton;
	/**
	 * Sound switch: checked means click sounds are on.
	 */
	private ToggleButton soundToggle;
		
	/***Solved overlays**/
	private ArrayList<ImageView> arrayImageOverlays = new ArrayList<ImageView>();
	
	/****Double click issue*******/
	private long lastBack;
	
	/**
	 * Builds the screen once. The order matters: views must be bound before setTypeface, before
	 * the overlays are listed and before listeners or the sound helpers touch them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findViewById, otherwise the lookups return null.
		setContentView(R.layout.level_3);

		/****Open DB Adapter Object********/
		dbAdapter = new GameDbAdapter(getApplicationContext());
		
		/*****Open prefs objet*******/
		prefs = this.getSharedPreferences("coolCarsQuizPrefs", MODE_PRIVATE);
		
		/****Create Typeface to use custom font****/
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");
		
		// The starting intent must carry extras with a fromWhere string. Missing extras make
		// getExtras() return null and throw here, and a missing key leaves fromWhere null, so the
		// equals check below throws.
		fromWhere = this.getIntent().getExtras().getString("fromWhere");
		
		/****Initialize objects and variables******/
		level3Title = (TextView) findViewById(R.id.level3_activity_title);
		level3_user_guessed = (TextView) findViewById(R.id.level3_user_car);
		level3_max_guessable = (TextView) findViewById(R.id.level3_max_car);
		backButton = (LinearLayout) findViewById(R.id.back_button_level_3);
		level3_1 = (FrameLayout) findViewById(R.id.level3_1);
		level3_2 = (FrameLayout) findViewById(R.id.level3_2);
		level3_3 = (FrameLayout) findViewById(R.id.level3_3);
		level3_4 = (FrameLayout) findViewById(R.id.level3_4);
		level3_5 = (FrameLayout) findViewById(R.id.level3_5);
		level3_6 = (FrameLayout) findViewById(R.id.level3_6);
		level3_7 = (FrameLayout) findViewById(R.id.level3_7);
		level3_8 = (FrameLayout) findViewById(R.id.level3_8);
		level3_9 = (FrameLayout) findViewById(R.id.level3_9);
		level3_10 = (FrameLayout) findViewById(R.id.level3_10);
		level3_11 = (FrameLayout) findViewById(R.id.level3_11);
		level3_12 = (FrameLayout) findViewById(R.id.level3_12);
		level3_13 = (FrameLayout) findViewById(R.id.level3_13);
		level3_14 = (FrameLayout) findViewById(R.id.level3_14);
		level3_15 = (FrameLayout) findViewById(R.id.level3_15);
		level3_16 = (FrameLayout) findViewById(R.id.level3_16);
		level3_17 = (FrameLayout) findViewById(R.id.level3_17);
		level3_18 = (FrameLayout) findViewById(R.id.level3_18);
		level3_19 = (FrameLayout) findViewById(R.id.level3_19);
		level3_20 = (FrameLayout) findViewById(R.id.level3_20);
		level3_21 = (FrameLayout) findViewById(R.id.level3_21);
		level3_22 = (FrameLayout) findViewById(R.id.level3_22);
		level3_23 = (FrameLayout) findViewById(R.id.level3_23);
		level3_24 = (FrameLayout) findViewById(R.id.level3_24);
		// The custom font goes only on the three labels; tiles and buttons keep the default font.
		level3Title.setTypeface(tf);
		level3_user_guessed.setTypeface(tf);
		level3_max_guessable.setTypeface(tf);
		soundToggle = (ToggleButton) findViewById(R.id.toggleButton_audio_level3);
		
		// Each overlay is added right after it is found, so list index i-1 holds the overlay for
		// car id 36 + i. updateUI reads them back by that index, so this order must match the tile
		// order.
		imageCar1 = (ImageView) findViewById(R.id.image_overlay_37);
		arrayImageOverlays.add(imageCar1);
		imageCar2 = (ImageView) findViewById(R.id.image_overlay_38);
		arrayImageOverlays.add(imageCar2);
		imageCar3 = (ImageView) findViewById(R.id.image_overlay_39);
		arrayImageOverlays.add(imageCar3);
		imageCar4 = (ImageView) findViewById(R.id.image_overlay_40);
		arrayImageOverlays.add(imageCar4);
		imageCar5 = (ImageView) findViewById(R.id.image_overlay_41);
		arrayImageOverlays.add(imageCar5);
		imageCar6 = (ImageView) findViewById(R.id.image_overlay_42);
		arrayImageOverlays.add(imageCar6);
		imageCar7 = (ImageView) findViewById(R.id.image_overlay_43);
		arrayImageOverlays.add(imageCar7);
		imageCar8 = (ImageView) findViewById(R.id.image_overlay_44);
		arrayImageOverlays.add(imageCar8);
		imageCar9 = (ImageView) findViewById(R.id.image_overlay_45);
		arrayImageOverlays.add(imageCar9);
		imageCar10 = (ImageView) findViewById(R.id.image_overlay_46);
		arrayImageOverlays.add(imageCar10);
		imageCar11 = (ImageView) findViewById(R.id.image_overlay_47);
		arrayImageOverlays.add(imageCar11);
		imageCar12 = (ImageView) findViewById(R.id.image_overlay_48);
		arrayImageOverlays.add(imageCar12);
		imageCar13 = (ImageView) findViewById(R.id.image_overlay_49);
		arrayImageOverlays.add(imageCar13);
		imageCar14 = (ImageView) findViewById(R.id.image_overlay_50);
		arrayImageOverlays.add(imageCar14);
		imageCar15 = (ImageView) findViewById(R.id.image_overlay_51);
		arrayImageOverlays.add(imageCar15);
		imageCar16 = (ImageView) findViewById(R.id.image_overlay_52);
		arrayImageOverlays.add(imageCar16);
		imageCar17 = (ImageView) findViewById(R.id.image_overlay_53);
		arrayImageOverlays.add(imageCar17);
		imageCar18 = (ImageView) findViewById(R.id.image_overlay_54);
		arrayImageOverlays.add(imageCar18);
		imageCar19 = (ImageView) findViewById(R.id.image_overlay_55);
		arrayImageOverlays.add(imageCar19);
		imageCar20 = (ImageView) findViewById(R.id.image_overlay_56);
		arrayImageOverlays.add(imageCar20);
		imageCar21 = (ImageView) findViewById(R.id.image_overlay_57);
		arrayImageOverlays.add(imageCar21);
		imageCar22 = (ImageView) findViewById(R.id.image_overlay_58);
		arrayImageOverlays.add(imageCar22);
		imageCar23 = (ImageView) findViewById(R.id.image_overlay_59);
		arrayImageOverlays.add(imageCar23);
		imageCar24 = (ImageView) findViewById(R.id.image_overlay_60);
		arrayImageOverlays.add(imageCar24);
						
		/***We check where come from to adapt animation to the last screen*****/
		if (fromWhere.equals("menu")) {
			// Arriving from the menu uses the to-left pair, the same pair used when leaving by
			// back; any other fromWhere value falls back to the default pair.
			overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
		} else {
			overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
		}
		
		/****Implement listener on views*****/
		backButton.setOnClickListener(this);
		// Every tile goes through onClick below; a tile without this call would never respond to
		// taps.
		level3_1.setOnClickListener(this);
		level3_2.setOnClickListener(this);
		level3_3.setOnClickListener(this);
		level3_4.setOnClickListener(this);
		level3_5.setOnClickListener(this);
		level3_6.setOnClickListener(this);
		level3_7.setOnClickListener(this);
		level3_8.setOnClickListener(this);
		level3_9.setOnClickListener(this);
		level3_10.setOnClickListener(this);
		level3_11.setOnClickListener(this);
		level3_12.setOnClickListener(this);
		level3_13.setOnClickListener(this);
		level3_14.setOnClickListener(this);
		level3_15.setOnClickListener(this);
		level3_16.setOnClickListener(this);
		level3_17.setOnClickListener(this);
		level3_18.setOnClickListener(this);
		level3_19.setOnClickListener(this);
		level3_20.setOnClickListener(this);
		level3_21.setOnClickListener(this);
		level3_22.setOnClickListener(this);
		level3_23.setOnClickListener(this);
		level3_24.setOnClickListener(this);
		
		/***Listener on toggleBtn****/
		soundToggle.setOnClickListener(new View.OnClickListener() {
			// Runs after the toggle has already flipped, so isChecked gives the new state. The key
			// stores the opposite of the toggle: checked writes false and unchecked writes true.
			// This matches updateUI, which reads the key as sound-off with true as its default.
			public void onClick(View v) {
				SharedPreferences.Editor editor = prefs.edit();
				if (soundToggle.isChecked()) {
					//Activate sounds
					editor.putBoolean("sound", false);
					enableSounds();
				} else {
					//Deactivate sounds
					editor.putBoolean("sound", true);
					disableSounds();
				}
				// commit writes synchronously, so the value is stored before updateUI reads it on
				// the next resume.
				editor.commit();
			}
		});
		
	}
	
	/**
	 * Runs on first show and each time the screen comes back from another activity, so the
	 * overlays and the counter are read again from the database every time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Resets the back timer: both back paths ignore presses within 500 ms of this moment.
		lastBack = System.currentTimeMillis();
		updateUI();
	}
	
	/*****Listener on back button******/
	public void onBackPressed() {
			// Example: resumed at 10000 ms, a press at 10300 fails 10300 > 10500 and is dropped; a
			// press at 10600 passes. A dropped press leaves the screen as it is.
			long current = System.currentTimeMillis();
			if (current > lastBack + 500) {
				super.onBackPressed();
		   		// Called after super.onBackPressed so the to-left animation replaces the default
		   		// one for this exit.
		   		overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
		   		finish();
			}
	}

	/**
	 * Dispatches by view id. Only the back button has the 500 ms guard; tiles open CarDetail on
	 * every tap.
	 */
	@Override
	public void onClick(View v) {
		//****Check which element was clicked*******
		switch (v.getId()){
		
			//****Back to Menu*****
			case R.id.back_button_level_3:
				long current = System.currentTimeMillis();
				if (current > lastBack + 500) {
					// Tells Play it is entered from here with fromWhere set to menu; CLEAR_TOP
					// removes the activities above an existing Play in the task instead of
					// stacking a new one on top.
					Bundle bundle = new Bundle();
					bundle.putString("fromWhere", "menu");	
					Intent intent = new Intent(this, Play.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtras(bundle);
					startActivity(intent);
					// Finishing here takes this level off the back stack, so back from Play does
					// not return to it.
					finish();
				}
	 		break;
	 		
			//****level3_1 Infos*****
			case R.id.level3_1:
				// CarDetail gets the car id as a string under _ID and fromWhere set to activity.
				// Ids 37 to 60 belong to this level and must match the ids whose overlays updateUI
				// checks.
				Bundle bundle1 = new Bundle();
				bundle1.putString("fromWhere", "activity");
				bundle1.putString("_ID", "37");
				Intent intent2 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.putExtras(bundle1);
				startActivity(intent2);
			break;
			
			//****level3_2 Infos*****
			case R.id.level3_2:
				// Same pattern as the first tile; only the tile and the id differ, with tile n
				// sending id 36 + n.
				Bundle bundle2 = new Bundle();
				bundle2.putString("fromWhere", "activity");
				bundle2.putString("_ID", "38");
				Intent intent3 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent3.putExtras(bundle2);
				startActivity(intent3);
			break;
			
			//****level3_3 Infos*****
			case R.id.level3_3:
				Bundle bundle3 = new Bundle();
				bundle3.putString("fromWhere", "activity");
				bundle3.putString("_ID", "39");
				Intent intent4 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent4.putExtras(bundle3);
				startActivity(intent4);
			break;
			
			//****level3_4 Infos*****
			case R.id.level3_4:
				Bundle bundle4 = new Bundle();
				bundle4.putString("fromWhere", "activity");
				bundle4.putString("_ID", "40");
				Intent intent5 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent5.putExtras(bundle4);
				startActivity(intent5);
			break;
			//****level3_5 Infos*****
			case R.id.level3_5:
				Bundle bundle5 = new Bundle();
				bundle5.putString("fromWhere", "activity");
				bundle5.putString("_ID", "41");
				Intent intent6 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent6.putExtras(bundle5);
				startActivity(intent6);
			break;
			//****level3_6 Infos*****
			case R.id.level3_6:
				Bundle bundle6 = new Bundle();
				bundle6.putString("fromWhere", "activity");
				bundle6.putString("_ID", "42");
				Intent intent7 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent7.putExtras(bundle6);
				startActivity(intent7);
			break;
			//****level3_7 Infos*****
			case R.id.level3_7:
				Bundle bundle7 = new Bundle();
				bundle7.putString("fromWhere", "activity");
				bundle7.putString("_ID", "43");
				Intent intent8 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent8.putExtras(bundle7);
				startActivity(intent8);
			break;
			//****level3_8 Infos*****
			case R.id.level3_8:
				Bundle bundle8 = new Bundle();
				bundle8.putString("fromWhere", "activity");
				bundle8.putString("_ID", "44");
				Intent intent9 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent9.putExtras(bundle8);
				startActivity(intent9);
			break;
			//****level3_9 Infos*****
			case R.id.level3_9:
				Bundle bundle9 = new Bundle();
				bundle9.putString("fromWhere", "activity");
				bundle9.putString("_ID", "45");
				Intent intent10 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent10.putExtras(bundle9);
				startActivity(intent10);
			break;
			//****level3_10 Infos*****
			case R.id.level3_10:
				Bundle bundle10 = new Bundle();
				bundle10.putString("fromWhere", "activity");
				bundle10.putString("_ID", "46");
				Intent intent11 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent11.putExtras(bundle10);
				startActivity(intent11);
			break;
			//****level3_11 Infos*****
			case R.id.level3_11:
				Bundle bundle11 = new Bundle();
				bundle11.putString("fromWhere", "activity");
				bundle11.putString("_ID", "47");
				Intent intent12 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent12.putExtras(bundle11);
				startActivity(intent12);
			break;
			//****level3_12 Infos*****
			case R.id.level3_12:
				Bundle bundle12 = new Bundle();
				bundle12.putString("fromWhere", "activity");
				bundle12.putString("_ID", "48");
				Intent intent13 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent13.putExtras(bundle12);
				startActivity(intent13);
			break;
			//****level3_13 Infos*****
			case R.id.level3_13:
				Bundle bundle13 = new Bundle();
				bundle13.putString("fromWhere", "activity");
				bundle13.putString("_ID", "49");
				Intent intent14 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent14.putExtras(bundle13);
				startActivity(intent14);
			break;
			//****level3_14 Infos*****
			case R.id.level3_14:
				Bundle bundle14 = new Bundle();
				bundle14.putString("fromWhere", "activity");
				bundle14.putString("_ID", "50");
				Intent intent15 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent15.putExtras(bundle14);
				startActivity(intent15);
			break;
			//****level3_15 Infos*****
			case R.id.level3_15:
				Bundle bundle15 = new Bundle();
				bundle15.putString("fromWhere", "activity");
				bundle15.putString("_ID", "51");
				Intent intent16 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent16.putExtras(bundle15);
				startActivity(intent16);
			break;
			//****level3_16 Infos*****
			case R.id.level3_16:
				Bundle bundle16 = new Bundle();
				bundle16.putString("fromWhere", "activity");
				bundle16.putString("_ID", "52");
				Intent intent17 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent17.putExtras(bundle16);
				startActivity(intent17);
			break;
			//****level3_17 Infos*****
			case R.id.level3_17:
				Bundle bundle17 = new Bundle();
				bundle17.putString("fromWhere", "activity");
				bundle17.putString("_ID", "53");
				Intent intent18 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent18.putExtras(bundle17);
				startActivity(intent18);
			break;
			//****level3_18 Infos*****
			case R.id.level3_18:
				Bundle bundle18 = new Bundle();
				bundle18.putString("fromWhere", "activity");
				bundle18.putString("_ID", "54");
				Intent intent19 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent19.putExtras(bundle18);
				startActivity(intent19);
			break;
			//****level3_19 Infos*****
			case R.id.level3_19:
				Bundle bundle19 = new Bundle();
				bundle19.putString("fromWhere", "activity");
				bundle19.putString("_ID", "55");
				Intent intent20 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent20.putExtras(bundle19);
				startActivity(intent20);
			break;
			//****level3_20 Infos*****
			case R.id.level3_20:
				Bundle bundle20 = new Bundle();
				bundle20.putString("fromWhere", "activity");
				bundle20.putString("_ID", "56");
				Intent intent21 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent21.putExtras(bundle20);
				startActivity(intent21);
			break;
			//****level3_21 Infos*****
			case R.id.level3_21:
				Bundle bundle21 = new Bundle();
				bundle21.putString("fromWhere", "activity");
				bundle21.putString("_ID", "57");
				Intent intent22 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent22.putExtras(bundle21);
				startActivity(intent22);
			break;
			//****level3_22 Infos*****
			case R.id.level3_22:
				Bundle bundle22 = new Bundle();
				bundle22.putString("fromWhere", "activity");
				bundle22.putString("_ID", "58");
				Intent intent23 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent23.putExtras(bundle22);
				startActivity(intent23);
			break;
			//****level3_23 Infos*****
			case R.id.level3_23:
				Bundle bundle23 = new Bundle();
				bundle23.putString("fromWhere", "activity");
				bundle23.putString("_ID", "59");
				Intent intent24 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent24.putExtras(bundle23);
				startActivity(intent24);
			break;
			//****level3_24 Infos*****
			case R.id.level3_24:
				Bundle bundle24 = new Bundle();
				bundle24.putString("fromWhere", "activity");
				// Last tile, id 60; this is the upper end of the range covered by the overlay
				// list.
				bundle24.putString("_ID", "60");
				Intent intent25 = new Intent(this, CarDetail.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent25.putExtras(bundle24);
				startActivity(intent25);
			break;
			
			// Clicks from any other view that reaches this listener are ignored.
			default:
				break;
		}	
	}
	
	/*****Update UI******/
	private void updateUI() {
		// A stored true means sound off. With no stored value, the default true leaves sounds off
		// until the toggle is first checked.
		Boolean isSoundOff = prefs.getBoolean("sound", true);
		if (!isSoundOff) {
			// Only this branch sets the toggle; when sound is off, the toggle keeps whatever state
			// it already has.
			soundToggle.setChecked(true);
			enableSounds();
		} else {
			disableSounds();
		}
		
		/****Open db only if not opened*****/
		if (!dbAdapter.isDbOpen()) {
			// Paired with the close at the end of this method, so each resume opens and closes the
			// adapter once.
			dbAdapter.open();
		}
		
		/*****Add overlays for solved games****/
		int i = 1;
		// For i from 1 to THIRD_LEVEL_QUIZS, the car id is FIRST_LEVEL_QUIZS + SECOND_LEVEL_QUIZS
		// + i, passed as a string. The list holds 24 views, so a THIRD_LEVEL_QUIZS above 24 would
		// throw IndexOutOfBoundsException at get(i-1). Example: if the first two levels hold 36
		// cars, i = 1 checks id 37 and shows list entry 0. Overlays are only made visible here,
		// never hidden.
		for (i = 1; i <= Constants.THIRD_LEVEL_QUIZS; i++) {
			/***Car ids of this level come after those of the first two levels*******/
			if (dbAdapter.isCarSolved(Integer.toString(Constants.FIRST_LEVEL_QUIZS + Constants.SECOND_LEVEL_QUIZS + i))) {
				ImageView overlay=arrayImageOverlays.get(i-1); /**Array index start from zero not 1***/
				overlay.setVisibility(View.VISIBLE);
			} 
		}
		/****Update solved count********/
		userGuessed = dbAdapter.fetchQuizOfLevelSolved("level3");
		// The count is formatted into level_counter_first_part as a string; for example, 5 solved
		// cars puts 5 into the resource text.
		level3_user_guessed.setText(getString(R.string.level_counter_first_part, userGuessed.toString()));
		
		// Closed before returning, so any later database use must reopen it, as the next updateUI
		// does.
		dbAdapter.close();
	}
	
	/****Method to diseable sounds*******/
	private void disableSounds() {
		// Turns off the system click sound on the back button, all 24 tiles and the toggle. Any
		// new clickable view must be added here and in enableSounds to follow the setting.
		backButton.setSoundEffectsEnabled(false);
		level3_1.setSoundEffectsEnabled(false);
		level3_2.setSoundEffectsEnabled(false);
		level3_3.setSoundEffectsEnabled(false);
		level3_4.setSoundEffectsEnabled(false);
		level3_5.setSoundEffectsEnabled(false);
		level3_6.setSoundEffectsEnabled(false);
		level3_7.setSoundEffectsEnabled(false);
		level3_8.setSoundEffectsEnabled(false);
		level3_9.setSoundEffectsEnabled(false);
		level3_10.setSoundEffectsEnabled(false);
		level3_11.setSoundEffectsEnabled(false);
		level3_12.setSoundEffectsEnabled(false);
		level3_13.setSoundEffectsEnabled(false);
		level3_14.setSoundEffectsEnabled(false);
		level3_15.setSoundEffectsEnabled(false);
		level3_16.setSoundEffectsEnabled(false);
		level3_17.setSoundEffectsEnabled(false);
		level3_18.setSoundEffectsEnabled(false);
		level3_19.setSoundEffectsEnabled(false);
		level3_20.setSoundEffectsEnabled(false);
		level3_21.setSoundEffectsEnabled(false);
		level3_22.setSoundEffectsEnabled(false);
		level3_23.setSoundEffectsEnabled(false);
		level3_24.setSoundEffectsEnabled(false);
		soundToggle.setSoundEffectsEnabled(false);
	}
	
	/****Method to enable sounds******/
	private void enableSounds() {
		// Mirrors disableSounds over the same 26 views; the two lists must stay in step, or a view
		// keeps the old sound state after the toggle changes.
		backButton.setSoundEffectsEnabled(true);
		level3_1.setSoundEffectsEnabled(true);
		level3_2.setSoundEffectsEnabled(true);
		level3_3.setSoundEffectsEnabled(true);
		level3_4.setSoundEffectsEnabled(true);
		level3_5.setSoundEffectsEnabled(true);
		level3_6.setSoundEffectsEnabled(true);
		level3_7.setSoundEffectsEnabled(true);
		level3_8.setSoundEffectsEnabled(true);
		level3_9.setSoundEffectsEnabled(true);
		level3_10.setSoundEffectsEnabled(true);
		level3_11.setSoundEffectsEnabled(true);
		level3_12.setSoundEffectsEnabled(true);
		level3_13.setSoundEffectsEnabled(true);
		level3_14.setSoundEffectsEnabled(true);
		level3_15.setSoundEffectsEnabled(true);
		level3_16.setSoundEffectsEnabled(true);
		level3_17.setSoundEffectsEnabled(true);
		level3_18.setSoundEffectsEnabled(true);
		level3_19.setSoundEffectsEnabled(true);
		level3_20.setSoundEffectsEnabled(true);
		level3_21.setSoundEffectsEnabled(true);
		level3_22.setSoundEffectsEnabled(true);
		level3_23.setSoundEffectsEnabled(true);
		level3_24.setSoundEffectsEnabled(true);
		soundToggle.setSoundEffectsEnabled(true);
	}
}

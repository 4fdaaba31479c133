/*
 * Runs one car quiz screen: it shows the car's mosaic, lets the player type a name (with dropdown
 * suggestions) or, after buying hints, pick among four choices, and checks the answer against the
 * name stored for that car id. Fuel drops kept in shared preferences under "fuelLevel" act as hint
 * currency: each hint step costs one, and each right answer adds one. The per-car count of bought
 * hints and the solved flag live in the database behind GameDbAdapter, which every handler opens
 * and closes around its own queries. onResume calls updateUI, which rebuilds the visible state
 * from those stored values. Closing the right-answer dialog marks the car solved and returns to
 * the matching level screen.
 */
package com.drateVik.carQuiz.playActivities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.drateVik.carQuiz.R;
import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.utils.Constants;
import com.drateVik.carQuiz.utils.SoundManager;
import com.drateVik.carQuiz.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick dispatches every button on this screen by view id, so any new clickable view must be
 * registered in onCreate and given its own case there.
 */
public class CarDetail extends Activity implements OnClickListener {

	//Dichiarazione variabili
	public GameDbAdapter dbAdapter;
	/**
	 * Holds the "fuelLevel" count and the "sound" flag; a stored "sound" of true is read as sound
	 * off, and a missing key also counts as off.
	 */
	public SharedPreferences prefs;
	/**
	 * Copy in memory of "fuelLevel", reloaded in onCreate and updateUI; each handler that changes
	 * it writes it straight back with commit, so the stored value and this field stay equal.
	 */
	private Integer fuelDrops;
	/**
	 * Result of the latest check, passed on to addFuelDropOnRightAnswer and createResultAlert.
	 */
	private Boolean rightAnswer = false;
	//Dichiarazione xml
	private ToggleButton soundToggle;
	/**
	 * Typeface loaded from the assets font in onCreate; it is also used by the dropdown rows in
	 * MyCustomAdapter.getView, so it must be set before the adapter draws any row.
	 */
	private Typeface tf;
	/**
	 * The four multiple-choice buttons; they are filled with stored hints "2" to "5" once all
	 * three hint steps are bought, and a tap compares their text with the car name.
	 */
	private Button checkButton,lastHintFirstChoise,lastHintSecondChoise
	,lastHintThirdChoise,lastHintForthChoise;
	/**
	 * firstButtonsLayout holds the typed-answer controls and secondButtonsLayout the four choices;
	 * hint stage 3 hides the first and shows the second.
	 */
	private LinearLayout backButton,firstButtonsLayout,secondButtonsLayout,
	carDetialMosaic,getHintsButton;
	/**
	 * hintsOnButton shows the remaining fuel drops; it is refreshed in onCreate and when the hints
	 * dialog closes.
	 */
	private TextView lastHintsTitle,lastHintsFuelValue,carSolvedTitle,hintsOnButton;
	/**
	 * Backdrop for the car mosaic picked by getMosaicImage.
	 */
	private ImageView imageCar;
	/**
	 * carId is the string key used for every database call, and it is also parsed to an int to
	 * work out the level; fromWhere only picks the entry animation.
	 */
	private String fromWhere,carId;

	/**
	 * Free-text answer field; its suggestions come from MyCustomAdapter.
	 */
	private AutoCompleteTextView editText;
	/**
	 * Hint stage read from the database: 0 means none bought, 1 or 2 means that many text hints
	 * are shown, and 3 means the choice buttons replace the text field.
	 */
	private int askedHints;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must run before the findViewById calls below, or they would all return
		// null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_detail);

		//Preferenze
		prefs = getSharedPreferences("coolCarsQuizPrefs", MODE_PRIVATE);
		//Database
		dbAdapter = new GameDbAdapter(getApplicationContext());
		//Fonts
		tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");	

		//RETRIEVE BUNDLE
		Bundle extras = getIntent().getExtras();
		// Both extras are read without a null check, so the launching intent must always supply
		// "fromWhere" and "_ID".
		fromWhere = extras.getString("fromWhere");
		carId = extras.getString("_ID");

		//FIND VIEW
		backButton = (LinearLayout) findViewById(R.id.back_button_level_1);
		// Each view lookup is cast to the type the layout declares; a mismatch in car_detail would
		// throw a ClassCastException here.
		imageCar = (ImageView) findViewById(R.id.car_image);
		editText = (AutoCompleteTextView) findViewById(R.id.carDetail_editText);
		firstButtonsLayout = (LinearLayout) findViewById(R.id.carDetail_first_button_layout);
		secondButtonsLayout = (LinearLayout) findViewById(R.id.carDetail_second_button_layout);
		lastHintsTitle = (TextView) findViewById(R.id.carDetail_lastHintsTitle);
		lastHintFirstChoise = (Button) findViewById(R.id.carDetail_lastHintFirstChoise);
		lastHintSecondChoise = (Button) findViewById(R.id.carDetail_lastHintSecondChoise);
		lastHintThirdChoise = (Button) findViewById(R.id.carDetail_lastHintThirdChoise);
		lastHintForthChoise = (Button) findViewById(R.id.carDetail_lastHintForthChoise);
		lastHintsFuelValue = (TextView) findViewById(R.id.carDetail_lastHintsFuelValue);
		checkButton = (Button) findViewById(R.id.carDetail_checkButton);
		getHintsButton = (LinearLayout) findViewById(R.id.carDetail_askForHints);
		hintsOnButton = (TextView) findViewById(R.id.carDetail_hintButtonTextView);
		carSolvedTitle = (TextView) findViewById(R.id.car_solved_title);
		carDetialMosaic = (LinearLayout) findViewById(R.id.car_detail_mosaic);
		soundToggle = (ToggleButton) findViewById(R.id.toggleButton_audio_car_detail);

		// The hint text of the answer field uses the light yellow color from resources.
		editText.setHintTextColor(getResources().getColor(R.color.light_yellow));

		//SET PERSONAL FONT
		checkButton.setTypeface(tf);
		// The same asset typeface is applied to every text control on the screen.
		hintsOnButton.setTypeface(tf);
		lastHintsTitle.setTypeface(tf);
		lastHintFirstChoise.setTypeface(tf);
		lastHintSecondChoise.setTypeface(tf);
		lastHintThirdChoise.setTypeface(tf);
		lastHintForthChoise.setTypeface(tf);
		lastHintsFuelValue.setTypeface(tf);

		//GET HINTS REMAINING
		fuelDrops = prefs.getInt("fuelLevel", Constants.INITIAL_FUEL_LEVEL);
		// Shows the remaining drops in the hints button using the hints_button format string, with
		// the count passed as text.
		hintsOnButton.setText(getString(R.string.hints_button, fuelDrops.toString()));

		// Gets the list of names to suggest while the player types.
		String[] hintsArray = Utilities.getHints(getApplicationContext());

		// The adapter is built on the application context; its rows are inflated through the
		// activity's layout inflater in getView.
		MyCustomAdapter adapter = new MyCustomAdapter(getApplicationContext(), R.layout.dropdown_custom);

		// add only appends to the adapter's source list, so nothing is shown until the filter
		// first runs and fills the visible list.
		for (int i = 0, len = hintsArray.length; i < len; i++) {
			adapter.add(hintsArray[i]);
		}
		// Sets the dropdown background before the adapter is attached.
		editText.setDropDownBackgroundResource(R.color.semi_transparent_black);
		// AutoCompleteTextView asks the adapter for its Filter on each keystroke, which is how
		// CustomFilter gets called.
		editText.setAdapter(adapter);
		// Clears the padding so the text fills the field edge to edge.
		editText.setPadding(0, 0, 0, 0);

		// Coming from "menu" plays the to-left transition pair; any other source plays the default
		// pair.
		if(fromWhere.equals("menu")){
			overridePendingTransition(R.anim.animation_enter_toleft,
					R.anim.animation_leave_toleft);	
		}else{
			overridePendingTransition(R.anim.animation_enter,
					R.anim.animation_leave);
		}

		// The activity itself handles these views; the choice is made by id in onClick.
		backButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		getHintsButton.setOnClickListener(this);

		// The four choice buttons share one listener but have separate cases in onClick.
		lastHintFirstChoise.setOnClickListener(this);
		lastHintSecondChoise.setOnClickListener(this);
		lastHintThirdChoise.setOnClickListener(this);
		lastHintForthChoise.setOnClickListener(this);

		// The sound toggle gets its own listener, so onClick has no case for it.
		soundToggle.setOnClickListener(new OnClickListener() {

			// Flips the stored flag and applies it at once to every button's click sound.
			@Override
			public void onClick(View arg0) {

				// Checked means sound is on, so it stores "sound" as false and turns on click
				// sounds; unchecked stores true and turns them off.
				SharedPreferences.Editor editor = prefs.edit();

				if(soundToggle.isChecked()){
					editor.putBoolean("sound", false);
					enableSounds();
				}else{
					editor.putBoolean("sound", true);
					disableSounds();
				}

				// commit writes the preference before it returns, so updateUI and the dialogs read
				// the new value right away.
				editor.commit();

			}

		});

		//Set Mosaic Image
		imageCar.setBackgroundDrawable(getMosaicImage(carId));

	}

	/**
	 * Covers the back control, the answer check, the hints dialog and the four choice buttons; any
	 * other id falls to default and does nothing.
	 */
	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		// Builds an intent to the level screen that owns this car and marks it as opened from the
		// menu.
		case R.id.back_button_level_1:

			Bundle levelExtras = new Bundle();
			levelExtras.putString("fromWhere", "menu");
			Intent level = null;
			// Throws NumberFormatException if "_ID" is not a number.
			int carIdInt = Integer.parseInt(carId);

			// With F first-level quizzes and S second-level ones, ids 1 to F open Level1, F+1 to
			// F+S open Level2, and anything above F+S opens Level3.
			if(carIdInt <= Constants.FIRST_LEVEL_QUIZS.intValue()){
				// FLAG_ACTIVITY_CLEAR_TOP brings back a level screen already in the task and
				// removes the screens above it.
				level = new Intent(CarDetail.this, Level1.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}else
				if(carIdInt > Constants.FIRST_LEVEL_QUIZS.intValue() 
						&& carIdInt <= 
						(Constants.FIRST_LEVEL_QUIZS.intValue()+Constants.SECOND_LEVEL_QUIZS.intValue()) ){
					level = new Intent(CarDetail.this, Level2.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}else{
					level = new Intent(CarDetail.this, Level3.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}

			level.putExtras(levelExtras);
			startActivity(level);
			// Finishing here keeps this quiz screen from being reached again with the back key.
			finish();

			break;

		// Compares the typed answer with the stored car name, ignoring case but not spaces, so a
		// trailing space counts as wrong.
		case R.id.carDetail_checkButton:

			// The open guard avoids opening twice; the close after the query releases the database
			// for the next handler.
			if(!dbAdapter.isDbOpen()){dbAdapter.open();}
			//Get Name of the car and check with the writed one
			rightAnswer = editText.getText().toString().equalsIgnoreCase(dbAdapter.fetchNameOfCar(carId));
			dbAdapter.close();

			// The fuel reward is written before the dialog opens, so the drop is saved even if the
			// dialog is left unclosed.
			addFuelDropOnRightAnswer(rightAnswer);

			createResultAlert(rightAnswer);

			break;

		// With no drops left it shows a one-button notice; otherwise it opens the dialog where
		// hints are bought one step at a time.
		case R.id.carDetail_askForHints:

			//if there are no more hints
			if(fuelDrops == 0){

				// The dialog_ask_for_exit layout is reused here as a plain notice, with its texts
				// replaced.
				LayoutInflater inflater2 = (LayoutInflater) 
				getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout2 = inflater2.inflate(R.layout.dialog_ask_for_exit,
						(ViewGroup) findViewById(R.id.layout_dialog_ask_for_exit));

				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");

				TextView title = (TextView) layout2.findViewById(R.id.dialog_closing_question);
				Button otherHint = (Button) layout2.findViewById(R.id.dialog_closing_confirm_button);
				Button close = (Button) layout2.findViewById(R.id.dialog_closing_deny_button);

				title.setTypeface(tf);
				otherHint.setTypeface(tf);

				title.setText(getString(R.string.dialog_no_more_hints_available));
				otherHint.setText(getString(R.string.dialog_confirm_no_more_hints));
				// The deny button is hidden, so the confirm button is the only way out of this
				// dialog.
				close.setVisibility(View.GONE);

				AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(CarDetail.this);
				alt_bld2.setView(layout2);
				// Not cancelable, so back or an outside tap cannot dismiss it; only the button
				// listener below can.
				alt_bld2.setCancelable(false);

				final AlertDialog alert2 = alt_bld2.create();

				otherHint.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						alert2.dismiss();
					}
				});

				// The dialog window exists only after show, so its parent view is fetched and its
				// padding cleared afterwards.
				alert2.show();
				ViewGroup v2 = (ViewGroup) layout2.getParent();
				v2.setPadding(0, 0, 0, 0);

			}else{
				//There are available hints

				LayoutInflater inflater = (LayoutInflater) 
				getSystemService(LAYOUT_INFLATER_SERVICE);
				// Builds the hints dialog: a header with the drop count, two text hints, a buy
				// button and a close button.
				View layout = inflater.inflate(R.layout.dialog_hints,
						(ViewGroup) findViewById(R.id.layout_dialog_hints));

				// A fresh typeface is loaded from the same asset for this dialog's texts.
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");
				
				TextView title = (TextView) layout.findViewById(R.id.dialog_hints_title);
				TextView value = (TextView) layout.findViewById(R.id.dialog_hints_value);
				TextView first = (TextView) layout.findViewById(R.id.dialog_hints_first_hint);
				TextView second = (TextView) layout.findViewById(R.id.dialog_hints_second_hint);
				Button otherHint = (Button) layout.findViewById(R.id.dialog_hints_ask_other_hint);
				Button close = (Button) layout.findViewById(R.id.dialog_hints_close_dialog);

				title.setTypeface(tf);
				value.setTypeface(tf);
				first.setTypeface(tf);
				second.setTypeface(tf);
				otherHint.setTypeface(tf);
				close.setTypeface(tf);

				// Shows the current drop count before anything is bought.
				value.setText(getString(R.string.dialog_hint_title_value, fuelDrops.toString()));

				// Both text hints (stored indexes "0" and "1") are loaded at once and hidden;
				// buying a step only makes one visible, with no further query for its text.
				if(!dbAdapter.isDbOpen()){dbAdapter.open();}
				//Prima del setVisibility riempio le textView coi valori del db
				first.setText("1 - "+dbAdapter.fetchHintOfCar(carId,"0"));
				second.setText("2 - "+dbAdapter.fetchHintOfCar(carId,"1"));
				dbAdapter.close();

				// Hidden by default; the stage read just below decides what is shown again.
				first.setVisibility(View.GONE);
				second.setVisibility(View.GONE);

				AlertDialog.Builder alt_bld = new AlertDialog.Builder(CarDetail.this);
				alt_bld.setView(layout);
				alt_bld.setCancelable(false);

				final AlertDialog alert = alt_bld.create();

				if(!dbAdapter.isDbOpen()){dbAdapter.open();}
				// Reads the stored stage so hints bought on an earlier visit are shown again
				// without charging.
				askedHints = Integer.parseInt(dbAdapter.fetchNHintOfCar(carId));
				dbAdapter.close();

				// Stage 1 shows the first hint and stage 2 shows both; at stage 0 or 3 both stay
				// hidden.
				if(askedHints==1){
					value.setText(getString(R.string.dialog_hint_title_value, fuelDrops.toString()));
					first.setVisibility(View.VISIBLE);
				}else
					if(askedHints==2){
						value.setText(getString(R.string.dialog_hint_title_value, fuelDrops.toString()));
						first.setVisibility(View.VISIBLE);
						second.setVisibility(View.VISIBLE);
					}

				//SOUND EFFECTS FOLLOW THE SOUND PREFERENCE
				Boolean isSoundOff = prefs.getBoolean("sound", true);

				// isSoundOff is true when sound is off, so click sounds on the dialog buttons
				// follow the same setting as the rest of the screen.
				if(!isSoundOff){
					soundToggle.setChecked(true);
					otherHint.setSoundEffectsEnabled(true);
					close.setSoundEffectsEnabled(true);
				}else{
					otherHint.setSoundEffectsEnabled(false);
					close.setSoundEffectsEnabled(false);
				}

				// Each press charges one drop and moves the stored stage forward by one.
				otherHint.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Every step costs a drop, so with none left nothing more is sold.
						if(fuelDrops == 0){return;}

						if(!dbAdapter.isDbOpen()){dbAdapter.open();}
						// The stage is read again on each press instead of trusting the field,
						// since the stored count is the one that persists.
						askedHints = Integer.parseInt(dbAdapter.fetchNHintOfCar(carId));

						// Stage 0 to 1: costs a drop and shows the first hint. For example, with 3
						// drops three presses leave 0 drops and stage 3.
						if(askedHints==0){
							askedHints++;
							fuelDrops--;
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("fuelLevel", fuelDrops);
							editor.commit();
							value.setText(getString(R.string.dialog_hint_title_value, fuelDrops.toString()));
							first.setVisibility(View.VISIBLE);
						} else

							if(askedHints==1){
								// Stage 1 to 2: costs a drop and shows the second hint.
								askedHints++;
								fuelDrops--;
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("fuelLevel", fuelDrops);
								editor.commit();
								value.setText(getString(R.string.dialog_hint_title_value, fuelDrops.toString()));
								second.setVisibility(View.VISIBLE);
							} else

								if(askedHints==2){
									// Stage 2 to 3: closes the dialog, costs a drop, and swaps the
									// text field for the four choice buttons, whose labels are
									// stored hints "2" to "5".
									alert.dismiss();
									fuelDrops--;
									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("fuelLevel", fuelDrops);
									editor.commit();
									editText.setVisibility(View.GONE);
									firstButtonsLayout.setVisibility(View.GONE);
									secondButtonsLayout.setVisibility(View.VISIBLE);
									// The database is still open from the call above, so these
									// reads need no open of their own.
									lastHintFirstChoise.setText(dbAdapter.fetchHintOfCar(carId,"2"));
									lastHintSecondChoise.setText(dbAdapter.fetchHintOfCar(carId,"3"));
									lastHintThirdChoise.setText(dbAdapter.fetchHintOfCar(carId,"4"));
									lastHintForthChoise.setText(dbAdapter.fetchHintOfCar(carId,"5"));
									lastHintsFuelValue.setText(getString(R.string.dialog_hint_title_value, fuelDrops));

								}

						// After each press that gets past the fuel guard the stored count goes up
						// by one, and the next press or updateUI reads the new stage.
						dbAdapter.putIncreasedNHintOfCar(carId);
						dbAdapter.close();

					}
				});

				// Closing refreshes the hints button, because buying in the dialog changed
				// fuelDrops without updating it.
				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						alert.dismiss();
						hintsOnButton.setText(getString(R.string.hints_button, fuelDrops.toString()));

					}
				});

				alert.show();
				// Same padding reset as the other dialogs, done after show once the parent exists.
				ViewGroup parent = (ViewGroup) layout.getParent();
				parent.setPadding(0, 0, 0, 0);
			}

			break;

		// Each choice button checks its own label against the car name, with the same reward and
		// result dialog as the typed answer.
		case R.id.carDetail_lastHintFirstChoise:

			if(!dbAdapter.isDbOpen()){dbAdapter.open();}
			//Get Name of the car and check with the chosen one
			rightAnswer = lastHintFirstChoise.getText().toString().equalsIgnoreCase(dbAdapter.fetchNameOfCar(carId));
			dbAdapter.close();

			addFuelDropOnRightAnswer(rightAnswer);

			createResultAlert(rightAnswer);

			break;

		case R.id.carDetail_lastHintSecondChoise:

			if(!dbAdapter.isDbOpen()){dbAdapter.open();}
			//Get Name of the car and check with the chosen one
			rightAnswer = lastHintSecondChoise.getText().toString().equalsIgnoreCase(dbAdapter.fetchNameOfCar(carId));
			dbAdapter.close();

			addFuelDropOnRightAnswer(rightAnswer);

			createResultAlert(rightAnswer);

			break;

		case R.id.carDetail_lastHintThirdChoise:

			if(!dbAdapter.isDbOpen()){dbAdapter.open();}
			//Get Name of the car and check with the chosen one
			rightAnswer = lastHintThirdChoise.getText().toString().equalsIgnoreCase(dbAdapter.fetchNameOfCar(carId));
			dbAdapter.close();

			addFuelDropOnRightAnswer(rightAnswer);

			createResultAlert(rightAnswer);

			break;

		case R.id.carDetail_lastHintForthChoise:

			if(!dbAdapter.isDbOpen()){dbAdapter.open();}
			//Get Name of the car and check with the chosen one
			rightAnswer = lastHintForthChoise.getText().toString().equalsIgnoreCase(dbAdapter.fetchNameOfCar(carId));
			dbAdapter.close();

			addFuelDropOnRightAnswer(rightAnswer);

			createResultAlert(rightAnswer);

			break;

		default:
			break;
		}

	}

	/**
	 * Shows the right or wrong dialog; on a right answer it also plays the success sound, may show
	 * an unlock toast, and on closing marks the car solved and returns to its level.
	 */
	public void createResultAlert(final Boolean rightAnswer) {

		LayoutInflater inflater = (LayoutInflater) 
		getSystemService(LAYOUT_INFLATER_SERVICE);
		// The dialog_result layout holds two image views; exactly one is made visible below,
		// depending on the result.
		View layout = inflater.inflate(R.layout.dialog_result,
				(ViewGroup) findViewById(R.id.layout_dialog_result));

		// The dialog picture is chosen by car id; ids outside 1 to 60 give null.
		Drawable drawable = getDialogImage(carId);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");

		TextView title = (TextView) layout.findViewById(R.id.dialog_result_title);
		ImageView carImagePositive = (ImageView) layout.findViewById(R.id.dialog_positive_result_image);
		ImageView carImageNegative = (ImageView) layout.findViewById(R.id.dialog_negative_result_image);
		Button close = (Button) layout.findViewById(R.id.dialog_result_close_dialog);

		title.setTypeface(tf);
		close.setTypeface(tf);

		if(rightAnswer){ 
			
			//RISPOSTA CORRETTA
			
			title.setText(getString(R.string.result_dialog_title_right));
			
			// The positive image shows the car's dialog picture.
			carImagePositive.setVisibility(View.VISIBLE);
			carImagePositive.setBackgroundDrawable(drawable);
			
			//SUONA IL SUONO DELLA RISPOSTA 1
			Boolean isSoundOff = prefs.getBoolean("sound", true);

			// Sound id 1 is played for a right answer and 2 for a wrong one, and only when the
			// stored flag says sound is on.
			if(!isSoundOff){
				SoundManager.playSound(1, 1);
			}
			
			boolean showToast = false;
			String toastTitle = null;
			//SOLVED QUIZZES OF THE CURRENT QUIZ'S LEVEL
			GameDbAdapter dbAdapter = new GameDbAdapter(getApplicationContext());
			// This local adapter hides the field only inside this block; the close listener below
			// uses the activity's field.
			if(!dbAdapter.isDbOpen()){dbAdapter.open();}
			Integer quizPlayed = null;
			Integer level = 0;
			// The level is worked out with the same ranges used for the back navigation in
			// onClick.
			int id = Integer.parseInt(carId);
			if (id <= Constants.FIRST_LEVEL_QUIZS){
				level = 1;
				quizPlayed = dbAdapter.fetchQuizOfLevelSolved("level1");
				
			} else
				if(id > Constants.FIRST_LEVEL_QUIZS 
						&& id <= Constants.FIRST_LEVEL_QUIZS+Constants.SECOND_LEVEL_QUIZS){
					level = 2;
					quizPlayed = dbAdapter.fetchQuizOfLevelSolved("level2");
				}else{
					level = 3;
					quizPlayed = dbAdapter.fetchQuizOfLevelSolved("level3");
				}
			dbAdapter.close();
			
			if(level==1 
					&& quizPlayed==Constants.MIN_FIRST_LEVEL_QUIZS-1){
				
				//LAUNCH TOAST WHEN THIS ANSWER UNLOCKS LEVEL 2
				showToast = true;
				// quizPlayed is read before putCarSolved runs on close, so it excludes this car.
				// With a minimum of 10, the toast shows when 9 are solved and this answer makes
				// the tenth.
				toastTitle = "Level 2";

			}else
				if(level == 2
				&& quizPlayed==Constants.MIN_SECOND_LEVEL_QUIZS-1){
				
				//LAUNCH TOAST WHEN THIS ANSWER UNLOCKS LEVEL 3
				showToast = true;
				toastTitle = "Level 3";
			}
			
			// A custom view toast, shown with the long duration near the bottom edge.
			if(showToast){
				LayoutInflater inflater2 = getLayoutInflater();
				View layout2 = inflater2.inflate(R.layout.custom_toast,
						(ViewGroup) findViewById(R.id.toast_layout_root));

				
				TextView text = (TextView) layout2.findViewById(R.id.text);
				text.setText(toastTitle + " unlocked");
				text.setTypeface(tf);
				
				Toast toast = new Toast(getApplicationContext());
				// Bottom gravity, no horizontal shift and a 5 pixel vertical offset.
				toast.setGravity(Gravity.BOTTOM, 0, 5);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout2);
				toast.show();
			}
			



		}else{
			
			//RISPOSTA SBAGLIATA
			
			title.setText(getString(R.string.result_dialog_title_wrong));
			
			// A wrong answer uses the fixed result_wrong picture and changes no stored progress;
			// fuel was already written unchanged.
			carImageNegative.setVisibility(View.VISIBLE);
			carImageNegative.setBackgroundResource(R.drawable.result_wrong);
			
			//SUONA IL SUONO DELLA RISPOSTA 2
			Boolean isSoundOff = prefs.getBoolean("sound", true);

			if(!isSoundOff){
				SoundManager.playSound(2, 1);
			}

		}

		// Not cancelable, so the close button is the only exit and the solved step on close cannot
		// be skipped with back.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(CarDetail.this);
		alt_bld.setView(layout);
		alt_bld.setCancelable(false);

		final AlertDialog alert = alt_bld.create();

		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A wrong answer just dismisses and leaves the player on this screen to try again.
				alert.dismiss();
				if(rightAnswer){
					// dbAdapter here is the activity's field, because the local adapter was scoped
					// to the right-answer block.
					if(!dbAdapter.isDbOpen()){dbAdapter.open();}
					// The solved flag is written only on close, which is why updateUI shows the
					// solved state on a later visit.
					dbAdapter.putCarSolved(carId);
					dbAdapter.close();
					Bundle levelExtras = new Bundle();
					levelExtras.putString("fromWhere", "menu");
					Intent level = null;
					// Same id-to-level mapping as the back button, so the player returns to the
					// screen that lists this car.
					int carIdInt = Integer.parseInt(carId);

					if(carIdInt <= Constants.FIRST_LEVEL_QUIZS.intValue()){
						level = new Intent(CarDetail.this, Level1.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}else
						if(carIdInt > Constants.FIRST_LEVEL_QUIZS.intValue() 
								&& carIdInt <= 
								(Constants.FIRST_LEVEL_QUIZS.intValue()+Constants.SECOND_LEVEL_QUIZS.intValue()) ){
							level = new Intent(CarDetail.this, Level2.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}else{
							level = new Intent(CarDetail.this, Level3.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}

					level.putExtras(levelExtras);
					startActivity(level);
					finish();
				}
			}
		});
		
		
		
		alert.show();
		// The window parent exists only after show, hence the padding reset comes after it.
		ViewGroup v = (ViewGroup) layout.getParent();
		v.setPadding(0, 0, 0, 0);

	}


	/**
	 * Maps car ids "1" to "60" to the dialog pictures: 1 to 16 give the level1 set, 17 to 36
	 * level2 and 37 to 60 level3. For example, "20" gives the fourth level2 picture, since 20
	 * minus 16 is 4.
	 */
	private Drawable getDialogImage(String carId) {

		// Stays null for any id the chain does not match.
		Drawable drawable = null;

		if(carId.equals("1"))
			drawable = getResources().getDrawable(R.drawable.level1_1_dialog);
		else
			if(carId.equals("2"))
				drawable = getResources().getDrawable(R.drawable.level1_2_dialog);
			else
				if(carId.equals("3"))
					drawable = getResources().getDrawable(R.drawable.level1_3_dialog);
				else
					if(carId.equals("4"))
						drawable = getResources().getDrawable(R.drawable.level1_4_dialog);
					else
						if(carId.equals("5"))
							drawable = getResources().getDrawable(R.drawable.level1_5_dialog);
						else
							if(carId.equals("6"))
								drawable = getResources().getDrawable(R.drawable.level1_6_dialog);
							else
								if(carId.equals("7"))
									drawable = getResources().getDrawable(R.drawable.level1_7_dialog);
								else
									if(carId.equals("8"))
										drawable = getResources().getDrawable(R.drawable.level1_8_dialog);
									else
										if(carId.equals("9"))
											drawable = getResources().getDrawable(R.drawable.level1_9_dialog);
										else
											if(carId.equals("10"))
												drawable = getResources().getDrawable(R.drawable.level1_10_dialog);
											else
												if(carId.equals("11"))
													drawable = getResources().getDrawable(R.drawable.level1_11_dialog);
												else
													if(carId.equals("12"))
														drawable = getResources().getDrawable(R.drawable.level1_12_dialog);
													else
														if(carId.equals("13"))
															drawable = getResources().getDrawable(R.drawable.level1_13_dialog);
														else
															if(carId.equals("14"))
																drawable = getResources().getDrawable(R.drawable.level1_14_dialog);
															else
																if(carId.equals("15"))
																	drawable = getResources().getDrawable(R.drawable.level1_15_dialog);
																else
																	if(carId.equals("16"))
																		drawable = getResources().getDrawable(R.drawable.level1_16_dialog);
																	else
																		if(carId.equals("17"))
																			drawable = getResources().getDrawable(R.drawable.level2_1_dialog);
																		else
																			if(carId.equals("18"))
																				drawable = getResources().getDrawable(R.drawable.level2_2_dialog);
																			else
																				if(carId.equals("19"))
																					drawable = getResources().getDrawable(R.drawable.level2_3_dialog);
																				else
																					if(carId.equals("20"))
																						drawable = getResources().getDrawable(R.drawable.level2_4_dialog);
																					else
																						if(carId.equals("21"))
																							drawable = getResources().getDrawable(R.drawable.level2_5_dialog);
																						else
																							if(carId.equals("22"))
																								drawable = getResources().getDrawable(R.drawable.level2_6_dialog);
																							else
																								if(carId.equals("23"))
																									drawable = getResources().getDrawable(R.drawable.level2_7_dialog);
																								else
																									if(carId.equals("24"))
																										drawable = getResources().getDrawable(R.drawable.level2_8_dialog);
																									else
																										if(carId.equals("25"))
																											drawable = getResources().getDrawable(R.drawable.level2_9_dialog);
																										else
																											if(carId.equals("26"))
																												drawable = getResources().getDrawable(R.drawable.level2_10_dialog);
																											else
																												if(carId.equals("27"))
																													drawable = getResources().getDrawable(R.drawable.level2_11_dialog);
																												else
																													if(carId.equals("28"))
																														drawable = getResources().getDrawable(R.drawable.level2_12_dialog);
																													else
																														if(carId.equals("29"))
																															drawable = getResources().getDrawable(R.drawable.level2_13_dialog);
																														else
																															if(carId.equals("30"))
																																drawable = getResources().getDrawable(R.drawable.level2_14_dialog);
																															else
																																if(carId.equals("31"))
																																	drawable = getResources().getDrawable(R.drawable.level2_15_dialog);
																																else
																																	if(carId.equals("32"))
																																		drawable = getResources().getDrawable(R.drawable.level2_16_dialog);
																																	else
																																		if(carId.equals("33"))
																																			drawable = getResources().getDrawable(R.drawable.level2_17_dialog);
																																		else
																																			if(carId.equals("34"))
																																				drawable = getResources().getDrawable(R.drawable.level2_18_dialog);
																																			else
																																				if(carId.equals("35"))
																																					drawable = getResources().getDrawable(R.drawable.level2_19_dialog);
																																				else
																																					if(carId.equals("36"))
																																						drawable = getResources().getDrawable(R.drawable.level2_20_dialog);
																																					else
																																						if(carId.equals("37"))
																																							drawable = getResources().getDrawable(R.drawable.level3_1_dialog);
																																						else
																																							if(carId.equals("38"))
																																								drawable = getResources().getDrawable(R.drawable.level3_2_dialog);
																																							else
																																								if(carId.equals("39"))
																																									drawable = getResources().getDrawable(R.drawable.level3_3_dialog);
																																								else
																																									if(carId.equals("40"))
																																										drawable = getResources().getDrawable(R.drawable.level3_4_dialog);
																																									else
																																										if(carId.equals("41"))
																																											drawable = getResources().getDrawable(R.drawable.level3_5_dialog);
																																										else
																																											if(carId.equals("42"))
																																												drawable = getResources().getDrawable(R.drawable.level3_6_dialog);
																																											else
																																												if(carId.equals("43"))
																																													drawable = getResources().getDrawable(R.drawable.level3_7_dialog);
																																												else
																																													if(carId.equals("44"))
																																														drawable = getResources().getDrawable(R.drawable.level3_8_dialog);
																																													else
																																														if(carId.equals("45"))
																																															drawable = getResources().getDrawable(R.drawable.level3_9_dialog);
																																														else
																																															if(carId.equals("46"))
																																																drawable = getResources().getDrawable(R.drawable.level3_10_dialog);
																																															else
																																																if(carId.equals("47"))
																																																	drawable = getResources().getDrawable(R.drawable.level3_11_dialog);
																																																else
																																																	if(carId.equals("48"))
																																																		drawable = getResources().getDrawable(R.drawable.level3_12_dialog);
																																																	else
																																																		if(carId.equals("49"))
																																																			drawable = getResources().getDrawable(R.drawable.level3_13_dialog);
																																																		else
																																																			if(carId.equals("50"))
																																																				drawable = getResources().getDrawable(R.drawable.level3_14_dialog);
																																																			else
																																																				if(carId.equals("51"))
																																																					drawable = getResources().getDrawable(R.drawable.level3_15_dialog);
																																																				else
																																																					if(carId.equals("52"))
																																																						drawable = getResources().getDrawable(R.drawable.level3_16_dialog);
																																																					else
																																																						if(carId.equals("53"))
																																																							drawable = getResources().getDrawable(R.drawable.level3_17_dialog);
																																																						else
																																																							if(carId.equals("54"))
																																																								drawable = getResources().getDrawable(R.drawable.level3_18_dialog);
																																																							else
																																																								if(carId.equals("55"))
																																																									drawable = getResources().getDrawable(R.drawable.level3_19_dialog);
																																																								else
																																																									if(carId.equals("56"))
																																																										drawable = getResources().getDrawable(R.drawable.level3_20_dialog);
																																																									else
																																																										if(carId.equals("57"))
																																																											drawable = getResources().getDrawable(R.drawable.level3_21_dialog);
																																																										else
																																																											if(carId.equals("58"))
																																																												drawable = getResources().getDrawable(R.drawable.level3_22_dialog);
																																																											else
																																																												if(carId.equals("59"))
																																																													drawable = getResources().getDrawable(R.drawable.level3_23_dialog);
																																																												else
																																																													if(carId.equals("60"))
																																																														drawable = getResources().getDrawable(R.drawable.level3_24_dialog);



		// Callers pass the result straight to setBackgroundDrawable, where null shows no picture.
		return drawable;
	}


	/**
	 * Same id ranges as getDialogImage, but it returns the mosaic pictures shown on this screen
	 * rather than the dialog ones.
	 */
	private Drawable getMosaicImage(String carId) {

		// Null when the id is outside "1" to "60".
		Drawable drawable = null;

		if(carId.equals("1"))
			drawable = getResources().getDrawable(R.drawable.level1_1);
		else
			if(carId.equals("2"))
				drawable = getResources().getDrawable(R.drawable.level1_2);
			else
				if(carId.equals("3"))
					drawable = getResources().getDrawable(R.drawable.level1_3);
				else
					if(carId.equals("4"))
						drawable = getResources().getDrawable(R.drawable.level1_4);
					else
						if(carId.equals("5"))
							drawable = getResources().getDrawable(R.drawable.level1_5);
						else
							if(carId.equals("6"))
								drawable = getResources().getDrawable(R.drawable.level1_6);
							else
								if(carId.equals("7"))
									drawable = getResources().getDrawable(R.drawable.level1_7);
								else
									if(carId.equals("8"))
										drawable = getResources().getDrawable(R.drawable.level1_8);
									else
										if(carId.equals("9"))
											drawable = getResources().getDrawable(R.drawable.level1_9);
										else
											if(carId.equals("10"))
												drawable = getResources().getDrawable(R.drawable.level1_10);
											else
												if(carId.equals("11"))
													drawable = getResources().getDrawable(R.drawable.level1_11);
												else
													if(carId.equals("12"))
														drawable = getResources().getDrawable(R.drawable.level1_12);
													else
														if(carId.equals("13"))
															drawable = getResources().getDrawable(R.drawable.level1_13);
														else
															if(carId.equals("14"))
																drawable = getResources().getDrawable(R.drawable.level1_14);
															else
																if(carId.equals("15"))
																	drawable = getResources().getDrawable(R.drawable.level1_15);
																else
																	if(carId.equals("16"))
																		drawable = getResources().getDrawable(R.drawable.level1_16);
																	else
																		if(carId.equals("17"))
																			drawable = getResources().getDrawable(R.drawable.level2_1);
																		else
																			if(carId.equals("18"))
																				drawable = getResources().getDrawable(R.drawable.level2_2);
																			else
																				if(carId.equals("19"))
																					drawable = getResources().getDrawable(R.drawable.level2_3);
																				else
																					if(carId.equals("20"))
																						drawable = getResources().getDrawable(R.drawable.level2_4);
																					else
																						if(carId.equals("21"))
																							drawable = getResources().getDrawable(R.drawable.level2_5);
																						else
																							if(carId.equals("22"))
																								drawable = getResources().getDrawable(R.drawable.level2_6);
																							else
																								if(carId.equals("23"))
																									drawable = getResources().getDrawable(R.drawable.level2_7);
																								else
																									if(carId.equals("24"))
																										drawable = getResources().getDrawable(R.drawable.level2_8);
																									else
																										if(carId.equals("25"))
																											drawable = getResources().getDrawable(R.drawable.level2_9);
																										else
																											if(carId.equals("26"))
																												drawable = getResources().getDrawable(R.drawable.level2_10);
																											else
																												if(carId.equals("27"))
																													drawable = getResources().getDrawable(R.drawable.level2_11);
																												else
																													if(carId.equals("28"))
																														drawable = getResources().getDrawable(R.drawable.level2_12);
																													else
																														if(carId.equals("29"))
																															drawable = getResources().getDrawable(R.drawable.level2_13);
																														else
																															if(carId.equals("30"))
																																drawable = getResources().getDrawable(R.drawable.level2_14);
																															else
																																if(carId.equals("31"))
																																	drawable = getResources().getDrawable(R.drawable.level2_15);
																																else
																																	if(carId.equals("32"))
																																		drawable = getResources().getDrawable(R.drawable.level2_16);
																																	else
																																		if(carId.equals("33"))
																																			drawable = getResources().getDrawable(R.drawable.level2_17);
																																		else
																																			if(carId.equals("34"))
																																				drawable = getResources().getDrawable(R.drawable.level2_18);
																																			else
																																				if(carId.equals("35"))
																																					drawable = getResources().getDrawable(R.drawable.level2_19);
																																				else
																																					if(carId.equals("36"))
																																						drawable = getResources().getDrawable(R.drawable.level2_20);
																																					else
																																						if(carId.equals("37"))
																																							drawable = getResources().getDrawable(R.drawable.level3_1);
																																						else
																																							if(carId.equals("38"))
																																								drawable = getResources().getDrawable(R.drawable.level3_2);
																																							else
																																								if(carId.equals("39"))
																																									drawable = getResources().getDrawable(R.drawable.level3_3);
																																								else
																																									if(carId.equals("40"))
																																										drawable = getResources().getDrawable(R.drawable.level3_4);
																																									else
																																										if(carId.equals("41"))
																																											drawable = getResources().getDrawable(R.drawable.level3_5);
																																										else
																																											if(carId.equals("42"))
																																												drawable = getResources().getDrawable(R.drawable.level3_6);
																																											else
																																												if(carId.equals("43"))
																																													drawable = getResources().getDrawable(R.drawable.level3_7);
																																												else
																																													if(carId.equals("44"))
																																														drawable = getResources().getDrawable(R.drawable.level3_8);
																																													else
																																														if(carId.equals("45"))
																																															drawable = getResources().getDrawable(R.drawable.level3_9);
																																														else
																																															if(carId.equals("46"))
																																																drawable = getResources().getDrawable(R.drawable.level3_10);
																																															else
																																																if(carId.equals("47"))
																																																	drawable = getResources().getDrawable(R.drawable.level3_11);
																																																else
																																																	if(carId.equals("48"))
																																																		drawable = getResources().getDrawable(R.drawable.level3_12);
																																																	else
																																																		if(carId.equals("49"))
																																																			drawable = getResources().getDrawable(R.drawable.level3_13);
																																																		else
																																																			if(carId.equals("50"))
																																																				drawable = getResources().getDrawable(R.drawable.level3_14);
																																																			else
																																																				if(carId.equals("51"))
																																																					drawable = getResources().getDrawable(R.drawable.level3_15);
																																																				else
																																																					if(carId.equals("52"))
																																																						drawable = getResources().getDrawable(R.drawable.level3_16);
																																																					else
																																																						if(carId.equals("53"))
																																																							drawable = getResources().getDrawable(R.drawable.level3_17);
																																																						else
																																																							if(carId.equals("54"))
																																																								drawable = getResources().getDrawable(R.drawable.level3_18);
																																																							else
																																																								if(carId.equals("55"))
																																																									drawable = getResources().getDrawable(R.drawable.level3_19);
																																																								else
																																																									if(carId.equals("56"))
																																																										drawable = getResources().getDrawable(R.drawable.level3_20);
																																																									else
																																																										if(carId.equals("57"))
																																																											drawable = getResources().getDrawable(R.drawable.level3_21);
																																																										else
																																																											if(carId.equals("58"))
																																																												drawable = getResources().getDrawable(R.drawable.level3_22);
																																																											else
																																																												if(carId.equals("59"))
																																																													drawable = getResources().getDrawable(R.drawable.level3_23);
																																																												else
																																																													if(carId.equals("60"))
																																																														drawable = getResources().getDrawable(R.drawable.level3_24);



		// Used once in onCreate as the car image background.
		return drawable;
	}

	/**
	 * Runs after onCreate and on each return to this screen, so state changed elsewhere is
	 * reflected here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// updateUI, not onCreate, applies the hint stage, the sound setting and the solved state.
		updateUI();
	}

	/**
	 * Adds one drop only on a right answer, then saves the count in every case.
	 */
	public void addFuelDropOnRightAnswer(Boolean rightAnswer) {

		if(rightAnswer)
			fuelDrops++;

		// Saving even when nothing changed also persists any drop changes held only in memory.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("fuelLevel", fuelDrops);
		editor.commit();

	}
	
	
	/**
	 * Plays the to-left transition when leaving by the back key, matching the entry animation used
	 * from the menu.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed so the exit animation overrides the default one.
		overridePendingTransition(R.anim.animation_enter_toleft,
				R.anim.animation_leave_toleft);
		finish();
	}

	/**
	 * Rebuilds the screen from stored state: fuel and sound from preferences, then hint stage and
	 * solved flag from the database.
	 */
	private void updateUI() {

		//RELOAD FUEL LEVEL VALUE
		fuelDrops = prefs.getInt("fuelLevel", Constants.INITIAL_FUEL_LEVEL);
		// Missing or true means sound off; only a stored false turns sounds on and checks the
		// toggle.
		Boolean isSoundOff = prefs.getBoolean("sound", true);

		if(!isSoundOff){
			soundToggle.setChecked(true);
			enableSounds();
		}else{
			disableSounds();
		}

		if(!dbAdapter.isDbOpen()){dbAdapter.open();}
		// The stage read here decides whether the choice buttons replace the text field.
		askedHints = Integer.parseInt(dbAdapter.fetchNHintOfCar(carId));
		dbAdapter.close();

		// Stage 3 redoes the same swap as the third purchase in the hints dialog, so the choices
		// survive leaving and reopening the screen.
		if(askedHints==3){
			editText.setVisibility(View.GONE);
			firstButtonsLayout.setVisibility(View.GONE);
			secondButtonsLayout.setVisibility(View.VISIBLE);
			if(!dbAdapter.isDbOpen()){dbAdapter.open();}
			lastHintFirstChoise.setText(dbAdapter.fetchHintOfCar(carId,"2"));
			lastHintSecondChoise.setText(dbAdapter.fetchHintOfCar(carId,"3"));
			lastHintThirdChoise.setText(dbAdapter.fetchHintOfCar(carId,"4"));
			lastHintForthChoise.setText(dbAdapter.fetchHintOfCar(carId,"5"));
			dbAdapter.close();
			// Shows the drop count above the choice buttons.
			lastHintsFuelValue.setText(getString(R.string.dialog_hint_title_value, fuelDrops));

		}
		if(!dbAdapter.isDbOpen()){dbAdapter.open();}
		// Checked after the stage block, so a solved car hides both button layouts even at stage
		// 3.
		if(dbAdapter.isCarSolved(carId)){
			carSolvedTitle.setVisibility(View.VISIBLE);
			carSolvedTitle.setTypeface(tf);
			carDetialMosaic.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_level_mosaic_solved));
			checkButton.setVisibility(View.GONE);
			editText.setVisibility(View.VISIBLE);
			// Shows stored hint "1" followed by the car name in a disabled field, so the solved
			// answer can be read but not edited.
			editText.setText(dbAdapter.fetchHintOfCar(carId,"1")+" "+dbAdapter.fetchNameOfCar(carId));
			editText.setEnabled(false);
			firstButtonsLayout.setVisibility(View.GONE);
			secondButtonsLayout.setVisibility(View.GONE);
			lastHintFirstChoise.setVisibility(View.GONE);
			lastHintSecondChoise.setVisibility(View.GONE);
			lastHintThirdChoise.setVisibility(View.GONE);
			lastHintForthChoise.setVisibility(View.GONE);
		}
		dbAdapter.close();

	}

	/**
	 * Turns off the system click sound on all of this screen's buttons, including the toggle
	 * itself.
	 */
	private void disableSounds() {

		backButton.setSoundEffectsEnabled(false);
		checkButton.setSoundEffectsEnabled(false);
		getHintsButton.setSoundEffectsEnabled(false);
		lastHintFirstChoise.setSoundEffectsEnabled(false);
		lastHintSecondChoise.setSoundEffectsEnabled(false);
		lastHintThirdChoise.setSoundEffectsEnabled(false);
		lastHintForthChoise.setSoundEffectsEnabled(false);
		soundToggle.setSoundEffectsEnabled(false);

	}

	/**
	 * Turns the same set of click sounds back on; the dialog buttons are set on their own when
	 * each dialog is built.
	 */
	private void enableSounds() {

		backButton.setSoundEffectsEnabled(true);
		checkButton.setSoundEffectsEnabled(true);
		getHintsButton.setSoundEffectsEnabled(true);
		lastHintFirstChoise.setSoundEffectsEnabled(true);
		lastHintSecondChoise.setSoundEffectsEnabled(true);
		lastHintThirdChoise.setSoundEffectsEnabled(true);
		lastHintForthChoise.setSoundEffectsEnabled(true);
		soundToggle.setSoundEffectsEnabled(true);

	}

	/**
	 * Keeps all suggestions in one list and shows only those passing the last filter, so getCount,
	 * getItem and getView read the filtered list, not the full one.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> implements Filterable {

		/**
		 * Full list of suggestions, filled only by add.
		 */
		private List<String> mOrigionalValues  = new ArrayList<String>();
		/**
		 * Currently visible matches; empty until publishResults first replaces it.
		 */
		private List<String> mObjects = new ArrayList<String>();

		/**
		 * Created on first request and reused afterwards.
		 */
		private Filter mFilter;

		public MyCustomAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}


		/**
		 * Writes only to the full list, bypassing ArrayAdapter's own storage, then notifies; the
		 * visible list changes only when the filter runs.
		 */
		@Override
		public void add(String object) {
			mOrigionalValues.add(object);
			this.notifyDataSetChanged();
		}

		/**
		 * Counts the filtered list, so a fresh adapter reports zero rows.
		 */
		@Override
		public int getCount() {
			return mObjects.size();
		}

		/**
		 * Indexes the filtered list, whose positions match what the dropdown shows.
		 */
		@Override
		public String getItem(int position) {
			return mObjects.get(position);
		}


		/**
		 * The AutoCompleteTextView calls this on each text change, and the same filter instance
		 * serves every call.
		 */
		@Override
		public Filter getFilter() {
			if (mFilter == null){
				mFilter = new CustomFilter();
			}
			return mFilter;
		}

		/**
		 * Inflates a new dropdown row for each position, fills it from the filtered list and
		 * applies the activity typeface.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.dropdown_custom, parent, false);
			TextView label=(TextView)row.findViewById(R.id.dropdown_custom_txt);
			label.setText(mObjects.get(position));
			label.setTypeface(tf);

			return row;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		/**
		 * Performs a case-insensitive substring match over the full list.
		 */
		private class CustomFilter extends Filter{

			/**
			 * Filter runs this away from the UI thread and passes the result to publishResults.
			 */
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();

				// An empty or null query returns a copy of the full list, so all suggestions are
				// shown.
				if (constraint == null || constraint.length() == 0){
					// The copy keeps the published list apart from the source, so later adds don't
					// change what is already shown.
					ArrayList<String> list = new ArrayList<String>(mOrigionalValues);
					results.values = list;
					results.count = list.size();
				}else{
					ArrayList<String> newValues = new ArrayList<String>();
					// Preserves the source order in the matches.
					for (int i = 0; i < mOrigionalValues.size(); i++){
						String item = mOrigionalValues.get(i);
						// Both sides are lowercased, so typing "ab" keeps "Cab" and "ABc" but
						// drops "Ba".
						if (item.toLowerCase().contains(constraint.toString().toLowerCase())){
							newValues.add(item);
						}
					}
					results.values = newValues;
					results.count = newValues.size();
				}
				return results;
			}

			/**
			 * Runs on the UI thread, swaps in the new visible list and redraws the dropdown.
			 */
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The cast is unchecked; performFiltering always stores an ArrayList of strings,
				// so it holds.
				mObjects = (List<String>) results.values;
				Log.d("CustomArrayAdapter", String.valueOf(results.values));
				Log.d("CustomArrayAdapter", String.valueOf(results.count));
				// Without this notify the dropdown would keep showing the old rows.
				notifyDataSetChanged();
			}

		}

	}

}

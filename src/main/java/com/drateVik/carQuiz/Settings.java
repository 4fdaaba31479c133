/*
 * Runs the settings screen, which has an audio toggle, a button to reset progress and a vote
 * button, all drawn in a font loaded from assets. Audio state is kept in shared preferences under
 * "sound". onResume reads it through updateUI to set the label and the click sounds of the three
 * controls, and the toggle's listener writes it back. Reset asks for confirmation in a custom
 * dialog, then clears progress through GameDbAdapter and restores the fuel level preference. Vote
 * checks for a network first, then either shows a one-button notice or opens a store search.
 */
package com.drateVik.carQuiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.utils.Constants;

public class Settings extends Activity {

	private TextView settingsTitle,settingAudio,settingAudioOnOff,settingsResetGame,settingInfos;
	private ToggleButton settingAudioToggle;
	private Typeface tf;
	private GameDbAdapter dbAdapter;
	private Button voteGameButton;
	private ImageView resetGame;
	/**
	 * Opened on "coolCarsQuizPrefs" in private mode; the keys used here are "sound" and
	 * "fuelLevel".
	 */
	public SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		dbAdapter = new GameDbAdapter(getApplicationContext());
		prefs = this.getSharedPreferences("coolCarsQuizPrefs",
				Context.MODE_PRIVATE);
		tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF");

		settingsTitle = (TextView) findViewById(R.id.settingsTitle);
		settingInfos = (TextView) findViewById(R.id.settingsInfos);
		settingAudio = (TextView) findViewById(R.id.settingAudio);
		settingAudioOnOff = (TextView) findViewById(R.id.settingAudio_OnOff);
		settingAudioToggle = (ToggleButton) findViewById(R.id.toggleButton_audio_settings);
		settingsResetGame = (TextView) findViewById(R.id.settingResetGame);
		resetGame = (ImageView) findViewById(R.id.imageResetGame);
		voteGameButton = (Button) findViewById(R.id.button_vote_game);
		
		settingsTitle.setTypeface(tf);
		settingInfos.setTypeface(tf);
		settingAudio.setTypeface(tf);
		settingAudioOnOff.setTypeface(tf);
		settingsResetGame.setTypeface(tf);
		voteGameButton.setTypeface(tf);

		// Sets the label from the toggle's initial checked state; onResume runs after onCreate and
		// overwrites it from the stored preference.
		if (settingAudioToggle.isChecked())
			settingAudioOnOff.setText(getString(R.string.settings_ON));
		else
			settingAudioOnOff.setText(getString(R.string.settings_OFF));

		// set button click listener
		settingAudioToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = prefs.edit();
				if (settingAudioToggle.isChecked()) {
					settingAudioOnOff
							.setText(getString(R.string.settings_ON));
					// "sound" holds true when audio is off, so a checked toggle (audio on) stores
					// false. updateUI and the reset dialog read it the same way with a default of
					// true, so audio starts off.
					editor.putBoolean("sound", false);
					enableSounds();
				} else {
					settingAudioOnOff
							.setText(getString(R.string.settings_OFF));
					editor.putBoolean("sound", true);
					disableSounds();
				}
				// commit writes synchronously, so the value is saved before the click handler
				// returns.
				editor.commit();
			}
		});

		resetGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// inflate the dialog layout
				LayoutInflater li = (LayoutInflater) Settings.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = li.inflate(
						R.layout.dialog_ask_for_exit,
						(ViewGroup) findViewById(R.id.layout_dialog_ask_for_exit));

				TextView question = (TextView) layout
						.findViewById(R.id.dialog_closing_question);
				Button confirm = (Button) layout
						.findViewById(R.id.dialog_closing_confirm_button);
				Button deny = (Button) layout
						.findViewById(R.id.dialog_closing_deny_button);
				question.setTypeface(tf);
				confirm.setTypeface(tf);
				deny.setTypeface(tf);
				question.setText(getString(R.string.settings_resetgame_dialog_question));

				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						Settings.this);
				alt_bld.setView(layout);
				// Not cancelable, so back or an outside tap does not close it; only the confirm
				// and deny buttons dismiss it.
				alt_bld.setCancelable(false);
				final AlertDialog alert = alt_bld.create();

				// set up a listener for the confirm button
				confirm.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Progress is reset before the dialog closes; resetGame opens and closes
						// its own database connection.
						resetGame();
						alert.dismiss();
					}
				});
				// set up a listener for the deny button
				deny.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						alert.dismiss();
					}
				});

				// The dialog buttons follow the same inverted "sound" flag, where false means
				// audio on.
				Boolean isSoundOff = prefs.getBoolean("sound", true);
				if (!isSoundOff) {
					confirm.setSoundEffectsEnabled(true);
					deny.setSoundEffectsEnabled(true);
				} else {
					confirm.setSoundEffectsEnabled(false);
					deny.setSoundEffectsEnabled(false);
				}

				alert.show();
				// remove the default padding of the dialog
				ViewGroup parent = (ViewGroup) layout.getParent();
				// The layout only has a parent after show() has built the dialog's window, so the
				// padding can only be cleared here.
				parent.setPadding(0, 0, 0, 0);
			}
		});
		
		voteGameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//check if internetConnection is Available
				if(!checkInternetConnectionAvailable()){
					// inflate the dialog layout
					LayoutInflater li = (LayoutInflater) Settings.this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View layout = li.inflate(
							R.layout.dialog_ask_for_exit,
							(ViewGroup) findViewById(R.id.layout_dialog_ask_for_exit));

					TextView question = (TextView) layout
							.findViewById(R.id.dialog_closing_question);
					Button confirm = (Button) layout
							.findViewById(R.id.dialog_closing_confirm_button);
					Button deny = (Button) layout
							.findViewById(R.id.dialog_closing_deny_button);
					question.setTypeface(tf);
					confirm.setTypeface(tf);
					deny.setTypeface(tf);
					// Reuses the reset dialog's layout as a one-button notice: deny is hidden and
					// confirm only dismisses.
					deny.setVisibility(View.GONE);
					question.setText(getString(R.string.settings_vote_game_connection_error));
					confirm.setText(getString(R.string.settings_vote_game_connection_error_confirm_button));
					
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(
							Settings.this);
					alt_bld.setView(layout);
					alt_bld.setCancelable(false);
					final AlertDialog alert = alt_bld.create();

					// set up a listener for the confirm button
					confirm.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alert.dismiss();
						}
					});
					
					alert.show();
					// remove the default padding of the dialog
					ViewGroup parent = (ViewGroup) layout.getParent();
					parent.setPadding(0, 0, 0, 0);
				}//close the if
				else{
					// With a connection, hands a market search URI to whichever app handles
					// ACTION_VIEW for it.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Apps from the locker")));
				}
			}
		
		});
	}
	
	private boolean checkInternetConnectionAvailable(){
		
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and is both available and connected; with no
		// active network getActiveNetworkInfo returns null and the result is false.
		if ( conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected() ) 
				return true;
		else
			return false;
		
	}
	
	/**
	 * Turns off the system click sound on the three controls that play one on this screen.
	 */
	private void disableSounds(){
		resetGame.setSoundEffectsEnabled(false);
		settingAudioToggle.setSoundEffectsEnabled(false);
		voteGameButton.setSoundEffectsEnabled(false);
	}
	
	private void enableSounds(){
		resetGame.setSoundEffectsEnabled(true);
		settingAudioToggle.setSoundEffectsEnabled(true);
		voteGameButton.setSoundEffectsEnabled(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
	}
		
	/**
	 * Reads "sound" with a default of true, meaning off. The on branch also checks the toggle,
	 * while the off branch leaves the toggle's checked state as it is and changes only the label
	 * and click sounds.
	 */
	private void updateUI(){
		Boolean isSoundOff = prefs.getBoolean("sound", true);
		if (!isSoundOff) {
			settingAudioToggle.setChecked(true);
			settingAudioOnOff.setText(getString(R.string.settings_ON));
			enableSounds();
			
		} else {
			disableSounds();
			settingAudioOnOff.setText(getString(R.string.settings_OFF));
		}
	}
	
	private void resetGame(){
		//reset db info
		if(!dbAdapter.isDbOpen()) dbAdapter.open();
		dbAdapter.resetGame();
		dbAdapter.close();
		//reset preferences
		SharedPreferences.Editor editor = prefs.edit();
		// The fuel level goes back to Constants.INITIAL_FUEL_LEVEL; other preferences, including
		// "sound", are kept.
		editor.putInt("fuelLevel", Constants.INITIAL_FUEL_LEVEL);
		editor.commit();
		
	}
}

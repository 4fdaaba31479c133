/*
 * Robolectric tests of the settings, instructions and credits screens. Settings is checked for its
 * sound toggle and label, a reset guarded by a confirm dialog, and a vote button that needs a
 * network before it opens a store search. The other two screens show their texts and return to
 * Menu.
 */
package com.drateVik.carQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateVik.carQuiz.dba.GameDbAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 3 on Settings, 11, 12 and 13: settings, instructions and credits. */
public class SettingsTest extends GameTest {

	@Test
	public void soundToggleShowsOnOffAndTheMenuReadsItBack() {
		Settings settings = start(Settings.class, "menu", null);
		// With no stored flag the label shows OFF; a click shows ON and stores sound=false, the
		// inverted flag that the menu then shows as checked.
		assertEquals("OFF", text(settings.getWindow(), R.id.settingAudio_OnOff));
		settings.findViewById(R.id.toggleButton_audio_settings).performClick();
		assertEquals("ON", text(settings.getWindow(), R.id.settingAudio_OnOff));
		assertFalse(prefs().getBoolean("sound", true));
		Menu menu = start(Menu.class, "activity", null);
		assertTrue(((ToggleButton) menu.findViewById(R.id.toggleButton_audio_menu)).isChecked());
		settings.findViewById(R.id.toggleButton_audio_settings).performClick();
		assertEquals("OFF", text(settings.getWindow(), R.id.settingAudio_OnOff));
		assertTrue(prefs().getBoolean("sound", false));
	}

	@Test
	public void resetAsksFirstAndOnConfirmStartsTheGameAgain() {
		// Progress to wipe: three solved cars, one bought hint on car 3 and 12 drops of fuel.
		solve(1, 20, 40);
		GameDbAdapter db = db();
		db.putIncreasedNHintOfCar("3");
		db.close();
		prefs().edit().putInt("fuelLevel", 12).commit();
		Settings settings = start(Settings.class, "menu", null);

		settings.findViewById(R.id.imageResetGame).performClick();
		AlertDialog ask = dialog();
		assertEquals(context.getString(R.string.settings_resetgame_dialog_question),
				text(ask.getWindow(), R.id.dialog_closing_question));
		// Denying leaves the database and the fuel untouched.
		ask.findViewById(R.id.dialog_closing_deny_button).performClick();
		db = db();
		assertTrue(db.isCarSolved("20"));
		// The hint count comes back as a string.
		assertEquals("1", db.fetchNHintOfCar("3"));
		db.close();
		assertEquals(12, prefs().getInt("fuelLevel", -1));

		settings.findViewById(R.id.imageResetGame).performClick();
		// Confirming clears every solved flag and hint count and puts the fuel back to its
		// starting 30.
		dialog().findViewById(R.id.dialog_closing_confirm_button).performClick();
		db = db();
		for (String car : new String[] { "1", "20", "40" })
			assertFalse(db.isCarSolved(car));
		assertEquals(0, (int) db.fetchQuizOfLevelSolved("level2"));
		assertEquals("0", db.fetchNHintOfCar("3"));
		db.close();
		assertEquals(30, prefs().getInt("fuelLevel", -1));
	}

	@Test
	public void voteNeedsANetworkAndThenOpensTheStoreSearch() {
		// The network is faked through the shadow ConnectivityManager; null means no active
		// network.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Settings settings = start(Settings.class, "menu", null);
		settings.findViewById(R.id.button_vote_game).performClick();
		// With no network the vote shows a one-button error notice and starts nothing.
		AlertDialog notice = dialog();
		assertEquals(context.getString(R.string.settings_vote_game_connection_error),
				text(notice.getWindow(), R.id.dialog_closing_question));
		assertEquals(android.view.View.GONE, notice.findViewById(R.id.dialog_closing_deny_button).getVisibility());
		notice.findViewById(R.id.dialog_closing_confirm_button).performClick();
		assertFalse(notice.isShowing());
		assertEquals(null, next(settings));

		// With a connected Wi-Fi network, the same click opens a market search in a viewer.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		settings.findViewById(R.id.button_vote_game).performClick();
		Intent store = next(settings);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The URI uses the market scheme, and the query follows search?q=.
		assertEquals("market", store.getData().getScheme());
		assertTrue(store.getData().toString().startsWith("market://search?q="));
	}

	@Test
	public void instructionsAndCreditsShowTheirTextAndGoBackToTheMenu() {
		// Both screens take menu as their origin, then go back to Menu marked activity and finish
		// themselves.
		Instructions instructions = start(Instructions.class, "menu", null);
		assertEquals(context.getString(R.string.instructions_description), text(instructions.getWindow(), R.id.instructionsDescription));
		assertNotEquals(null, ((TextView) instructions.findViewById(R.id.instructionsTitle)).getTypeface());
		instructions.findViewById(R.id.back_button_instructions).performClick();
		Intent menu = next(instructions);
		assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
		assertEquals("activity", menu.getStringExtra("fromWhere"));
		assertTrue(instructions.isFinishing());

		Credits credits = start(Credits.class, "menu", null);
		// The credits texts are compared with fixed strings, so changing those layout strings
		// changes these checks.
		assertEquals("Credits", text(credits.getWindow(), R.id.creditsTitle));
		assertEquals("Alessandro Balocco", text(credits.getWindow(), R.id.alessandroBalocco));
		assertEquals("contact@games.example", text(credits.getWindow(), R.id.creditsEmail));
		credits.findViewById(R.id.back_button_credits).performClick();
		menu = next(credits);
		assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
		assertEquals("activity", menu.getStringExtra("fromWhere"));
		assertTrue(credits.isFinishing());
	}
}

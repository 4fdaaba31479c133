/*
 * Robolectric tests of the main menu. The first start copies the bundled database once, the five
 * buttons open their screens, back asks before leaving, and the sound toggle on each screen writes
 * the shared flag that the menu reads back on resume. The last test checks which clip SoundManager
 * plays for each index.
 */
package com.drateVik.carQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ToggleButton;

import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.dba.GameDbHelper;
import com.drateVik.carQuiz.playActivities.CarDetail;
import com.drateVik.carQuiz.playActivities.Level1;
import com.drateVik.carQuiz.playActivities.Level2;
import com.drateVik.carQuiz.playActivities.Level3;
import com.drateVik.carQuiz.utils.SoundManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

public class MenuTest extends GameTest {

	@Test
	public void firstStartCopiesTheDatabaseOnceAndButtonsOpenTheirScreens() {
		// Deleting the copy that GameTest made lets the menu's own start copy the asset again.
		context.deleteDatabase(GameDbHelper.DATABASE_NAME);
		Menu menu = start(Menu.class, "splash", null);
		GameDbAdapter db = db();
		// The three levels hold 16, 20 and 24 cars, 60 in all.
		assertEquals(60, db.fetchQuizOfLevel("level1") + db.fetchQuizOfLevel("level2") + db.fetchQuizOfLevel("level3"));
		assertEquals("Panda", db.fetchNameOfCar("1"));
		db.putCarSolved("5");
		db.close();

		// A second start finds the file and must not copy over the player's progress.
		start(Menu.class, "activity", null);
		db = db();
		assertTrue("a later start keeps the solved flags", db.isCarSolved("5"));
		db.close();

		// Pairs of button id and the screen its click must start.
		Object[][] buttons = { { R.id.buttonPlay, Play.class }, { R.id.buttonSettings, Settings.class },
				{ R.id.buttonBadges, Badges.class }, { R.id.buttonInstructions, Instructions.class },
				{ R.id.buttonCredits, Credits.class } };
		for (Object[] button : buttons) {
			menu.findViewById((Integer) button[0]).performClick();
			Intent started = next(menu);
			assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void backAsksBeforeLeaving() {
		Menu menu = start(Menu.class, "splash", null);
		// Back opens a confirm dialog: deny closes it and keeps the menu, confirm finishes the
		// menu.
		menu.onBackPressed();
		AlertDialog ask = dialog();
		assertTrue(ask.isShowing());
		assertEquals(context.getString(R.string.dialog_exit_question), text(ask.getWindow(), R.id.dialog_closing_question));
		ask.findViewById(R.id.dialog_closing_deny_button).performClick();
		assertFalse(ask.isShowing());
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		dialog().findViewById(R.id.dialog_closing_confirm_button).performClick();
		assertTrue(menu.isFinishing());
	}

	/** Job 3: every screen's toggle stores the inverted flag, and the menu shows it on resume. */
	@Test
	public void soundTogglesStoreTheFlagAndScreensReadItBack() {
		// Each screen with a sound toggle, paired with the toggle's id; all start with car id 1
		// because the car screen needs one.
		Object[][] screens = { { Menu.class, R.id.toggleButton_audio_menu }, { Play.class, R.id.toggleButton_audio_level_select },
				{ Level1.class, R.id.toggleButton_audio_level1 }, { Level2.class, R.id.toggleButton_audio_level2 },
				{ Level3.class, R.id.toggleButton_audio_level3 }, { CarDetail.class, R.id.toggleButton_audio_car_detail },
				{ Settings.class, R.id.toggleButton_audio_settings } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			android.app.Activity activity = start((Class<android.app.Activity>) screen[0], "menu", "1");
			ToggleButton toggle = (ToggleButton) activity.findViewById((Integer) screen[1]);
			// With no stored flag, each toggle starts unchecked.
			assertFalse(toggle.isChecked());
			// Checking stores sound=false, the inverted flag, and turns view sound effects on.
			toggle.performClick();
			assertFalse(screen[0] + " checked stores sound=false", prefs().getBoolean("sound", true));
			assertTrue(toggle.isSoundEffectsEnabled());
			toggle.performClick();
			assertTrue(screen[0] + " unchecked stores sound=true", prefs().getBoolean("sound", false));
		}

		ActivityController<Menu> menu = controller(Menu.class, "splash", null);
		ToggleButton toggle = (ToggleButton) menu.get().findViewById(R.id.toggleButton_audio_menu);
		// The menu reads the flag on resume, so changing it between pause and resume must update
		// both the toggle and the buttons' sound effects.
		menu.pause();
		prefs().edit().putBoolean("sound", false).commit();
		menu.resume();
		assertTrue(toggle.isChecked());
		assertTrue(menu.get().findViewById(R.id.buttonPlay).isSoundEffectsEnabled());
		menu.pause();
		prefs().edit().putBoolean("sound", true).commit();
		menu.resume();
		assertFalse(toggle.isChecked());
		assertFalse(menu.get().findViewById(R.id.buttonPlay).isSoundEffectsEnabled());
	}

	@Test
	public void soundManagerPlaysTheRightClipForEachIndex() throws Exception {
		// The clips are loaded into the real pool, and the shadow then reports which one played.
		ShadowSoundPool shadow = sounds();

		SoundManager.playSound(1, 1);
		assertTrue(shadow.wasResourcePlayed(R.raw.correct_answer));
		assertFalse(shadow.wasResourcePlayed(R.raw.wrong_answer));
		SoundManager.playSound(2, 1);
		assertTrue(shadow.wasResourcePlayed(R.raw.wrong_answer));
	}
}

/*
 * Drives the app under Robolectric from its launcher intent through three screens, building each
 * activity from the intent the previous one started. The chain goes on only if each screen ignores
 * back, then finishes and starts the expected class once the main looper has idled two seconds.
 * The menu's button and sound toggle labels are printed, not asserted.
 */
package com.drateVik.carQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game as the launcher does: the logo, the splash, then the menu. Also the README's
 * start command, which prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherGoesThroughLogoAndSplashToMenu() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.drateVik.carQuiz");
		// Checks that the manifest's launcher entry resolves to CompanyLogo.
		assertEquals(CompanyLogo.class.getName(), launch.getComponent().getClassName());
		CompanyLogo logo = Robolectric.buildActivity(CompanyLogo.class, launch).setup().get();
		System.out.println("screen: CompanyLogo (the launcher)");
		Intent toSplash = ignoresBackThenHandsOverTo(logo, Splash.class);

		Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();
		System.out.println("screen: Splash");
		Intent toMenu = ignoresBackThenHandsOverTo(splash, Menu.class);
		// The splash tells the menu where it came from through the "fromWhere" extra.
		assertEquals("splash", toMenu.getStringExtra("fromWhere"));

		Menu menu = Robolectric.buildActivity(Menu.class, toMenu).setup().get();
		System.out.println("screen: Menu");
		for (int id : new int[] { R.id.buttonPlay, R.id.buttonBadges, R.id.buttonInstructions, R.id.buttonCredits, R.id.buttonSettings })
			System.out.println("  button: " + ((Button) menu.findViewById(id)).getText());
		System.out.println("  sound toggle: " + ((ToggleButton) menu.findViewById(R.id.toggleButton_audio_menu)).getText());
	}

	/** Back is ignored on the screen; after 2 s it finishes and starts the next one. */
	private static Intent ignoresBackThenHandsOverTo(Activity screen, Class<?> next) {
		// Back is pressed before any time passes, so a screen that closed on back would fail the
		// next assertion.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		// Advances the paused clock by exactly 2000 ms and runs tasks due by then; a longer delay
		// fails the check below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(screen.isFinishing());
		// A null result, meaning nothing was started, throws on getComponent below.
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(next.getName(), started.getComponent().getClassName());
		return started;
	}
}

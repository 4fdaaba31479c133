package com.drateVik.carQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;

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
		assertEquals(CompanyLogo.class.getName(), launch.getComponent().getClassName());
		ActivityController<CompanyLogo> logo = Robolectric.buildActivity(CompanyLogo.class, launch).setup();
		System.out.println("screen: CompanyLogo (the launcher)");
		logo.get().onBackPressed();
		assertFalse(logo.get().isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(logo.get().isFinishing());
		Intent toSplash = shadowOf(logo.get()).getNextStartedActivity();
		assertEquals(Splash.class.getName(), toSplash.getComponent().getClassName());

		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, toSplash).setup();
		System.out.println("screen: Splash");
		splash.get().onBackPressed();
		assertFalse(splash.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(splash.get().isFinishing());
		Intent toMenu = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(Menu.class.getName(), toMenu.getComponent().getClassName());
		assertEquals("splash", toMenu.getStringExtra("fromWhere"));

		Menu menu = Robolectric.buildActivity(Menu.class, toMenu).setup().get();
		System.out.println("screen: Menu");
		for (int id : new int[] { R.id.buttonPlay, R.id.buttonBadges, R.id.buttonInstructions, R.id.buttonCredits, R.id.buttonSettings })
			System.out.println("  button: " + ((Button) menu.findViewById(id)).getText());
		System.out.println("  sound toggle: " + ((ToggleButton) menu.findViewById(R.id.toggleButton_audio_menu)).getText());
	}
}

/*
 * Robolectric tests of the badges screen. With the bundled database a fresh game shows every badge
 * empty with its progress, and solving cars through GameTest.solve turns the matching category or
 * level badge full.
 */
package com.drateVik.carQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;

/** Job 10: badges turn full when their category or level is complete, and each opens its dialog. */
public class BadgesTest extends GameTest {

	/**
	 * Order matters: the first six are categories, the next six levels and the last the finished
	 * game, and the slot choice in the loop relies on it.
	 */
	private static final int[] BADGES = { R.id.badge_image_city, R.id.badge_image_sport, R.id.badge_image_suv,
			R.id.badge_image_berlina, R.id.badge_image_compact, R.id.badge_image_muscle, R.id.badge_image_level1,
			R.id.badge_image_level2, R.id.badge_image_level3, R.id.badge_image_level4, R.id.badge_image_level5,
			R.id.badge_image_level6, R.id.badge_image_gameFinished };

	private AlertDialog open(Badges badges, int badge) {
		badges.findViewById(badge).performClick();
		return dialog();
	}

	@Test
	public void aFreshGameShowsNoBadgeWonAndEachDialogShowsItsProgress() {
		Badges badges = start(Badges.class, "splash", null);
		String[] titles = { "City cars", "Sport cars", "SUVs", "Saloons", "Compact cars", "Muscle cars", "Level 1",
				"Level 2", "Level 3", "Level 4", "Level 5", "Level 6", "Game completed" };
		// Progress each dialog shows on a fresh game, in badge order; levels 4 to 6 expect 0/0,
		// and null for the game badge means its progress line is hidden.
		String[] progress = { "0/10", "0/10", "0/10", "0/10", "0/10", "0/10", "0/16", "0/20", "0/24", "0/0", "0/0", "0/0", null };
		for (int i = 0; i < BADGES.length; i++) {
			// A full badge has a bitmap background, so any other drawable counts as not won.
			assertTrue(!(badges.findViewById(BADGES[i]).getBackground() instanceof BitmapDrawable));
			AlertDialog dialog = open(badges, BADGES[i]);
			assertEquals(titles[i], text(dialog.getWindow(), R.id.dialog_badge_detail_title));
			if (progress[i] == null)
				assertEquals(View.GONE, dialog.findViewById(R.id.dialog_badge_detail_levelWonOrNot).getVisibility());
			else
				assertEquals(progress[i], text(dialog.getWindow(), R.id.dialog_badge_detail_levelWonOrNot));
			int slot = i < 6 ? R.id.dialog_category_badge_detail_image
					: i < 12 ? R.id.dialog_level_badge_detail_image : R.id.dialog_game_badge_detail_image;
			assertEquals(View.VISIBLE, dialog.findViewById(slot).getVisibility());
			dialog.findViewById(R.id.dialog_badge_detail_close).performClick();
		}
	}

	@Test
	public void completingACategoryOrALevelTurnsItsBadgeFull() {
		// These eleven cars complete the city category while muscle counts one; level 1 holds ids
		// 1 to 16, so 1, 2, 7 and 13 give 4/16.
		solve(1, 7, 13, 17, 23, 29, 37, 43, 49, 55, 2);
		Badges badges = start(Badges.class, "splash", null);
		assertTrue(badges.findViewById(R.id.badge_image_city).getBackground() instanceof BitmapDrawable);
		assertEquals(context.getString(R.string.trophy_already_won), text(open(badges, R.id.badge_image_city).getWindow(), R.id.dialog_badge_detail_levelWonOrNot));
		assertEquals("1/10", text(open(badges, R.id.badge_image_muscle).getWindow(), R.id.dialog_badge_detail_levelWonOrNot));
		assertEquals("4/16", text(open(badges, R.id.badge_image_level1).getWindow(), R.id.dialog_badge_detail_levelWonOrNot));

		// Adding every level 1 id but 16 gives 15/16, which must not count as won.
		solve(3, 4, 5, 6, 8, 9, 10, 11, 12, 14, 15);
		badges = start(Badges.class, "splash", null);
		assertEquals("15/16 keeps level 1 unwon", "15/16", text(open(badges, R.id.badge_image_level1).getWindow(), R.id.dialog_badge_detail_levelWonOrNot));
		solve(16);
		badges = start(Badges.class, "splash", null);
		assertTrue(badges.findViewById(R.id.badge_image_level1).getBackground() instanceof BitmapDrawable);
		// Once won, the dialog shows a finished message instead of a count.
		assertEquals(context.getString(R.string.level_already_finished), text(open(badges, R.id.badge_image_level1).getWindow(), R.id.dialog_badge_detail_levelWonOrNot));
		assertTrue(!(badges.findViewById(R.id.badge_image_level2).getBackground() instanceof BitmapDrawable));
	}
}

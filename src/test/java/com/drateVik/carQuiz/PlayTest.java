/*
 * Robolectric tests of the level select and the three level grids. Cars are solved straight in the
 * database, and then the screens are checked for counters, unlocked tiles, the car each tile opens
 * and where the back buttons lead, with a 500 ms pause wherever a tap follows a start or resume.
 */
package com.drateVik.carQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drateVik.carQuiz.playActivities.CarDetail;
import com.drateVik.carQuiz.playActivities.Level1;
import com.drateVik.carQuiz.playActivities.Level2;
import com.drateVik.carQuiz.playActivities.Level3;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Jobs 4 and 5: the level select and the three level grids. */
public class PlayTest extends GameTest {

	@Test
	public void levelSelectShowsProgressAndUnlocksAtTheMinimums() throws Exception {
		// Three cars solved in level 1 (ids 1 to 16) and seven in level 2 (ids 17 to 36).
		solve(1, 2, 3);
		solve(17, 18, 19, 20, 21, 22, 23);
		ActivityController<Play> controller = controller(Play.class, "splash", null);
		Play play = controller.get();
		assertEquals("3/16", text(play.getWindow(), R.id.level1_counter));
		assertEquals("7/20", text(play.getWindow(), R.id.level2_counter));
		assertEquals("0/24", text(play.getWindow(), R.id.level3_counter));
		// Untouched fuel reads 30.
		assertEquals("30", text(play.getWindow(), R.id.fuel_level));
		assertTrue(play.findViewById(R.id.btn_level1).isEnabled());
		// Level 2 opens at 4 solved in level 1 and level 3 at 8 solved in level 2, so 3 and 7 keep
		// both locked.
		assertFalse("3 solved keep level 2 locked", play.findViewById(R.id.btn_level2).isEnabled());
		assertFalse(play.findViewById(R.id.btn_level3).isEnabled());

		// Counts are read again on resume, so one more car in each level crosses both minimums.
		controller.pause();
		solve(4, 24);
		controller.resume();
		assertTrue("4 solved in level 1 open level 2", play.findViewById(R.id.btn_level2).isEnabled());
		assertTrue("8 solved in level 2 open level 3", play.findViewById(R.id.btn_level3).isEnabled());
		for (int locked : new int[] { R.id.btn_level4, R.id.btn_level5, R.id.btn_level6 })
			assertFalse(play.findViewById(locked).isEnabled());

		// A tap within 500 ms of a resume starts nothing.
		play.findViewById(R.id.btn_level1).performClick();
		assertNull("a tap right after resuming is ignored", next(play));
		pass500ms();
		Object[][] tiles = { { R.id.btn_level1, Level1.class }, { R.id.btn_level2, Level2.class }, { R.id.btn_level3, Level3.class } };
		for (Object[] tile : tiles) {
			play.findViewById((Integer) tile[0]).performClick();
			assertEquals(((Class<?>) tile[1]).getName(), next(play).getComponent().getClassName());
		}
		play.findViewById(R.id.back_button_select_level).performClick();
		Intent menu = next(play);
		assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
		assertEquals("activity", menu.getStringExtra("fromWhere"));
		assertTrue(play.isFinishing());
	}

	@Test
	public void gridTilesOpenTheirCarsAndSolvedCarsShowTheirOverlay() throws Exception {
		solve(2, 17, 60);
		Object[][] levels = { { Level1.class, 1, 16, "back_button_level_1" }, { Level2.class, 2, 20, "back_button_level_2" },
				{ Level3.class, 3, 24, "back_button_level_3" } };
		// Car ids run on across the grids: level 1 tiles are cars 1 to 16, level 2 cars 17 to 36
		// and level 3 cars 37 to 60.
		int carId = 1;
		for (Object[] level : levels) {
			@SuppressWarnings("unchecked")
			Activity grid = start((Class<Activity>) level[0], "activity", null);
			int n = (Integer) level[1];
			// The grid has just started, so this back tap falls inside the 500 ms guard.
			grid.findViewById(id((String) level[3])).performClick();
			assertNull("the back button waits 500 ms after a resume", next(grid));
			int solved = 0;
			for (int tile = 1; tile <= (Integer) level[2]; tile++, carId++) {
				grid.findViewById(id("level" + n + "_" + tile)).performClick();
				Intent car = next(grid);
				assertEquals(CarDetail.class.getName(), car.getComponent().getClassName());
				assertEquals("level" + n + " tile " + tile, String.valueOf(carId), car.getStringExtra("_ID"));
				// One car is solved per level, so each counter reads 1 and only those tiles show
				// the overlay.
				boolean isSolved = carId == 2 || carId == 17 || carId == 60;
				solved += isSolved ? 1 : 0;
				assertEquals("overlay of car " + carId, isSolved ? View.VISIBLE : View.GONE,
						grid.findViewById(id("image_overlay_" + carId)).getVisibility());
			}
			assertEquals(context.getString(R.string.level_counter_first_part, String.valueOf(solved)),
					text(grid.getWindow(), id("level" + n + "_user_car")));

			pass500ms();
			grid.findViewById(id((String) level[3])).performClick();
			Intent play = next(grid);
			assertEquals(Play.class.getName(), play.getComponent().getClassName());
			// Back on a grid returns to Play with origin menu, unlike the select screen's back,
			// which sends Menu the origin activity.
			assertEquals("menu", play.getStringExtra("fromWhere"));
			assertTrue(grid.isFinishing());
		}
	}

	/**
	 * View ids are built from names at run time, so they are looked up through the resources; a
	 * missing name yields 0.
	 */
	private int id(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}

/*
 * Robolectric tests of the car screen, started as a level grid starts it, with the car id extra.
 * They type answers and read the result dialog, the sound, the stored fuel and the next screen.
 * They buy hints until the four choice buttons replace the text field, and check that a solved car
 * shows only its name. Fuel starts at 30 in the preferences, and solved flags and bought hint
 * counts live in the database that GameTest copies before each test.
 */
package com.drateVik.carQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.playActivities.CarDetail;
import com.drateVik.carQuiz.playActivities.Level1;
import com.drateVik.carQuiz.playActivities.Level2;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 9: typed answers, hints, the four choices and the solved view. */
public class CarDetailTest extends GameTest {

	/**
	 * Types a name, presses check and returns the result dialog that the press opened.
	 */
	private AlertDialog answer(CarDetail car, String name) {
		((AutoCompleteTextView) car.findViewById(R.id.carDetail_editText)).setText(name);
		car.findViewById(R.id.carDetail_checkButton).performClick();
		return dialog();
	}

	@Test
	public void typedAnswerRightSolvesTheCarAndWrongStays() throws Exception {
		ShadowSoundPool sounds = sounds();
		// The stored flag is inverted: sound=false means the clips play, so this turns them on.
		prefs().edit().putBoolean("sound", false).commit();
		CarDetail car = start(CarDetail.class, "activity", "1");

		AlertDialog wrong = answer(car, "Golf");
		assertEquals(context.getString(R.string.result_dialog_title_wrong), text(wrong.getWindow(), R.id.dialog_result_title));
		assertEquals(View.VISIBLE, wrong.findViewById(R.id.dialog_negative_result_image).getVisibility());
		assertTrue(sounds.wasResourcePlayed(R.raw.wrong_answer));
		// A wrong answer leaves the starting 30 drops as they are.
		assertEquals(30, prefs().getInt("fuelLevel", -1));
		wrong.findViewById(R.id.dialog_result_close_dialog).performClick();
		// Closing a wrong result keeps the player on the same car and starts no screen.
		assertFalse(car.isFinishing());
		assertNull(next(car));

		// Mixed case still matches car 1, so the check ignores case.
		AlertDialog right = answer(car, "pANDA");
		assertEquals(context.getString(R.string.result_dialog_title_right), text(right.getWindow(), R.id.dialog_result_title));
		assertEquals(View.VISIBLE, right.findViewById(R.id.dialog_positive_result_image).getVisibility());
		assertTrue(sounds.wasResourcePlayed(R.raw.correct_answer));
		// A right answer adds one drop: 30 becomes 31.
		assertEquals(31, prefs().getInt("fuelLevel", -1));
		assertNull("no toast before the unlock minimum", ShadowToast.getLatestToast());
		// After the right result is closed, the car is stored as solved and the screen returns to
		// Level1 and finishes.
		right.findViewById(R.id.dialog_result_close_dialog).performClick();
		GameDbAdapter db = db();
		assertTrue(db.isCarSolved("1"));
		db.close();
		Intent level = next(car);
		assertEquals(Level1.class.getName(), level.getComponent().getClassName());
		assertTrue(car.isFinishing());
	}

	@Test
	public void answerSoundsStaySilentWhenSoundIsOff() throws Exception {
		ShadowSoundPool sounds = sounds();
		// No sound key is stored here, and with the key missing both clips stay silent.
		CarDetail car = start(CarDetail.class, "activity", "1");
		answer(car, "Golf").findViewById(R.id.dialog_result_close_dialog).performClick();
		answer(car, "Panda");
		assertFalse(sounds.wasResourcePlayed(R.raw.wrong_answer));
		assertFalse(sounds.wasResourcePlayed(R.raw.correct_answer));
	}

	@Test
	public void suggestionsComeFromEveryChoiceName() throws Exception {
		CarDetail car = start(CarDetail.class, "activity", "1");
		AutoCompleteTextView field = (AutoCompleteTextView) car.findViewById(R.id.carDetail_editText);
		ListAdapter adapter = field.getAdapter();
		((android.widget.Filterable) adapter).getFilter().filter("gt");
		for (int i = 0; i < 100 && adapter.getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Only two choice names match the typed prefix.
		assertEquals(2, adapter.getCount());
		assertEquals("GTO", adapter.getItem(0));
		assertEquals("GT-R", adapter.getItem(1));
	}

	@Test
	public void theAnswerThatReachesAnUnlockMinimumShowsTheToast() {
		// Level 1 needs 4 solved cars to unlock level 2 and three are already solved, so answering
		// car 1 reaches the minimum and the toast shows while the result dialog is still open.
		solve(2, 3, 4);
		answer(start(CarDetail.class, "activity", "1"), "Panda");
		assertEquals("Level 2 unlocked", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());

		// With cars 18 to 24 solved, answering car 17 brings level 2 to its minimum of 8, which
		// opens level 3.
		solve(18, 19, 20, 21, 22, 23, 24);
		answer(start(CarDetail.class, "activity", "17"), "Twingo").findViewById(R.id.dialog_result_close_dialog).performClick();
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Level 3 unlocked", ((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void hintsCostOneDropEachThenTheChoicesReplaceTheField() {
		CarDetail car = start(CarDetail.class, "activity", "1");
		// The hints button shows the current fuel, 30 at the start.
		assertEquals("Hints (fuel: 30)", text(car.getWindow(), R.id.carDetail_hintButtonTextView));
		car.findViewById(R.id.carDetail_askForHints).performClick();
		AlertDialog hints = dialog();
		View first = hints.findViewById(R.id.dialog_hints_first_hint);
		View second = hints.findViewById(R.id.dialog_hints_second_hint);
		// Both hint lines stay hidden until they are bought.
		assertEquals(View.GONE, first.getVisibility());
		assertEquals(View.GONE, second.getVisibility());
		// Each step costs one drop: the first reveals hint 1 and fuel falls to 29.
		hints.findViewById(R.id.dialog_hints_ask_other_hint).performClick();
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals("1 - Boxy Italian runabout, first seen in 1980", ((TextView) first).getText().toString());
		assertEquals(29, prefs().getInt("fuelLevel", -1));

		hints.findViewById(R.id.dialog_hints_close_dialog).performClick();
		assertEquals("Hints (fuel: 29)", text(car.getWindow(), R.id.carDetail_hintButtonTextView));
		car.findViewById(R.id.carDetail_askForHints).performClick();
		hints = dialog();
		// The bought count is kept per car, so reopening shows hint 1 again at no cost.
		assertEquals("bought hints show again for free", View.VISIBLE, hints.findViewById(R.id.dialog_hints_first_hint).getVisibility());
		assertEquals(29, prefs().getInt("fuelLevel", -1));
		hints.findViewById(R.id.dialog_hints_ask_other_hint).performClick();
		assertEquals("2 - Fiat", text(hints.getWindow(), R.id.dialog_hints_second_hint));
		assertEquals(28, prefs().getInt("fuelLevel", -1));

		// The third step also costs a drop, closes the dialog and swaps the text field and check
		// row for the four choice buttons, with the fuel label now 27.
		hints.findViewById(R.id.dialog_hints_ask_other_hint).performClick();
		assertFalse(hints.isShowing());
		assertEquals(27, prefs().getInt("fuelLevel", -1));
		assertEquals(View.GONE, car.findViewById(R.id.carDetail_editText).getVisibility());
		assertEquals(View.GONE, car.findViewById(R.id.carDetail_first_button_layout).getVisibility());
		assertEquals(View.VISIBLE, car.findViewById(R.id.carDetail_second_button_layout).getVisibility());
		assertEquals("Fuel: 27", text(car.getWindow(), R.id.carDetail_lastHintsFuelValue));
	}

	@Test
	public void withNoFuelTheHintsButtonShowsAOneButtonNotice() {
		// Starting with one drop, the first step spends it and the second does nothing, leaving
		// fuel at 0 and hint 2 hidden.
		prefs().edit().putInt("fuelLevel", 1).commit();
		CarDetail car = start(CarDetail.class, "activity", "1");
		car.findViewById(R.id.carDetail_askForHints).performClick();
		AlertDialog hints = dialog();
		hints.findViewById(R.id.dialog_hints_ask_other_hint).performClick();
		hints.findViewById(R.id.dialog_hints_ask_other_hint).performClick();
		assertEquals("the last drop buys one step only", 0, prefs().getInt("fuelLevel", -1));
		assertEquals(View.GONE, hints.findViewById(R.id.dialog_hints_second_hint).getVisibility());
		hints.findViewById(R.id.dialog_hints_close_dialog).performClick();
		// At 0 fuel the hints button opens a notice with only a confirm button, and confirming
		// costs nothing.
		car.findViewById(R.id.carDetail_askForHints).performClick();
		AlertDialog notice = dialog();
		assertEquals(context.getString(R.string.dialog_no_more_hints_available), text(notice.getWindow(), R.id.dialog_closing_question));
		assertEquals(View.GONE, notice.findViewById(R.id.dialog_closing_deny_button).getVisibility());
		notice.findViewById(R.id.dialog_closing_confirm_button).performClick();
		assertFalse(notice.isShowing());
		assertEquals(0, prefs().getInt("fuelLevel", -1));
	}

	@Test
	public void theFourChoicesComeBackOnResumeAndEachChecksTheAnswer() {
		GameDbAdapter db = db();
		// Three bought steps on car 17 put it at the choice stage, so the screen shows the four
		// buttons as soon as it starts.
		for (int i = 0; i < 3; i++)
			db.putIncreasedNHintOfCar("17");
		db.close();
		CarDetail car = start(CarDetail.class, "activity", "17");
		assertEquals(View.VISIBLE, car.findViewById(R.id.carDetail_second_button_layout).getVisibility());
		int[] choices = { R.id.carDetail_lastHintFirstChoise, R.id.carDetail_lastHintSecondChoise,
				R.id.carDetail_lastHintThirdChoise, R.id.carDetail_lastHintForthChoise };
		String[] names = { "Aygo", "Twingo", "Up", "i10" };
		for (int i = 0; i < 4; i++)
			assertEquals(names[i], ((Button) car.findViewById(choices[i])).getText().toString());

		// The first choice is wrong and keeps the screen; the second is right, solving car 17 and
		// returning to Level2, the grid that holds it.
		car.findViewById(choices[0]).performClick();
		AlertDialog wrong = dialog();
		assertEquals(context.getString(R.string.result_dialog_title_wrong), text(wrong.getWindow(), R.id.dialog_result_title));
		wrong.findViewById(R.id.dialog_result_close_dialog).performClick();
		car.findViewById(choices[1]).performClick();
		dialog().findViewById(R.id.dialog_result_close_dialog).performClick();
		assertEquals(Level2.class.getName(), next(car).getComponent().getClassName());
		db = db();
		assertTrue(db.isCarSolved("17"));
		db.close();
	}

	@Test
	public void aSolvedCarShowsMakerAndNameAndNoInputs() {
		// A solved car opens with the solved title, a disabled field holding maker and model, and
		// no answer inputs.
		solve(60);
		CarDetail car = start(CarDetail.class, "activity", "60");
		AutoCompleteTextView field = (AutoCompleteTextView) car.findViewById(R.id.carDetail_editText);
		assertEquals(View.VISIBLE, car.findViewById(R.id.car_solved_title).getVisibility());
		assertEquals("Maserati Quattroporte", field.getText().toString());
		assertFalse(field.isEnabled());
		assertEquals(View.GONE, car.findViewById(R.id.carDetail_first_button_layout).getVisibility());
		assertEquals(View.GONE, car.findViewById(R.id.carDetail_second_button_layout).getVisibility());
		assertEquals(View.GONE, car.findViewById(R.id.carDetail_checkButton).getVisibility());
	}
}

package com.drateVik.carQuiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.Window;
import android.widget.TextView;

import com.drateVik.carQuiz.dba.DataBaseHelperInitial;
import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.utils.SoundManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * What the game tests share: the bundled database put in place as Menu does, and starting a screen
 * with the extras its callers send.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected Context context;

	@Before
	public void putDatabaseInPlace() throws Exception {
		context = RuntimeEnvironment.getApplication();
		new DataBaseHelperInitial(context).createDataBase();
	}

	protected GameDbAdapter db() {
		return new GameDbAdapter(context).open();
	}

	protected void solve(int... ids) {
		GameDbAdapter db = db();
		for (int id : ids)
			db.putCarSolved(String.valueOf(id));
		db.close();
	}

	protected SharedPreferences prefs() {
		return context.getSharedPreferences("coolCarsQuizPrefs", Context.MODE_PRIVATE);
	}

	/** Starts a screen with "fromWhere" and, when given, the car "_ID", as the game's callers do. */
	protected <T extends Activity> T start(Class<T> screen, String fromWhere, String carId) {
		return controller(screen, fromWhere, carId).get();
	}

	/** The same start, keeping the controller for a pause and a resume. */
	protected <T extends Activity> ActivityController<T> controller(Class<T> screen, String fromWhere, String carId) {
		Intent intent = new Intent(context, screen).putExtra("fromWhere", fromWhere);
		if (carId != null)
			intent.putExtra("_ID", carId);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Lets the screens' 500 ms guard after a resume pass: they read the wall clock. */
	protected static void pass500ms() throws InterruptedException {
		Thread.sleep(501);
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The text of a view on a screen's or a dialog's window. */
	protected static String text(Window window, int id) {
		return ((TextView) window.findViewById(id)).getText().toString();
	}

	/** Loads the answer sounds as Menu does; the shadow tells which one played. */
	protected ShadowSoundPool sounds() throws Exception {
		SoundManager.getInstance();
		SoundManager.initSounds(context);
		SoundManager.loadSounds();
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(null));
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}
}

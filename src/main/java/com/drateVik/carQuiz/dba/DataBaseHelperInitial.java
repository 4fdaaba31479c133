package com.drateVik.carQuiz.dba;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the bundled quiz database (assets/coolLockerCars.db) in place on the first start, so that
 * GameDbHelper opens the shipped cars instead of an empty table.
 */
public class DataBaseHelperInitial {

	private Context context;

	public DataBaseHelperInitial(Context context) {
		this.context = context;
	}

	/**
	 * Copies the bundled database only when no database file exists yet, so solved flags and
	 * bought hints survive later starts.
	 */
	public void createDataBase() throws IOException {
		File dbFile = context.getDatabasePath(GameDbHelper.DATABASE_NAME);
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();

		try (InputStream input = context.getAssets().open(GameDbHelper.DATABASE_NAME);
				OutputStream output = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
		}
	}
}

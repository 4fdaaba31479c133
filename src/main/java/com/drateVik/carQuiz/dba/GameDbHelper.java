/*
 * Defines the SQLite schema of one table of quiz cars, with six text hints, a hint counter, a
 * level and a solved flag, and creates it through Android's SQLiteOpenHelper. The column-name
 * constants are public so other code can build queries on the same names. onCreate builds the
 * table, while onUpgrade and onChanges both drop it and rebuild it empty, which deletes every
 * stored row.
 */
package com.drateVik.carQuiz.dba;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDbHelper extends SQLiteOpenHelper
{
	static final String TAG = GameDbHelper.class.getSimpleName();

	public static final String ID 			= "_ID";
	public static final String CAR_NAME = "CAR_NAME";
	public static final String CATEGORY = "CATEGORY";
	public static final String HINT1 = "HINT1";
	public static final String HINT2 = "HINT2";
	public static final String HINT3 = "HINT3";
	public static final String HINT4 = "HINT4";
	public static final String HINT5 = "HINT5";
	public static final String HINT6 = "HINT6";
	public static final String HINT_N = "HINT_N";
	public static final String LEVEL = "LEVEL";
	public static final String IS_SOLVED = "IS_SOLVED";
	/**
	 * SOLVED and TO_SOLVE are the string forms of the 1 and 0 stored in the IS_SOLVED integer
	 * column.
	 */
	public static final String SOLVED = "1";
	public static final String TO_SOLVE = "0";

	public final static String DATABASE_NAME = "coolLockerCars.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * deletes all saved progress.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public static final String CARS = "cars";
	
	private static final String DATABASE_CREATE_TABLE1 = "create table " +
			CARS + " (" + ID + "  integer PRIMARY KEY autoincrement, " +
					CAR_NAME + "  text, " +
					CATEGORY + "  text, " +
					HINT1 + " text, " +
					HINT2 + " text, " +
					HINT3 + " text, " +
					HINT4 + " text, " +
					HINT5 + " text, " +
					HINT6 + " text, " +
					HINT_N + " integer default 0, " +
					LEVEL + " text, " +
					IS_SOLVED + " integer default 0); " ;
	
	
	public GameDbHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL(DATABASE_CREATE_TABLE1);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + CARS + ";");
		
		onCreate(db);
	}
	
	// drops and recreates the cars table inside one transaction
	public void onChanges(SQLiteDatabase db)
	{
		try
		{
			db.beginTransaction();
			db.execSQL("DROP TABLE IF EXISTS " + CARS + ";");
			onCreate(db);
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
}

package com.drateVik.carQuiz.dba;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.drateVik.carQuiz.utils.Constants;

import java.util.ArrayList;

/**
 * Wraps the "cars" table. Query methods catch every exception, print it and return a default, so a
 * closed or failed database yields 0, false, "0" or null instead of throwing.
 */
public class GameDbAdapter {

	private Context context;
	private SQLiteDatabase database;
	private GameDbHelper dbHelper;

	public GameDbAdapter(Context context) {
		this.context = context;
	}

	/**
	 * This only tests for a non-null handle and does not check whether the handle is still open.
	 */
	public boolean checkDataBase() {
		return (database != null);
	}

	/**
	 * On failure the exception is only printed and database keeps its previous value, possibly
	 * null.
	 */
	public GameDbAdapter open() {
		try {
			dbHelper = new GameDbHelper(context);
			database = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		return this;
	}
	
	public GameDbAdapter openReadOnly() {
		try {
			dbHelper = new GameDbHelper(context);
			database = dbHelper.getReadableDatabase();
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		return this;
	}

	public void close() {
		try {
			database.close();
		} catch (SQLiteException ex) {
	       ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
	
	public boolean isDbOpen(){
		if (database != null && database.isOpen()) return true;
		else return false;
	}

	/**
	 * Counts the solved quizzes of a given level
	 * 
	 * @param level
	 *            the level to be studied
	 * @return number of solved quizzes of the level
	 */
	public Integer fetchQuizOfLevelSolved(String level) {
		
		Integer returnValue = 0;
		try {
		
		// The query is DISTINCT on CAR_NAME, so solved cars sharing a name count once.
		Cursor cursor = database.query(true, "cars",
				new String[] { "CAR_NAME"},
				"LEVEL =? AND IS_SOLVED =?", new String[] {level,"1"}, null, null, null, null);
		
			returnValue = cursor.getCount();
			
		if (cursor != null) {
			cursor.close();
		}
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		return returnValue;
	}
	
	/**
	 * 
	 * @param carId specify the car id searched
	 * @return true if the id car is solved or false if not
	 */
	public boolean isCarSolved(String carId) {

		Cursor cursor = null;
		boolean returnValue = false;
		try {
			
		cursor = database.query(true, "cars",
				new String[] { "IS_SOLVED"},
				"_ID =? ", new String[] { carId }, null, null, null, null);
			
			// Only the first row is read; if no row matches, the result stays false.
			if(cursor != null && cursor.moveToNext())
				if(cursor.getString(cursor.getColumnIndex("IS_SOLVED")).equals("1"))returnValue = true;
				else returnValue = false;
			
			
			if (cursor != null) {
				cursor.close();
			}
			
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		return returnValue;
	}
	
	/**
	 * 
	 * @param level specify the level to test if it i completed or not
	 * @return true if it is completed
	 */
	public boolean isLevelCompleted(String level) {

		Cursor cursor = null;
		boolean returnValue = false;
		Integer target = null;
		try {
			
		cursor = database.query(false, "cars",
				new String[] { "IS_SOLVED"},
				"LEVEL =? AND IS_SOLVED =?", new String[] {level,"1"}, null, null, null, null);
			
			// No solved rows leaves the result false without a lookup. Any level outside
			// "level1".."level6" leaves target null, and the comparison then throws and is caught
			// with the result still false.
			if(cursor != null && cursor.moveToNext()){
				
				if (level.equals("level1")) target = Constants.FIRST_LEVEL_QUIZS;
				else if (level.equals("level2")) target = Constants.SECOND_LEVEL_QUIZS;
				else if (level.equals("level3")) target = Constants.THIRD_LEVEL_QUIZS;
				else if (level.equals("level4")) target = Constants.FOURTH_LEVEL_QUIZS;
				else if (level.equals("level5")) target = Constants.FIFTH_LEVEL_QUIZS;
				else if (level.equals("level6")) target = Constants.SIXTH_LEVEL_QUIZS;
			
				// The level counts as complete only when the number of solved rows equals that
				// level's constant exactly.
				if(cursor.getCount()==target) returnValue = true;
				else returnValue = false;
			
			}
			
			if (cursor != null) {
				cursor.close();
			}
			
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		return returnValue;
	}
	/**
	 * Tests if every car quiz of a given category has been solved
	 * 
	 * @param specificTrophy
	 *            the category to be studied
	 * @return true if the category has been completed
	 */
	public boolean isCategoryCompleted(String specificTrophy) {

		
		Cursor cursor = null;
		boolean returnValue = true;
		try {
		
		// The query is DISTINCT on IS_SOLVED, so at most one row per distinct value is checked.
		cursor = database.query(true, "cars",
				new String[] { "IS_SOLVED"},
				"CATEGORY =? ", new String[] {specificTrophy}, null, null, null, null);
		
		// A category with no rows returns true, because no row disproves completion.
		if (cursor != null) {
			
			while (cursor.moveToNext()){
				
				if (cursor.getInt(cursor.getColumnIndex("IS_SOLVED")) == Integer
						.parseInt("1")) ;
				else{
					returnValue = false;
					
					if (cursor != null) {
						cursor.close();
					}
					
					return returnValue;
				}
			}
			
		} else {
			returnValue = false;
		}
		
		if (cursor != null) {
			cursor.close();
		}
		} catch (SQLiteException ex) {
			returnValue = false;
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		    returnValue = false;
		 } catch (Exception e) {
			 e.printStackTrace();
			 returnValue = false;
		 }
		
		return returnValue;
	}
	/**
	 * Gets the name of the car with specified id
	 * 
	 * @param carId
	 * @return carId name
	 */
	public String fetchNameOfCar(String carId) {
		String returnValue = null;
		try {
		
		
		Cursor cursor = database.query(true, "cars",
				new String[] { "CAR_NAME" },
				"_ID =? ", new String[] { carId }, null, null, null, null);
		
		if (cursor != null && cursor.moveToNext()) {
			
			returnValue = cursor.getString(cursor.getColumnIndex("CAR_NAME"));
		
		}
			
		if (cursor != null) {
			cursor.close();
		}
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		return returnValue;
	}
	/**
	 * Gets the nHint th hint of the car with specified id
	 * 
	 * @param carId contains the int/string representing the car id
	 * @param nHint contains the no of the hint to study
	 * @return nHint th hint name
	 */
	public String fetchHintOfCar(String carId, String nHint) {
		
		String tableColumName = null, returnValue = null;
		try {
		
		// nHint "0".."5" maps to HINT1..HINT6. Any other value, a null column value or any
		// exception ends as "0".
		if(nHint.equals("0")) tableColumName = "HINT1";
		else if(nHint.equals("1")) tableColumName = "HINT2";
		else if(nHint.equals("2")) tableColumName = "HINT3";
		else if(nHint.equals("3")) tableColumName = "HINT4";
		else if(nHint.equals("4")) tableColumName = "HINT5";
		else if(nHint.equals("5")) tableColumName = "HINT6";
		
		
		Cursor cursor = database.query(true, "cars",
				new String[] { tableColumName },
				"_ID =? ",
				new String[] { carId }, null, null, null, null);
			
		if (cursor != null && cursor.moveToNext()) {
			
			returnValue = cursor.getString(cursor.getColumnIndex(tableColumName));
		
		}
			
		if (cursor != null) {
			 cursor.close();
			}
		if(returnValue == null) returnValue = "0";
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		     if(returnValue == null) returnValue = "0";
		} catch (NullPointerException e) {
		    e.printStackTrace();
		    if(returnValue == null) returnValue = "0";
		 } catch (Exception e) {
			 e.printStackTrace();
			 if(returnValue == null) returnValue = "0";
		 }
		return returnValue;
	}

	/**
	 * Gets the number of revealed hints using the information on the db
	 * 
	 * @param carId contains the int/string representing the car id
	 * @return number of revealed hints, "0" if not found
	 */
	public String fetchNHintOfCar(String carId) {
		
		String returnValue = null;
		try {
		
		Cursor cursor = database.query(true, "cars",
				new String[] { "HINT_N" },
				"_ID =? ",
				new String[] { carId }, null, null, null, null);
			
		if (cursor != null && cursor.moveToNext()) {
			
			returnValue = cursor.getString(cursor.getColumnIndex("HINT_N"));
		
		}
			
		if (cursor != null) {
			cursor.close();
		}
			if (returnValue == null)
			returnValue = "0";
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			if (returnValue == null)
				returnValue = "0";
		} catch (NullPointerException e) {
			e.printStackTrace();
			if (returnValue == null)
				returnValue = "0";
		} catch (Exception e) {
			e.printStackTrace();
			if (returnValue == null)
				returnValue = "0";
		}
		return returnValue;
	}

	/**
	 * Puts in the field of HINT_N for the id car the actual value plus one. To
	 * be used when a specific hint is requested
	 * 
	 * @param carId
	 *            the carId of the carQuiz requested
	 */
	public void putIncreasedNHintOfCar(String carId) {
		
		String actualNHintOfCar = fetchNHintOfCar(carId);
		
		// parseInt runs outside the try, so a non-numeric HINT_N throws to the caller. For
		// example, "2" becomes "3", and a missing car reads "0" and the update matches no row.
		String putValue = Integer.toString(Integer.parseInt(actualNHintOfCar)+1);
		
		try{
			
			ContentValues args = new ContentValues();
			args.put("HINT_N", putValue);
			database.update("cars",
				args, "_ID =? ", new String[] { carId });
			
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		}
		catch (NullPointerException e) {
		    e.printStackTrace();
		 }
		catch (Exception e) {
			 e.printStackTrace();
		 }
	
	}
	/**
	 * Puts in the field of IS_SOLVED for the id car a value. To be used when we find the correct the
	 * solution of the carQuiz
	 * @param carId	carId of the car quiz
	 */
	
public void putCarSolved(String carId) {
		//value of the car Is SOlved		
		String putValue = "1";
		
		try{
			
			ContentValues args = new ContentValues();
			args.put("IS_SOLVED", putValue);
			database.update("cars",
				args, "_ID =? ", new String[] { carId });
			
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		}
		catch (NullPointerException e) {
		    e.printStackTrace();
		 }
		catch (Exception e) {
			 e.printStackTrace();
		 }
	
	}
	
	/**
	 * Every row is reset to IS_SOLVED "0" and HINT_N "0"; the adapter must already be open.
	 */
	public void resetGame() {

		resetIsSolvedColumn();
		resetHintNColumn();
	}
	
	private void resetIsSolvedColumn() {
		String putValue = "0";

		try {

			ContentValues args = new ContentValues();
			args.put("IS_SOLVED", putValue);
			// A null where clause updates every row of the table.
			database.update("cars", args, null, null);

		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void resetHintNColumn() {
		String putValue = "0";

		try {

			ContentValues args = new ContentValues();
			args.put("HINT_N", putValue);
			database.update("cars", args, null, null);

		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Fetches the total solved car quiz of a given category
	 * 
	 * @param specificTrophy
	 *            the category to be studied
	 * @return number of solved quizzes of the category
	 */
	public Integer fetchNSolvedPerCategory(String specificTrophy) {

		int returnValue = 0;
		Cursor cursor = null;
		try {
		
		// The query is not DISTINCT, so each solved row is counted, unlike isCategoryCompleted.
		cursor = database.query(false, "cars",
				new String[] { "IS_SOLVED"},
				"CATEGORY =? ", new String[] {specificTrophy}, null, null, null, null);
		
		if (cursor != null) {
			
			while (cursor.moveToNext()){
				
				if (cursor.getInt(cursor.getColumnIndex("IS_SOLVED")) == Integer
						.parseInt("1")) returnValue++;
				
			}
		
		}
			
		if (cursor != null) {
			cursor.close();
		}
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		return returnValue;
	}
	/**
	 * Fetches the total quiz per category
	 * 
	 * @param specificTrophy the category to be studied
	 * @return total quiz
	 */
	public Integer fetchNQuizPerCategory(String specificTrophy) {

		int returnValue = 0;
		Cursor cursor = null;
		try {
		
		cursor = database.query(false, "cars",
				new String[] { "IS_SOLVED"},
				"CATEGORY =? ", new String[] {specificTrophy}, null, null, null, null);
		
		if (cursor != null) {
			
			returnValue = cursor.getCount();
			
		}
			
		if (cursor != null) {
			cursor.close();
		}
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		return returnValue;
	}
	/**
	 * Fetches the total quiz per level
	 * 
	 * @param specificTrophy the level to be studied
	 * @return total quiz
	 */
	public Integer fetchQuizOfLevel(String specificTrophy) {

		int returnValue = 0;
		Cursor cursor = null;
		try {
		
		// The query is not DISTINCT, so every row of the level is counted, whereas
		// fetchQuizOfLevelSolved counts distinct names.
		cursor = database.query(false, "cars",
				new String[] { "IS_SOLVED"},
				"LEVEL =? ", new String[] {specificTrophy}, null, null, null, null);
		
		if (cursor != null) {
			
			returnValue = cursor.getCount();
			
		}
			
		if (cursor != null) {
			cursor.close();
		}
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		return returnValue;
	}
	/**
	 * Gets all the name of the cars with different hints
	 * 
	 * @return the distinct values of the hints 3 to 6
	 */
	public String[] getCars() {
		
		Cursor cursor = null;
		String[] cars = null;
		ArrayList<String> array = new ArrayList<String>();
		try {
			
		cursor = database.query(false, "cars",
				new String[] {"HINT3","HINT4","HINT5","HINT6" },
						null, null, null, null, null, null);
		
		if (cursor != null) {
			
			while (cursor.moveToNext()){
				
				// contains() is a linear scan, so this loop costs quadratic time in the number of
				// distinct values; a null value is kept at most once.
				if (!array.contains(cursor.getString(cursor.getColumnIndex("HINT3")))) array.add(cursor.getString(cursor.getColumnIndex("HINT3")));
				if (!array.contains(cursor.getString(cursor.getColumnIndex("HINT4")))) array.add(cursor.getString(cursor.getColumnIndex("HINT4")));
				if (!array.contains(cursor.getString(cursor.getColumnIndex("HINT5")))) array.add(cursor.getString(cursor.getColumnIndex("HINT5")));
				if (!array.contains(cursor.getString(cursor.getColumnIndex("HINT6")))) array.add(cursor.getString(cursor.getColumnIndex("HINT6")));
			}
			cars = new String[array.size()];
			for(int i=0,j=array.size();i<j;i++)cars[i]=array.get(i);
			
			if (cursor != null) {
				cursor.close();
			}
			return cars;
		}
		
		} catch (SQLiteException ex) {
		     ex.printStackTrace();
		} catch (NullPointerException e) {
		    e.printStackTrace();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		return cars;
	}
}

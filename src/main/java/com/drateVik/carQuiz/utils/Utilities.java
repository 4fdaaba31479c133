/*
 * Static helpers shared across screens: a check that all six levels are completed, a copy of the
 * game database file to external storage, a cached hint array and a one-second guard against
 * repeated back presses. The database helpers open a GameDbAdapter when it reports closed, query
 * it, and close it before returning. The hint array and the last back-press time live in static
 * fields, so they last for the whole process.
 */
package com.drateVik.carQuiz.utils;

import android.content.Context;
import android.os.Environment;

import com.drateVik.carQuiz.dba.GameDbAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class Utilities {
    /**
     * Time in milliseconds of the last accepted back press. Zero lets the first call through.
     */
    public static long lastBack = 0;


    public static boolean isGameCompleted(Context context) {
        GameDbAdapter gameDbAdapter = new GameDbAdapter(context);
        boolean returnValue = false;
        ArrayList<String> levelsList = new ArrayList<String>();
        levelsList.add(Constants.FIRST_LEVEL);
        levelsList.add(Constants.SECOND_LEVEL);
        levelsList.add(Constants.THIRD_LEVEL);
        levelsList.add(Constants.FOURTH_LEVEL);
        levelsList.add(Constants.FIFTH_LEVEL);
        levelsList.add(Constants.SIXT_LEVEL);
        if (!gameDbAdapter.isDbOpen())
            gameDbAdapter.open();
        // Stops at the first level that is not completed, so the result is true only if all six
        // levels report completed.
        for (String aLevel : levelsList) {
            returnValue = gameDbAdapter.isLevelCompleted(aLevel);
            if (!returnValue)
                break;
        }
        gameDbAdapter.close();
        return returnValue;
    }


    public static final String DATABASE_LOCATION = "/data/data/com.drateVik.carQuiz/databases/coolLockerCars.db";

    public static void backupDatabase() throws IOException {
        //Open your local db as the input stream
        String inFileName = DATABASE_LOCATION;
        File dbFile = new File(inFileName);
        FileInputStream fis = new FileInputStream(dbFile);

        // Open the backup file as the output stream
        String outFileName = Environment.getExternalStorageDirectory()
                + "/database.sqlite";


        // Both streams close on the way out, also when opening the output or a copy step fails
        try (fis; OutputStream output = new FileOutputStream(outFileName)) {

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of file.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
        }

    }

    private static String[] HINTS;

    public static String[] getHints(Context context) {

        // Loads from the database only when the cache is null or empty, so an empty result is
        // fetched again on the next call. Later calls get the same cached array whatever context
        // they pass.
        if (HINTS == null || HINTS.length == 0) {
            GameDbAdapter gameDbAdapter = new GameDbAdapter(context);
            if (!gameDbAdapter.isDbOpen())
                gameDbAdapter.open();
            HINTS = gameDbAdapter.getCars();
            gameDbAdapter.close();
        }

        return HINTS;
    }

    public static boolean goBack() {
        boolean returnValue = true;
        // A press within 1000 ms of the last accepted one returns false and leaves lastBack
        // unchanged, so rejected presses do not extend the window. For example, with lastBack at
        // 5000, a call at 5600 returns false, and a call at 6000 returns true and sets lastBack to
        // 6000.
        if (System.currentTimeMillis() < lastBack + 1000) {
            returnValue = false;
        } else {
            lastBack = System.currentTimeMillis();
        }
        return returnValue;
    }
}

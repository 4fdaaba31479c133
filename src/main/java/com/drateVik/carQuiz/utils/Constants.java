/*
 * Shared string keys and numeric settings for the quiz: a preferences name, level identifiers,
 * navigation tags, quiz counts for each level, car category names and a fuel setting.
 */
package com.drateVik.carQuiz.utils;

public class Constants {
    public static final String PREFS = "coolCarsQuizPrefs";
    public static final String SOUND = "sound";
    /**
     * Utilities.isGameCompleted passes these six level strings, in this order, to
     * GameDbAdapter.isLevelCompleted.
     */
    public static final String FIRST_LEVEL = "level1";
    public static final String SECOND_LEVEL = "level2";
    public static final String THIRD_LEVEL = "level3";
    public static final String FOURTH_LEVEL = "level4";
    public static final String FIFTH_LEVEL = "level5";
    public static final String SIXT_LEVEL = "level6";
    public static final String FROM_ACTIVITY = "activity";
    public static final String FROM_SPLASH = "splash";
    public static final String FROM_WHERE = "fromWhere";
    public static final String FROM_MENU = "menu";


    /**
     * Quiz totals rise by four per level, from 16 at level one to 36 at level six. Each of the
     * first five levels also has a MIN_ partner, and the sixth has none.
     */
    public static final Integer FIRST_LEVEL_QUIZS = 16;
    public static final Integer MIN_FIRST_LEVEL_QUIZS = 4;

    public static final Integer SECOND_LEVEL_QUIZS = 20;
    public static final Integer MIN_SECOND_LEVEL_QUIZS = 8;

    public static final Integer THIRD_LEVEL_QUIZS = 24;
    public static final Integer MIN_THIRD_LEVEL_QUIZS = 12;

    public static final Integer FOURTH_LEVEL_QUIZS = 28;
    public static final Integer MIN_FOURTH_LEVEL_QUIZS = 16;

    public static final Integer FIFTH_LEVEL_QUIZS = 32;
    public static final Integer MIN_FIFTH_LEVEL_QUIZS = 18;

    public static final Integer SIXTH_LEVEL_QUIZS = 36;

    public static final int NCATEGORIES = 6;
    public static final int NLEVELS = 6;


    public static final String CITYCAR = "cityCar";
    public static final String MUSCLE_CAR = "muscleCar";
    public static final String COMPACT = "compactCar";
    public static final String SUV = "suvCar";
    public static final String SPORTCAR = "sportCar";
    public static final String BERLINA = "berlina";

    public static final String FUEL_LEVEL = "fuelLevel";
    /**
     * This starting value sits next to the FUEL_LEVEL key string, but nothing in this class links
     * the two.
     */
    public static final int INITIAL_FUEL_LEVEL = 30;

}

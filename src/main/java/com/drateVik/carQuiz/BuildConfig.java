package com.drateVik.carQuiz;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

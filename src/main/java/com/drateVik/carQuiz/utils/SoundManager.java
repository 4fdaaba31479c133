/*
 * Plays short answer clips through one shared SoundPool whose state lives in static fields, so
 * getInstance only creates an empty object. initSounds must run before loadSounds, and loadSounds
 * before playSound, because each call uses the pool and map that the earlier one set.
 */
package com.drateVik.carQuiz.utils;

import android.content.Context;
import android.media.SoundPool;

import com.drateVik.carQuiz.R;

import java.util.HashMap;

/**
 * Plays the answer sounds: index 1 is the right answer, index 2 the wrong one.
 */
public class SoundManager {

	private static SoundManager instance;
	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap;
	private static Context context;

	public static synchronized SoundManager getInstance() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	public static void initSounds(Context theContext) {
		context = theContext.getApplicationContext();
		soundPool = new SoundPool.Builder().setMaxStreams(2).build();
		soundPoolMap = new HashMap<Integer, Integer>();
	}

	public static void loadSounds() {
		soundPoolMap.put(1, soundPool.load(context, R.raw.correct_answer, 1));
		soundPoolMap.put(2, soundPool.load(context, R.raw.wrong_answer, 1));
	}

	public static void playSound(int index, float speed) {
		// Plays at full volume on both sides, priority 1, with no loop, at the given rate.
		soundPool.play(soundPoolMap.get(index), 1, 1, 1, 0, speed);
	}
}

/*
 * Keeps one shared SoundPool of five raw sounds, keyed by their resource ids, and guards every
 * access with a single lock. playSound does nothing until loadSounds has run. It also does nothing
 * while sound is disabled, or for an id that was never loaded.
 */
package com.brirevia.findnumber;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

public class SoundManager {
	
	private static SoundPool soundPool;
	private static SparseArray<Integer> soundIds;
	private static Object lock = new Object();
	private static boolean enabled = true;
	
	public static void playSound(int sound) {
		synchronized(lock) {
			if(enabled && soundPool!=null && soundIds!=null) {
				if(soundIds.indexOfKey(sound)>=0) {
					// Plays at full volume on both channels, with priority 1, no looping and
					// normal rate.
					soundPool.play(soundIds.get(sound), 1.0f, 1.0f, 1, 0, 1.0f);
				}
			}
		}
	}
	
	public static void loadSounds(Context context) {
		synchronized(lock) {
			// Repeat calls keep the existing pool, so the sounds load only once for as long as
			// these static fields live.
			if(soundPool==null || soundIds==null) {
				soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
				
				soundIds = new SparseArray<Integer>(5);
				soundIds.put(R.raw.sound_player1_clicked, soundPool.load(context, R.raw.sound_player1_clicked, 1));
				soundIds.put(R.raw.sound_player2_clicked, soundPool.load(context, R.raw.sound_player2_clicked, 1));
				soundIds.put(R.raw.sound_lock, soundPool.load(context, R.raw.sound_lock, 1));
				soundIds.put(R.raw.sound_win, soundPool.load(context, R.raw.sound_win, 1));
				soundIds.put(R.raw.sound_test, soundPool.load(context, R.raw.sound_test, 1));
			}
		}
	}
	
	public static void setEnabled(boolean newEnabled) {
		synchronized(lock) {
			enabled = newEnabled;
		}
	}
	
	public static boolean isEnabled() {
		synchronized(lock) {
			return enabled;
		}
	}
}

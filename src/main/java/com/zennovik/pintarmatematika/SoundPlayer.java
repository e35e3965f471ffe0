/*
 * Holds one shared SoundPool that loads four short raw sounds and plays samples at a volume fixed
 * when it is created. init builds a new instance from an activity, releasing any previous pool,
 * and getInstance returns that latest instance, or null before the first init. playSound does
 * nothing until the pool reports a completed load.
 */
package com.zennovik.pintarmatematika;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class SoundPlayer {
	private static final String TAG = SoundPlayer.class.toString();

	private static SoundPlayer instance;
	public static final int SND_CLICK = 1;
	public static final int SND_CORRECT = 2;
	public static final int SND_WRONG = 3;
	public static final int SND_CONGRAT = 4;

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	private int streamId;
	private float volume;
	/**
	 * Play arguments: priority 1, loop 0 plays once, and rate 1.0 is normal speed.
	 */
	int priority = 1;
	int loop = 0;
	float rate = 1.0f;
	/**
	 * Set by the first load-complete callback, for whichever sample finishes first, not only after
	 * all four.
	 */
	boolean loaded =false;

	private SoundPlayer(Activity activity) {

		Context context = activity.getBaseContext();

		AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Volume is the music stream's current level over its maximum, e.g. 7 of 15 gives about
		// 0.47, read only once here.
		volume = streamVolumeCurrent / streamVolumeMax;

		// The hardware volume keys then adjust the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// At most 10 streams can play at once.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				loaded = true;
			}
		});

		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(SND_CLICK, soundPool.load(context, R.raw.click, 1));
		soundIds.put(SND_CORRECT, soundPool.load(context, R.raw.correct, 1));
		soundIds.put(SND_WRONG, soundPool.load(context, R.raw.incorrect, 1));
		soundIds.put(SND_CONGRAT, soundPool.load(context, R.raw.congrat, 1));
	}

	public static SoundPlayer getInstance() {
		return instance;
	}

	public static void init(Activity activity) {
		// Each call replaces the instance, releasing the previous one's pool, and loads every sound
		// again.
		if (instance != null)
			instance.soundPool.release();
		instance = new SoundPlayer(activity);
	}
	
	public void playSound(int id) {
		if(loaded){
			Log.i(TAG,"!!!!!!!!!!!!!! playSound_1 !!!!!!!!!!");
			streamId = soundPool.play(id, volume, volume, priority, loop, rate);
		}
	}
}

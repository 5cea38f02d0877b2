/*
 * Plays a short beep through the music stream when the ringer is in normal mode and always
 * vibrates for 200 ms; the tone generator is created on first use and released by close.
 */
package com.galrolin.merchantForAndroid.customerControls.qrScan.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps (only when the ringer is in normal mode) and vibrates briefly after a successful scan.
 */
public class BeepManager {

	private static final long VIBRATE_DURATION = 200L;
	private final Activity activity;
	private ToneGenerator toneGenerator;

	public BeepManager(Activity activity) {
		this.activity = activity;
		// Volume keys on this screen then adjust the same stream the beep uses.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public synchronized void playBeepSoundAndVibrate() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			try {
				if (toneGenerator == null) {
					// Volume 80 on ToneGenerator's 0 to 100 scale.
					toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
				}
				// The beep lasts 150 ms.
				toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
			} catch (RuntimeException e) {
				// no audio output available
				toneGenerator = null;
			}
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * After close, the next beep creates a new generator.
	 */
	public synchronized void close() {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}
}

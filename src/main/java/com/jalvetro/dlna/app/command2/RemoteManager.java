package com.jalvetro.dlna.app.command2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * The feedback of a remote-control key, as the settings choose: a short vibration (按键力回馈,
 * 震动回馈) and a key click (按键声音).
 */
public final class RemoteManager {

	private static RemoteManager instance;

	private final Context context;

	private Vibrator vibrator;

	private AudioManager audioManager;

	private RemoteManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized RemoteManager getInstance(Context context) {
		if (instance == null) {
			instance = new RemoteManager(context);
		}
		return instance;
	}

	/** A key went down. */
	public void beginPress() {
		ConfigStore config = ConfigStore.getInstance(context);
		if (config.isKeyReflect() || config.isShakeReflect()) {
			if (vibrator == null) {
				vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(40);
		}
		if (config.isKeyVolume()) {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
		}
	}

	/** The key went up. */
	public void endPress() {
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	/** Lets go of the vibrator and the sound; the next key takes them again. */
	public void release() {
		endPress();
		vibrator = null;
		audioManager = null;
	}
}

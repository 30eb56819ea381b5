package com.jalvetro.dlna.app.command2;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The feedback of a remote-control key, as the settings choose: a short vibration (按键力回馈,
 * 震动回馈) and a key click (按键声音).
 */
public final class RemoteManager {

    private static RemoteManager instance;

    private final Context context;

    private Vibrator vibrator;

    private ToneGenerator clickTone;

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
            if (clickTone == null) {
                clickTone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 60);
            }
            clickTone.startTone(ToneGenerator.TONE_PROP_BEEP, 40);
        }
    }

    /** The key went up. */
    public void endPress() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /** Lets go of the vibrator and the tone; the next key takes them again. */
    public void release() {
        endPress();
        vibrator = null;
        if (clickTone != null) {
            clickTone.release();
            clickTone = null;
        }
    }
}

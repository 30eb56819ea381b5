package com.jalvetro.dlna.app.command2;

/**
 * How the app runs: 0 the phone sends, 1 it receives a projection (the 投屏 button opens the
 * preview screen).
 */
public final class AppConfig {
    public static int mode = 0;
}

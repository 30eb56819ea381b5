package com.jalvetro.dlna.app.command2;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a preview image into the Base64 text sent in JSON (MediaActionHandler decodes it).
 */
public final class BitmapCodec {

    private BitmapCodec() {
    }

    /** PNG bytes in Base64; "" for no image. */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}

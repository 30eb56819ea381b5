/*
 * On a tap on the first picture, records selection 1 on PictureSelectPopupView, decodes drawable
 * imga and hands it to the BackgroundLoader for the owner's context.
 */
package com.jalvetro.dlna.mobile.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.jalvetro.dlna.app.command2.BackgroundLoader;
import com.jalvetro.dlna.mobile.R;

final class PictureSelectFirstClickListener implements View.OnClickListener {
    final PictureSelectPopupView owner;

    PictureSelectFirstClickListener(PictureSelectPopupView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PictureSelectPopupView.selectImage(this.owner, 1);
        // Decoded afresh on every tap, on the thread that runs onClick.
        Bitmap bitmap = BitmapFactory.decodeResource(this.owner.getResources(), R.drawable.imga);
        BackgroundLoader instance = BackgroundLoader.getInstance(this.owner.getContext());
        instance.load(bitmap);
    }
}

/*
 * On a tap on the ninth picture, records selection 9 on PictureSelectPopupView, decodes drawable
 * imgi and hands it to the BackgroundLoader for the owner's context.
 */
package com.jalvetro.dlna.mobile.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.jalvetro.dlna.app.command2.BackgroundLoader;
import com.jalvetro.dlna.mobile.R;

final class PictureSelectNinthClickListener implements View.OnClickListener {
    final PictureSelectPopupView owner;

    PictureSelectNinthClickListener(PictureSelectPopupView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PictureSelectPopupView.selectImage(this.owner, 9);
        // Decoded afresh on every tap, on the thread that runs onClick.
        Bitmap bitmap = BitmapFactory.decodeResource(this.owner.getResources(), R.drawable.imgi);
        BackgroundLoader instance = BackgroundLoader.getInstance(this.owner.getContext());
        instance.load(bitmap);
    }
}

/*
 * Checks that the touch pad's background skin follows the change-skin popup. A preset takes effect
 * on OK, is dropped on Cancel, and OK with nothing picked leaves the current skin. The skin stays
 * across a later visit, and a gallery photo replaces it with its EXIF rotation applied. skin
 * samples one pixel of the content view's background bitmap, so each preset is recognised by its
 * colour. pick drives the popup. The gallery path goes through an ACTION_PICK intent whose result
 * is handed back with Robolectric's receiveResult.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvetro.dlna.host.HostMediaStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteSkinPickerTest {

	/**
	 * Samples pixel (0,0) of the background bitmap; the cast assumes the background is a
	 * BitmapDrawable and throws ClassCastException otherwise.
	 */
	static int skin(RemoteControlActivity remote) {
		return ((BitmapDrawable) remote.contentView.getBackground()).getBitmap().getPixel(0, 0);
	}

	/**
	 * preset may be null, so a button can be pressed with no preset chosen; the popup must be
	 * showing before its content is touched, which the assertion checks first.
	 */
	static void pick(RemoteControlActivity remote, Integer preset, int button) {
		remote.findViewById(R.id.btn_change_skin).performClick();
		assertTrue(remote.resultPopup.isShowing());
		if (preset != null) {
			remote.resultPopup.getContentView().findViewById(preset).performClick();
		}
		remote.resultPopup.getContentView().findViewById(button).performClick();
	}

	@Test
	public void aPresetOrAGalleryPhotoBecomesTheTouchPadSkin() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			remote.findViewById(R.id.btn_touch_pad).performClick();
			// The touch pad's skin before any choice is #5D7A8C.
			assertEquals(Color.parseColor("#5D7A8C"), skin(remote));

			pick(remote, R.id.temp_image_three, R.id.popup_select_picture_ok);
			assertEquals(Color.parseColor("#6A1B9A"), skin(remote));
			// Cancel discards the preset picked in the popup, so the colour from the previous OK
			// stays.
			pick(remote, R.id.temp_image_five, R.id.popup_select_picture_cancel);
			assertEquals(Color.parseColor("#6A1B9A"), skin(remote));
			// OK with no preset chosen keeps the skin that is already applied.
			pick(remote, null, R.id.popup_select_picture_ok);
			assertEquals(Color.parseColor("#6A1B9A"), skin(remote));

			// the next visit of the touch pad
			remote.findViewById(R.id.btn_remote_control).performClick();
			// Leaving for the remote-control page and coming back applies the stored skin again.
			remote.findViewById(R.id.btn_touch_pad).performClick();
			assertEquals(Color.parseColor("#6A1B9A"), skin(remote));

			// a gallery photo, 40x20, taken with the phone turned (EXIF: rotate 90)
			File gallery = java.nio.file.Files.createTempDirectory("gallery").toFile();
			File shot = new File(gallery, "shot.jpg");
			// The photo is 40 wide and 20 high; with the rotate-90 tag the applied skin must come
			// out taller than wide, which the height check below verifies.
			Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
			photo.eraseColor(Color.RED);
			FileOutputStream out = new FileOutputStream(shot);
			photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
			ExifInterface exif = new ExifInterface(shot.getPath());
			// The orientation tag is written after compress, and saveAttributes rewrites the JPEG
			// file with it.
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
			exif.saveAttributes();
			HostMediaStore.install(gallery);

			pick(remote, null, R.id.popup_select_from_camera);
			Intent pick = shadowOf(remote).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			// The picked photo is returned as a MediaStore images content URI with id 0.
			shadowOf(remote).receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0")));
			Bitmap skin = ((BitmapDrawable) remote.contentView.getBackground()).getBitmap();
			assertTrue(skin.getWidth() + "x" + skin.getHeight(), skin.getHeight() > skin.getWidth());
			// The centre pixel's red channel must be within 30 of 255, which allows for JPEG loss.
			assertEquals(255, Color.red(skin.getPixel(skin.getWidth() / 2, skin.getHeight() / 2)), 30);
			// Lets main-thread work run for 500 ms before the try block closes the TV process.
			StartRunner.runUntil(remote, () -> false, 500);
		}
	}
}

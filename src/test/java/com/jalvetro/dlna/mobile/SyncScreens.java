package com.jalvetro.dlna.mobile;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.jalvetro.dlna.host.HostMediaStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The phone's media (real files the host's media database lists) and the way to the sync screens:
 * home → 同步播放 → a row.
 */
final class SyncScreens {

	/** A file of size bytes, each byte its index: content a copy can be checked against. */
	static File media(String dir, String name, int size) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		folder.mkdirs();
		File file = new File(folder, name);
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++) {
			data[i] = (byte) i;
		}
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return file;
	}

	static File photo(String name, int color) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM");
		folder.mkdirs();
		File file = new File(folder, name);
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return file;
	}

	/** Two videos, two songs and two photos on the phone. */
	static void phoneMedia() throws Exception {
		media("Movies", "clip1.mp4", 1000);
		media("Movies", "clip2.mp4", 2000);
		media("Music", "song1.mp3", 1500);
		media("Music", "song2.mp3", 2500);
		photo("red.jpg", Color.RED);
		photo("blue.jpg", Color.BLUE);
		HostMediaStore.install(Environment.getExternalStorageDirectory());
	}

	/** Home → 同步播放 → the row named label. */
	static android.app.Activity open(TvProcess tv, String label) throws Exception {
		return row(ManageScreens.open(tv, R.id.btn_sync_play), label);
	}

	/** Back from a sync screen, then the row named label again. */
	static android.app.Activity reopen(android.app.Activity sync, String label) throws Exception {
		sync.finish();
		return row((MainInfoContainerActivity) StartRunner.runUntil(sync, () -> false, 1000, "MainInfoContainerActivity"), label);
	}

	static android.app.Activity row(MainInfoContainerActivity main, String label) throws Exception {
		for (int i = 0; i < 3; i++) {
			if (((TextView) ManageScreens.row(main, i).findViewById(R.id.compoent_view_name)).getText().toString().equals(label)) {
				ManageScreens.row(main, i).performClick();
			}
		}
		return StartRunner.runUntil(main, () -> false, 5000, label.equals("同步图片") ? "SynchroPhotoActivity"
				: label.equals("同步视频") ? "SynchroVideoActivity" : "SynchroMusicActivity");
	}
}

package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import java.io.File;
import java.io.RandomAccessFile;

import org.robolectric.RuntimeEnvironment;

/**
 * Reaching the file-management screens as a user does, against the stand-in's folder: the app
 * connects by a saved PIN, then home → 远程管理 → a device row.
 */
final class ManageScreens {

	/** A file of size bytes (a sparse one: only its length matters). */
	static File file(File dir, String name, long size) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		raf.setLength(size);
		raf.close();
		return file;
	}

	/** The stand-in's folder: Movies/ (a.mp4 3 MB, song.mp3 1 MB, pic.jpg, notes.txt), b.mp4 2 MB. */
	static File tvFolder() throws Exception {
		File folder = java.nio.file.Files.createTempDirectory("tv").toFile();
		File movies = new File(folder, "Movies");
		file(movies, "a.mp4", 3 << 20);
		file(movies, "song.mp3", 1 << 20);
		file(movies, "pic.jpg", 1000);
		file(movies, "notes.txt", 10);
		file(folder, "b.mp4", 2 << 20);
		return folder;
	}

	/** Home → a home button (PageName) after connecting to the stand-in. */
	static MainInfoContainerActivity open(TvProcess tv, int button) throws Exception {
		ConfigStore.getInstance(RuntimeEnvironment.getApplication()).addDevice(tv.uuid(), "1234");
		IndexActivity home = (IndexActivity) StartRunner.startApp();
		StartRunner.runUntil(home, () -> DeviceManager.getInstance().getRemoteDevice() != null, 12000);
		home.findViewById(button).performClick();
		return (MainInfoContainerActivity) StartRunner.runUntil(home, () -> false, 5000, "MainInfoContainerActivity");
	}

	/** Row i of the page's list (device list, sync menu, transfer panel…). */
	static View row(Activity screen, int i) {
		return ((ViewGroup) screen.findViewById(R.id.main_info_compoent_list)).getChildAt(i);
	}

	/** Taps a device row and waits for its root listing. */
	static ManageActivity browse(MainInfoContainerActivity main, int row) throws Exception {
		row(main, row).performClick();
		ManageActivity manage = (ManageActivity) StartRunner.runUntil(main, () -> false, 5000, "ManageActivity");
		StartRunner.runUntil(manage, () -> manage.items != null && manage.titleText.getText().length() > 0, 8000);
		return manage;
	}

	/** Taps the row named name and waits until the listing changed. */
	static void open(ManageActivity manage, String name) throws Exception {
		java.util.List<?> before = manage.items;
		ListView list = manage.fileListView;
		list.performItemClick(null, position(manage, name), 0);
		StartRunner.runUntil(manage, () -> manage.items != before && manage.items != null, 8000);
		StartRunner.step(manage);
	}

	static int position(ManageActivity manage, String name) {
		for (int i = 0; i < manage.items.size(); i++) {
			if (manage.items.get(i).getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	static String names(ManageActivity manage) {
		StringBuilder s = new StringBuilder();
		for (com.jalvetro.dlna.model.ContentItem item : manage.items) {
			s.append(item.getName()).append(':').append(item.getType()).append(' ');
		}
		return s.toString().trim();
	}

	/** Waits until the selection summary reads text. */
	static void summary(ManageActivity manage, String text) throws Exception {
		StartRunner.runUntil(manage, () -> text.equals(manage.describeText.getText().toString()), 8000);
		org.junit.Assert.assertEquals(text, manage.describeText.getText().toString());
	}

	/** Picks the ticked rows for a copy (or cut) and chooses the target row of the paste screen. */
	static ControlManageActivity pasteTo(ManageActivity manage, int targetRow) throws Exception {
		manage.findViewById(R.id.remote_control_resure_ok).performClick();
		Activity show = StartRunner.runUntil(manage, () -> false, 5000, "PasteShowActivity");
		((ViewGroup) show.findViewById(R.id.paste_activity_top_liner)).getChildAt(targetRow).performClick();
		ControlManageActivity paste = (ControlManageActivity) StartRunner.runUntil(show, () -> false, 5000,
				"ControlManageActivity");
		StartRunner.runUntil(paste, () -> paste.contentItems != null, 8000);
		return paste;
	}

	/** Taps the paste screen's row named name and waits for its listing. */
	static void open(ControlManageActivity paste, String name) throws Exception {
		java.util.List<com.jalvetro.dlna.model.ContentItem> before = paste.contentItems;
		int position = -1;
		for (int i = 0; i < before.size(); i++) {
			if (before.get(i).getName().equals(name)) {
				position = i;
			}
		}
		paste.fileList.performItemClick(null, position, 0);
		StartRunner.runUntil(paste, () -> paste.contentItems != before && paste.contentItems != null, 8000);
		StartRunner.runUntil(paste, () -> false, 1200);
	}

	/** Taps 粘贴 and waits for the paste screen to reload its folder. */
	static void paste(ControlManageActivity paste) throws Exception {
		java.util.List<?> before = paste.contentItems;
		paste.findViewById(R.id.paste_activity_remote_control_resure_paste).performClick();
		StartRunner.runUntil(paste, () -> paste.contentItems != before, 8000);
		StartRunner.step(paste);
	}

	/** Ticks the row named name. */
	static void tick(ManageActivity manage, String name) {
		ListView list = manage.fileListView;
		View row = list.getAdapter().getView(position(manage, name), null, list);
		((android.widget.CheckBox) row.findViewById(R.id.manage_item_selected_checkbox)).setChecked(true);
	}
}

/*
 * Fakes Android's media database for Robolectric tests by serving the real files under one folder.
 * install registers the provider under MediaStore's authority. query lists the files of the kind
 * named by the URI's second path segment as cursor rows, and openFile opens the file whose index
 * is the URI's last segment. Both rebuild the same sorted list on each call, so a row's _id is its
 * position in that list. An id from query reaches the same file in openFile as long as the folder
 * is unchanged.
 */
package com.jalvetro.dlna.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.jalvetro.dlna.model.AudioFilter;
import com.jalvetro.dlna.model.ImageFilter;
import com.jalvetro.dlna.model.VideoFilter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The host's media database under Robolectric: the real files of one folder, by kind (video,
 * audio, images), as rows of MediaStore's columns; an item's content is its file.
 */
public class HostMediaStore extends ContentProvider {
	/**
	 * The folder set by install and read by every query. It is static because Robolectric builds
	 * the provider instance from the class itself.
	 */
	static File root;

	/** Answers MediaStore's queries from the files under folder. */
	public static void install(File folder) {
		root = folder;
		Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
	}

	static List<File> files(Uri uri) {
		String kind = uri.getPathSegments().get(1);
		FileFilter filter = kind.equals("video") ? new VideoFilter() : kind.equals("audio") ? new AudioFilter() : new ImageFilter();
		List<File> found = new ArrayList<File>();
		collect(root, filter, found);
		return found;
	}

	static void collect(File dir, FileFilter filter, List<File> found) {
		File[] children = dir.listFiles();
		// Sorting fixes the order that listFiles leaves open, so the ids stay the same between
		// query and openFile. Subfolders are walked depth-first in that order.
		java.util.Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory()) {
				collect(child, filter, found);
			} else if (filter.accept(child)) {
				found.add(child);
			}
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		List<File> files = files(uri);
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int id = 0; id < files.size(); id++) {
			File file = files.get(id);
			String name = file.getName();
			String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				String column = projection[i];
				// For shot.PNG, title is shot and mime_type is image/png, the images segment being
				// shortened to image. Every file reports a fixed 60000 ms duration, and columns
				// not known here get an empty string.
				row[i] = column.equals("_id") ? (Object) id : column.equals("title") ? name.substring(0, name.lastIndexOf('.'))
						: column.equals("_data") ? file.getPath() : column.equals("_size") ? (Object) file.length()
						: column.equals("duration") ? (Object) 60000L : column.equals("mime_type")
						? uri.getPathSegments().get(1).replace("images", "image") + "/" + ext : "";
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The last segment indexes the same sorted list, so an id taken from query opens that
		// row's file, read-only.
		return ParcelFileDescriptor.open(files(uri).get(Integer.parseInt(uri.getLastPathSegment())),
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}

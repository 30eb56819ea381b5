/*
 * Exercises the phone's file side on real temporary folders. It checks MediaBrowser listings,
 * parsed back through JsonImp into an ItemContainer, and MediaActionHandler's copy, move and
 * delete on whole trees. The listing helper flattens a parsed listing into "name:type" pairs, so
 * one string compare checks order and kinds together.
 */
package com.jalvetro.dlna.app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvetro.dlna.mobile.media.MediaBrowser;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.action.CopyActionParams;
import com.jalvetro.dlna.model.action.DeleteActionParams;
import com.jalvetro.dlna.model.action.MoveActionParams;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileRulesTest {

	/**
	 * Creates dir if needed and writes size zero-valued bytes into name, so later length checks
	 * tell the files apart by size: 7 bytes for x.bin, 3 for one.bin.
	 */
	static File write(File dir, String name, int size) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		return file;
	}

	static String listing(String path) {
		StringBuilder s = new StringBuilder();
		// Callers pass existing folders: for a missing path browseToJson gives null, the parsed
		// container is null and getItems would fail.
		for (ContentItem item : JsonImp.toObject(MediaBrowser.browseToJson(path), ItemContainer.class).getItems()) {
			s.append(item.getName()).append(':').append(item.getType()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void listingsKeepFoldersAndMediaByKindAndSkipTheRest() throws Exception {
		File dir = Files.createTempDirectory("list").toFile();
		new File(dir, "Album").mkdirs();
		new File(dir, ".hidden").mkdirs();
		write(dir, "Film.MKV", 1);
		write(dir, "tune.flac", 1);
		write(dir, "shot.PNG", 1);
		write(dir, "readme.txt", 1);
		// The type codes follow ContentItem: Album folder 1, Film.MKV video 4, tune.flac audio 3,
		// shot.PNG image 2. Upper-case extensions still match, while .hidden and readme.txt are
		// left out. The expected order is the folder first, then video, audio and image files.
		assertEquals("Album:1 Film.MKV:4 tune.flac:3 shot.PNG:2", listing(dir.getPath()));
		// A missing path gives null rather than an empty listing.
		assertNull(MediaBrowser.browseToJson(new File(dir, "missing").getPath()));
		// the layers under a folder, as a paste to the phone fetches them: the folder and Album, once each
		assertEquals(2, com.google.gson.JsonParser.parseString(MediaBrowser.getInstance().browsePathsToJson(Arrays.asList(dir.getPath())))
				.getAsJsonArray().size());
	}

	@Test
	public void copyMoveAndDeleteTreesOnOneDisk() throws Exception {
		File dir = Files.createTempDirectory("ops").toFile();
		File src = new File(dir, "src");
		write(new File(src, "inner"), "x.bin", 7);
		File single = write(dir, "one.bin", 3);
		File target = new File(dir, "target");
		target.mkdirs();

		CopyActionParams copy = new CopyActionParams();
		copy.sourceList = Arrays.asList(src.getPath(), single.getPath());
		copy.target = target.getPath();
		// Copying keeps the sources. The src folder arrives with its inner subfolder and a 7-byte
		// x.bin, next to a 3-byte one.bin.
		assertTrue(MediaActionHandler.copyFiles(copy));
		assertEquals(7, new File(target, "src/inner/x.bin").length());
		assertEquals(3, new File(target, "one.bin").length());
		assertTrue(new File(src, "inner/x.bin").exists());

		File moved = new File(dir, "moved");
		moved.mkdirs();
		MoveActionParams move = new MoveActionParams();
		move.sourceList = Arrays.asList(src.getPath(), single.getPath());
		move.target = moved.getPath();
		// Moving the same sources into another folder must leave neither the src tree nor one.bin
		// behind.
		assertTrue(MediaActionHandler.moveFiles(move));
		assertEquals(7, new File(moved, "src/inner/x.bin").length());
		assertEquals(3, new File(moved, "one.bin").length());
		assertFalse(src.exists());
		assertFalse(single.exists());

		DeleteActionParams delete = new DeleteActionParams();
		delete.sourceList = Arrays.asList(moved.getPath());
		// Deleting the moved folder removes it together with the src subtree inside it.
		assertTrue(MediaActionHandler.deleteFiles(delete));
		assertFalse(moved.exists());
	}
}

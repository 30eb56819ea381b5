/*
 * Builds JSON listings of device storage for a browser. browseToJson answers a single path: three
 * marker strings return a container from ItemCache, "/" lists the data partition and storage
 * volumes with total and free bytes, and any other path lists one folder's subfolders and filtered
 * media files. browsePathsToJson instead walks each given path recursively through scanDirectory,
 * which appends one container per folder to the shared containers list, then serializes that list
 * with Gson. Each container holds a parent ContentItem and child items tagged with an integer
 * type.
 */
package com.jalvetro.dlna.mobile.media;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvetro.dlna.media.ItemCache;
import com.jalvetro.dlna.model.AudioFilter;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.FolderFilter;
import com.jalvetro.dlna.model.ImageFilter;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.VideoFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaBrowser {

	public static MediaBrowser instance = null;

	/**
	 * Lazily creates the instance on first call; browseToJson is static and needs no instance,
	 * only browsePathsToJson does.
	 */
	public static MediaBrowser getInstance() {
		if (instance == null) {
			instance = new MediaBrowser();
		}
		return instance;
	}

	// 条目类型：1 文件夹，2 图片，3 音频，4 视频
	public static String browseToJson(String path) {
		// The three marker paths map to cache keys "1", "2" and "3" and return null until that key
		// has been cached; nothing is scanned for them.
		if ("$VIDEO$".equals(path)) {
			if (ItemCache.contains("1")) {
				return ItemCache.get("1").toJson();
			} else {
				return null;
			}
		} else if ("$AUDIO$".equals(path)) {
			if (ItemCache.contains("2")) {
				return ItemCache.get("2").toJson();
			} else {
				return null;
			}
		} else if ("$IMAGE$".equals(path)) {
			if (ItemCache.contains("3")) {
				return ItemCache.get("3").toJson();
			} else {
				return null;
			}
		} else if ("/".equals(path)) {
			// The root "/" is a synthetic container: its parent item has only a path, and its
			// children are storage volumes rather than entries of the real root directory.
			ItemContainer container = new ItemContainer();
			ContentItem parent = new ContentItem();
			parent.setParent(null);
			parent.setPath("/");
			container.setParent(parent);

			File innerPath = Environment.getDataDirectory();
			Log.e("INNER_PATH", innerPath.getPath() + "");
			ContentItem item = new ContentItem();
			item.setName("系统内存");
			item.setParent(null);
			item.setPath(innerPath.getPath());
			// Total and free bytes are block counts times block size, computed in double; for
			// example 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
			StatFs stat = new StatFs(innerPath.getPath());
			// 获取块大小( 单位 : 字节)
			long blockSize = stat.getBlockSize();
			// 获取块总个数
			long blockTotalCount = stat.getBlockCount();
			// 获取空闲块的个数
			long availableBlocks = stat.getAvailableBlocks();
			item.setSize((double) blockTotalCount * blockSize);
			item.setAvailableSize((double) blockSize * availableBlocks);
			// The data partition is listed as a folder (type 1) only if it is a directory.
			if (innerPath.isDirectory()) {
				item.setType(1);
				container.putItem(item);
			}

			File outterPath = Environment.getExternalStorageDirectory();
			Log.e("OUTTER", outterPath.getPath() + "");
			// When the external storage path lies under /storage, the entries of /storage are
			// listed as volumes with their own sizes, so other mounted volumes appear too;
			// otherwise only the external storage directory itself is listed, and only if it
			// exists.
			if (outterPath.getPath().contains("/storage")) {
				File storage = new File("/storage");
				if (storage.exists()) {
					// listFiles returns null when /storage cannot be read, and the root then holds
					// only the data partition.
					File[] storages = storage.listFiles();
					if (null != storages) {
						for (int i = 0; i < storages.length; i++) {
							StatFs fs = new StatFs(storages[i].getPath());
							// 获取块大小( 单位 : 字节)
							long size = fs.getBlockSize();
							// 获取块总个数
							long count = fs.getBlockCount();
							// 获取空闲块的个数
							long asize = fs.getAvailableBlocks();
							ContentItem out = new ContentItem();
							out.setName(storages[i].getName());
							out.setParent(null);
							out.setPath(storages[i].getPath());
							out.setSize((double) count * size);
							out.setAvailableSize((double) size * asize);

							if (storage.isDirectory()) {
								out.setType(1);
								container.putItem(out);
							}
						}
					}
				}

				return container.toJson();

			} else {
				File xOutterPath = new File(outterPath.getPath());
				if (xOutterPath.exists()) {
					StatFs fs = new StatFs(xOutterPath.getPath());
					// 获取块大小( 单位 : 字节)
					long size = fs.getBlockSize();
					// 获取块总个数
					long count = fs.getBlockCount();
					// 获取空闲块的个数
					long asize = fs.getAvailableBlocks();
					ContentItem out = new ContentItem();
					out.setName(xOutterPath.getName());
					out.setParent(null);
					out.setPath(xOutterPath.getPath());
					out.setSize((double) count * size);
					out.setAvailableSize((double) size * asize);

					if (xOutterPath.isDirectory()) {
						out.setType(1);
						container.putItem(out);
					}
				}
				return container.toJson();
			}

		} else {

			// Any other path is listed one level deep; a path that does not exist, or a folder
			// whose listing returns null, yields null.
			File file = new File(path);
			if (file.exists()) {
				ItemContainer container = new ItemContainer();
				ContentItem parent = new ContentItem();
				parent.setName(file.getName());
				parent.setParent(file.getParent());
				parent.setPath(file.getPath());
				container.setParent(parent);

				// Children are added in a fixed order: folders (type 1), then videos (4), audio
				// (3) and images (2), each group taken from its own filtered listing and kept only
				// if it is a directory or a plain file respectively.
				File[] folders = file.listFiles(new FolderFilter());
				if (folders != null) {
					for (int i = 0; i < folders.length; i++) {
						File f = folders[i];
						ContentItem item = new ContentItem();
						item.setName(f.getName());
						item.setParent(f.getParent());
						item.setPath(f.getPath());
						if (f.isDirectory()) {
							item.setType(1);
							container.putItem(item);
						}
					}

					File[] videos = file.listFiles(new VideoFilter());
					for (int i = 0; i < videos.length; i++) {
						File f = videos[i];
						ContentItem item = new ContentItem();
						item.setName(f.getName());
						item.setParent(f.getParent());
						item.setPath(f.getPath());
						item.setName(f.getName());
						if (f.isFile()) {
							item.setType(4);
							container.putItem(item);
						}
					}

					File[] audios = file.listFiles(new AudioFilter());
					for (int i = 0; i < audios.length; i++) {
						File f = audios[i];
						ContentItem item = new ContentItem();
						item.setName(f.getName());
						item.setParent(f.getParent());
						item.setPath(f.getPath());
						item.setName(f.getName());
						if (f.isFile()) {
							item.setType(3);
							container.putItem(item);
						}
					}

					File[] images = file.listFiles(new ImageFilter());
					for (int i = 0; i < images.length; i++) {
						File f = images[i];
						ContentItem item = new ContentItem();
						item.setParent(f.getParent());
						item.setPath(f.getPath());
						item.setName(f.getName());
						if (f.isFile()) {
							item.setType(2);
							container.putItem(item);
						}
					}

					// 总大小，可用大小
					parent.setAvailableSize(0);
					parent.setSize(0);
					// The folder itself reports zero total and free size; only the root listing
					// fills in sizes.
					return container.toJson();
				} else {
					return null;
				}
			}

		}
		return null;
	}

	/**
	 * Results of one browsePathsToJson call; cleared at its start and filled by scanDirectory, so
	 * it is state shared between the two.
	 */
	private List<ItemContainer> containers = new ArrayList<ItemContainer>();

	/**
	 * Recursive scan. A subfolder's containers are added while recursing, before the current
	 * folder's own container at the end. A folder that cannot be listed is an empty container.
	 */
	private ItemContainer scanDirectory(String path) {
		// Stays null for a path that does not exist, in which case nothing is added to containers
		// and null is returned.
		ItemContainer container = null;
		File file = new File(path);
		if (file.exists()) {
			if (file.isDirectory()) {
				container = new ItemContainer();
				ContentItem parent = new ContentItem();
				parent.setName(file.getName());
				parent.setParent(file.getParent());
				parent.setPath(file.getPath());
				container.setParent(parent);

				File[] folders = file.listFiles(new FolderFilter());
				for (int i = 0; folders != null && i < folders.length; i++) {
					File f = folders[i];
					ContentItem item = new ContentItem();
					item.setName(f.getName());
					item.setParent(f.getParent());
					item.setPath(f.getPath());
					if (f.isDirectory()) {
						item.setType(1);
						container.putItem(item);

						// The recursive call's return value is not used here; its containers reach
						// the result only through the shared list.
						scanDirectory(f.getPath());
					}
				}

				File[] videos = file.listFiles(new VideoFilter());
				for (int i = 0; videos != null && i < videos.length; i++) {
					File f = videos[i];
					ContentItem item = new ContentItem();
					item.setName(f.getName());
					item.setParent(f.getParent());
					item.setPath(f.getPath());
					if (f.isFile()) {
						item.setType(4);
						container.putItem(item);
					}
				}

				File[] audios = file.listFiles(new AudioFilter());
				for (int i = 0; audios != null && i < audios.length; i++) {
					File f = audios[i];
					ContentItem item = new ContentItem();
					item.setName(f.getName());
					item.setParent(f.getParent());
					item.setPath(f.getPath());
					if (f.isFile()) {
						item.setType(3);
						container.putItem(item);
					}
				}

				File[] images = file.listFiles(new ImageFilter());
				for (int i = 0; images != null && i < images.length; i++) {
					File f = images[i];
					ContentItem item = new ContentItem();
					item.setName(f.getName());
					item.setParent(f.getParent());
					item.setPath(f.getPath());
					if (f.isFile()) {
						item.setType(2);
						container.putItem(item);
					}
				}

			} else if (file.isFile()) {

				// A path naming a plain file gets a container with no parent item, holding just
				// that file.
				container = new ItemContainer();
				ContentItem item = new ContentItem();
				item.setName(file.getName());
				item.setParent(file.getParent());
				item.setPath(file.getPath());
				item.setType(2);
				container.putItem(item);

			}

			containers.add(container);

		}
		return container;
	}

	public final String browsePathsToJson(List<String> paths) {
		// Clearing first keeps containers from an earlier call out of this result.
		containers.clear();
		for (String path : paths) {
			scanDirectory(path);
		}
		// Gson writes the list as a JSON array, one object per container in scan order; an empty
		// paths list gives [].
		Gson serializer = new Gson();
		return serializer.toJson(containers);
	}
}

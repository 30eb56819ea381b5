/*
 * Fetches one URL over HTTP into a local file. It writes first to a name ending in .tmp and
 * renames that file to the final name only when the byte count matches the reported content
 * length. download opens the connection with 10-second timeouts and hands the stream to
 * writeStream, which reports percentage progress to the callback stored by download. The result is
 * the final path, or null on any failure.
 */
package com.jalvetro.dlna.media;

import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
	/**
	 * Root folder on external storage. It ends in a separator so subfolder and file names can be
	 * appended directly.
	 */
	public static final String cacheDir;
	private DownloadCallback callback = null;
	private boolean running = true;
	
	static {
		cacheDir = Environment.getExternalStorageDirectory() + File.separator + "ExampleCo" + File.separator
						+ "MediaApp" + File.separator;
	}
	
	public final String download(String url, String targetPath, String fileName, DownloadCallback callback) {
		String path = null;
		
		this.callback = callback;
		
		InputStream is = null;
		try {
			String filePath = targetPath + fileName;
			File file = new File(filePath);
			
			// An existing file at the target is deleted before fetching; otherwise both branches
			// make the same request.
			if (file.exists()) {
				File targetFile = new File(targetPath + fileName);
				targetFile.delete();
				
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setReadTimeout(10000);
				conn.setConnectTimeout(10000);
				is = conn.getInputStream();
				file = writeStream(targetPath, fileName, is, conn.getContentLength());
				if (file != null) {
					path = targetPath + fileName;
				}
			} else {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setReadTimeout(10000);
				conn.setConnectTimeout(10000);
				is = conn.getInputStream();
				file = writeStream(targetPath, fileName, is, conn.getContentLength());
				if (file != null) {
					path = targetPath + fileName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return path;
	}
	
	/**
	 * Creates the target folder and temp file, then copies the stream in 8 KB chunks. It returns
	 * null when an error occurs or the size check fails.
	 */
	private File writeStream(String targetPath, String fileName, InputStream is, long contentLength) {
		File file = null;
		OutputStream os = null;
		byte[] buffer = new byte[8192];
		long step = 0;
		int bytes = 0;
		int iter = 0;
		int show = 0;
		try {
			File pathFile = new File(targetPath);
			pathFile.mkdirs();
			String temp = fileName + ".tmp";
			File tempFile = new File(targetPath + temp);
			tempFile.createNewFile();
			
			file = new File(targetPath, fileName + ".tmp");
			os = new FileOutputStream(file);
			
			// running is checked after each read, so clearing it ends the copy early. With a known
			// length, the short count then makes the method discard the temp file.
			while ((bytes = is.read(buffer)) != -1 && running) {
				os.write(buffer, 0, bytes);
				step += bytes;
				// report progress every 128 reads, when the length is known
				if (iter % 128 == 0 && contentLength > 0) {
					// Multiplying by 100 in long arithmetic before dividing avoids int overflow on
					// large files; 500000 of 1000000 bytes gives 50. Since iter starts at 0, the
					// first read always reports.
					show = (int) (100 * step / contentLength);
					Bundle data = new Bundle();
					data.putInt("progress", show);
					callback.onProgress(data);
				}
				iter++;
			}
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
			if (file != null) {
				if (file.exists()) file.delete();
				file = null;
			}
		} finally {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// a length of -1 is unknown (a chunked response): what arrived until the end is the file
		if (contentLength >= 0 && step != contentLength) {
			// A known length that differs from the bytes received means a cut-off transfer, so the
			// temp file is deleted and null is returned.
			if (file != null) {
				if (file.exists()) file.delete();
				file = null;
			}
		} else {
			if (contentLength < 0 || step == contentLength) {
				if (file != null) {
					// On success, the returned File still names the .tmp path; download only tests
					// it for null.
					file.renameTo(new File(targetPath, fileName));
				}
			}
		}
		return file;
	}
}

/*
 * Extracts every entry of a zip archive into a fixed Lessons folder under the common directory
 * path, recreating subfolders as needed, and reports the result through a listener. The
 * constructor stores the archive, a status code and the listener, and makes sure the root folder
 * exists. unzip then reads the entries one by one and skips any whose resolved path would land
 * outside the root. On success it hands the status and archive back through decompressCompleted.
 * Any exception stops extraction and is reported with error code -1.
 */
package com.brinovik.lesson.general;

import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Decompress {
	private static final String ROOT_LOCATION = Common.getDirectoryPath()+"Lessons";
	private InputStream mZipFileStream;
	private File mZipFile;
	/**
	 * Not read here beyond being passed back unchanged to decompressCompleted, so the listener can
	 * tell which download finished.
	 */
	private int zipFileStatus;
	private DownloadProgressListener mCallback;

	/**
	 * Unzipping the given zip file
	 */
	public Decompress(File zipFile, DownloadProgressListener callback, int _zipFileStatus) {
		this.mZipFile = zipFile;
		this.zipFileStatus = _zipFileStatus;
		this.mCallback = callback;
		this.directoryChecker(ROOT_LOCATION);
	}

	public void unzip() {
		try {
			GroupCommon.putDebugLog("Decompress - Starting to unzip");
			InputStream is = mZipFileStream == null ? new FileInputStream(
					mZipFile) : mZipFileStream;
			ZipInputStream zis = new ZipInputStream(is);
			ZipEntry ze;
			int count;
			byte[] buffer = new byte[1024];
			// Entries are handled in archive order, and a failure partway leaves the files already
			// written in place.
			while ((ze = zis.getNextEntry()) != null) {
				GroupCommon.putDebugLog("Decompress - Unzipping "+ze.getName());
				// Skip entries whose path would resolve outside the extraction root
				if (!isInsideRoot(ze.getName())) {
					// The skipped entry's data is never read; closing it lets getNextEntry move on
					// to the following entry.
					zis.closeEntry();
					continue;
				}
				if (ze.isDirectory()) {
					directoryChecker(ROOT_LOCATION + File.separator
							+ ze.getName());
					continue;
				}
				// For an entry "lesson1/img/a.png" this is ROOT_LOCATION/lesson1/img/a.png; its
				// parent is created first because an archive may list files without separate
				// directory entries.
				File file = new File(ROOT_LOCATION, ze.getName());
				directoryChecker(file.getParent());
				FileOutputStream fout = new FileOutputStream(file);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Copies in chunks of up to 1024 bytes; each chunk goes through baos and is
				// written whole, then reset, so the file gets exactly count bytes per read.
				while ((count = zis.read(buffer)) != -1) {
					baos.write(buffer, 0, count);
					fout.write(baos.toByteArray());
					baos.reset();
				}

				fout.close();
				zis.closeEntry();
			}

			zis.close();
			GroupCommon.putDebugLog("Decompress - Finished unzip");
			// Runs only after every entry is written and the stream is closed.
			if (mCallback != null) {
				mCallback.decompressCompleted(zipFileStatus, mZipFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
			if (mCallback != null) {
				mCallback.downloadCancelledOrInterrupted(-1, "Unknown Error");
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and links, so "../x" resolves to the root's parent and is
	 * rejected. The separator in the prefix check stops a sibling such as "LessonsOld" from
	 * matching "Lessons". An IOException here reaches unzip's catch and aborts the whole
	 * extraction.
	 */
	private boolean isInsideRoot(String entryName) throws IOException {
		String rootPath = new File(ROOT_LOCATION).getCanonicalPath();
		String entryPath = new File(ROOT_LOCATION, entryName).getCanonicalPath();
		return entryPath.equals(rootPath) || entryPath.startsWith(rootPath + File.separator);
	}

	private void directoryChecker(String dir) {
		File f = new File(dir);

		// mkdirs also creates any missing parent folders; its result is not checked, so a failure
		// shows up only when the file is opened.
		if (dir.length() >= 0 && !f.isDirectory()) {
			f.mkdirs();
		}
	}

}

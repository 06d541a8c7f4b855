package com.ralrovan.nuogameentry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * Class used for handling file system and data management
 *
 */
public class FileSystem {

	// ----- C O N S T A N T S -----

	private static final Boolean LOG_ENABLED_LIFECYCLE = true;
	private static final long mTempFileDaysToExpire = 3L;
	/**
	 * 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms, which is three days. The int product for one day
	 * (86,400,000) fits before it is widened by the long day count.
	 */
	private static final long mTempFileExpirationMs = 1000 * 60 * 60 * 24 * mTempFileDaysToExpire;


	// ----- M E M B E R   F I E L D S -----

	private static String mTemporaryDirectoryPath = "";
	/**
	 * Selects "Pack" instead of "Data" as the folder name for every data path built after
	 * setUsePackedData is called.
	 */
	private static boolean mbUsePackedData = false;


	// ----- S T A T I C   M E T H O D S -----

	static public void createTempDirectory(String sDirectoryName) {
		try {
			File temporaryDirectory = new File(sDirectoryName);
			// A plain file at this path would make mkdirs fail, so it is removed first.
			if (temporaryDirectory.exists() && !temporaryDirectory.isDirectory()) { // something is in the way that is not a directory
				temporaryDirectory.delete(); // remove it
			}
			if (!temporaryDirectory.exists()) { // the temp directory does not exist...
				if (!temporaryDirectory.mkdirs()) { // try to create the temp directory...
					NuoLog.reportErrorNative("Error creating temporary directory"); // didn't create?
				}
			}
		} catch (Exception e) {
			NuoLog.reportError("Error creating temporary directory", e);
		}
	}

	/**
	 * Deletes files whose last change is older than the expiry, then removes subdirectories left
	 * empty. The starting directory itself is never deleted. A null or unlistable directory is
	 * skipped.
	 */
	static public void deleteExpiredFilesRecursive(File fileOrDirectory) {
		if (fileOrDirectory == null) {
			return;
		}

		File[] filesToDelete = fileOrDirectory.listFiles();
		if (filesToDelete == null) {
			return;
		}

		for (File child : filesToDelete) {
			if (child.isDirectory()) {
				deleteExpiredFilesRecursive(child);

				// The listing is taken after the recursive pass, so a directory emptied by that
				// pass is removed in the same call.
				File[] contents = child.listFiles();
				if (contents != null && contents.length == 0) { // directory is now empty
					child.delete(); // delete empty directory
				}
			} else if (child.isFile()) {
				// Age is now minus last-modified time. A file untouched for 4 days (345,600,000
				// ms) exceeds 259,200,000 ms and is deleted. lastModified gives 0 when unknown,
				// which makes the age huge.
				long modifiedMs = new Date().getTime() - child.lastModified();
				if (modifiedMs > mTempFileExpirationMs) {
					child.delete();
				}
			}
		}
	}

	static public void deleteFileRecursive(File fileOrDirectory) {
		if (fileOrDirectory == null) {
			return;
		}

		if (!fileOrDirectory.exists()) {
			return;
		}
		// The symlink check runs before any recursion, so deletion never walks into a link target.
		// A detected link, or a failed check, leaves the entry in place.
		try { // don't follow symlinks
			if (isSymlink(fileOrDirectory)) {
				NuoLog.reportError("Detected symlink in directory:" + fileOrDirectory.getAbsolutePath(), null);
				return;
			}
		} catch (IOException e) {
			NuoLog.reportError("Failed while trying to detect a symlink in directory:" + fileOrDirectory.getAbsolutePath(), e);
			return;
		}

		if (fileOrDirectory.isDirectory()) {
			File[] filesToDelete = fileOrDirectory.listFiles();
			if (filesToDelete != null) {
				for (File child : filesToDelete) {
					deleteFileRecursive(child);
				}
			}
		}

		// Children are removed first so the directory is empty by now. The delete result is
		// ignored.
		fileOrDirectory.delete();
	}

	/**
	 * Deletes expired files and empty directories from the temporary directory.
	 */
	static public void doTemporaryDirectoryMaintenance() {
		try {
			deleteExpiredFilesRecursive(new File(mTemporaryDirectoryPath));
		} catch (Exception e) {
			NuoLog.reportError("An error occurred while attempting to find the temporary directory: ", e);
		}
	}

	public static long getAvailableMB(File path) {
		try {
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSizeLong();
			long availableBlocks = stat.getAvailableBlocksLong();
			// Bytes divided by 1,048,576 gives MiB. Example: 4096-byte blocks × 262,144 free
			// blocks is 1 GiB, giving 1024. Returns -1 when StatFs rejects the path.
			return (long) ((blockSize * availableBlocks) / 1048576.0f);
		} catch (IllegalArgumentException e) {
			NuoLog.log("An error occurred while attempting to find how much storage a device has: " + e.getMessage());
		}
		return -1;
	}

	/**
	 * Get the path to the external cache directory, or the internal one when external storage is
	 * unavailable, creating it if needed.
	 *
	 * @return The cache directory
	 */
	static public File getCacheDir(Context context) {
		if (LOG_ENABLED_LIFECYCLE) {
			NuoLog.logFunctionName("");
		}

		File externalCacheDir = context.getExternalCacheDir();
		if (externalCacheDir == null) {
			externalCacheDir = context.getCacheDir();
		}
		if (!externalCacheDir.exists()) { // create the temp directory...
			FileSystem.createTempDirectory(externalCacheDir.getAbsolutePath());
		}

		return externalCacheDir;
	}

	/**
	 * Returns the data folder name.
	 *
	 * @return The data folder name.
	 */
	public static String getDataFolder() {
		String pathSegment = "Data";
		if (mbUsePackedData) {
			pathSegment = "Pack";
		}
		return pathSegment;
	}

	public static String getDataPath(Context context) {
		String result;
		// Without INSTALL_ASSETS the path comes from the first external files directory. Otherwise
		// it is read from preferences written by setDataPath, and is null if never written.
		if (!NuoApplication.Configuration().INSTALL_ASSETS) {
			File[] candidates = getDataPathCandidates(context);
			// Null when no external files directory is available. Taking the parent and re-adding
			// the folder name yields the candidate path itself.
			result = candidates.length > 0 ? new File(candidates[0].getParent(), getDataFolder()).toString() : null;
		} else {
			// Mode 0 is MODE_PRIVATE. The file name must match the one setDataPath writes to.
			result = context.getSharedPreferences(FileSystem.class.getSimpleName(), 0).getString("dataPath", null);
		}

		return result;
	}

	static public File[] getDataPathCandidates(Context context) {
		List<File> resultList = new ArrayList<>();
		// Null entries (storage not currently available) are skipped. Each remaining entry gets
		// its Data or Pack folder created on every call.
		for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
			if (dir != null) {
				File assetDir = new File(dir, getDataFolder());
				if (!assetDir.exists()) {
					assetDir.mkdirs();
				}
				resultList.add(assetDir);
			}
		}

		return resultList.toArray(new File[resultList.size()]);
	}

	public static long getInternalAvailableMB() {
		return getAvailableMB(Environment.getDataDirectory());
	}

	static public File getInternalDataPath(Context context) {
		File dir = context.getExternalFilesDir(null);
		return dir != null ? new File(dir, getDataFolder()) : null;
	}

	/**
	 * Returns the temporary directory path with a trailing slash.
	 *
	 * @return The temporary directory path
	 */
	public static String getTemporaryDirectoryPath() {
		// If initialization failed, the path is still "", so this returns "/".
		return mTemporaryDirectoryPath + "/";
	}

	/**
	 * Initialize the temporary directory.
	 *
	 * @param context the context to initialize the temporary directory for
	 */
	static public void initializeTemporaryDirectory(Context context) {
		try {
			// On failure the previous path is kept, and maintenance still runs against it.
			mTemporaryDirectoryPath = getCacheDir(context).getAbsolutePath();
		} catch (Exception e) {
			NuoLog.reportError("Error initializing temporary directory", e);
		}

		//Clean up left over temporary files:
		doTemporaryDirectoryMaintenance();
	}

	/**
	 * A link whose target is gone: the file does not exist, yet its canonical form still appears
	 * in the parent's listing.
	 */
	private static boolean isBrokenSymlink(final File file) throws IOException {
		// a file that does not exist but still shows up in its canonical parent's listing is a broken link
		if (file.exists()) {
			return false;
		}
		final File canon = file.getCanonicalFile();
		File parentFile = canon.getParentFile();
		if (parentFile != null && parentFile.exists()) {
			File[] files = parentFile.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					return file.equals(canon);
				}

			});

			if (files != null && files.length > 0) {
				return true;
			}
		}

		return false;
	}

	static public boolean isDataPathAccessible(Context context) {
		String dataPath = FileSystem.getDataPath(context);
		if (dataPath == null) {
			return false;
		}

		File localPath = new File(dataPath);
		return isPathMounted(localPath);
	}

	public static boolean isPathMounted(File path) {
		String state = Environment.getStorageState(path);
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public static boolean isSymlink(File file) throws IOException {
		if (file == null) {
			throw new NullPointerException("File must not be null");
		}
		File canon;
		// Only the parent is canonicalized, so links in ancestor directories are ignored. A link
		// in the last path component makes the canonical form differ from the absolute one.
		if (file.getParent() == null) {
			canon = file;
		} else {
			File canonDir = file.getParentFile().getCanonicalFile();
			canon = new File(canonDir, file.getName());
		}
		boolean isSymLink = !canon.getCanonicalFile().equals(canon.getAbsoluteFile());
		if (!isSymLink) {
			return isBrokenSymlink(file); //If not returned by now, let's helpfully do a broken link check
		}
		return true;

	}

	public static void mountNativeDataPath(Context context) {
		String path = getDataPath(context);
		// The data path can be null here when INSTALL_ASSETS is set and setDataPath was never
		// called, or when no external files directory is available.
		NuoApplicationJNI.mountDataPath(path, getTemporaryDirectoryPath());
	}

	static public void onCreate(Context context) {
		// Must run before mounting, since the mount passes the temporary directory path to native
		// code.
		initializeTemporaryDirectory(context);
		mountNativeDataPath(context);
	}

	static public void onResume(Context context) {   // recreate the temp directory...
		// Recreates the temporary directory in case it was removed while the app was in the
		// background.
		FileSystem.createTempDirectory(mTemporaryDirectoryPath);
	}

	static public void onSuspend(Context context) {
	}

	public static boolean setDataPath(Context context, File path) {
		SharedPreferences prefs = context.getSharedPreferences(FileSystem.class.getSimpleName(), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("dataPath", path.getPath());
		// commit writes synchronously and reports whether the write succeeded.
		return editor.commit();
	}

	public static void setUsePackedData(boolean usePackedData) {
		mbUsePackedData = usePackedData;
	}
}

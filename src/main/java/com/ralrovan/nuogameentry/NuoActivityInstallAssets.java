/*
 * Installs game data from the APK into a writable directory before the game runs. onCreate starts
 * a license check. A valid license starts an AssetInstallThread, which sizes the assets and then
 * either asks the user to pick a location or calls unpackAssets directly. unpackAssets extracts
 * every entry under the data, packed and common asset folders of the base and split APKs into
 * mDataDir, saves that directory as the data path, writes the bundled revision to preferences and
 * to a version file, and finishes with RESULT_OK. The static checks isAssetCurrent and
 * verifyAssetIntegrity later compare those stored revisions with the bundled one.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.ralrovan.nuogameentry.ExpansionDownloader.DownloaderCallback;
import com.ralrovan.nuogameentry.Licensing.Checker;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class NuoActivityInstallAssets extends Activity implements Checker.LicenseCallback, DownloaderCallback
{
    /**
     * These are entry-name prefixes inside the APK zip. An entry under any of the three counts as
     * an asset, and the matched prefix is stripped to form the path below the data directory.
     */
    private static final String COMMON_DATA_PATH = "assets/Common/";
    private static final String ASSET_DATA_PATH = "assets/Data/";
    private static final String ASSET_DATA_PACKED_PATH = "assets/Pack/";
    /**
     * This preference key holds the revision that was last unpacked; isAssetCurrent compares it
     * with NuoHelpers.getRevisionNumber().
     */
    public static final String PREFERENCE_ASSET_REVISION = "PREFERENCE_ASSET_REVISION";

    public static final int CLASS_CODE = 1;

	/**
	 * Created in onCreate; the worker threads update it directly.
	 */
	NuoProgressBar mProgressBar = null;
    
    /**
     * Extraction target. AssetInstallThread or InstallLocationClickListener sets it before
     * unpackAssets runs; UnpackAssetsFromApk and UpdateUnpackedRevisionNumber read it.
     */
    File mDataDir = null;

    /**
     * Application context set in onCreate. Background threads use it to read APK info and data
     * paths.
     */
    Context mContext = null;

    /**
     * Formats only the first maxByte bytes as uppercase two-digit hex, so a partly filled buffer
     * can be passed with its read count. For example, {0x0A, 0xFF} with maxByte 2 gives "0AFF".
     */
    static private String BytesToHex(byte[] bytes, int maxByte) 
    {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < maxByte; n++)
        {
            sb.append(String.format("%02X", bytes[n]));
		}
		return sb.toString();
	}

    /**
     * Decides packed versus loose by the first asset entry in zip order. A name under the data
     * folder returns false, and a name under the pack folder returns true. An APK with neither, or
     * one that cannot be opened, gives false.
     */
    final boolean HasPackedAssets(String apkFilePath)
    {
        try (ZipFile apkZipFile = new ZipFile(apkFilePath))
        {
            for (Enumeration<? extends ZipEntry> e = apkZipFile.entries(); e.hasMoreElements(); )
            {
                String filename = e.nextElement().getName();

                if (filename.startsWith(ASSET_DATA_PATH))
                {
                    return false;
                }
                else if (filename.startsWith(ASSET_DATA_PACKED_PATH))
                    return true;
            }
        }
        catch (Exception ex)
        {
            return false;
        }

        return false;
    }

    /**
     * Extracts only the first entry whose name ends in Defaults.ini, and only from the base APK,
     * into the first data-path candidate. It returns true once that file is written and false if
     * no such entry exists. Splitting on the common prefix maps
     * "assets/Common/Config/Defaults.ini" to Config/Defaults.ini under the directory; a name
     * without that prefix keeps its full entry path.
     */
    static public boolean InstallDefaultsIni(Context mContext) throws Exception
    {
        ApplicationInfo appInfo = mContext.getApplicationInfo();

        File dataDir = FileSystem.getDataPathCandidates(mContext)[0];

        FileInputStream apkZip = new FileInputStream(appInfo.sourceDir);

        try (BufferedInputStream inputStream = new BufferedInputStream(apkZip))
        {
            try (ZipInputStream zin = new ZipInputStream(inputStream))
            {
                ZipEntry ze = null;

                while ((ze = zin.getNextEntry()) != null)
                {
                    String pathFinal = ze.getName();

                    if (!pathFinal.endsWith("Defaults.ini"))
                    {
                        zin.closeEntry();
                        continue;
                    }

                    byte buffer[] = new byte[262144];

                    String[] assetPathTokens = pathFinal.split(COMMON_DATA_PATH);

                    File outputFile = new File(dataDir, assetPathTokens[assetPathTokens.length - 1]);

                    File outputParent = outputFile.getParentFile();

                    if (!outputParent.exists() && !outputParent.mkdirs())
                    {
                        throw new Exception("Could not create folder: " + outputParent.getPath());
                    }

                    // An existing read-only file is made writable first; openFileSafely then opens
                    // it, with retries.
                    if (outputFile.exists() && !outputFile.canWrite() && !outputFile.setWritable(true))
                    {
                        throw new Exception("Could not make file writable: " + outputFile.getPath());
                    }

                    try (FileOutputStream fout = openFileSafely(outputFile))
                    {
                        int s = 0;
                        while ((s = zin.read(buffer)) != -1)
                        {
                            fout.write(buffer, 0, s);
                        }
                    }

                    zin.closeEntry();
                    return true;
                }
            }
        }

        return false;
    }

	/**
	 * Counts asset entries across the base APK and every split APK; unpackAssets uses this total
	 * as the progress bar's maximum. A zip that cannot be read adds 0.
	 */
	private int NumAssetsInApk()
	{
	    ApplicationInfo appInfo = mContext.getApplicationInfo();
        
        int numberOfAssets = NumAssetsInZip(appInfo.sourceDir);
        if (appInfo.splitSourceDirs != null)
        {
            for (String splitAPK : appInfo.splitSourceDirs)
                numberOfAssets += NumAssetsInZip(splitAPK);
        }

        return numberOfAssets;
    }
    
    /**
     * Every entry under any of the three prefixes is counted, including directory entries. On a
     * read error the failure is reported and 0 is returned.
     */
    private int NumAssetsInZip(String apkFilePath)
    {
        int numOfAssets = 0;
        try
        {
            ZipFile apkZipFile = new ZipFile(apkFilePath);

            for (Enumeration<? extends ZipEntry> e = apkZipFile.entries(); e.hasMoreElements(); )
            {
                String filename = e.nextElement().getName();

                if (filename.startsWith(ASSET_DATA_PATH) ||
                        filename.startsWith(ASSET_DATA_PACKED_PATH) ||
                        filename.startsWith(COMMON_DATA_PATH))
                    ++numOfAssets;
            }

            apkZipFile.close();
        }
        catch (Exception ex)
        {
            NuoLog.reportError("Could not check size of assets in Zip.", ex);
            return 0;
        }
        return numOfAssets;
    }

    /**
     * Sums the uncompressed asset sizes over the base and split APKs, then truncates to whole
     * megabytes by integer division. For example, 5,767,168 bytes becomes 5632 KB and then 5 MB,
     * and anything under 1 MB becomes 0.
     */
    private long SizeOfAssetsInApkMB()
    {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        long sizeInBytes = 0;

        sizeInBytes += SizeOfAssetsInZip(appInfo.sourceDir);

        if (appInfo.splitSourceDirs != null)
        {
            for (String splitAPK : appInfo.splitSourceDirs)
            {
                sizeInBytes += SizeOfAssetsInZip(splitAPK);
            }
        }
       
        long sizeInKb = sizeInBytes / 1024;
        long sizeInMb = sizeInKb / 1024;
        return sizeInMb;
    }

    /**
     * Adds each matching entry's uncompressed size from getSize. Any failure to read the zip makes
     * the whole APK count as 0 bytes.
     */
    private long SizeOfAssetsInZip(String apkFilePath)
    {
        long sizeInBytes = 0;
        try
        {
            ZipFile apkZipFile = new ZipFile(apkFilePath);

            for (Enumeration<? extends ZipEntry> e = apkZipFile.entries(); e.hasMoreElements(); )
            {
                ZipEntry ze = e.nextElement();
                String filename = ze.getName();

                if (filename.startsWith(ASSET_DATA_PATH) ||
                        filename.startsWith(ASSET_DATA_PACKED_PATH) ||
                        filename.startsWith(COMMON_DATA_PATH))
                    sizeInBytes += ze.getSize();
            }

            apkZipFile.close();
        }
        catch (Exception ex)
        {
            NuoLog.reportError("Could not check size of assets in Zip.", ex);
            return 0;
        }

        return sizeInBytes;
    }

    /**
     * Adds 10 MB of headroom to any nonzero size; for example, 5 MB of assets requires 15 MB. A
     * zero stays 0, which AssetInstallThread treats as a package without assets.
     */
    final long SizeOfAssetsMB()
    {
        long sizeOfAssetsInApkMB = SizeOfAssetsInApkMB();
        if(sizeOfAssetsInApkMB != 0)
        {
            sizeOfAssetsInApkMB += 10;
        }
        return sizeOfAssetsInApkMB;
    }

    /**
     * Streams each asset entry of the base and split APKs into mDataDir. It returns the total from
     * NumAssetsInApk rather than the number of files written. Progress advances once per written
     * file against that total.
     */
    private int UnpackAssetsFromApk() throws Exception
    {
        int numOfAssets = NumAssetsInApk();
        NuoLog.log("EXT ZipEntry Count: " + Integer.toString(numOfAssets));

        if (numOfAssets < 0)
            return 0;

        int numOfFiles = 0;

        ApplicationInfo appInfo = mContext.getApplicationInfo();

        ArrayList<String> apkFiles = new ArrayList<>();
        apkFiles.add(appInfo.sourceDir);
        if (appInfo.splitSourceDirs != null)
            Collections.addAll(apkFiles, appInfo.splitSourceDirs);

        for (String apkFile : apkFiles)
        {
            FileInputStream apkZip = new FileInputStream(apkFile);

            try (BufferedInputStream inputStream = new BufferedInputStream(apkZip))
            {

                try (ZipInputStream zin = new ZipInputStream(inputStream))
                {
                    ZipEntry ze = null;
                    byte buffer[] = new byte[262144];
                    // The canonical destination root; every output path must start with it.
                    String path = mDataDir.getCanonicalFile().toString();

                    while ((ze = zin.getNextEntry()) != null)
                    {
                        String pathFinal = ze.getName();

                        // only get files under assets/
                        boolean isAsset = pathFinal.startsWith(ASSET_DATA_PATH) || pathFinal.startsWith(ASSET_DATA_PACKED_PATH) || pathFinal.startsWith(COMMON_DATA_PATH);

                        if (!isAsset)
                        {
                            zin.closeEntry();
                            continue;
                        }

                        // Strip the asset folder prefix from the entry name
                        boolean loose_file = pathFinal.startsWith(ASSET_DATA_PATH) || pathFinal.startsWith(ASSET_DATA_PACKED_PATH);
                        boolean packed = pathFinal.startsWith(ASSET_DATA_PACKED_PATH);
                        // Splitting on the matched prefix and keeping the last token strips the
                        // folder. For example, "assets/Pack/Pack00/a.bin" becomes Pack00/a.bin
                        // under mDataDir.
                        String[] assetPathTokens = pathFinal.split(loose_file ? (packed ? ASSET_DATA_PACKED_PATH : ASSET_DATA_PATH) : COMMON_DATA_PATH);

                        File outputFile = new File(mDataDir, assetPathTokens[assetPathTokens.length - 1]);

                        // Validate found files to ensure they are under the data folder
                        String cpath = outputFile.getCanonicalPath();
                        // The exception ends the whole install. unpackAssets catches it, reports
                        // it, and finishes with RESULT_CANCELED, leaving any files already written
                        // in place.
                        if (!cpath.startsWith(path))
                        {
                            throw new SecurityException("Zip Path Traversal Vulnerability");
                        }

                        File outputParent = outputFile.getParentFile();

                        if (!outputParent.exists() && !outputParent.mkdirs())
                        {
                            throw new Exception("Could not create folder: " + outputParent.getPath());
                        }

                        if (outputFile.exists() && !outputFile.canWrite() && !outputFile.setWritable(true))
                        {
                            throw new Exception("Could not make file writable: " + outputFile.getPath());
                        }

                        // The 256 KiB buffer is reused for every entry. zin.read returns -1 at the
                        // end of the current entry, not at the end of the zip.
                        try (FileOutputStream fout = openFileSafely(outputFile))
                        {
                            int s = 0;
                            while ((s = zin.read(buffer)) != -1)
                            {
                                fout.write(buffer, 0, s);
                            }

                        }

                        ++numOfFiles;
                        mProgressBar.setProgress(numOfFiles, numOfAssets);

                        zin.closeEntry();
                    }
                }
            }
        }

        NuoLog.log("Files extracted: " + Integer.toString(numOfFiles));
        // This is the count from before extraction, not numOfFiles.
        return numOfAssets;
    }

    /**
     * Stores the bundled revision in two places: in preferences for isAssetCurrent, and in a
     * "version" file inside mDataDir for verifyAssetIntegrity. commit() writes the preferences
     * synchronously, which is acceptable because this runs on the unpack thread. A failure writing
     * the file is only logged, so the install still finishes with RESULT_OK.
     */
    private void UpdateUnpackedRevisionNumber()
    {
        NuoLog.log("Updating unpacked revision number");
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(PREFERENCE_ASSET_REVISION, NuoHelpers.getRevisionNumber()).commit();
        File mFile = new File(mDataDir, "version");
        mFile.setWritable(true);
        try (FileOutputStream fout = openFileSafely(mFile))
        {
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(fout));

            out.write(new Integer(NuoHelpers.getRevisionNumber()).toString());

            out.close();
        }
        catch (Exception ignored)
        {
            NuoLog.log("Failed to write revision number: " + ignored);
        }
    }
    
    /**
     * For each configured pack index it opens Data/Pack00/validation, Data/Pack01/validation and
     * so on from the app assets. It lowercases each chunk of up to 1024 bytes as hex and requires
     * it to equal one fixed string. A missing file or any mismatch returns false; zero configured
     * packs returns true.
     */
    public static boolean ValidateAssetPacks(Context context)
    {
	    ApplicationInfo	a_info	= context.getApplicationInfo();
	    AssetManager	assets	= context.getAssets();

	    for (int pack = 0; pack < NuoApplication.Configuration().ASSET_PACKS; ++pack)
	    {
		    String file = String.format("Data/Pack%02d/validation", pack);
            
            try(InputStream in = assets.open(file))
            {
                byte[] bytes = new byte[1024];
                int read;

                while ((read = in.read(bytes)) != -1)
                {
                    String string = BytesToHex(bytes, read).toLowerCase();
                    if (!string.equals("d35839d99f1d7fa05513be8c0f761c43"))
                        return false;
                }
            } catch (IOException e)
            {
                return false;
            }
	    }
	    return true;
    }

    /**
     * Returns true when installation is turned off in configuration, or when the stored revision
     * is at least the bundled one. A missing preference reads as 0, so a first run is not current
     * whenever the bundled revision is above 0.
     */
    public static boolean isAssetCurrent(Context context)
    {
        if (NuoApplication.Configuration().INSTALL_ASSETS == false)
            return true;

        final SharedPreferences current = PreferenceManager.getDefaultSharedPreferences(context);
        final int currentRev = current.getInt(NuoActivityInstallAssets.PREFERENCE_ASSET_REVISION, 0);
        final int bundleRev = NuoHelpers.getRevisionNumber();

        if (currentRev >= bundleRev)
        {
	        NuoLog.log_info("Assets are up-to-date");
            return true;
        }
	    NuoLog.log_info(String.format(Locale.US, "Assets are not up-to-date. Current:%d \tIncoming:%d", currentRev, bundleRev));

	    return false;
    }

    public static boolean needsAssetsInstallation()
    {
        return NuoApplication.Configuration().INSTALL_ASSETS;
    }

    /**
     * A snapshot of one candidate directory, taken once at construction: free megabytes, whether
     * that meets the requirement, whether it is the internal data path, and read/write access.
     * toString supplies the row text that LocationAdapter shows.
     */
    class InstallLocation
    {
        private File		dir;
        private long		availableMB;
        private boolean		hasEnoughSpace;
        boolean				external;
        private Context		context;
        private boolean		spaceUnknown;
        private boolean		accessible;

        
        public boolean isAccessible() {
			return accessible;
		}
        
        
        public boolean isSpaceUnknown() {
			return spaceUnknown;
		}
        
        /** Return the install location for the data files */
        public File getDir() {
            return dir;
        }
        
        public boolean hasEnoughSpace()
        {
            return hasEnoughSpace;
        }
        
        public InstallLocation(File dir, Context context, long requiredMB)
        {
            this.context = context;
            this.dir = dir;
            availableMB = FileSystem.getAvailableMB(dir);
            // An unknown free size is -1, so against a positive requirement it always counts as
            // not enough space.
            hasEnoughSpace = availableMB >= requiredMB;
            
            // Any directory that is not equal to the internal data path counts as external.
            external = !dir.equals(FileSystem.getInternalDataPath(context));
            
            this.spaceUnknown = availableMB == -1;
            accessible = dir.canWrite() && dir.canRead();
        }
        
        /**
         * Return the description of the location shown in the selection list.
         */
        @Override
        public String toString()
        {
            // Checks run in order: no access first, then unknown space, then the free-space line.
            // Only the last form carries the insufficient-space suffix. For example, an external
            // location with 120 MB free but too little room reads "<external>: 120 <MB available>
            // (<insufficient>)".
            String location_description;
            if(external)
            {
                location_description = context.getString(R.string.installer_install_location_external);
            }
            else
            {
                location_description = context.getString(R.string.installer_install_location_internal);
            }
            
            String insufficient_space_description = context.getString(R.string.installer_insufficient_space);
            String insufficientSpaceMessage = hasEnoughSpace ? "" : " (" + insufficient_space_description + ")";
            
            if(!isAccessible())
            {
                String no_access_description = context.getString(R.string.installer_no_access);
                return String.format("%s: %s", location_description, no_access_description);
            }
            
            if(isSpaceUnknown())
            {
                String unknown_space_description = context.getString(R.string.installer_unknown_space);
                return String.format("%s: %s", location_description, unknown_space_description);
            }
            
            return String.format("%s: %d %s%s",
                location_description,
                availableMB,
                context.getString(R.string.installer_mb_available),
                insufficientSpaceMessage
            );
        }
    }
    
    /**
     * List adapter for the location dialogs. isEnabled greys out any row without enough space or
     * access, so the user cannot check it.
     */
    class LocationAdapter extends ArrayAdapter<InstallLocation>
    {

        private boolean anyEnabled;
        
        public LocationAdapter(
            Context context,
            int textViewResourceId,
            InstallLocation[] objects
        ) {
            super(context, textViewResourceId, objects);
            anyEnabled = true;
            for(InstallLocation l : objects)
            {
                // areAllItemsEnabled reports true only if every location has space, known free
                // space and access.
                anyEnabled &= l.hasEnoughSpace() && !l.isSpaceUnknown() && l.isAccessible();
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            return anyEnabled;
        }

        @Override
        public boolean isEnabled(int position) {
            InstallLocation location = getItem(position);
            // Unknown space is not tested directly; with a positive requirement such rows already
            // fail hasEnoughSpace.
            return location.hasEnoughSpace() && location.isAccessible();
        }
    }

    /** Start the assets install process */
    private void startInstallProcess()
    {
        // Shows an indeterminate spinner while AssetInstallThread measures sizes. This runs after
        // a valid license or after a finished download.
        mProgressBar.setTitle(getString(R.string.installer_computing_storage_reqs));
        mProgressBar.setIndeterminate("");
        Activity context = this;
        new AssetInstallThread(this, context).start();
    }

    /**
     * No assets were found in the package: show a dialog that lets the user quit.
     */
    final void tryDownloadAssets()
    {
        NuoAndroidAnalytics.collectAssetsDownloadStartTimestamp();
        final Activity me = this;
        // Posted to the UI thread because AssetInstallThread calls this from its background
        // thread.
        runOnUiThread(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mProgressBar.hide();
                        final AlertDialog.Builder alert_box = new AlertDialog.Builder(me);
                        alert_box.setIcon(NuoApplication.Configuration().app_icon);
                        alert_box.setTitle(getString(R.string.installer_missing_assets));
                        alert_box.setPositiveButton(getString(R.string.dialog_quit), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(final DialogInterface dialog, int which)
                            {
                                Finish(RESULT_CANCELED);
                            }
                        });

                        alert_box.setCancelable(false);
                        alert_box.create().show();
                    }
                }
        );
    }
    
    /**
     * Extraction runs on a new thread because one caller is a dialog button listener on the UI
     * thread. The data path is saved only after every file is written, and the revision only after
     * that, so an interrupted install leaves the stored revision stale. Any exception finishes
     * with RESULT_CANCELED.
     */
    final void unpackAssets()
    {
        new Thread(){
            public void run()
            {
                mProgressBar.setTitle(getString(R.string.installer_installing_data));

                mProgressBar.setIndeterminate("");
                try
                {
                    SystemClock.sleep(100);
                    // The asset count is taken first so the bar has its range before the first
                    // file is written.
                    int numberOfExtractedAssets = NumAssetsInApk();
                    mProgressBar.setMinMax(0, numberOfExtractedAssets);
                    
                    numberOfExtractedAssets = UnpackAssetsFromApk();
                    
                    FileSystem.setDataPath(mContext, mDataDir);

                    UpdateUnpackedRevisionNumber();

                    Finish(RESULT_OK);
                }
                catch (Exception e)
                {
                    NuoLog.reportError("Error installing assets.", e);
                    Finish(RESULT_CANCELED);
                }
            }
        }.start();
    }

    /**
     * Passes only when the data path is accessible and is a non-empty directory, and when the
     * first line of its version file parses to exactly the bundled revision. A missing file,
     * unreadable line or parse failure returns false. Unlike isAssetCurrent, a stored revision
     * newer than the bundled one also fails here.
     */
    static public boolean verifyAssetIntegrity(Context context)
    {
        if (NuoApplication.Configuration().INSTALL_ASSETS == false)
            return true;

        File dataDir = new File(FileSystem.getDataPath(context));

        if (!FileSystem.isDataPathAccessible(context) || !dataDir.exists() || !dataDir.isDirectory() || dataDir.list().length == 0) {
            return false;
        }

        File mFile = new File(dataDir, "version");

        try (FileInputStream fin = new FileInputStream(mFile))
        {
            int assetRev;
            try(BufferedReader in = new BufferedReader(new InputStreamReader(fin)))
            {
                assetRev = Integer.valueOf(in.readLine());
            }
            int bundleRev = NuoHelpers.getRevisionNumber();
            return assetRev == bundleRev;
        }
        catch (Exception e)
        {
            NuoLog.log("Failed to read revision number: " + e);
            return false;
        }
    }
    
    private static final int NUM_FAKE_FILES = 1000;
    /**
     * Simulates progress: a 5-second wait, then 1000 steps 2 ms apart, about 2 more seconds.
     */
    private int FakeInstall()
    {
          // Show the spinner for 5 seconds before the fake progress
        SystemClock.sleep(5000);
        for (int idx = 0; idx < NUM_FAKE_FILES; ++idx)
        {
            SystemClock.sleep(2);
            mProgressBar.incrementProgress();
        }
        return NUM_FAKE_FILES;
    }

    /**
     * Retries opening the file for writing every 100 ms after a FileNotFoundException. Failures at
     * i = 0 through 20 sleep and retry, and a failure at i = 21 is rethrown, so there are at most
     * 22 attempts and about 2.1 s of waiting. The caller owns the returned stream and must close
     * it.
     */
    static FileOutputStream openFileSafely(File outputFile) throws FileNotFoundException, InterruptedException
    {
        FileOutputStream outputStream = null;
        for (int i = 0; ; i++)
        {
            try
            {
                outputStream = new FileOutputStream(outputFile);
                break;
            }
            catch (FileNotFoundException e)
            {
                if (i > 20)
                    throw e;

                NuoLog.log("Couldn't write to file " + outputFile.getPath() + ", retrying");

                // Wait 100ms and try again
                Thread.sleep(100);
            }
        }

        return outputStream;
    }

    /**
     * Posts setResult and finish() to the UI thread so any background thread can end the activity.
     * The empty Intent carries only the result code.
     */
    void Finish(final int result)
    {
        runOnUiThread(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setResult(result, new Intent());
                        finish();
                    }
                }
        );
    }

    /**
     * Handles downloader updates. A failure shows a quit dialog titled with the String data when
     * one is given, or a generic download-failed message otherwise. Progress updates drive the
     * bar. Done and already-present both start installation.
     */
    @Override
    public void StateCallback(DownloaderCallback.State state, Object data)
    {
        switch (state)
        {
            case STATE_INVALID_URL:
            case STATE_FAILED:
                String message = data instanceof String ? (String) data : getString(R.string.installer_asset_file_download_failed);

                final String title = message;

                mProgressBar.hide();
                final Activity me = this;
                runOnUiThread(
                    new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                final AlertDialog.Builder alert_box = new AlertDialog.Builder(me);
                                alert_box.setIcon(NuoApplication.Configuration().app_icon);
                                alert_box.setTitle(title);
                                alert_box.setPositiveButton(getString(R.string.dialog_quit), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which)
                                    {
                                        Finish(RESULT_CANCELED);
                                    }
                                });

                                alert_box.setCancelable(false);
                                alert_box.create().show();
                            }
                            catch (Exception ex)
                            {
                                NuoLog.reportError("Failed to show download failed Dialog.", ex);
                            }
                        }
                    });
                break;

            case STATE_PROGRESS_UPDATE:
                if (data instanceof DownloaderCallback.ProgressInfo)
                {
                    DownloaderCallback.ProgressInfo info = (DownloaderCallback.ProgressInfo) data;

                    if (info.mBytesPackageSize > 0)
                    {
                        // The values are divided down to KB before the int cast so sizes up to
                        // about 2 TB fit. For example, 3,145,728 of 10,485,760 bytes shows 3072 of
                        // 10240.
                        int progress = (int) (info.mBytesDownloaded / 1024);
                        int max = (int) (info.mBytesPackageSize / 1024);
                        mProgressBar.setProgress(progress, max);
                    }
                    else
                    {
                        // Without a known package size the bar only reports the amount so far; for
                        // example, 5,242,880 bytes shows "Downloaded 5.00 MB".
                        float totalMB = info.mBytesDownloaded / (1024.f * 1024.f);
                        mProgressBar.setIndeterminate(String.format("Downloaded %2.2f MB", totalMB));
                    }
                }
                break;
            case STATE_FILE_ALREADY_EXISTS:
            case STATE_DONE:
                NuoAndroidAnalytics.collectAssetsDownloadFinishTimestamp();
                startInstallProcess();                
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back opens the home screen instead of finishing, so this activity stays unfinished and
        // returns no result.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NuoLog.log("Creating NuoActivityInstallAssets");
        super.onCreate(savedInstanceState);

        // The application context outlives this activity and is what the background threads use.
        mContext = getApplicationContext();

        NuoMemory.onCreate(this);
        NuoMemory.printInfo("NuoActivityInstallAssets::onCreate");

	    // Disable activity transition animations
	    if(Build.VERSION.SDK_INT >= 34)
        {
		    overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
		    overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
	    }
	    else
	    {
		    overridePendingTransition(0, 0);
	    }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        mProgressBar = new NuoProgressBar(this);

        // Installation starts only from onLicenseCheck. The progress bar must already exist at
        // this point because the install path uses it.
        Checker.CheckLicense(this, this);

    }

    @Override
    protected void onDestroy()
    {
        mProgressBar.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLicenseCheck(boolean licenseValid)
    {
        if (!licenseValid)
        {
            // No result is set here, so the caller receives Android's default RESULT_CANCELED.
            finish();
            return;
        }

        startInstallProcess();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }
}

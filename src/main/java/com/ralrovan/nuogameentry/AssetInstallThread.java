/*
 * Prepares the storage for asset installation on a background thread. It records whether the APK
 * carries packed assets and measures how many megabytes the assets need. It then wipes and
 * recreates every candidate data directory and checks each one for free space and read/write
 * access. The result picks exactly one path: a missing-assets dialog when nothing was sized, a
 * no-access dialog, an insufficient-space dialog, direct unpacking when there is a single
 * location, or a location-picker dialog otherwise. The dialog runnables reach the installer and
 * activity through this thread's two fields.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import java.io.File;

class AssetInstallThread extends Thread
{
    final NuoActivityInstallAssets installer;
    final Activity activity;

    AssetInstallThread(NuoActivityInstallAssets installAssets, Activity activity)
    {
        this.installer = installAssets;
        this.activity = activity;
    }

    public void run()
    {
        ApplicationInfo appInfo = installer.mContext.getApplicationInfo();
        boolean packed_data = installer.HasPackedAssets(appInfo.sourceDir);
        // The packed/loose choice is stored in FileSystem before any directory is touched, so it
        // is in effect for everything that runs after it.
        FileSystem.setUsePackedData(packed_data);

        final long requiredMB = installer.SizeOfAssetsMB();
        // no assets in the package
        if (requiredMB == 0)
        {
            installer.tryDownloadAssets();
        }
        else
        {
            // delete old data directory
            if (FileSystem.getDataPath(installer.mContext) != null)
            {
                // The directory is emptied and recreated so unpacking starts from a blank folder
                // rather than mixing files from an older revision.
                File dataDir = new File(FileSystem.getDataPath(installer.mContext));
                FileSystem.deleteFileRecursive(dataDir);
                dataDir.mkdirs();
            }

            // Each candidate is also wiped and recreated so the InstallLocation checks below test
            // a directory that exists, rather than one that reports no read or write access only
            // because it is missing.
            File[] locations = FileSystem.getDataPathCandidates(activity);
            for (File location : locations)
            {
                FileSystem.deleteFileRecursive(location);
                location.mkdirs();
            }

            NuoActivityInstallAssets.InstallLocation[] installLocations = new NuoActivityInstallAssets.InstallLocation[locations.length];
            boolean hasEnoughSpace = false;
            boolean noAccess = false;
            for (int i = 0; i < locations.length; ++i)
            {
                installLocations[i] = installer.new InstallLocation(locations[i], activity, requiredMB);
                // The |= makes hasEnoughSpace true if at least one location has room. noAccess is
                // set only by the internal location, so an unreadable external location is listed
                // but never blocks.
                hasEnoughSpace |= installLocations[i].hasEnoughSpace();

                if (!installLocations[i].external && !installLocations[i].isAccessible())
                    noAccess = true;
            }

            // The spinner is hidden before any outcome; unpackAssets sets a new title and
            // indeterminate state on the same bar.
            installer.mProgressBar.hide();

            // A missing-access problem outranks a lack of space, so only one of the two dialogs is
            // ever shown.
            if (noAccess)
            {
                activity.runOnUiThread(
                        new NoAccessDialogRunnable(this, installLocations)
                );
            }
            else if (!hasEnoughSpace)
            {
                activity.runOnUiThread(
                        new InsufficientSpaceDialogRunnable(this, installLocations, requiredMB)
                );
            }
            else
            {
                // With a single candidate there is nothing to choose. unpackAssets starts its own
                // thread, so this one ends right after.
                if (locations.length == 1)
                {
                    installer.mDataDir = locations[0];
                    installer.unpackAssets();
                }
                else
                    activity.runOnUiThread(
                            new SelectLocationDialogRunnable(this, installLocations, requiredMB)
                    );
            }
        }
    }
}

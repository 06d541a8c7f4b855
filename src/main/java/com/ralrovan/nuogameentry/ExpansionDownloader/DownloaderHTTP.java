/*
 * Downloads the app's main expansion file over HTTP by trying a fixed list of base URLs in turn.
 * UrlRetryCallback sits between each HttpDownloadTask and the caller's callback. An invalid-URL
 * result starts a task for the next base. Every other state, and an invalid URL once the list is
 * exhausted, goes to the caller. The lifecycle methods have empty bodies, so they neither pause
 * nor stop a running task.
 */
package com.ralrovan.nuogameentry.ExpansionDownloader;

import android.content.Context;

import com.ralrovan.nuogameentry.NuoHelpers;

public class DownloaderHTTP implements ExpansionDownloader
{
    // URLs tried in order until one of them responds
    private final static String[] mUrlList = new String[]
            {
                    "http://192.168.1.6:8080/internal/obb/",
                    "http://192.168.1.7:8080/internal/obb/",
            };

    Context mContext = null;
    /**
     * Shared with UrlRetryCallback, which replaces it on every attempt.
     */
    HttpDownloadTask mDownloadTask = null;
    UrlRetryCallback mCallback = null;

    public DownloaderHTTP(Context context, DownloaderCallback callback)
    {
        mContext = context;
        mCallback = new UrlRetryCallback(callback, context);
    }

    @Override
    public void Finish()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void BeginDownload()
    {
       mCallback.startDownload();
    }

    private class UrlRetryCallback implements DownloaderCallback
    {
        private DownloaderCallback delegate;
        private int urlIndex = 0;
        private String fileName = null;
        private String destDir = null;

        UrlRetryCallback(DownloaderCallback callBack, Context context)
        {
            delegate = callBack;
            // The main expansion file of this APK version, saved in the app's OBB folder
            fileName = "main." + NuoHelpers.getApkVersion(context) + "." + context.getPackageName() + ".obb";
            destDir = context.getObbDir().getPath();
        }


        /**
         * Returns false once every base has been tried. With two entries, a second invalid URL
         * leaves urlIndex at 2, so that failure reaches the delegate. Any previous task is
         * cancelled before a new one is executed with the URL, directory and file name as its
         * three arguments.
         */
        private boolean tryNextUrl()
        {
            if (urlIndex < 0 || urlIndex >= mUrlList.length)
            {
                return false;
            }
            String url_base_str = mUrlList[urlIndex++];
            if (mDownloadTask != null)
            {
                mDownloadTask.cancel(true);
            }
            mDownloadTask = new HttpDownloadTask(mContext, this);
            mDownloadTask.execute(url_base_str + "/" + fileName, destDir, fileName);
            return true;
        }

        public void StateCallback(DownloaderCallback.State state, Object data)
        {
            if (state == DownloaderCallback.State.STATE_INVALID_URL)
            {
                if (tryNextUrl())
                {
                    return;
                }
            }
            delegate.StateCallback(state, data);
        }

        /**
         * Resets urlIndex so a repeated BeginDownload starts again from the first base.
         */
        public void startDownload()
        {
            urlIndex = 0;
            tryNextUrl();
        }
    }
}

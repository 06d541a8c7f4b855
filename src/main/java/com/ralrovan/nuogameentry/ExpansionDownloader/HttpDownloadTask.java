/*
 * Streams one URL to a temporary file on an AsyncTask worker thread. When the stream ends, it
 * moves the file to its final name and reports the outcome through DownloaderCallback. A partial
 * wake lock is taken in onPreExecute and released in onPostExecute, or in onCancelled when the
 * task is cancelled. The connection, the streams and both file paths are kept in fields, so the
 * private cancel() can close and delete whatever a failed or cancelled run left behind.
 */
package com.ralrovan.nuogameentry.ExpansionDownloader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.ralrovan.nuogameentry.NuoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpDownloadTask extends AsyncTask<String, Integer, String>
{
    /**
     * Marks a non-200 response. onPostExecute compares against this same constant to report
     * STATE_INVALID_URL, which lets the caller try another URL. Any other error string becomes
     * STATE_FAILED.
     */
    private final static String ERROR_RESPONSE = "ERROR_RESPONSE";
    private final static boolean LOG_ENABLED = true;

    private Context mContext = null;
    private DownloaderCallback mCallback = null;
    private PowerManager.WakeLock mWakeLock = null;
    private URLConnection mConnection = null;
    private InputStream mInputStream = null;
    private OutputStream mOutputStream = null;
    private File mDstFilePathTmp = null;
    private File mDstFilePath = null;

    public HttpDownloadTask(Context context, DownloaderCallback callback)
    {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Closes both streams, deletes the partial .tmp file and drops the connection. The finished
     * file at mDstFilePath is left untouched.
     */
    private void cancel()
    {
        try
        {
            if (mInputStream != null)
                mInputStream.close();
            if (mOutputStream != null)
                mOutputStream.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        removeFile(mDstFilePathTmp);
        disconnect();
    }

    private void disconnect()
    {
        if (mConnection != null)
        {
            if (mConnection instanceof HttpURLConnection)
            {
                ((HttpURLConnection) mConnection).disconnect();
            }
            else if (mConnection instanceof HttpsURLConnection)
            {
                ((HttpURLConnection) mConnection).disconnect();
            }
        }
    }

    private void removeFile(File file)
    {
        if (file != null && file.exists())
        {
            NuoLog.log("HTTP removing: " + file.getAbsolutePath());
            file.delete();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) mContext
                .getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass()
                .getName());
        mWakeLock.acquire();
    }

    /**
     * Expects exactly three arguments: full URL, destination directory and file name. A null
     * return means success, and any non-null string is an error message for onPostExecute.
     */
    @Override
    protected String doInBackground(String... pkg)
    {
        URL url = null;

        if (pkg.length != 3)
        {
            return "Requires arg1=url arg2=dstDir arg3=dstFilename";
        }

        try
        {
            int status_code = 0;
            // Callbacks made from here and from the read loop run on the worker thread, not the UI
            // thread.
            mCallback.StateCallback(DownloaderCallback.State.STATE_FETCHING_URL, pkg[0]);
            url = new URL(pkg[0]);
            try
            {
                // url.openConnection() doesn't actually connect
                mConnection = url.openConnection();
                mConnection.setConnectTimeout(2000);
                mConnection.setReadTimeout(2000);

                if (mConnection instanceof HttpURLConnection)
                {
                    status_code = ((HttpURLConnection) mConnection).getResponseCode();
                }
                else if (mConnection instanceof HttpsURLConnection)
                {
                    status_code = ((HttpURLConnection) mConnection).getResponseCode();
                }
                else
                {
                    return "HTTP Unsupported protocol.";
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // A connect failure leaves status_code at 0, so it is handled like any non-200 status
            // and reported as an invalid URL.
            if (status_code != HttpURLConnection.HTTP_OK)
            {
                NuoLog.log("HTTP Resonpose error " + Integer.toString(status_code) + ": " + url.getPath());
                return ERROR_RESPONSE;
            }
            NuoLog.log("HTTP Downloading: " + url.getPath());

            // getContentLength gives -1 when the server sends no length, so the progress total can
            // be -1.
            int length_of_content = mConnection.getContentLength();
            int progress = 0;

            mInputStream = mConnection.getInputStream();

            mDstFilePath = new File(pkg[1], pkg[2]);
            mDstFilePathTmp = new File(pkg[1], pkg[2] + ".tmp");

            // mkdirs makes the .tmp path itself a directory along with its parents. removeFile
            // then deletes that empty leaf, or a stale .tmp file if one existed and mkdirs did
            // nothing, leaving only the parent folders for the output stream.
            mDstFilePathTmp.mkdirs();
            removeFile(mDstFilePathTmp);

            mOutputStream = new FileOutputStream(mDstFilePathTmp);

            // 128 KiB read buffer
            byte data[] = new byte[1 << 17];
            int count;
            while ((count = mInputStream.read(data)) != -1)
            {
                // Cancellation is checked after each read of up to 128 KiB. On cancellation the
                // partial file is deleted and null is returned, and AsyncTask then calls
                // onCancelled rather than onPostExecute.
                if (isCancelled())
                {
                    cancel();
                    return null;
                }
                mOutputStream.write(data, 0, count);
                progress += count;
                // For example, after two full chunks progress is 262144 bytes out of
                // length_of_content.
                mCallback.StateCallback(DownloaderCallback.State.STATE_PROGRESS_UPDATE, new DownloaderCallback.ProgressInfo(progress, length_of_content));
            }
            mOutputStream.close();
        } catch (Exception e)
        {
            e.printStackTrace();
            return e.getMessage();
        }
        disconnect();
        return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);

        if (result != null)
        {
            NuoLog.log("HTTP Error: " + result);
            // Cleanup happens before the callback, so when the callback starts a retry, this
            // task's partial file and connection are already gone.
            cancel();
            if (result == ERROR_RESPONSE)
                mCallback.StateCallback(DownloaderCallback.State.STATE_INVALID_URL, null);
            else
                mCallback.StateCallback(DownloaderCallback.State.STATE_FAILED, null);
        }
        else
        {
            NuoLog.log("HTTP Done: " + mDstFilePath.getAbsolutePath());

            if (!mDstFilePathTmp.exists())
            {
                mCallback.StateCallback(DownloaderCallback.State.STATE_FAILED, null);
            }

            // As with the .tmp file, mkdirs followed by removeFile leaves the parent directory in
            // place and nothing at the final path before the rename.
            mDstFilePath.mkdirs();
            removeFile(mDstFilePath);
            if (mDstFilePathTmp.renameTo(mDstFilePath))
            {
                mCallback.StateCallback(DownloaderCallback.State.STATE_DONE, null);
            }
            else
            {
                mCallback.StateCallback(DownloaderCallback.State.STATE_FAILED, null);
            }
        }
        mWakeLock.release();
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();
    }
}

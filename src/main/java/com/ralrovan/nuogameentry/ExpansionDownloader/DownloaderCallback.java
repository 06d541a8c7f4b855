package com.ralrovan.nuogameentry.ExpansionDownloader;

/**
 * Receives the state of an asset download.
 */
public interface DownloaderCallback
{
    enum State
    {
        STATE_FETCHING_URL,
        STATE_PROGRESS_UPDATE,
        STATE_INVALID_URL,
        STATE_FAILED,
        STATE_FILE_ALREADY_EXISTS,
        STATE_DONE
    }

    /**
     * Bytes downloaded so far of the package's size; the size is 0 or less when unknown.
     */
    class ProgressInfo
    {
        public final long mBytesDownloaded;
        public final long mBytesPackageSize;

        public ProgressInfo(long bytesDownloaded, long bytesPackageSize)
        {
            mBytesDownloaded = bytesDownloaded;
            mBytesPackageSize = bytesPackageSize;
        }
    }

    void StateCallback(State state, Object data);
}

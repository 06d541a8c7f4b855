/*
 * Defines a file store that keeps files per profile and directory, reports what it holds through
 * LoadCallback and FileSystemEntry, and passes each file's content to EntryCallback when a
 * directory is read.
 */
package com.netflix.mediaclient.util.filesystem;

public interface FileSystemStore {

    void load(LoadCallback callback);

    String write(String profileId, byte[] content, String dir);

    FileSystemEntry[] getEntries();

    void readEntries(String dir, EntryCallback callback);

    void delete(String dir);

    interface EntryCallback {
        void onEntry(String baseDir, String filename, byte[] content, long fileSize);
    }

    interface LoadCallback {
        void onLoaded(FileSystemEntry[] cachedFiles);
    }

    interface FileSystemEntry {
        String getFileName();

        String getProfileId();

        long getSizeInBytes();

        long getTimestamp();
    }
}

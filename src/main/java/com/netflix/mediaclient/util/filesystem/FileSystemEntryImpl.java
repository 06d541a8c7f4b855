/*
 * Records a cached file's name, last-modified time, size and owning profile id as one snapshot. It
 * also holds static helpers that derive a profile id from where a file sits under the store's root
 * directory, and that build a split hash of a string.
 */
package com.netflix.mediaclient.util.filesystem;

import androidx.annotation.Nullable;

import com.netflix.mediaclient.util.EncodingUtil;
import com.netflix.mediaclient.util.StringUtils;

import java.io.File;

public final class FileSystemEntryImpl implements FileSystemStore.FileSystemEntry {
    private final String fileName;
    private final long timestamp;
    private final long sizeInBytes;
    private String profileId;

    /**
     * The values are read from the File once; for a missing file, lastModified and length both
     * return 0.
     */
    FileSystemEntryImpl(String profileId, File file) {
        this.fileName = file.getName();
        this.timestamp = file.lastModified();
        this.sizeInBytes = file.length();
        this.profileId = profileId;
    }

    @Override
    public final String getProfileId() {
        return this.profileId;
    }

    @Override
    public final String getFileName() {
        return this.fileName;
    }

    @Override
    public final long getSizeInBytes() {
        return this.sizeInBytes;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FileSystemEntryImpl{mFileName='");
        sb.append(this.fileName);
        sb.append('\'');
        sb.append(", mTs=");
        sb.append(this.timestamp);
        sb.append(", mSizeInBytes=");
        sb.append(this.sizeInBytes);
        sb.append(", mProfileId='");
        sb.append(this.profileId);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Splits source at half its length, rounding down, and joins the decimal hashCodes of the two
     * halves; for "abcd", "ab" gives 3105 and "cd" gives 3169, so the result is "31053169". A
     * negative hashCode adds a minus sign, and a null source throws at length().
     */
    static String hashSplit(String source, @Nullable String ignored) {
        if (StringUtils.isNotEmpty(null)) {
            return null;
        }
        int middle = source.length() / 2;
        String part1 = String.valueOf(source.substring(0, middle).hashCode());

        String part2 = String.valueOf(source.substring(middle).hashCode());

        return new StringBuilder().append(part1).append(part2).toString();
    }

    // The profile id is the decoded name of the file's parent directory, unless that directory is the root.
    static String profileIdFrom(File rootDir, File file) {
        File parentDir = file.getParentFile();

        if (parentDir != null) {
            // Only names are compared, so any parent folder named like the root counts as the root
            // and yields no profile id.
            if (rootDir.getName().equals(parentDir.getName())) {
                return null;
            }
        } else {
            return null;
        }

        String encodedId = parentDir.getName();

        if (StringUtils.isNotEmpty(encodedId)) {
            // new String(byte[]) decodes the bytes with the platform's default charset.
            return new String(EncodingUtil.decode(encodedId));
        } else {
            return null;
        }
    }
}

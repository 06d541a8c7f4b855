/*
 * Handles MSL error 204055 by logging diagnostics rather than recovering. It records three things:
 * whether the store's diff() returned a token, whether putMetric on that token returned non-null,
 * and the free bytes on the data partition. All three are turned into strings and passed through
 * the client callback's logError.
 */
package com.netflix.msl.client.error;

import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import com.netflix.msl.client.MslClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class RateLimitErrorHandler extends ErrorHandlerBase {
    static int ERROR_CODE = 204055;
    RateLimitErrorHandler(
        @NonNull final com.netflix.msl.a.CompositeMetrics errorData,
        @NonNull final MslClient metrics) {
        super(errorData, metrics);
    }

    @Override
    public final void handle() {
        final com.netflix.msl.f.diff masterToken =
            metrics.getMslStore().diff();
        final boolean masterTokenExists  = masterToken != null;
        // putMetric is only called with a non-null token. With no token, cryptoContextExists is
        // false and the store is not queried a second time.
        final boolean cryptoContextExists = masterTokenExists
                                          ? (metrics.getMslStore()
                                                         .putMetric(masterToken) != null)
                                          : false;

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize;
        long availableBlocks;

        blockSize = stat.getBlockSizeLong();
        availableBlocks = stat.getAvailableBlocksLong();
        // Bytes available on the data partition. For example, 250000 available blocks of 4096
        // bytes give 1024000000.
        long availableFileSystem = availableBlocks*blockSize;

        final Map<String, String> params = new HashMap<>();
        params.put("masterTokenExist", String.valueOf(masterTokenExists));
        params.put("cryptoContextExists", String.valueOf(cryptoContextExists));
        params.put("availableFileSystem", String.valueOf(availableFileSystem));
        // Each value is a String.valueOf result, such as "true", "false" or "1024000000". The
        // second argument is passed as null.
        metrics.getClientCallback().logError("MSL error 204055: Entity auth rate limit tripped.",
                                     null, params);

    }

    @Override
    final int errorCode() {
        return ERROR_CODE;
    }
}

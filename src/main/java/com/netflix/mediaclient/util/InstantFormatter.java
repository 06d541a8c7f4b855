/*
 * Formats epoch milliseconds as a UTC ISO-8601 instant string, retrying with the current clock
 * time whenever formatting throws.
 */
package com.netflix.mediaclient.util;

import com.netflix.games.internal.TimeProvider;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class InstantFormatter
{
    public static String formatEpochMillis(long l)
    {
        while (true)
        {
            try
            {
                // The loop repeats until formatting succeeds; for example, 0 formats as
                // 1970-01-01T00:00:00Z.
                return Instant.ofEpochMilli(l).atZone(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_INSTANT);
            }
            catch (Exception e)
            {
                // Fall back to the current time and try again
                l = TimeProvider.Default.currentTimeMillis();
            }
        }
    }
}

/*
 * Turns an incoming Intent into logging context. It builds a string from the intent's data URI
 * plus a source=value pair and adds it to the Logger as a DeepLinkInput. When DeepLinkContext
 * accepts the extras, it also adds a DeepLinkSharedContext carrying the shared UUID. The source
 * comes from the context when there is one, and otherwise from the first "source" query parameter
 * of the URI.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.context.DeepLinkSharedContext;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

import java.util.List;

public final class DeepLinkHandler {

    private static final String TAG = "nf_nfgSdk_deep_link";
    private static final String DEEP_LINK_SOURCE_KEY = "source";

    /** The same as handle, under the name the access service calls. */
    public static void handleIntent(@Nullable final Intent intent) {
        handle(intent);
    }

    public static void handle(@Nullable final Intent intent) {
        if(intent == null) {
            return;
        }

        final DeepLinkContext context = DeepLinkContext.fromIntent(intent);

        final StringBuilder data;

        final Uri deepLinkUri = intent.getData();
        if(deepLinkUri != null) {
            data = new StringBuilder(String.valueOf(deepLinkUri));
        } else {
            data = new StringBuilder();
        }

        if((context != null) && StringUtils.isNotEmpty(context.source)) {
            appendSource(data, deepLinkUri, context.source);
        } else {
            // Fallback when there is no accepted context: the first "source" query value of the
            // URI is appended again. No URI or no such parameter leaves the data unchanged.
            final List<String> sourceFromDeepLinkUri = getSourceParams(deepLinkUri);
            if((sourceFromDeepLinkUri != null) && (sourceFromDeepLinkUri.size() > 0)) {
                appendSource(data, deepLinkUri, sourceFromDeepLinkUri.get(0));
            }
        }

        final String deepLinkData = data.toString();
        // The string is empty only when the Intent has neither a data URI nor a source to append;
        // then no DeepLinkInput is added.
        if(StringUtils.isNotEmpty(deepLinkData)) {
            Log.debug(TAG, "deeplink logging %s", deepLinkData);
            DeepLinkInput cl = new DeepLinkInput(false, deepLinkData, 1.0);
            Logger.INSTANCE.addContext(cl);
        }

        // Added whether or not a DeepLinkInput was logged, since the shared UUID does not depend
        // on the URI.
        if(context != null) {
            Logger.INSTANCE.addContext(new DeepLinkSharedContext(context.uuid));
        }
    }

    private static void appendSource(@NonNull final StringBuilder builder, @NonNull final Uri deepLinkUri, @Nullable final String source) {
        if(StringUtils.isNotEmpty(source)) {
            if(deepLinkUri != null) {
                if(StringUtils.isEmpty(deepLinkUri.getQuery())) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }
            }
            builder.append(DEEP_LINK_SOURCE_KEY).append("=").append(source);
        }
    }

    @Nullable
    private static List<String> getSourceParams(@Nullable final Uri deepLinkUri) {
        if(deepLinkUri == null) {
            return null;
        }
        // Stays null if getQueryParameters throws; the error is logged and the caller treats null
        // as "no source".
        List<String> sources = null;
        try {
            sources = deepLinkUri.getQueryParameters(DEEP_LINK_SOURCE_KEY);
        } catch(final Throwable t) {
            Log.error(TAG, t, "error retrieving source from deeplink uri");
        }
        return sources;
    }
}

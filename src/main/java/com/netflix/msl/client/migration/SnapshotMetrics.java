/*
 * Supplies the ESN-based parts that BaseMetrics.migrate calls. These are the scheme key
 * setIsValid.equals, a getSnapshot authenticator around an EsnSchemeChecker, entity auth data from
 * EntityAuthDataFactory, and sending through MslRequestSender. Each hook reads the client's ESN
 * provider at call time.
 */
package com.netflix.msl.client.migration;

import androidx.annotation.NonNull;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.c.EntityAuthenticator;
import com.netflix.msl.c.equals;
import com.netflix.msl.c.getSnapshot;
import com.netflix.msl.c.setIsValid;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.MslRequestContext;
import com.netflix.msl.client.auth.EntityAuthDataFactory;
import com.netflix.msl.client.request.MslRequestSender;
import com.netflix.msl.client.util.EsnSchemeChecker;
import com.netflix.msl.f.isValid;

import java.io.IOException;

/**
 * ESN migration that authenticates the device by its ESN.
 *
 */
final class SnapshotMetrics extends BaseMetrics {
    SnapshotMetrics(@NonNull final MslClient metrics) {
        super(metrics);
    }

    @Override
    protected final equals getEntityAuthScheme() {
        return setIsValid.equals;
    }

    @Override
    protected final EntityAuthenticator createEntityAuthFactory() {
        // For setIsValid.equals, the checker requires the device ID to equal this ESN, which ties
        // it to the key this class registers. A null or blank ESN makes the constructor throw
        // IllegalArgumentException.
        final EsnSchemeChecker esnSchemeChecker = new EsnSchemeChecker(metrics.getEsnProvider().getEsn());
        return new getSnapshot(esnSchemeChecker);
    }

    @Override
    protected final com.netflix.msl.c.set getEntityAuthData() throws MslCryptoException {
        // May throw MslCryptoException, which migrate passes on to its caller.
        return EntityAuthDataFactory.create(metrics.getEsnProvider());
    }

    @Override
    protected final void sendRequest(@NonNull final isValid handshakeData,
                                @NonNull final MslRequestContext metricsCollector,
                                @NonNull final String keySetId)
            throws IOException, MslException, MslErrorException {
        // A new sender is made per call, so a retry in migrate builds a second one. The user ID
        // arrives as keySetId, and the handshake data is wrapped with the store's diff() result
        // and the current ESN.
        new MslRequestSender(metrics)
            .send(metricsCollector, keySetId,
                       new com.netflix.msl.g.set(metrics.getMslContext(),
                                                                 metrics.getMslStore().diff(),
                                                                 handshakeData,
                                                                 metrics.getEsnProvider().getEsn()));
    }
}

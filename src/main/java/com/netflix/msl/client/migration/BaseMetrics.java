/*
 * Runs one ESN migration as a fixed sequence. migrate first needs a non-null value from the
 * store's diff(), a user ID from the client callback, and a stored value for that user ID; if any
 * is missing it reports a skip. It then builds request data, a device entity, three entity
 * authentication factories and one header entry into an MslRequestContext and hands it to the
 * subclass's sendRequest. Subclasses supply the scheme, its factory, the entity auth data and the
 * transport. Outcomes reach the client through onEsnMigrationSkipped, onEsnMigrated, or an
 * EsnMigrationFailedException.
 */
package com.netflix.msl.client.migration;

import androidx.annotation.NonNull;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.c.CompositeMetricsCollector;
import com.netflix.msl.c.setIsValid;
import com.netflix.msl.c.toString;
import com.netflix.msl.client.DeviceCategory;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.MslRequestContext;
import com.netflix.msl.client.entity.DeviceEntity;
import com.netflix.msl.client.util.DeviceTypeSchemeChecker;
import com.netflix.msl.client.util.EsnSchemeChecker;
import com.netflix.msl.f.diff;
import com.netflix.msl.f.isValid;
import com.netflix.msl.io.hashCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Base class for ESN migrations
 *
 */
abstract class BaseMetrics implements EsnMigration {
    public BaseMetrics(final MslClient metrics) {
        this.metrics = metrics;
    }

    /**
     * Get the entity authentication scheme registered with {@link #createEntityAuthFactory()}
     */
    protected abstract com.netflix.msl.c.equals getEntityAuthScheme();

    /**
     * Create the entity authentication factory for {@link #getEntityAuthScheme()}
     */
    protected abstract com.netflix.msl.c.EntityAuthenticator createEntityAuthFactory();

    /**
     * Get the entity authentication data of the request
     */
    protected abstract com.netflix.msl.c.set getEntityAuthData() throws MslCryptoException;

    /**
     * Send the migration request.
     */
    protected abstract void sendRequest(
        @NonNull isValid handshakeData,
        @NonNull MslRequestContext metricsCollector,
        @NonNull String scheme) throws IOException, MslException, MslErrorException;

    /**
     * Sends the migration request. Nothing is sent when there is no master token,
     * user ID or user ID token.
     *
     * @throws EsnMigrationFailedException when the request failed.
     */
    @Override
    public final void migrate() throws EsnMigrationFailedException, MslCryptoException{

        // Each early return calls onEsnMigrationSkipped before anything is built, so a skipped
        // migration never reaches getEntityAuthData or sendRequest.
        final diff keyxScheme = metrics.getMslStore().diff();
        if (keyxScheme == null) {
            metrics.onEsnMigrationSkipped();
            return;
        }

        // user ID
        final String keySet = metrics.getClientCallback().getUserId();
        if (keySet == null) {
            metrics.onEsnMigrationSkipped();
            return;
        }

        // user ID token of that user
        final isValid metricsDataKeyx = metrics.getMslStore().diff(keySet);
        if (metricsDataKeyx == null) {
            metrics.onEsnMigrationSkipped();
            return;
        }

        // May throw MslCryptoException, which migrate declares and does not catch.
        final com.netflix.msl.c.set snapshot = getEntityAuthData();

        final toString requestData = new toString(metrics.getMslContext(),
                                                                keyxScheme,
                                                                snapshot);

        final DeviceEntity deviceEntity = new DeviceEntity(
            metrics.getDeviceInfo(),
            metrics.getClientCallback(),
            metrics.getKeyExchangeProvider());

        final String esn = metrics.getEsnProvider().getEsn();

        DeviceCategory deviceCategoryForMslAuth = metrics.getDeviceCategory();

        // A raw map keyed by scheme. The subclass entry goes in last, so if its scheme equals an
        // earlier key, put replaces that factory.
        final Map entityAuthFactories = new HashMap<>();

        // The target ESN comes from the current ESN through the callback. If it is null or blank,
        // the EsnSchemeChecker constructor throws IllegalArgumentException, which migrate does not
        // catch.
        final String targetEsn = metrics.getClientCallback().getTargetEsn(esn);

        final EsnSchemeChecker esnSchemeChecker
                = new EsnSchemeChecker(targetEsn);

        // This factory uses DeviceTypeSchemeChecker, which allows only certain device type and
        // scheme pairs.
        entityAuthFactories.put(com.netflix.msl.c.equals.diff,
                           new CompositeMetricsCollector(
                                  deviceCategoryForMslAuth, new DeviceTypeSchemeChecker()));

        // This factory checks device IDs against the target ESN and is also given the value
        // returned by the store's diff().
        entityAuthFactories.put(setIsValid.getMetric,
                           new com.netflix.msl.c.isValid(esnSchemeChecker, keyxScheme));

        entityAuthFactories.put(getEntityAuthScheme(), createEntityAuthFactory());

        final Map headerData = new HashMap();
        final com.netflix.msl.toString headerEntry = new com.netflix.msl.toString(metrics.getClientCallback());
        // The single header entry is built from the client callback.
        headerData.put(com.netflix.msl.b.getMetric.putMetric, headerEntry);

        // The context is built once, so a retry sends the very same context object.
        final MslRequestContext messageContext = MslRequestContext.builder()
            .requestData(requestData)
            .entity(deviceEntity)
            .entityAuthFactories(entityAuthFactories)
            .headerData(headerData)
            .keyExchangeProvider(metrics.getKeyExchangeProvider())
            .encoderFormats(new HashSet<hashCode>(){{ add(hashCode.getMetric); }})
            .build();

        // An IOException triggers exactly one retry with the same arguments. Any Throwable from
        // that retry, checked or not, becomes EsnMigrationFailedException. MSL exceptions from the
        // first attempt fail at once, with no retry.
        try {
            sendRequest(metricsDataKeyx, messageContext, keySet);
        } catch (IOException e) {
            try {
                // Retry once after an I/O failure.
                sendRequest(metricsDataKeyx, messageContext, keySet);

            } catch (Throwable x) {
                throw new EsnMigrationFailedException();
            }
        } catch (MslException | MslErrorException e) {
            throw new EsnMigrationFailedException();
        }

        // Reached only after an attempt returns normally. It reports the device entity built
        // above.
        metrics.onEsnMigrated(deviceEntity);
    }

    /**
     * Set by the constructor and read by subclasses.
     */
    protected MslClient metrics;
}

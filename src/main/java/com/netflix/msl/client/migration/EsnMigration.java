package com.netflix.msl.client.migration;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;

/**
 * Migration of the device ESN.
 *
 */
public interface EsnMigration {
    /**
     * Runs the migration.
     *
     * @throws EsnMigrationFailedException when the migration request failed.
     */
    void migrate() throws EsnMigrationFailedException, MslCryptoException;
}

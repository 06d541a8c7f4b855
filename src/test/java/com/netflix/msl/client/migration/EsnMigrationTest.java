/*
 * Builds MslClient instances whose store and callback return fixed values, then runs migrate() on
 * the object from MetricsFactory.create(client) and reads the client's migration state. The
 * current ESN comes from a lambda returning ESN-1, and the target ESN is that value with -NEW
 * appended.
 */
package com.netflix.msl.client.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.client.MslClient;

import java.util.Map;

import org.junit.Test;

/** ESN migration: nothing is sent without master token, user and user ID token; a send that keeps failing fails the migration. */
public class EsnMigrationTest {
    /**
     * The store returns masterToken from diff() and userIdToken for any user, and gives no crypto
     * context; each test leaves one of these, or the user ID, out by passing null.
     */
    private static MslClient client(final com.netflix.msl.f.diff masterToken, final String userId,
                                    final com.netflix.msl.f.isValid userIdToken) {
        return new MslClient(null, new MslClient.MslStore() {
            @Override public com.netflix.msl.f.diff diff() { return masterToken; }
            @Override public com.netflix.msl.f.isValid diff(String user) { return userIdToken; }
            @Override public com.netflix.msl.crypto.CryptoContext putMetric(com.netflix.msl.f.diff token) { return null; }
        }, new MslClient.ClientCallback() {
            @Override public String getUserId() { return userId; }
            @Override public String getTargetEsn(String esn) { return esn + "-NEW"; }
            @Override public void onMslError106046() { }
            @Override public void logError(String message, Throwable error, Map<String, String> params) { }
        }, () -> "ESN-1", null, null, null);
    }

    @Test
    public void migrationIsSkippedWithoutTokensOrUser() throws Exception {
        final com.netflix.msl.f.diff masterToken = new com.netflix.msl.f.diff() { };
        final com.netflix.msl.f.isValid userIdToken = new com.netflix.msl.f.isValid() { };
        // Each of these clients lacks exactly one of the three: master token, user ID or user ID
        // token.
        for (MslClient client : new MslClient[] {client(null, "u", userIdToken), client(masterToken, null, userIdToken),
                client(masterToken, "u", null)}) {
            MetricsFactory.create(client).migrate();
            // A missing input ends in SKIPPED, not in an exception, since migrate() is called here
            // outside any try.
            assertEquals(MslClient.MigrationState.SKIPPED, client.getMigrationState());
        }
    }

    @Test
    public void aSendThatFailsTwiceFailsTheMigration() throws Exception {
        // All three inputs are present, so the migration goes on to sending, and in this setup the
        // sending fails.
        MslClient client = client(new com.netflix.msl.f.diff() { }, "u", new com.netflix.msl.f.isValid() { });
        try {
            MetricsFactory.create(client).migrate();
            fail("migrated without a transport");
        } catch (EsnMigrationFailedException expected) {
        }
        // After the failure the state reads NONE, which keeps a failed attempt apart from a
        // skipped one.
        assertEquals(MslClient.MigrationState.NONE, client.getMigrationState());
    }
}

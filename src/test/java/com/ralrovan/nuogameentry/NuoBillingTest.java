/*
 * Starts the game through GameCase and calls NuoBilling's entry points once each. Every boolean
 * result must be false, and EngineStandIn must record no call whose name begins with NuoBilling.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.Billing.NuoBilling;

import java.util.Collections;

import org.junit.Test;

/** In-app purchases (NuoBilling). The build's storefront is NONE and no store is present: nothing can be bought. */
public class NuoBillingTest extends GameCase {
    @Test
    public void withoutAStoreNoPurchaseCanBeMadeAndNoProductOrSignalReachesTheEngine() {
        start();
        assertFalse(NuoBilling.canMakePurchases());
        assertFalse(NuoBilling.buyProduct(new NuoBilling.ProductInfo("gems_100", 0.99f, 100), new NuoBilling.PurchaseRequestDeveloperInfo("player-1")));
        assertFalse(NuoBilling.consumeProduct("token"));
        // queryList, queryPurchasedItems and startService return nothing, so only the final check
        // on recorded engine calls covers them.
        NuoBilling.queryList(Collections.singletonList(new NuoBilling.ProductInfo("gems_100", 0.99f, 100)));
        NuoBilling.queryPurchasedItems();
        NuoBilling.startService();
        assertFalse(NuoBilling.onActivityResult(1001, Activity.RESULT_OK, null));
        // The marketplace string names the unhandled storefront instead of a store.
        assertEquals("unhandled-platform:NONE", NuoBilling.getTrueMarketplace());
        assertTrue(EngineStandIn.calls().stream().noneMatch(call -> call.startsWith("NuoBilling.")));
    }
}

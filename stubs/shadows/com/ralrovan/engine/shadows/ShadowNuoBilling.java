// Robolectric shadow that hands NuoBilling's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.Billing.NuoBilling;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoBilling.class, isInAndroidSdk = false)
public class ShadowNuoBilling
{
    @Implementation
    protected static boolean pushNativeSignal(int requestCode, int responseCode, String dataf, String sig)
    {
        EngineStandIn.call("NuoBilling.pushNativeSignal", requestCode, responseCode, dataf, sig);
        return EngineStandIn.acceptSignal();
    }

    @Implementation
    protected static void addProduct(String id, String price, String productName, String formattedPrice, float intPrice, int amount)
    {
        EngineStandIn.call("NuoBilling.addProduct", id, price, productName, formattedPrice, intPrice, amount);
    }

    @Implementation
    protected static void notifyProductsChanged()
    {
        EngineStandIn.call("NuoBilling.notifyProductsChanged");
    }
}

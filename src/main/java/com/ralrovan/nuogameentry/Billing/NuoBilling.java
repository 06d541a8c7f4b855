/*
 * Abstract billing layer whose static methods give the rest of the app one entry point, each
 * forwarding to the storefront-specific instance held in mSingleton. onCreate chooses a class name
 * from the configured storefront and reflectively calls that class's static onCreate(Activity,
 * NuoView). No code here assigns mSingleton, so every call returns false, does nothing or gives a
 * placeholder until an instance is stored there. onDestroy clears the instance after letting it
 * tear down. The native methods pass purchase results and product data to native code.
 */
package com.ralrovan.nuogameentry.Billing;

import android.app.Activity;
import android.content.Intent;

import com.ralrovan.nuogameentry.NuoApplication;
import com.ralrovan.nuogameentry.NuoLog;
import com.ralrovan.nuogameentry.NuoView;

import java.lang.reflect.Method;
import java.util.List;

abstract public class NuoBilling
{
    final static protected boolean LOG_ENABLED = true;

    final static protected String TRANSACTION_RECEIPT_RAW = "transaction_receipt_raw";
    final static protected String TRANSACTION_SIGNATURE = "transaction_signature";
    final static protected String REDIS_TRANSACTION_ID = "transaction_id";
    final static protected String REDIS_TRANSACTION_TOKEN = "transaction_token";
    final static protected String REDIS_USER_ID = "user_id";
    final static protected String REDIS_PRODUCT_ID = "product_id";

    /**
     * The signal codes sit at and just past this value: SIGNAL_BUY_INTENT_FINISHED is 65000 and
     * SIGNAL_NATIVE_PURCHASED_ITEM is 65001.
     */
    final static protected int SIGNAL_VALUE_RANGE = 65000;
    final static protected int SIGNAL_BUY_INTENT_FINISHED = SIGNAL_VALUE_RANGE;
    final static protected int SIGNAL_NATIVE_PURCHASED_ITEM = SIGNAL_VALUE_RANGE + 1;

    /**
     * Shared by all static entry points. Null means no billing implementation is active, and each
     * entry point then falls back to a default.
     */
    static protected NuoBilling mSingleton = null;

    protected NuoView mNuoView = null;
    protected Activity mActivity = null;

    abstract protected boolean internalBuyProduct(ProductInfo info, PurchaseRequestDeveloperInfo devInfo);

    abstract protected boolean internalCanMakePurchases();

    abstract protected boolean internalConsumeProduct(String token);

    abstract protected String internalGetMarketplace();

    abstract protected boolean internalOnActivityResult(int requestCode, int resultCode, Intent resultData);

    abstract protected void internalOnDestroy();

    abstract protected void internalOnResume();

    abstract protected void internalQueryProductList(List<ProductInfo> productList);

    abstract protected void internalQueryPurchasedItems();

    abstract protected void internalStartService();

    /**
     * Not abstract, so subclasses override it only when they need pause handling.
     */
    protected void internalOnPause()
    {
        // Default implementation does nothing.
    }

    protected NuoBilling(Activity activity, NuoView nuoView)
    {
        mActivity = activity;
        mNuoView = nuoView;
    }

    public native static boolean pushNativeSignal(int requestCode, int responseCode, String dataf, String sig);
    public native static void addProduct(String id, String price, String productName, String formattedPrice, float intPrice, int amount);
    public native static void notifyProductsChanged();

    static public boolean onActivityResult(int requestCode, int resultCode, Intent resultData)
    {
        if (mSingleton == null)
        {
            return false;
        }
        return mSingleton.internalOnActivityResult(requestCode, resultCode, resultData);
    }

    static public boolean buyProduct(ProductInfo product_info, PurchaseRequestDeveloperInfo devInfo)
    {
        if (mSingleton == null)
        {
            return false;
        }

        return mSingleton.internalBuyProduct(product_info, devInfo);
    }

    static public boolean canMakePurchases()
    {
        if (mSingleton == null)
        {
            return false;
        }
        return mSingleton.internalCanMakePurchases();
    }

    /**
     * The product_id argument is passed through unchanged as the token parameter of
     * internalConsumeProduct.
     */
    static public boolean consumeProduct(String product_id)
    {
        if (mSingleton == null)
        {
            return false;
        }
        return mSingleton.internalConsumeProduct(product_id);
    }

    static public String getMarketplace()
    {
        if (mSingleton == null)
        {
            return "unhandled-platform";
        }
        return mSingleton.internalGetMarketplace();
    }

    /**
     * Appends the configured TRUE_STOREFRONT after a colon. With no instance, the result is
     * unhandled-platform, then the colon, then that value.
     */
    static public String getTrueMarketplace()
    {
        return getMarketplace() + ":" + NuoApplication.Configuration().TRUE_STOREFRONT;
    }

    /**
     * Returns at once when billing is disabled. Only GOOGLE and SAMSUNG map to a class. For any
     * other storefront the empty name makes Class.forName throw, and that failure, like a missing
     * or failing onCreate, is only logged.
     */
    static public void onCreate(Activity activity, NuoView nuoView)
    {
        if (!NuoApplication.Configuration().ENABLE_BILLING)
        {
            return;
        }

        String className = "";
        switch (NuoApplication.Configuration().STOREFRONT)
        {
            case GOOGLE:
                className = "com.ralrovan.nuogameentry.Billing.Google.NuoGooglePlayBillingApi4";
                break;
            case SAMSUNG:
                className = "com.ralrovan.nuogameentry.Billing.Samsung.NuoSamsungBillingApi6";
                break;
        }

        try
        {
            // The target must declare a public static onCreate(Activity, NuoView). invoke gets a
            // null receiver because the method is static.
            Method mthd = Class.forName(className).getMethod("onCreate", Activity.class, NuoView.class);
            mthd.invoke(null, activity, nuoView);
        }
        catch(Exception e)
        {
            NuoLog.log("Failed to load IAP Service!");
        }
    }

    static public void onDestroy()
    {
        if (mSingleton == null)
        {
            return;
        }
        // Teardown runs before the reference is cleared, so later calls fall back to their
        // defaults until a new instance is stored.
        mSingleton.internalOnDestroy();
        mSingleton = null;
    }

    static public void onPause()
    {
        if (mSingleton == null)
        {
            return;
        }
        mSingleton.internalOnPause();
    }

    static public void onResume()
    {
        if (mSingleton == null)
        {
            return;
        }
        mSingleton.internalOnResume();
    }

    static public void queryList(List<ProductInfo> product_ids)
    {
        if (mSingleton == null)
        {
            return;
        }
        mSingleton.internalQueryProductList(product_ids);
    }

    static public void queryPurchasedItems()
    {
        if (mSingleton == null)
        {
            return;
        }
        mSingleton.internalQueryPurchasedItems();
    }

    static public void startService()
    {
        if (mSingleton == null)
        {
            return;
        }
        mSingleton.internalStartService();
    }

    /**
     * Plain holder for a product id, price and amount, handed to the buy and query methods.
     */
    static public class ProductInfo
    {
        public String id = null;
        public float price = 0.0f;
        public int amount = 0;

        public ProductInfo(String sku, float p, int a)
        {
            id = sku;
            price = p;
            amount = a;
        }
    }

    public static class PurchaseRequestDeveloperInfo
    {
        public String playerUUID = null;

        public PurchaseRequestDeveloperInfo(String playeruuid)
        {
            playerUUID = playeruuid;
        }
    }

    /**
     * Declared as an inner, non-static class, so creating one needs an enclosing NuoBilling
     * instance.
     */
    public class PurchaseResponse
    {
        public int mRequestCode;
        public int mResponseCode;
        public String mData;
        public String mSignature;

        public PurchaseResponse(int reqCode, int respCode, String data, String signature)
        {
            mRequestCode = reqCode;
            mResponseCode = respCode;
            mData = data;
            mSignature = signature;
        }
    }
}

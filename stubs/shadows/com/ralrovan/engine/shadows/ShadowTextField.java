// Robolectric shadow that hands TextField's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.TextField;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TextField.class, isInAndroidSdk = false)
public class ShadowTextField
{
    @Implementation
    protected static void keyboardHeight(float height)
    {
        EngineStandIn.call("TextField.keyboardHeight", height);
    }

    @Implementation
    protected static void keyboardTextEvent(int event, String text)
    {
        EngineStandIn.call("TextField.keyboardTextEvent", event, text);
    }
}

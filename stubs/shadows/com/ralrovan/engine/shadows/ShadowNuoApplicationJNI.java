// Robolectric shadow that hands NuoApplicationJNI's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import android.content.res.AssetManager;
import android.view.Surface;
import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoActivityGame;
import com.ralrovan.nuogameentry.NuoApplicationJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoApplicationJNI.class, isInAndroidSdk = false)
public class ShadowNuoApplicationJNI
{
    @Implementation
    protected static void initJVM(NuoActivityGame callingActivity, AssetManager assetManager)
    {
        EngineStandIn.call("NuoApplicationJNI.initJVM", callingActivity, assetManager);
        EngineStandIn.initJVM(callingActivity);
    }

    @Implementation
    protected static void uninitJVM()
    {
        EngineStandIn.call("NuoApplicationJNI.uninitJVM");
        EngineStandIn.uninitJVM();
    }

    @Implementation
    protected static void startup(int viewWidth, int viewHeight)
    {
        EngineStandIn.call("NuoApplicationJNI.startup", viewWidth, viewHeight);
        EngineStandIn.startup();
    }

    @Implementation
    protected static void initializeVulkan()
    {
        EngineStandIn.call("NuoApplicationJNI.initializeVulkan");
    }

    @Implementation
    protected static void startupApp()
    {
        EngineStandIn.call("NuoApplicationJNI.startupApp");
    }

    @Implementation
    protected static void resume()
    {
        EngineStandIn.call("NuoApplicationJNI.resume");
    }

    @Implementation
    protected static void suspend()
    {
        EngineStandIn.call("NuoApplicationJNI.suspend");
    }

    @Implementation
    protected static void resize(int width, int height)
    {
        EngineStandIn.call("NuoApplicationJNI.resize", width, height);
    }

    @Implementation
    protected static void step()
    {
        EngineStandIn.call("NuoApplicationJNI.step");
        EngineStandIn.step();
    }

    @Implementation
    protected static void shutdownApp()
    {
        EngineStandIn.call("NuoApplicationJNI.shutdownApp");
        EngineStandIn.shutdown();
    }

    @Implementation
    protected static void shutdown()
    {
        EngineStandIn.call("NuoApplicationJNI.shutdown");
    }

    @Implementation
    protected static void mountDataPath(String tempDirectory, String asset_name)
    {
        EngineStandIn.call("NuoApplicationJNI.mountDataPath", tempDirectory, asset_name);
        EngineStandIn.mountDataPath(tempDirectory, asset_name);
    }

    @Implementation
    protected static void createSurfaceForVulkan(Surface surface, int width, int height)
    {
        EngineStandIn.call("NuoApplicationJNI.createSurfaceForVulkan", surface, width, height);
    }

    @Implementation
    protected static void destroySurfaceForVulkan(Surface surface)
    {
        EngineStandIn.call("NuoApplicationJNI.destroySurfaceForVulkan", surface);
    }

    @Implementation
    protected static int getGraphicsAPI()
    {
        EngineStandIn.call("NuoApplicationJNI.getGraphicsAPI");
        return EngineStandIn.graphicsApi();
    }

    @Implementation
    protected static boolean shouldExitMainLoop()
    {
        EngineStandIn.call("NuoApplicationJNI.shouldExitMainLoop");
        return EngineStandIn.shouldExitMainLoop();
    }

    @Implementation
    protected static void touchEvent(int type, int index, boolean tap, float x, float y)
    {
        EngineStandIn.call("NuoApplicationJNI.touchEvent", type, index, tap, x, y);
    }

    @Implementation
    protected static void notifyHeadsetState(boolean connected)
    {
        EngineStandIn.call("NuoApplicationJNI.notifyHeadsetState", connected);
    }

    @Implementation
    protected static void muteAudio(boolean mute, int type)
    {
        EngineStandIn.call("NuoApplicationJNI.muteAudio", mute, type);
    }

    @Implementation
    protected static void backEvent()
    {
        EngineStandIn.call("NuoApplicationJNI.backEvent");
    }

    @Implementation
    protected static float getContentScale()
    {
        EngineStandIn.call("NuoApplicationJNI.getContentScale");
        return EngineStandIn.contentScale();
    }

    @Implementation
    protected static void keyDownEvent(int key)
    {
        EngineStandIn.call("NuoApplicationJNI.keyDownEvent", key);
    }

    @Implementation
    protected static void keyUpEvent(int key)
    {
        EngineStandIn.call("NuoApplicationJNI.keyUpEvent", key);
    }

    @Implementation
    protected static void keyboardChanged(boolean visible)
    {
        EngineStandIn.call("NuoApplicationJNI.keyboardChanged", visible);
    }

    @Implementation
    protected static void mouseEvent(int type, int button, boolean down, float x, float y, boolean consumed, boolean wasConsumed, boolean alreadyEntered)
    {
        EngineStandIn.call("NuoApplicationJNI.mouseEvent", type, button, down, x, y, consumed, wasConsumed, alreadyEntered);
    }

    @Implementation
    protected static void scrollWheelEvent(float x, float y)
    {
        EngineStandIn.call("NuoApplicationJNI.scrollWheelEvent", x, y);
    }

    @Implementation
    protected static void setAccelerometerData(float x, float y, float z, float _b, float _c, float _d)
    {
        EngineStandIn.call("NuoApplicationJNI.setAccelerometerData", x, y, z, _b, _c, _d);
    }

    @Implementation
    protected static void gamepadAnalogChanged(int deviceId, int eventId, float value)
    {
        EngineStandIn.call("NuoApplicationJNI.gamepadAnalogChanged", deviceId, eventId, value);
    }

    @Implementation
    protected static void gamepadButtonDownEvent(int deviceId, int eventId)
    {
        EngineStandIn.call("NuoApplicationJNI.gamepadButtonDownEvent", deviceId, eventId);
    }

    @Implementation
    protected static void gamepadButtonUpEvent(int deviceId, int eventId)
    {
        EngineStandIn.call("NuoApplicationJNI.gamepadButtonUpEvent", deviceId, eventId);
    }

    @Implementation
    protected static void gamepadConnected(int deviceId, boolean keyboard, int vendor, int product)
    {
        EngineStandIn.call("NuoApplicationJNI.gamepadConnected", deviceId, keyboard, vendor, product);
    }
}

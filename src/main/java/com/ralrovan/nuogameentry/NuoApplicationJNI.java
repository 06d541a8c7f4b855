/*
 * Declares the native entry points that the game's shared libraries, loaded in
 * NuoApplication.onCreate, must provide. The class keeps no state, and every call goes straight to
 * native code. If no loaded library provides a function, calling it throws UnsatisfiedLinkError,
 * so LoadedLibraries() should be true before any of these is used. Activity lifecycle, Vulkan
 * surface, audio and input events cross into the engine here, and a few getters return values the
 * engine decides.
 */
package com.ralrovan.nuogameentry;

import android.content.res.AssetManager;
import android.view.Surface;

/**
 * Native functions implemented by the game's shared libraries.
 */
public class NuoApplicationJNI {
	/**
	 * The native side receives the activity and its AssetManager, so it can call back into Java
	 * and read packaged assets.
	 */
	public static native void initJVM(NuoActivityGame callingActivity, AssetManager assetManager);
	public static native void uninitJVM();
	public static native void startup(int viewWidth, int viewHeight);
	public static native void initializeVulkan();
	public static native void startupApp();
	public static native void resume();
	public static native void suspend();
	public static native void resize(int width, int height);
	public static native void step();
	public static native void shutdownApp();
	public static native void shutdown();
	public static native void mountDataPath(String tempDirectory, String asset_name);
	/**
	 * The destroy call takes a Surface, which should be the same object earlier given to
	 * createSurfaceForVulkan.
	 */
	public static native void createSurfaceForVulkan(Surface surface, int width, int height);
	public static native void destroySurfaceForVulkan(Surface surface);

	/**
	 * The returned int is defined by the native code and is not interpreted here.
	 */
	public static native int getGraphicsAPI();

	// Asks the game engine if it needs to exit.
	public static native boolean shouldExitMainLoop();

	public static native void touchEvent(int type, int index, boolean tap, float x, float y);
	public static native void notifyHeadsetState(boolean connected);
	public static native void muteAudio(boolean mute, int type);
	public static native void backEvent();

	public static native float getContentScale();
	public static native void keyDownEvent(int key);
	public static native void keyUpEvent(int key);
	public static native void keyboardChanged(boolean visible);
	/**
	 * Every pointer detail is passed as-is; no filtering or conversion happens on the Java side.
	 */
	public static native void mouseEvent(int type, int button, boolean down, float x, float y, boolean consumed, boolean wasConsumed, boolean alreadyEntered);
	public static native void scrollWheelEvent(float x, float y);
	public static native void setAccelerometerData(float x, float y, float z, float _b, float _c, float _d);
	public static native void gamepadAnalogChanged(int deviceId, int eventId, float value);
	public static native void gamepadButtonDownEvent(int deviceId, int eventId);
	public static native void gamepadButtonUpEvent(int deviceId, int eventId);
	public static native void gamepadConnected(int deviceId, boolean keyboard, int vendor, int product);
}

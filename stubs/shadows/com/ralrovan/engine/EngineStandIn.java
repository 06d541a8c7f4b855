// Stand-in for the game's native engine (the shared libraries of `shared_libraries` are not available): Robolectric shadows hand it every native call of the Nuo classes; it prints and keeps each call and answers with its own state.
package com.ralrovan.engine;

import android.graphics.Bitmap;

import com.ralrovan.nuogameentry.NuoActivityGame;
import com.ralrovan.nuogameentry.NuoViewVK;
import com.ralrovan.nuogameentry.Services.NuoServices;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine side of the JNI bridge. Each native method of the Nuo classes is served by a shadow in
 * stubs/shadows/com/ralrovan/engine/shadows that calls {@link #call}; the few natives that return a
 * value read it from here. A harness can read {@link #calls()} and ask the engine to quit with
 * {@link #requestExit()}.
 */
public final class EngineStandIn
{
    /** The graphics API the engine runs on: RenderApi.API_VULKAN's ordinal, so the game uses NuoViewVK. */
    public static final int GRAPHICS_API_VULKAN = 4;

    /** The revision of the game data this engine build expects (NuoHelpers.getRevisionNumber). */
    public static final int DATA_REVISION = 1;

    /** Natives the render loop calls every frame: printed and kept once, then only counted. */
    private static final List<String> PER_FRAME = Arrays.asList(
            "NuoApplicationJNI.step", "NuoApplicationJNI.shouldExitMainLoop", "NuoApplicationJNI.setAccelerometerData");

    private static final List<String> sCalls = new ArrayList<>();
    private static final Map<String, Integer> sCounts = new HashMap<>();

    private static NuoActivityGame sActivity = null;
    private static String sDataPath = null;
    private static String sTemporaryPath = null;
    private static boolean sStarted = false;
    private static boolean sExitRequested = false;

    private EngineStandIn()
    {
    }

    /** Prints and keeps one call from the Java side. */
    public static void call(String method, Object... args)
    {
        synchronized (sCalls)
        {
            int count = sCounts.merge(method, 1, Integer::sum);
            if (count > 1 && PER_FRAME.contains(method))
                return;
        }
        StringBuilder line = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++)
        {
            if (i > 0)
                line.append(", ");
            line.append(format(args[i]));
        }
        line.append(')');
        synchronized (sCalls)
        {
            sCalls.add(line.toString());
        }
        System.out.println("[engine] " + line + (PER_FRAME.contains(method) ? "  (called every frame; counted from here on)" : ""));
    }

    /** How many times a native was called, e.g. count("NuoApplicationJNI.step") for the frames run. */
    public static int count(String method)
    {
        synchronized (sCalls)
        {
            return sCounts.getOrDefault(method, 0);
        }
    }

    static String format(Object arg)
    {
        if (arg instanceof String)
            return '"' + (String) arg + '"';
        if (arg instanceof int[])
            return Arrays.toString((int[]) arg);
        if (arg instanceof Collection)
            return arg.toString();
        if (arg instanceof Object[])
            return Arrays.toString((Object[]) arg);
        return String.valueOf(arg);
    }

    /** Every call so far, oldest first. */
    public static List<String> calls()
    {
        synchronized (sCalls)
        {
            return new ArrayList<>(sCalls);
        }
    }

    /** Forgets the calls and the state, as a fresh process would. */
    public static void reset()
    {
        synchronized (sCalls)
        {
            sCalls.clear();
            sCounts.clear();
        }
        sActivity = null;
        sDataPath = null;
        sTemporaryPath = null;
        sStarted = false;
        sExitRequested = false;
    }

    /** The game asks to quit: the render loop's next shouldExitMainLoop answers true. */
    public static void requestExit()
    {
        sExitRequested = true;
    }

    // ---- engine state, changed by the natives -------------------------------------------------

    public static void initJVM(NuoActivityGame activity)
    {
        sActivity = activity;
    }

    public static void uninitJVM()
    {
        sActivity = null;
    }

    public static void mountDataPath(String dataPath, String temporaryPath)
    {
        sDataPath = dataPath;
        sTemporaryPath = temporaryPath;
    }

    public static void startup()
    {
        sStarted = true;
        EngineCalls.startFromProperty();
    }

    public static void shutdown()
    {
        sStarted = false;
    }

    /**
     * One frame of the renderer. When the game's view has asked for its pixels (NuoShare.shareScreenshotAndroid), the
     * renderer hands the frame back to the view as a bitmap of the view's size and has it shared, as the GL view does
     * in Java after its step. The stand-in draws nothing, so the frame is blank.
     */
    public static void step()
    {
        NuoActivityGame activity = sActivity;
        if (activity == null || !(activity.getNuoView() instanceof NuoViewVK))
            return;
        NuoViewVK view = (NuoViewVK) activity.getNuoView();
        try
        {
            Field asked = NuoViewVK.class.getDeclaredField("mShouldReadPixels");
            asked.setAccessible(true);
            if (!asked.getBoolean(view))
                return;
            asked.setBoolean(view, false);
        }
        catch (ReflectiveOperationException e)
        {
            return;
        }
        view.setCurrentBitmap(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        NuoServices.shareScreenshot();
    }

    // ---- answers of the natives that return a value -------------------------------------------

    public static int revisionNumber()
    {
        return DATA_REVISION;
    }

    public static int graphicsApi()
    {
        return GRAPHICS_API_VULKAN;
    }

    public static boolean shouldExitMainLoop()
    {
        return sExitRequested;
    }

    /** The engine draws at the surface's own size. */
    public static float contentScale()
    {
        return 1.0f;
    }

    /** The engine takes every billing signal it is handed. */
    public static boolean acceptSignal()
    {
        return true;
    }

    // ---- what a harness can read ----------------------------------------------------------------

    public static NuoActivityGame activity()
    {
        return sActivity;
    }

    public static String dataPath()
    {
        return sDataPath;
    }

    public static String temporaryPath()
    {
        return sTemporaryPath;
    }

    public static boolean isStarted()
    {
        return sStarted;
    }
}

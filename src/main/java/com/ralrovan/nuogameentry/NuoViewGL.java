/*
 * Hosts the game's OpenGL ES 3 surface and drives the native game engine from the GL render
 * thread. The inner Renderer holds a small state machine that starts the engine on the first
 * surface size, steps it once per drawn frame, and suspends, resumes or shuts it down through
 * events queued from the UI thread. Some of those events post back to the main looper to pause or
 * resume the underlying GLSurfaceView once the GL-side work is done. The view can shrink its
 * drawing buffer by a content scale read from the engine, and on request it copies one frame into
 * a Bitmap. A custom config chooser picks the EGL surface format from the wanted colour, depth and
 * stencil sizes.
 */
package com.ralrovan.nuogameentry;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.EGLExt;
import android.opengl.GLES30;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralrovan.nuogameentry.Services.NuoServices;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/** NuoView: OpenGL 3 View */
public class NuoViewGL extends GLSurfaceView implements NuoView
{
    // NuoView: Public Variables
    public float mContentScale = 0.0f;
    /**
     * Surface size recorded when the engine first starts; later size changes do not update it, so
     * scaling always works from this original size.
     */
    public int mDisplayWidth = 0;
    public int mDisplayHeight = 0;

    // NuoView: Private Variables
    private Renderer mRenderer = null;
    /**
     * Owning game activity; it supplies the main looper and the recreate/finish flags and is
     * notified when a recreate shutdown has finished.
     */
    private final NuoActivityGame mActivity;
    /**
     * Scaled buffer size last set by scaleContent; screenshots read this size whenever the content
     * scale is not 1.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    // NuoView: Screenshot Variables
    public Bitmap mCurrentBitmap = null;
    /**
     * One-shot request flag; the next updated frame consumes it and copies the surface into
     * mCurrentBitmap.
     */
    private boolean mbShouldReadPixels = false;


    // NuoView: Settings
    private static  final boolean   LOG_ENABLED             = false;
    private static  final boolean   LOG_ENABLED_LIFECYCLE   = true;
    private static  final boolean   VIEW_TRANSLUCENT        = false;
    /**
     * Default depth request; 16 bits means the D24 fallback search in the config chooser is
     * skipped unless a caller asks for 24.
     */
    private static  final int       VIEW_DEPTH_BITS         = 16;
    private static  final int       VIEW_STENCIL_BITS       = 0;

    private static int EGL_CONTEXT_CLIENT_VERSION           = 0x3098;
    private static final int DEPTH_BUFFER_16_BIT = 16;
    private static final int DEPTH_BUFFER_24_BIT = 24;


    // NuoViewGL: Renderer
    public class Renderer implements GLSurfaceView.Renderer
    {
        Renderer()
        {
            NuoLog.logFunctionName("");
        } // ::Renderer

        public boolean isInitialized()
        {
            return mInternalState != UpdateState.STATE_UNINITIALIZED;
        } // ::isInitialized

        /**
         * True in every state other than STATE_UPDATE, so an uninitialized engine, or one still
         * waiting to resume, also counts as suspended.
         */
        public boolean isSuspended()
        {
            return mInternalState != UpdateState.STATE_UPDATE;
        } // ::isSuspended

        public void onDrawFrame(GL10 gl)
        {
            // A pending resume and the first update after it both run in the same frame, so the
            // engine is resumed and stepped without a skipped frame.
            if (mInternalState == UpdateState.STATE_RESUME)
            {
                executeState(mInternalState);
                mInternalState = UpdateState.STATE_UPDATE;
            }

            if (mInternalState == UpdateState.STATE_UPDATE)
            {
                executeState(mInternalState);


                // The pixels are read after the engine has stepped, so the capture holds the frame
                // that was just rendered.
                if (NuoViewGL.this.mbShouldReadPixels)
                {
                    readPixelsFromGLSurface();
                }
            }
        } // ::onDrawFrame

        public void onSurfaceChanged(GL10 gl, int width, int height)
        {
            Log.v("NUO","NuoViewGL Surface Change:"+width+","+height);
            // The first size the surface reports starts the engine; every later change, including
            // one caused by scaleContent's setFixedSize, only resizes it.
            if (isInitialized())
            {
                NuoLog.logFunctionName("resize");
                NuoApplicationJNI.resize(width, height);
            }
            else
            {
                NuoLog.logFunctionName("init");
                NuoApplicationJNI.startup(width, height);
                // Moving straight to STATE_UPDATE lets the very next onDrawFrame step the engine
                // with no resume pass.
                mInternalState = UpdateState.STATE_UPDATE;

                // Resume activity lifecycle
                mActivity.onGameInitialized();
                // Recorded only on startup, so when the scaled buffer fires another size change
                // these stay at the full size and the scale is not applied twice.
                mDisplayWidth = width;
                mDisplayHeight = height;
            }

            scaleContent();
        } // ::onSurfaceChanged

        public void onSurfaceCreated(GL10 gl, EGLConfig config)
        {
            NuoLog.logFunctionName("");
            // Caches the GPU renderer string while a GL context is current on this thread.
            NuoHelpers.mDeviceGpuRenderer = gl.glGetString(GL10.GL_RENDERER);
        } // ::onSurfaceCreated

        public void queueResume()
        {
            if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
            {
                NuoLog.logFunctionName("");
            }

            // Resume is only considered from IDLE or UPDATE; an uninitialized engine or a resume
            // already pending is left alone.
            if (mInternalState != UpdateState.STATE_IDLE && mInternalState != UpdateState.STATE_UPDATE)
            {
                return;
            }

            queueEvent(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked again on the GL thread because a suspend queued earlier may still be
                    // changing the state when this event runs.
                    if (mInternalState == UpdateState.STATE_IDLE)
                    {
                        mInternalState = UpdateState.STATE_RESUME;

                        // Runs after any pause posted by a suspend queued ahead of this event.
                        (new Handler(Looper.getMainLooper())).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // If a suspend has moved the state away from RESUME before this
                                // post runs, the GLSurfaceView is not resumed.
                                if (mInternalState == UpdateState.STATE_RESUME)
                                {
                                    NuoViewGL.super.onResume();
                                }
                            }
                        });
                    }
                }
            });
        } // ::queueResume

        public void queueShutdown()
        {
            if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
            {
                NuoLog.logFunctionName("");
            }

            // Before startup there is no native engine to shut down, so nothing is queued.
            if (isInitialized() == false)
            {
                return;
            }

            queueEvent(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked again on the GL thread in case an earlier queued shutdown has
                    // already run.
                    if (isInitialized() == false)
                    {
                        return;
                    }

                    // A plain destroy ends the whole process here; only a recreate shuts down the
                    // native engine and keeps the process alive.
                    if (NuoViewGL.this.mActivity.isRecreating() == false)
                    {
                        System.exit(0);
                    }
                    else
                    {
                        // Going back to STATE_UNINITIALIZED makes the next onSurfaceChanged call
                        // startup again for the recreated view.
                        NuoApplicationJNI.shutdown();
                        mInternalState = UpdateState.STATE_UNINITIALIZED;
                        synchronized (NuoViewGL.this.mActivity)
                        {
                            // Wakes any thread that waits on the activity's monitor for the
                            // recreate shutdown to finish.
                            NuoViewGL.this.mActivity.notifyAll();
                        }
                    }
                }
            });
        } // ::queueShutdown

        public void queueSuspend()
        {
            if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
            {
                NuoLog.logFunctionName("");
            }

            // Only a running engine can be suspended; any other state ignores the request.
            if (mInternalState != UpdateState.STATE_UPDATE)
            {
                return;
            }

            queueEvent(new Runnable()
            {
                @Override
                public void run()
                {
                    // The state may have changed between the UI-thread check and this GL-thread
                    // event, so it is tested again before suspending.
                    if (mInternalState == UpdateState.STATE_UPDATE)
                    {
                        executeState(UpdateState.STATE_SUSPEND);
                        mInternalState = UpdateState.STATE_IDLE;
                    }
                }
            });
        } // ::queueSuspend

        public void scaleContent()
        {
            NuoLog.logFunctionName("");

            float scale = 1.0f;
            // Asks the engine for the scale each time the surface changes; the value is then used
            // on the main thread.
            scale = NuoApplicationJNI.getContentScale();
            NuoViewGL.this.mContentScale = scale;

            Log.v("NUO", "NuoViewGL ContentScale: " + scale);

            final Looper looper = NuoViewGL.this.mActivity.getMainLooper();
            Thread activity = looper.getThread();
            // If the main looper's thread has ended, posting to it would never run, so scaling is
            // skipped.
            if (! activity.isAlive())
            {
                Log.w("NUO", "NuoViewGL:scaleContent: activity thread is not active, aborting content scaling");
                return;
            }

            // The surface size is changed on the main thread
            (new Handler(looper)).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // A zero scale means the engine gave no value, and a scale of 1 needs no
                        // smaller buffer, so both leave the holder size alone.
                        if (NuoViewGL.this.mContentScale == 0.0f)
                        {
                            Log.w("NUO", "NuoViewGL:scaleContent: scale uninitialized, aborting");
                            return;
                        }
                        else if (NuoViewGL.this.mContentScale == 1.0f)
                        {
                            Log.v("NUO", "NuoViewGL:scaleContent: No need for content scaling");
                            return;
                        }

                        // The cast truncates, for example 1080 × 0.75 = 810 and 1920 × 0.5 = 960.
                        NuoViewGL.this.mWidth = (int) (NuoViewGL.this.mDisplayWidth * NuoViewGL.this.mContentScale);
                        NuoViewGL.this.mHeight = (int) ((NuoViewGL.this.mDisplayHeight) * NuoViewGL.this.mContentScale);

                        // Fixing the holder size makes the surface report the new size to
                        // onSurfaceChanged, which then resizes the engine.
                        NuoViewGL.this.getHolder().setFixedSize(NuoViewGL.this.mWidth, NuoViewGL.this.mHeight);

                        Log.v("NUO", "NuoViewGL: scaleContent: new dimensions: " + NuoViewGL.this.mWidth + ", " +  NuoViewGL.this.mHeight);
                    }
                    catch (Exception e)
                    {
                        Log.e("NUO", "NuoViewGL:scaleContent: NuoApplicationJNI not initialized");
                    }
                }
            }, 0);
        } // ::scaleContent

        public void setIgnoreSuspendOnce()
        {
            NuoLog.logFunctionName("");

            // The flag covers one suspend/resume pair: suspend skips the native call, and the next
            // resume clears the flag again.
            mIgnoreSuspendOnce = true;
        } // ::setIgnoreSuspendOnce

        void executeState(final UpdateState state)
        {
            switch (state)
            {
                case STATE_SUSPEND:
                {
                    if (isInitialized())
                    {
                        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
                        {
                            NuoLog.logFunctionName("RenderEvent - Suspend - Pre");
                        }

                        // A skipped suspend still falls through to the IDLE state and to the view
                        // pause below, so only the native suspend is left out.
                        if (mIgnoreSuspendOnce)
                        {
                            if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
                            {
                                NuoLog.logFunctionName("RenderEvent - Suspend - Skipping");
                            }
                        }
                        else
                        {
                            // No native suspend is sent while the activity is recreating or while
                            // the engine has asked to exit its main loop.
                            if (NuoViewGL.this.mActivity.isRecreating() == false && NuoApplicationJNI.shouldExitMainLoop() == false)
                            {
                                NuoMemory.printInfo("Suspend - pre");

                                NuoApplicationJNI.suspend();

                                NuoMemory.printInfo("Suspend - post");
                            }
                        }

                        // Set before posting to the main thread so the posted check can see that
                        // the suspend has finished.
                        mInternalState = UpdateState.STATE_IDLE;

                        (new Handler(Looper.getMainLooper())).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // A resume queued meanwhile changes the state, and then the view
                                // is not paused.
                                if (mInternalState == UpdateState.STATE_IDLE)
                                {
                                    NuoLog.logFunctionName("RenderEvent - Suspend - Post back to main");
                                    NuoViewGL.super.onPause();
                                }
                            }
                        });

                        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
                        {
                            NuoLog.logFunctionName("RenderEvent - Suspend - Post");
                        }
                    }
                } break;

                case STATE_RESUME:
                {
                    if (isInitialized())
                    {
                        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
                        {
                            NuoLog.logFunctionName("RenderEvent - Resume - Pre");
                        }

                        // This resume pairs with a skipped suspend, so the engine is not resumed;
                        // instead its audio is unmuted and the flag is cleared.
                        if (mIgnoreSuspendOnce)
                        {
                            if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
                            {
                                NuoLog.logFunctionName("RenderEvent - Resume - Skipping");
                            }

                            NuoApplicationJNI.muteAudio(false, 250);
                            mIgnoreSuspendOnce = false;
                        }
                        else
                        {
                            NuoMemory.printInfo("Resume - pre");

                            NuoApplicationJNI.resume();

                            NuoMemory.printInfo("Resume - post");
                        }

                        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
                        {
                            NuoLog.logFunctionName("RenderEvent - Resume - Post");
                        }
                    }
                } break;

                case STATE_UPDATE:
                {
                    if (isInitialized())
                    {
                        // When the engine asks to exit, the activity is finished once and the
                        // frame is not stepped; hasFinished stops this from repeating on later
                        // frames.
                        if (NuoViewGL.this.mActivity.hasFinished() == false && NuoApplicationJNI.shouldExitMainLoop() == true)
                        {
                            NuoViewGL.this.mActivity.Finish(NuoActivityGame.RESULT_CLOSED);
                            return;
                        }

                        // Input is sent before the step so the engine sees this frame's sensor
                        // data, and screenshot sharing runs after the step.
                        NuoAccelerometerManager.sendData();
                        NuoServices.noOp();
                        NuoApplicationJNI.step();

                        NuoServices.shareScreenshot();
                    }
                } break;

                case STATE_UNINITIALIZED:
                {
                } break;
            }
        } // ::executeState

        // NuoViewGL::Renderer - Private Variables
        private UpdateState mInternalState = UpdateState.STATE_UNINITIALIZED;
        /**
         * Shared between the UI and GL threads; it is set by setIgnoreSuspendOnce and read by the
         * suspend and resume steps in executeState.
         */
        private boolean     mIgnoreSuspendOnce = false;

    } // NuoViewGL::Renderer


    // NuoView: Public Methods
    @Override
    public Bitmap getCurrentBitmap()
    {
        return mCurrentBitmap;
    }

    @Override
    public int getDisplayHeight()
    {
        return mDisplayHeight;
    }

    @Override
    public int getDisplayWidth()
    {
        return mDisplayWidth;
    }

    @Override
    public boolean isInitialized()
    {
        return mRenderer.isInitialized();
    }

    @Override
    public boolean isSuspended()
    {
        // Forwards to the renderer, so a view that has not yet started reports itself as
        // suspended.
        return mRenderer.isSuspended();
    }

    @Override
    public void onDestroy()
    {
        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
        {
            NuoLog.logFunctionName("");
        }
        // Called from UI thread
        mRenderer.queueShutdown();
    } // ::onDestroy

    @Override
    public void onPause()
    {
        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
        {
            NuoLog.logFunctionName("");
        }

        // The context is kept across the pause so the native engine's GL resources are still there
        // when it resumes.
        setPreserveEGLContextOnPause(true);
        mRenderer.queueSuspend();
    } // ::onPause

    @Override
    public void onResume()
    {
        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
        {
            NuoLog.logFunctionName("");
        }

        setPreserveEGLContextOnPause(true);
        // The resume is queued before the view itself is resumed; the event is then handled on the
        // GL thread once rendering starts again.
        mRenderer.queueResume();

        super.onResume();
    } // ::onResume

    @Override
    public void setCurrentBitmap(Bitmap bitmap)
    {
        mCurrentBitmap = bitmap;
    }

    @Override
    public void setIgnoreSuspendOnce()
    {
        mRenderer.setIgnoreSuspendOnce();
    }

    @Override
    public void setShouldReadPixels(boolean shouldReadPixels)
    {
        mbShouldReadPixels = shouldReadPixels;
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder)
    {
    }


    // NuoViewGL: Constructors
    public NuoViewGL(NuoActivityGame activity)
    {
        this(activity,
                VIEW_TRANSLUCENT,
                VIEW_DEPTH_BITS,
                VIEW_STENCIL_BITS);
    } // ::NuoViewGL

    public NuoViewGL(NuoActivityGame activity,
                    boolean translucentView,
                    int depthBits,
                    int stencilBits)
    {
        // The view is built on the application context, while the activity is kept separately in
        // mActivity.
        super(activity.getApplication());

        if (LOG_ENABLED || LOG_ENABLED_LIFECYCLE)
        {
            NuoLog.logFunctionName("");
        }

        mActivity = activity;
        init(translucentView, depthBits, stencilBits);
    } // ::NuoViewGL

    private void init(boolean translucent, int depth, int stencil)
    {
        NuoLog.logFunctionName("");

        // We need to preserve the context when the actvity is paused.
        setPreserveEGLContextOnPause(true);

        if (translucent)
        {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        // Requests an ES 3 context, which matches the ES3-renderable requirement in the config
        // chooser.
        setEGLContextClientVersion(3);

        // Some devices are forced to an RGB888 surface
        boolean bForce888 = false;
        final String[] android888HW =
        {
            "SHIELD Tablet",
            "Nexus 9"
        };

        final String hwString = NuoHelpers.getHardwareName();
        int arrayIdx = 0;
        while (arrayIdx < android888HW.length)
        {
            // String.matches treats each entry as a regular expression and must match the whole
            // hardware name.
            if (hwString.matches(android888HW[arrayIdx]))
            {
                NuoLog.log("Forcing RGB888: " + android888HW[arrayIdx]);
                bForce888 = true;
                break;
            }
            ++arrayIdx;
        }

        // Translucent views get RGBA8888, listed hardware gets RGB888 with no alpha, and all other
        // devices get RGB565.
        if (translucent)
        {
            setEGLConfigChooser(new RgbaDepthConfigChooser(8, 8, 8, 8, depth, stencil));
        }
        else if (bForce888)
        {
            setEGLConfigChooser(new RgbaDepthConfigChooser(8, 8, 8, 0, depth, stencil));
        }
        else
        {
            setEGLConfigChooser(new RgbaDepthConfigChooser(5, 6, 5, 0, depth, stencil));
        }


        // Set the renderer responsible for frame rendering
        mRenderer = new Renderer();
        // Setting the renderer starts the GL thread, so the config chooser and client version must
        // be set before this call.
        setRenderer(mRenderer);
    } // ::init


    // NuoViewGL: Constants
    public enum UpdateState
    {
        /**
         * mInternalState only ever holds UNINITIALIZED, IDLE, UPDATE or RESUME; STATE_SUSPEND is
         * only passed to executeState as an action.
         */
        STATE_UNINITIALIZED,

        // Base state
        STATE_IDLE,

        // Flow: STATE_SUSPEND --> STATE_IDLE --> STATE_RESUME --> STATE_UPDATE
        STATE_SUSPEND,
        STATE_UPDATE,
        STATE_RESUME,
    }

    private void readPixelsFromGLSurface()
    {
        // Cleared first so that each request captures exactly one frame.
        mbShouldReadPixels = false;

        int width = 0;
        int height = 0;
        int screen[] = null;
        int buffer[] = null;

        // At scale 1 the buffer is the full display size; otherwise it is the scaled size from
        // scaleContent.
        if (this.mContentScale == 1.0f)
        {
            width = mDisplayWidth;
            height = mDisplayHeight;
        }
        else
        {
            width = this.mWidth;
            height = this.mHeight;
        }

        IntBuffer IB;
        // One int per pixel; screen takes the raw GL rows and buffer takes the reordered copy.
        screen = new int[width*height];
        buffer = new int[width*height];

        IB = IntBuffer.wrap(screen);
        IB.position(0);

        try
        {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            GL10 gl    = (GL10) egl.eglGetCurrentContext().getGL();
            // Reads from the context current on this GL thread, so this only works inside
            // onDrawFrame.
            gl.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, IB);

            // Flip vertically and swap red and blue channels
            int offset1, offset2;
            for (int i = 0; i < height; i++)
            {
                offset1 = i * width;
                // GL rows start at the bottom and Bitmap rows start at the top, so with height 4
                // source row 0 goes to row 3 and row 3 goes to row 0.
                offset2 = ((height - i - 1) * width);
                for (int j = 0; j < width; j++)
                {
                    int texturePixel    = screen[offset1 + j];
                    // For 0x11223344 blue is 0x22 and red is 0x00440000, giving 0x11443322: bits
                    // 0–7 and 16–23 swap, while bits 8–15 and 24–31 stay.
                    int blue    = (texturePixel >> 16) & 0xff;
                    int red        = (texturePixel << 16) & 0x00ff0000;
                    int pixel    = (texturePixel & 0xff00ff00) | red | blue;
                    buffer[offset2 + j] = pixel;
                }
            }
        }
        catch (GLException e)
        {
            Log.e("NUO", "gl.readPixels Exception: " + e);
        }

        // The bitmap is made even after a GLException; its pixels then stay zero.
        Bitmap bitmap = Bitmap.createBitmap(buffer, width, height, Bitmap.Config.ARGB_8888);
        setCurrentBitmap(bitmap);
    }

    // NuoViewGL: EGL Classes
    private static class RgbaDepthConfigChooser implements EGLConfigChooser
    {
        public RgbaDepthConfigChooser(int r, int g, int b, int a, int depth, int stencil)
        {
            redSize = r;
            greenSize = g;
            blueSize = b;
            alphaSize = a;
            depthSize = depth;
            stencilSize = stencil;
        } // ::RgbaDepthConfigChooser

        /**
         * Base filter: at least 4 bits per colour channel and ES3-renderable; the exact sizes are
         * checked afterwards in chooseMatchingConfig.
         */
        private static int[] configSpec = {
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
                EGL10.EGL_NONE
        };

        // NuoViewGL::RgbaDepthConfigChooser - Public Methods
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
        {
            // Get number of matching configurations
            int[] num_config = new int[1];
            // The first call passes no array and only counts the matches, so the second call can
            // size its array exactly.
            egl.eglChooseConfig(display, configSpec, null, 0, num_config);

            int numConfigs = num_config[0];
            if (numConfigs <= 0)
            {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            // Get all matching configurations
            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

            EGLConfig config = chooseMatchingConfig(egl, display, configs);
            return config;
        } // ::chooseConfig

        public EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
        {
            // Check for D24
            if (depthSize == DEPTH_BUFFER_24_BIT)
            {
                // A 24-bit request first checks whether any config offers exactly 24 bits before
                // it commits to that size.
                boolean bFound24 = false;
                for (EGLConfig config : configs)
                {
                    int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                    if (d == DEPTH_BUFFER_24_BIT)
                    {
                        bFound24 = true;
                        break;
                    }
                }

                // Fallback to D16
                if (bFound24 == false)
                {
                    // The fallback changes the field itself, so later calls on this chooser also
                    // ask for 16 bits.
                    depthSize = DEPTH_BUFFER_16_BIT;
                    NuoLog.log("Depth buffer format D24 is not supported, falling back to D16");
                }
            }

            // Returns the first config in EGL's order with at least the wanted depth and stencil
            // and exactly the wanted RGBA sizes.
            for (EGLConfig config : configs)
            {
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                // >= because some buffers can have more depth than requested
                if (d >= depthSize)
                {
                    int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                    if (s >= stencilSize)
                    {
                        int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                        int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                        int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                        int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                        if (r == redSize && g == greenSize && b == blueSize && a == alphaSize)
                        {
                            return config;
                        }
                    }
                }
            }

            // If nothing matches, null is returned to GLSurfaceView.
            return null;
        } // ::chooseMatchingConfig

        private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
        {
            // A failed query returns defaultValue, which is 0 at every call here, so that config
            // only passes the depth or stencil test when 0 bits are wanted.
            if (egl.eglGetConfigAttrib(display, config, attribute, attribValue))
            {
                return attribValue[0];
            }
            return defaultValue;
        } // ::getConfigAttrib

        // NuoViewGL::RgbaDepthConfigChooser - Private Variables
        protected       int redSize;
        protected       int greenSize;
        protected       int blueSize;
        protected       int alphaSize;
        protected       int depthSize;
        protected       int stencilSize;
        /**
         * Scratch array reused by every attribute query on this chooser instance.
         */
        private int[]   attribValue = new int[1];

    } // NuoViewGL::RgbaDepthConfigChooser

    private static void checkEglError(String prompt, EGL10 egl)
    {
    } // ::checkEglError

} // NuoViewGL

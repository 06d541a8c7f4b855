/*
 * Hosts a Vulkan-rendered game inside a SurfaceView. Surface and activity lifecycle events arrive
 * on the main thread and are forwarded to a dedicated render thread as Handler messages.
 * surfaceCreated starts that thread, waits for its Looper, then queues pattern and surface-acquire
 * messages. surfaceChanged queues a resize followed by a frame request, while surfaceDestroyed,
 * onPause, onResume and onDestroy queue release, suspend, resume and shutdown. Every native call
 * except initializeVulkan runs on the render thread in message order, and frames form a
 * self-renewing chain in which each render message steps the game once and queues the next.
 */
package com.ralrovan.nuogameentry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class NuoViewVK extends SurfaceView implements SurfaceHolder.Callback, NuoView {
	private static final boolean		LOG_ENABLED_LIFECYCLE = true;

	private RenderThread				mRenderThread = null;
	private NuoActivityGame				mActivity = null;
	/**
	 * Nanoseconds per display refresh, read once in the constructor and handed to the render
	 * thread, which keeps it as refreshPeriodNs.
	 */
	private long						mRefreshPeriodNs = -1;

	/**
	 * Sent to the render thread through requestPattern each time surfaceCreated runs, as the
	 * pattern and frames-ahead arguments of applyPattern.
	 */
	private int							mUpdatePatternIndex = 5;
	private int							mFramesAheadIndex = 2;

	/**
	 * Content scale reported by the native side right after startup; scaleContent's runnable
	 * multiplies the display size by it to get the fixed surface size.
	 */
	private float						mContentScale = 1.0f;
	/**
	 * Display size last passed to scaleContent; keeps these defaults when the content scale is
	 * 1.0, because scaleContent is then never called.
	 */
	private int							mDisplayWidth = 1920;
	private int							mDisplayHeight = 1080;
	/**
	 * Scaled surface size, computed on the main thread by the runnable that scaleContent posts.
	 */
	private int							mWidth = 1920;
	private int							mHeight = 1080;
	
	/**
	 * Set by onPause and cleared by onResume; while it is set, doFrame queues no frames.
	 */
	private boolean						mViewPaused = false;
	
	/**
	 * Counts size steps done on the render thread, and stepFrame does nothing until it reaches
	 * EXPECTED_VIEW_CHANGE_COUNT. The first applySurfaceSize adds two when the content scale is
	 * 1.0 and one otherwise. With scaling, a later applySurfaceSize must therefore arrive before
	 * the game steps.
	 */
	private int							mViewCreateCount = 0;
	private final static int 			EXPECTED_VIEW_CHANGE_COUNT = 2;
	
	private boolean						mShouldReadPixels = false;
	private Bitmap						mCurrentBitmap = null;
	
	private static final float 			SLEEP_TYPE_MARGIN_MS = 2.0f;
	private static final long			ONE_FRAMEPERSECOND_NS = 16666666L;
	private static final long			WAIT_MARGIN_NS = 250000L;
	private static final long			ONE_MILLISECOND_NS = 1000000L;

	// Sequence table for the skipping pattern
	private static final String UPDATE_PATTERNS[] = {"4", "32", "32322", "2", "2111", "1", "15"};
	private static final int FRAME_AHEAD[] = {0, 1, 2, 3};
	

	private static final boolean									USE_TELEPONY = false;
	private static final boolean									DEBUG_FRAMEDELTA = false;
	private static final boolean									USE_CONTENT_RESCALE = true;


	/**
	 * The context is cast to NuoActivityGame, so it must be one. The refresh period is read here
	 * once, and the native Vulkan side is initialized before any surface exists.
	 */
	public NuoViewVK(Context context) {
		super (context);

		NuoLog.logFunctionName("");
		
		mActivity = (NuoActivityGame) context;
		mRefreshPeriodNs = getDisplayRefreshNsec(mActivity);
		
		// Add a SurfaceHolder.Callback so we can track surface lifecycle
		getHolder().addCallback(this);
		// Asks for an RGB_888 buffer, a format with no alpha channel.
		getHolder().setFormat(PixelFormat.RGB_888);
		NuoApplicationJNI.initializeVulkan();
		
		// Clear the will-not-draw flag so the view gets drawn
		setWillNotDraw(false);
	}

	/**
	 * Render thread implementation. This is where we call update and render code.
	 */
	private class RenderThread extends Thread {
		/**
		 * lock and threadReady hand off between run and awaitReady. run sets the flag under the
		 * lock only after messageHandler exists, so a caller released by awaitReady finds the
		 * handler set.
		 */
		private Object lock = new Object();
		private boolean threadReady = false;
		/**
		 * Volatile because it is written on the render thread and read on the main thread through
		 * getHandler.
		 */
		private volatile RenderHandler messageHandler;

		/**
		 * True from native startup in applySurfaceSize until the loop ends. It chooses resize over
		 * startup, gates stepFrame and resumeApp, and is read by isInitialized.
		 */
		private boolean initialized = false;

		// Stepping cycle table variables
		private int patternIndex;
		/**
		 * Stored by applyPattern, which restarts patternStep and patternTicks at zero whenever
		 * either value changes.
		 */
		private int framesAhead;
		private int patternStep = 0;
		private int patternTicks = 0;

		// Swapchain/surface variables
		private int frameIndex;
		private int surfaceWidth;
		private int surfaceHeight;
		/**
		 * Derived from the width in applySurfaceSize and zeroed by destroySurface.
		 */
		private int tileWidth;
		private int chunkSize;

		// Frame timing variables
		private int frameCount = 0;
		private int skipCount = 0;
		private long lastFrameNs = 0L;
		private long frameStartNs = 0L;
		private long refreshPeriodNs = -1L;

		private NuoActivityGame activity = null;
		/**
		 * Set by ignoreNextSuspend. While set, suspendApp skips the native suspend, and the next
		 * resumeApp clears the flag and skips the native resume, so the two calls stay paired.
		 */
		private boolean ignoreSuspend = false;
		/**
		 * Any of suspended, surfaceDestroyed or surfacePending makes stepFrame return without
		 * stepping. surfacePending is set by acquireSurface and cleared once applySurfaceSize
		 * builds the native surface.
		 */
		private boolean suspended = false;
		private boolean surfaceDestroyed = false;
		private boolean surfacePending = false;
		/**
		 * Set by acquireSurface and passed to the native create and destroy calls, all on the
		 * render thread.
		 */
		private volatile Surface surface;
		private volatile SurfaceHolder holder;

		/*
		 * We need to define a Handler, which is sent messages from the UI thread. To do
		 * that, we need to run a Looper on this thread.
		 */

		public RenderThread(SurfaceHolder holder, NuoActivityGame activity, long refreshPeriodNs) {
			this.holder = holder;
			this.activity = activity;
			this.refreshPeriodNs = refreshPeriodNs;
		}
		
		//--------------------------------------------------------------------------------------------------------------------
		private void stepFrame() {
			if (suspended == true || surfaceDestroyed == true || surfacePending == true) {
				return;
			}
			if (mViewCreateCount < EXPECTED_VIEW_CHANGE_COUNT) {
				return;
			}
			if (initialized == false) {
				return;
			}
			
			// Once the activity has finished, the native exit flag is no longer polled, so Finish
			// is not requested a second time.
			if (activity.hasFinished() == false) {
				boolean shouldExit = NuoApplicationJNI.shouldExitMainLoop();
				if (shouldExit) {
					this.activity.Finish(NuoActivityGame.RESULT_CLOSED);
					return;
				}
			}

			NuoAccelerometerManager.sendData();

			// Run the update cycle
			NuoApplicationJNI.step();
		}

		//--------------------------------------------------------------------------------------------------------------------
		/** We're about to restart or quit, clear our initialized state. */
		private void clearInitialized() {
			NuoLog.logFunctionName("");
			initialized = false;
		}

		//--------------------------------------------------------------------------------------------------------------------
		/** Called from the thread loop to adjust the cycle skipping pattern (think: dithering!) */
		private void applyPattern(int pattern, int ahead) {
			if (patternIndex == pattern && framesAhead == ahead) {
				return; // no change so we preserve the existing sequence and count across multiple calls
			}

			patternIndex = pattern;
			framesAhead = ahead;
			patternTicks = 0;
			patternStep = 0;			// the first sequence character
		}

		//--------------------------------------------------------------------------------------------------------------------
		/** Called from the thread loop to initialize or resize for a new surface dimension */
		private void applySurfaceSize(int width, int height) {
			NuoLog.logFunctionName("width=" + width + ", height=" + height);
			
			// A native surface is built when acquireSurface marked one pending or the size
			// changed. For example, width 1920 gives tileWidth 1920/16 = 120 and chunkSize
			// 1920/120 + 1 = 17.
			if (surfacePending || (surfaceWidth != width || surfaceHeight != height)) {
				surfaceWidth = width;
				surfaceHeight = height;
				tileWidth = surfaceWidth / 16;
				frameIndex = 0;
				chunkSize = (surfaceWidth / 120) + 1;

				NuoApplicationJNI.createSurfaceForVulkan(surface, width, height);
				surfacePending = false;
				surfaceDestroyed = false;
			}

			// The first call after the thread starts runs native startup; every later call only
			// resizes.
			if (initialized) {
				NuoApplicationJNI.resize(width, height);
			}
			else {

				NuoApplicationJNI.startup(width, height);
				activity.onGameInitialized();
				initialized = true;

				float contentScale = NuoApplicationJNI.getContentScale();
				// mContentScale is assigned before scaleContent posts its runnable, which reads the
				// value when it runs on the main thread.
				mContentScale = contentScale;
				// At scale 1.0 the surface already has its final size, so this call counts twice.
				// Otherwise scaleContent sets a fixed size from the main thread, and the count
				// reaches two only on a later applySurfaceSize.
				if (contentScale == 1.0f) {
					NuoApplicationJNI.resize(width, height);
					++mViewCreateCount;
				} else {
					NuoViewVK.this.scaleContent(width, height);
				}

				Log.v("NUO", "ContentScale: " + contentScale);
			}

			++mViewCreateCount;
		}

		//--------------------------------------------------------------------------------------------------------------------
		/** Called from the thread loop to acquire a new Vulkan surface for our app. */
		private void acquireSurface() {
			NuoLog.logFunctionName("");

			NuoHelpers.mDeviceGpuRenderer = "VulkanGPU";
			// Only records the Surface and marks it pending; the native surface is built by the
			// next applySurfaceSize.
			surface  = holder.getSurface();
			surfacePending = true;
		}

		//--------------------------------------------------------------------------------------------------------------------
		public void suspendApp() {
			if (ignoreSuspend == false) {
				NuoApplicationJNI.suspend();
				suspended = true;
			}
		}

		//--------------------------------------------------------------------------------------------------------------------
		public void resumeApp() {
			if (initialized == false) {
				return;
			}
			if (ignoreSuspend == true) {
				ignoreSuspend = false;
				return;
			}
			NuoApplicationJNI.resume();
			suspended = false;
		}
		
		//--------------------------------------------------------------------------------------------------------------------
		public void renderFrame () {
			// Steps first and then queues the next frame message, so each render message queues
			// its successor even when stepFrame returned early. requestFrame drops the request if
			// a frame is already queued.
			stepFrame();
			messageHandler.requestFrame();
		}

		//--------------------------------------------------------------------------------------------------------------------
		public RenderHandler getHandler() {
			return messageHandler;
		}

		//--------------------------------------------------------------------------------------------------------------------
		public boolean isSuspended2() {
			return suspended;
		}

		//--------------------------------------------------------------------------------------------------------------------
		public void ignoreNextSuspend() {
			ignoreSuspend = true;
		}

		public void setHolder( SurfaceHolder holder ) {
			this.holder = holder;
		}

		//--------------------------------------------------------------------------------------------------------------------
		/** Called to shut down the renderer. */
		public void shutdownApp() {
			NuoLog.logFunctionName("");
			Log.v("NUO", "Shutting down...");
			NuoApplicationJNI.shutdown();
			// Must run on the render thread, since Looper.myLooper returns the calling thread's
			// Looper. Quitting it ends Looper.loop in run, which then clears initialized.
			Looper.myLooper().quit();
		}

		//--------------------------------------------------------------------------------------------------------------------
		/** Called when the surface is beginning to shut down. */
		public void destroySurface() {
			NuoLog.logFunctionName("");
			// Native teardown runs while surface still refers to the old Surface. Zeroing the
			// width and height makes the next applySurfaceSize with any nonzero size rebuild the
			// native surface.
			NuoApplicationJNI.destroySurfaceForVulkan(surface);

			surfaceDestroyed = true;
			surfaceWidth = 0;
			surfaceHeight = 0;
			tileWidth = 0;
			frameIndex = 0;
			chunkSize = 0;
		}

		@Override
		public void run() {
			// prepare must come before the Handler, because the no-argument Handler constructor
			// binds to this thread's Looper; all messages therefore run on this thread.
			Looper.prepare();
			messageHandler = new RenderHandler(this);
			synchronized (lock) {
				threadReady = true;
				lock.notify();
			}
			// Processes messages until shutdownApp quits the Looper.
			Looper.loop();

			clearInitialized();
			synchronized (lock) {
				threadReady = false;
			}
		}

		public void awaitReady() {
			synchronized (lock) {
				// Rechecks the flag after every wakeup and swallows interrupts, so the caller
				// returns only once the handler exists.
				while (!threadReady) {
					try {
						lock.wait();
					} catch (InterruptedException ex) {
						// Ignored
					}
				}
			}
		}
	}

	/** Render thread handler impl. */
	private class RenderHandler extends Handler {
		/**
		 * handleMessage drops a message once this weak reference has been cleared.
		 */
		private WeakReference renderer;

		public RenderHandler(RenderThread renderer) {
			this.renderer = new WeakReference<RenderThread>(renderer);
		}

		/**
		 * Synchronized so that the check and the send happen together when the main thread and the
		 * render thread both request frames.
		 */
		public synchronized void requestFrame() {
			// A frame already queued keeps the one chain going; another would start a second chain.
			if (hasMessages(MSG_RENDER_FRAME)) return;
			Message m = obtainMessage(MSG_RENDER_FRAME);
			m.setAsynchronous(true);				// Specify no need to add barriers
			sendMessage(m);
		}

		public void requestSuspend() {
			sendMessage(obtainMessage(MSG_SUSPEND_APP));
		}

		public void requestResume() {
			sendMessage(obtainMessage(MSG_RESUME_APP));
		}

		public void requestPattern(int pattern, int ahead) {
			// pattern travels in arg1 and ahead in arg2; handleMessage passes them back to
			// applyPattern in that order.
			sendMessage(obtainMessage(MSG_UPDATE_PATTERN, pattern, ahead));
		}

		public void requestShutdown() {
			sendMessage(obtainMessage(MSG_SHUTDOWN_APP));
		}

		public void requestResize(int format, int width, int height) {
			// The format argument is not put in the message; width and height travel in arg1 and
			// arg2.
			sendMessage(obtainMessage(MSG_RESIZE_SURFACE, width, height));
		}

		public void requestSurfaceInit() {
			sendMessage(obtainMessage(MSG_ACQUIRE_SURFACE));
		}

		static final int MSG_ACQUIRE_SURFACE = 0;
		static final int MSG_RESIZE_SURFACE = 1;
		static final int MSG_RENDER_FRAME = 2;
		static final int MSG_UPDATE_PATTERN = 3;
		static final int MSG_SUSPEND_APP = 4;
		static final int MSG_RESUME_APP = 5;
		static final int MSG_SHUTDOWN_APP = 6;
		/**
		 * Sent directly by surfaceDestroyed rather than through a request method.
		 */
		static final int MSG_RELEASE_SURFACE = 7;


		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			RenderThread r = (RenderThread)renderer.get();
			if (r == null)
			{
				return;
			}
			// Each case runs on the render thread, and an unknown what value throws there.
			switch (what) {

				case MSG_RENDER_FRAME:
					r.renderFrame();
					break;

				case MSG_SUSPEND_APP:
					r.suspendApp();
					break;

				case MSG_RESUME_APP:
					r.resumeApp();
					break;

				case MSG_SHUTDOWN_APP:
					r.shutdownApp();
					break;

				case MSG_ACQUIRE_SURFACE:
					r.acquireSurface();
					break;

				case MSG_RESIZE_SURFACE:
					r.applySurfaceSize(msg.arg1, msg.arg2);
					break;

				case MSG_RELEASE_SURFACE:
					r.destroySurface();
					break;

				case MSG_UPDATE_PATTERN:
					r.applyPattern(msg.arg1, msg.arg2);
					break;

				default:
					throw new RuntimeException("unknown message " + what);
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		NuoLog.logFunctionName("");

		// Shutdown is queued behind every message already sent. Then the thread is forgotten, so a
		// later surfaceCreated starts a new one.
		if (mRenderThread != null) {
			RenderHandler handler = mRenderThread.getHandler();
			if (handler != null) {
				handler.requestShutdown();
			}
			mRenderThread = null;
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		NuoLog.logFunctionName("format=" + format + ", width=" + width + ", height=" + height);
		NuoLog.logFunctionName("surfaceFrame=" + holder.getSurfaceFrame());

		if (mRenderThread != null) {
			RenderHandler handler = mRenderThread.getHandler();
			if (handler != null) {
				// The resize is queued ahead of the frame, so that frame runs after the new size
				// is applied.
				handler.requestResize(format, width, height);
				handler.requestFrame();
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		NuoLog.logFunctionName("");

		int pid = android.os.Process.myPid();

		// A recreated surface reuses the running thread and only hands it the new holder.
		if (mRenderThread == null) {
			mRenderThread = new RenderThread(holder, mActivity, mRefreshPeriodNs);
			mRenderThread.setName("NuoViewVK Renderer  PID:" + pid);
			mRenderThread.start();
			mRenderThread.awaitReady();					// linger until thread is running a loop
		}

		mRenderThread.setHolder(holder);

		RenderHandler handler = mRenderThread.getHandler();
		if (handler != null) {
			// The pattern message comes first and then the acquire. The resize from surfaceChanged
			// arrives after both, so the surface is already pending when applySurfaceSize runs.
			handler.requestPattern(mUpdatePatternIndex, mFramesAheadIndex);
			handler.requestSurfaceInit();
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		NuoLog.logFunctionName("");

		if (mRenderThread != null) {
			RenderHandler handler = mRenderThread.getHandler();
			if (handler != null) {
				handler.removeMessages(RenderHandler.MSG_RENDER_FRAME);				// stop the rendering
				// Pending frames are removed first. destroySurface then runs on the render thread
				// through MSG_RELEASE_SURFACE, between its messages rather than during a step.
				handler.sendMessage(handler.obtainMessage(RenderHandler.MSG_RELEASE_SURFACE));
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	public void doFrame() {
		// Outside frame requests are ignored until the thread and its handler exist, and while the
		// view is paused.
		if (mRenderThread == null) {
			return;
		}
		RenderHandler handler = mRenderThread.getHandler();
		if (handler == null) {
			return;
		}
		if (mViewPaused) {
			return;
		}
		handler.requestFrame();
	}

	//--------------------------------------------------------------------------------------------------------------------
	public int getDisplayHeight() {
		return mDisplayHeight;
	}

	//--------------------------------------------------------------------------------------------------------------------
	public int getDisplayWidth() {
		return mDisplayWidth;
	}

	//--------------------------------------------------------------------------------------------------------------------
	@SuppressLint("NewApi")
	public void scaleContent(final int width, final int height) {
		// Runs on the render thread from applySurfaceSize. The size change itself happens on the
		// main thread, because setFixedSize is posted there with no delay.
		NuoLog.logFunctionName("width=" + width + ", height=" + height);
		mDisplayWidth = width;
		mDisplayHeight = height;

		Looper looper = mActivity.getMainLooper();
		// When the main thread has ended, the display size stays recorded but the surface is not
		// rescaled.
		if (looper.getThread().isAlive() != true) {
			Log.w("NUO", "NuoView:scaleContent: activity thread is not active, aborting content scaling");
			return;
		}

		android.os.Handler handler = new android.os.Handler(looper);
		// Post a delayed message to the handler.
		handler.postDelayed(
			new Runnable() {
				@Override
				public void run() {
					try {
						// The casts truncate, so 1920 x 1080 at scale 0.75 gives 1440 x 810.
						mWidth = (int)(mDisplayWidth * mContentScale);
						mHeight = (int)(mDisplayHeight * mContentScale);
						getHolder().setFixedSize(mWidth, mHeight);

						Log.v("NUO", "NuoView:scaleContent: newDimensions=(" + mWidth + ", " + mHeight +
								"), conctentScale=" + mContentScale + ", displaySize=(" +
								mDisplayWidth + ", " + mDisplayHeight + ")");
					} catch (Exception e) {
						Log.e("NUO", "NuoView:scaleContent: NuoApplicationJNI not initialized");
					}
				}
			},
			0
		);
	}

	//--------------------------------------------------------------------------------------------------------------------
	public long getDisplayRefreshNsec(Activity activity) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		float refreshRate = windowManager.getDefaultDisplay().getRefreshRate();

		// At 60 Hz this is round(1e9 / 60) = 16666667 ns; at 120 Hz it is 8333333 ns.
		long nsecPerFrame = Math.round(1e9 / refreshRate);			// 1,000,000,000 nanosec = 1sec
		return nsecPerFrame;
	}

	//--------------------------------------------------------------------------------------------------------------------
	public void onPause() {
		NuoLog.logFunctionName("");

		if (mRenderThread != null) {
			// Once the flag is set, doFrame stops adding frames. Queued frames are then removed,
			// and the suspend is queued behind any other pending messages.
			mViewPaused = true;		// prevent further 'frames' from being requested
			RenderHandler handler = mRenderThread.getHandler();
			if (handler != null) {
				handler.removeMessages(RenderHandler.MSG_RENDER_FRAME);				// drain rendering requests
				handler.requestSuspend();
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	public void onResume() {
		NuoLog.logFunctionName("");

		if (mRenderThread != null) {
			mViewPaused = false;
			RenderHandler handler = mRenderThread.getHandler();
			if (handler != null) {
				// The resume is queued before the frame request, which restarts the frame chain
				// that onPause drained.
				handler.requestResume();
				handler.requestFrame();
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	public void setIgnoreSuspendOnce() {
		// Has no effect before the render thread exists.
		if (mRenderThread != null) {
			mRenderThread.ignoreNextSuspend();
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	public boolean isInitialized() {
		// Reads the render thread's flag from the caller's thread, and gives false when no thread
		// exists.
		return (mRenderThread != null) ? mRenderThread.initialized : false;
	}

	//--------------------------------------------------------------------------------------------------------------------
	public boolean isSuspended() {
		return mRenderThread.isSuspended2();
	}

	//--------------------------------------------------------------------------------------------------------------------
	public Bitmap getCurrentBitmap() {
		return mCurrentBitmap;
	}

	//--------------------------------------------------------------------------------------------------------------------
	public void setShouldReadPixels(boolean mShouldReadPixels) {
		this.mShouldReadPixels = mShouldReadPixels;
	}

	//--------------------------------------------------------------------------------------------------------------------
	public void setCurrentBitmap(Bitmap mCurrentBitmap) {
		this.mCurrentBitmap = mCurrentBitmap;
	}
}

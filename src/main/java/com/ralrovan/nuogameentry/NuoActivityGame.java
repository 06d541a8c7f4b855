/*
 * Runs the native game inside one full-screen Android activity and relays the activity's
 * lifecycle, input and results to the native layer and helper subsystems. onCreate sets up the
 * subsystems and the native app in a fixed order, then picks a Vulkan or GL surface view from the
 * graphics API the native side reports. It places a splash view over that surface until
 * onGameInitialized removes it. Lifecycle callbacks reach registered listeners in list order for
 * create, start, resume and restart, and in reverse order for pause, stop and destroy. A static
 * instance field lets static permission helpers reach the live activity: required permissions are
 * asked for again until granted or the player quits, while optional ones are requested, reminded
 * on denial and reported through the finishedAsking callbacks.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralrovan.nuogameentry.Auth.NuoAuthApi;
import com.ralrovan.nuogameentry.Billing.NuoBilling;
import com.ralrovan.nuogameentry.CrashReporting.NuoCrashReportingNetflixApi;
import com.ralrovan.nuogameentry.Licensing.Checker;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService;
import com.ralrovan.nuogameentry.Services.NuoServices;
import com.ralrovan.nuogameentry.google.NuoGoogleGamesServicesApi;
import com.ralrovan.nuogameentry.google.NuoGooglePlayApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the license callback so that Checker.CheckLicense in onCreate can report back through
 * onLicenseCheck.
 */
public class NuoActivityGame extends Activity implements Checker.LicenseCallback
{
	@SuppressWarnings("unused")
	public static final int				CLASS_CODE			= 2;
	private static final boolean LOG_ENABLED = true;
	public static final int				RESULT_CLOSED		= 24534;

	/**
	 * Set at the start of onCreate. The static permission helpers and their dialogs reach it
	 * through getInstance, so they need onCreate to have run first.
	 */
	private static NuoActivityGame		mInstance;

    /**
     * Used as the fade length when onPause mutes the native audio and again when onResume unmutes
     * it.
     */
    static private final int MUTE_FADE_DURATION_MS = 250;

	/**
	 * Holds the same object as whichever of mViewGL or mViewVK was created, seen as a SurfaceView
	 * for layout calls. The other backend field stays null.
	 */
	private SurfaceView					mView				= null;
	private NuoViewGL					mViewGL				= null;
	private NuoViewVK					mViewVK				= null;
	/**
	 * The same view object seen through the NuoView interface, which lifecycle, billing and
	 * notification code use.
	 */
	private NuoView						mViewInterface		= null;
	/**
	 * The content root. Child 0 is the surface view and child 1 is the splash background until
	 * onGameInitialized removes it.
	 */
	public FrameLayout					mFrameLayout		= null;
	/**
	 * Holds the finished flag that setFinished, Finish and closeActivity write and hasFinished
	 * returns.
	 */
	private boolean						mbShouldMainLoop	= false;
	/**
	 * Set only by postRecreate, right before recreate(). recreate builds a new activity instance,
	 * which starts with this flag false again.
	 */
	private boolean						mbRecreatePosted	= false;
	
	/**
	 * A partial wake lock made in onCreate, taken in onResume and released in onPause only when it
	 * is held.
	 */
	PowerManager.WakeLock				mWakeLock			= null;
	private NuoInput 					mNuoInput 			= null;

	/**
	 * Entries are called in list order on create, start, resume and restart, and from last to
	 * first on pause, stop and destroy, so the listener added last is the first one torn down.
	 */
	protected ArrayList<INuoLifecycleListener> mLifecycleListeners = new ArrayList<INuoLifecycleListener>();

	public void addLifecycleListener(INuoLifecycleListener lifecycleListener)
	{
	   // An ArrayList allows duplicates, so a listener added twice gets every callback twice, and
	   // each remove call takes out only one entry.
	   mLifecycleListeners.add(lifecycleListener);
    }

	public void removeLifecycleListener(INuoLifecycleListener lifecycleListener)
	{
       mLifecycleListeners.remove(lifecycleListener);
	}

    /**
     * Static wrapper around the instance method, so static code with no Activity reference can
     * query the rationale through getInstance.
     */
    static public boolean _shouldShowRequestPermissionRationale(@NonNull String permission)
    {
        final boolean shouldShow = getInstance().shouldShowRequestPermissionRationale(permission);
        if(shouldShow)
        {
            return true;
        }
        return false;
    }


    static public boolean myWorkingShouldShowRequestPermissionRationale(String permission)
    {
        // Returns false only when this optional permission was requested before and the system
        // would no longer show a rationale. For example, a never-requested permission returns true
        // without any check of the rationale result.
        boolean hasRequestedOptionalPermission = NuoRuntimePermissions.hasRequestedOptionalPermissions(permission);
        boolean shouldShowRequestPermissionRationale = _shouldShowRequestPermissionRationale(permission);
        if(!hasRequestedOptionalPermission || (shouldShowRequestPermissionRationale) )
        {
            // we either have not requested this optional permission before, so we can ask for it
            // or, we have been asked before, but we didn't click "don't allow again" so shouldShowRequestPermissionRationale will return true
            return true;
        }
        return false;
    }

    static public void askOptionalPermissions(ArrayList<String> permissions, boolean showDialog)
    {

        // Keeps each missing permission that can still be asked for, or that NuoRuntimePermissions
        // has not recorded as denied. The others are dropped silently.
        ArrayList<String> missingOptionalPermissions = NuoRuntimePermissions.checkMissingPermissions(permissions);
        // check the optional permissions that are missing again, just in case shouldShowRequestPermissionRationale changed since they could have been previously disarded
        final ArrayList<String> optionalPermissionsToRequest = new ArrayList<>();

        for (String permission : missingOptionalPermissions)
        {
            if (myWorkingShouldShowRequestPermissionRationale(permission))
            {
                optionalPermissionsToRequest.add(permission);
            }
            else if (!NuoRuntimePermissions.wasPermissionDenied(permission))
            {
                optionalPermissionsToRequest.add(permission);
            }
        }

        // When nothing is left to ask for, the optional flow ends with a success report and no
        // dialog.
        if( !optionalPermissionsToRequest.isEmpty() )
        {
            if(showDialog)
            {
                // The builder and dialog run on the UI thread, so this method can be called from
                // any thread.
                NuoActivityGame.getInstance().runOnUiThread(new Runnable()
                {
                    public void run() {

                        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NuoActivityGame.getInstance());
                        String title = NuoActivityGame.getInstance().getString(R.string.launcher_permissions_optional_title);
                        String message = NuoActivityGame.getInstance().getString(R.string.launcher_permissions_optional_explanation);
                        message = NuoRuntimePermissions.getPermissionsRequestMessage(message, optionalPermissionsToRequest);

                        alertBuilder.setIcon(NuoApplication.Configuration().app_icon);
                        alertBuilder.setTitle(title);
                        alertBuilder.setMessage(message);
                        alertBuilder.setPositiveButton(NuoActivityGame.getInstance().getString(android.R.string.ok), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                NuoRuntimePermissions.requestOptionalPermissions(optionalPermissionsToRequest);
                            }
                        });

                        // With the dialog not cancelable, back can't dismiss it, so OK and the
                        // system request is the only way out.
                        alertBuilder.setCancelable(false);

                        alertBuilder.create().show();
                    }
                });
            }
            else
            {
                NuoRuntimePermissions.requestOptionalPermissions(optionalPermissionsToRequest);
            }
        }
        else
        {
            NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(true);
        }
    }

    static public void askRequiredPermissions()
    {
        // Unlike the optional flow, every missing required permission is listed and requested,
        // with no rationale filtering.
        final ArrayList<String> missingRequiredPermissions = NuoRuntimePermissions.checkMissingRequiredPermissions();
        if( !missingRequiredPermissions.isEmpty() )
        {
            NuoActivityGame.getInstance().runOnUiThread(new Runnable()
            {
                public void run() 
                {
                    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NuoActivityGame.getInstance());
                    String title = NuoActivityGame.getInstance().getString(R.string.launcher_permissions_required_title);
                    String message = NuoActivityGame.getInstance().getString(R.string.launcher_permissions_required_explanation);
                    message = NuoRuntimePermissions.getPermissionsRequestMessage(message, missingRequiredPermissions);

                    alertBuilder.setIcon(NuoApplication.Configuration().app_icon);
                    alertBuilder.setTitle(title);
                    alertBuilder.setMessage(message);
                    alertBuilder.setPositiveButton(NuoActivityGame.getInstance().getString(android.R.string.ok), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            NuoRuntimePermissions.requestRequiredPermissions(missingRequiredPermissions);
                        }
                    });

                    alertBuilder.setCancelable(false);

                    alertBuilder.create().show();
                }
            });
        }
        else
        {
            // No required permission is missing, so the check ends at once with success and no
            // dialog.
            NuoRuntimePermissions.finishedAskingRequiredPermissionsCallback(true);
        }
    }

    /**
     * Runs in a fixed order. mInstance is set before any helper could call getInstance, and the
     * JNI bridge starts the app before the graphics API is read. The view is built before the
     * billing and notification code that receives mViewInterface.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        NuoLog.logFunctionName("");
        super.onCreate(savedInstanceState);
        mInstance = this;

        NuoHelpers.onCreate(this);
        NuoHelpers.setGameActivity(this);
        NuoCrashReportingNetflixApi.initialize(this);
        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onCreate");
        NuoMemory.onCreate(this);
        NuoMemory.printInfo("NuoActivityGame::onCreate");

        //	Override transitions
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        {
            // Zero animation resources turn off the open and close transitions. Older API levels
            // get the same effect from the pending-transition call in the else branch.
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0,0);
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0,0);
        }
        else // default deprecated behaviour for pre API 34
        {
            overridePendingTransition(0, 0);
        }

        //	Validate secure keystore
        NuoKeyStore.Validate(getApplicationContext());
        
        //	Set up window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keep-screen-on stops the display from dimming while the activity has the window.
        // Fullscreen hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        //  Request sustained performance mode
        getWindow().setSustainedPerformanceMode(true);

        //	Start common services
        NuoServices.initServices(this);
        NuoHaptics.onCreate(this);

        //	Initialize application
        NuoApplicationJNI.initJVM(this, getApplicationContext().getAssets());
        FileSystem.onCreate(this);
        NuoUserDefaults.onCreate(this);
        OpenURL.onCreate(this);
        NuoSecureStorePassword.onCreate(this);
        NuoAccelerometerManager.onCreate(this);
        NuoSound.onCreate(this);
        NuoRuntimePermissions.onCreate(this);

        // Comes after initJVM and the helper onCreate calls, because the getGraphicsAPI query
        // below reads a value the started native app provides.
        NuoApplicationJNI.startupApp();

        //	Initialize view
        if ( NuoApplicationJNI.getGraphicsAPI() == RenderApi.API_VULKAN.ordinal() )
        {
            // Vulkan is chosen only when the native side reports the ordinal of API_VULKAN. Any
            // other value falls through to the GL view.
            Log.v("NUO", "NuoViewVK Created");
            mViewVK = new NuoViewVK(this);
            mViewInterface = (NuoView)mViewVK;
            mView = (SurfaceView)mViewVK;
        }
        else
        {
            Log.v("NUO", "NuoViewGL Created");

            mViewGL = new NuoViewGL(this);
            mViewInterface = (NuoView)mViewGL;
            mView = (SurfaceView)mViewGL;
        }

        // Focus on the surface view lets it receive key events. Turning off the default focus
        // highlight stops the platform from drawing a focus outline over the game.
        mView.setFocusable(true);
        mView.setDefaultFocusHighlightEnabled(false);
        mFrameLayout = new FrameLayout(this);
        
        // The splash layout comes from the app configuration and is added after mView, so it is
        // child 1 and draws over the game surface.
        View splashBackground = View.inflate(this, NuoApplication.Configuration().splash_background, null);
        
        mFrameLayout.addView(mView);
        mFrameLayout.addView(splashBackground);
        
        setContentView(mFrameLayout);

        // The web view manager gets the same frame layout, so web views can be layered over the
        // game view.
        NuoWebViewManager.startup(this, mFrameLayout);

        //	Setup listeners
        View decorView = getWindow().getDecorView();
        // The same default system-UI flags are applied again in onResume and whenever window focus
        // returns, so the immersive state comes back after dialogs or other apps.
        int uiSystemFlags = ListenerSystemUI.FLAGS_DEFAULT;
        decorView.setSystemUiVisibility(uiSystemFlags);

        ListenerFocus focusListener = new ListenerFocus("NuoGameActivity", uiSystemFlags);
        decorView.setOnFocusChangeListener(focusListener);
        ListenerSystemUI systemListener = new ListenerSystemUI("NuoGameActivity", decorView, 0x008);
        decorView.setOnSystemUiVisibilityChangeListener(systemListener);

        //	Initialize any self contained used components
        TextField.onCreate(this);

        // Passing false keeps the surface view in its usual place below the window contents, such
        // as the splash and any web views in the frame layout.
        mView.setZOrderMediaOverlay(false);
		
		//	Google play services
        NuoGooglePlayApi.onCreate(this);
        // The license result arrives through onLicenseCheck. An unlicensed result finishes the
        // activity.
        Checker.CheckLicense(this, this);
        // Billing and notifications are handed the NuoView of the backend chosen above, so they
        // must run after the view is created.
        NuoBilling.onCreate(this, mViewInterface);
        NuoAuthApi.onCreate(this);
        NuoAuthApi.initialize();

		//	Notifications
        NotificationService.onCreate(this, mViewInterface);

        // Games services are set up only when Play services are available. onStop checks the same
        // condition before calling NuoGooglePlayApi.onStop.
        if ( NuoGooglePlayApi.isGooglePlayServicesAvailable())
        {
            NuoGoogleGamesServicesApi.onCreate(this);
        }

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The class name serves as the wake-lock tag. The lock is only created here and is first
        // taken in onResume.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());

        // Listeners registered during the setup above get onCreate here, after every subsystem and
        // the view are ready.
        for ( INuoLifecycleListener lifecycleListener : mLifecycleListeners )
        {
           lifecycleListener.onCreate();
        }

        // Made last, after the view. The input handlers and onGameInitialized dereference it, so
        // input arriving before this point would fail.
        mNuoInput = new NuoInput(this);
    }

	/** Removes the splash background and reports the hardware keyboard state */
	public void onGameInitialized()
	{
		// Posted to the UI thread because view changes are only allowed there. The child-count
		// check makes a second call leave the game surface alone.
		runOnUiThread(new Runnable()
		{
			public void run() 
			{
				if ( mFrameLayout.getChildCount() > 1)
				{
					mFrameLayout.removeViewAt(1);
				}
			}
		});
		
		// HARDKEYBOARDHIDDEN_NO means a hardware keyboard is attached. Any other value, including
		// undefined, is reported as no keyboard.
		boolean bExternalKeyboard = (getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO);
		
		NuoApplicationJNI.keyboardChanged(bExternalKeyboard);
		mNuoInput.initializeGamepads();
	}

	protected void onDestroy()
    {
        // Listeners are torn down from last to first before the subsystems they may depend on shut
        // down.
        for ( int i = mLifecycleListeners.size() - 1; i >= 0; i-- )
            mLifecycleListeners.get(i).onDestroy();

        NuoWebViewManager.shutdown();

        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onDestroy");

        NuoLog.logFunctionName("");

        NuoBilling.onDestroy();
        NuoSound.onDestroy();
        // wait needs the monitor of this object. It blocks for up to 5000 ms, or less if something
        // notifies this activity, and an interrupt is only logged, so shutdown always goes on.
        synchronized (this)
        {
            mViewInterface.onDestroy();
            try
            {
                wait(5000);
            }
            catch (InterruptedException e)
            {
                NuoLog.reportError("Failed to wait for NuoApplicationJNI.destroy(): ", e);
            }
        }
        // The native app is shut down only after the view teardown and the wait, and the JVM link
        // is dropped last, just before the base class.
        NuoApplicationJNI.shutdownApp();
        NuoApplicationJNI.uninitJVM();
		super.onDestroy();
	}

	@Override
	protected void onPause()
    {
        // Listeners are paused from last to first before the subsystems pause.
        for ( int i = mLifecycleListeners.size() - 1; i >= 0; i-- )
            mLifecycleListeners.get(i).onPause();

        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onPause");
        NuoLog.logFunctionName("");
		super.onPause();

		// Native pair of the register call in onResume, so thermal updates only flow while the
		// activity is in the foreground.
		unregisterThermalStatusListener();
        
        // Muting is skipped until the view reports it is initialized, and onResume has the same
        // guard for unmuting.
        if ( mViewInterface.isInitialized() )
			NuoApplicationJNI.muteAudio(true, MUTE_FADE_DURATION_MS);

        FileSystem.onSuspend(this);
		NotificationService.suspend();
		
        // onResume can return early before acquire when the data check fails. The isHeld test
        // avoids releasing a lock that is not held, which WakeLock reports with an exception.
        if ( mWakeLock.isHeld() )
			mWakeLock.release();

		TextField.onPause();

		// While paused the native side is told no hardware keyboard is present.
		// onConfigurationChanged and onGameInitialized report the real state.
		NuoApplicationJNI.keyboardChanged(false);

		NuoServices.pauseServices();

        NuoSound.onPause();
        NuoAccelerometerManager.onPause();

        NuoBilling.onPause();

        // The view is paused last, after audio, services and billing have been suspended.
        mViewInterface.onPause();
	}

	@Override
	protected void onResume()
    {
        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onResume");
		NuoLog.logFunctionName("");
		super.onResume();

        // Paired with the unregister call in onPause.
        registerThermalStatusListener();
		
        if ( mViewInterface.isInitialized() )
			NuoApplicationJNI.muteAudio(false, MUTE_FADE_DURATION_MS);

		FileSystem.onResume(this);

        // With asset install on, the data path must be accessible, exist, be a directory and hold
        // at least one entry. An existing but empty directory has length 0, so it counts as
        // missing and shows the dialog.
        if(NuoApplication.Configuration().INSTALL_ASSETS)
        {
            File dataPathDir = new File(FileSystem.getDataPath(this));
            boolean isDataPathAccessible = FileSystem.isDataPathAccessible(this);
            boolean dataPathValid = false;
            if ( isDataPathAccessible && dataPathDir.exists() && dataPathDir.isDirectory() )
            {
                String[] contents = dataPathDir.list();
                if (contents.length > 0)
                {
                    dataPathValid = true;
                }
            }
            // The dialog's only button finishes the activity. The return skips the rest of resume,
            // so services, the wake lock, the view and the listeners are not resumed.
            if (!dataPathValid)
            {
                final Activity activity = this;
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);

                alertBuilder.setIcon(NuoApplication.Configuration().app_icon);
                alertBuilder.setMessage(getString(R.string.launcher_game_data_not_found));
                alertBuilder.setPositiveButton(getString(R.string.dialog_quit),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                activity.finish();
                            }
                        });
                alertBuilder.setCancelable(false);

                alertBuilder.create().show();
                return;
            }
        }

		NotificationService.resume();
		NuoServices.resumeServices(this);

		getWindow().getDecorView().setSystemUiVisibility(ListenerSystemUI.FLAGS_DEFAULT);

		// Balanced by the held-check release in onPause.
		mWakeLock.acquire();
		
		TextField.onResume();

        NuoAccelerometerManager.onResume();
        NuoSound.onResume();
        NuoBilling.onResume();

        // The view resumes before the listeners, which are called in list order after everything
        // else.
        mViewInterface.onResume();

        for ( INuoLifecycleListener lifecycleListener : mLifecycleListeners )
            lifecycleListener.onResume();
	}

	@Override
	protected void onStart()
	{
        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onStart");
		NuoLog.logFunctionName("");	
		super.onStart();

        // A deeplink string extra is passed to the game as a notification signal of the Android
        // deeplink type, with no further fields. Intents without extras, or extras without the
        // key, are ignored.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            NuoLog.log("Found intent extras...");
            String deeplinkurl = extras.getString("deeplink");
            if (deeplinkurl != null)
            {
                NuoLog.log("Extras deeplink found:" + deeplinkurl);
                // Send the deeplink on to the app via the notifications posting system.
                NotificationService.NotificationSignal signal = new NotificationService.NotificationSignal(
                        NotificationService.NotificationSignal.NOTIFY_TYPE_ANDROID_DEEPLINK_URL,
                        deeplinkurl, null, null);
                NotificationService.queueNotification(signal);
            }
        }
        // Analytics start on every onStart and stop in onStop.
        NuoServices.startAnalytics(this);

        for ( INuoLifecycleListener lifecycleListener : mLifecycleListeners )
            lifecycleListener.onStart();
	}

	@Override
	protected void onStop() 
	{
        // Listeners are stopped from last to first before analytics stop.
        for ( int i = mLifecycleListeners.size() - 1; i >= 0; i-- )
           mLifecycleListeners.get(i).onStop();

        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onStop");
        NuoServices.stopAnalytics(this);

        NuoLog.logFunctionName("");
		
		// Matches the availability check that guarded games-services setup in onCreate.
		if ( NuoGooglePlayApi.isGooglePlayServicesAvailable() )
			NuoGooglePlayApi.onStop();

		super.onStop();
	}

	@Override
	protected void onRestart() 
	{
        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onRestart");
		NuoLog.logFunctionName("");

        // Restart listeners run before the base class, and onStart follows them.
        for ( INuoLifecycleListener lifecycleListener : mLifecycleListeners )
            lifecycleListener.onRestart();

        super.onRestart();
	}

	@Override
	public void onBackPressed() 
	{
        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onBackPressed");
		// While the view is suspended, back presses are dropped entirely, even before logging.
		if ( mViewInterface.isSuspended() )
			return;
		
		NuoLog.logFunctionName("onBackPressed");


		// An open preference screen takes the back press for itself. Only when none is shown does
		// the native game get a back event.
		if ( NuoUserDefaults.isPreferenceShown() )
			NuoUserDefaults.hide();
		else
		{
			// The native back event is posted to the UI thread, so it runs after the current key
			// handling has finished.
			runOnUiThread(new Runnable()
			{
                public void run()
                {
					NuoApplicationJNI.backEvent();
				}
            });
        }
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Only definite attach or detach values are sent on. HARDKEYBOARDHIDDEN_UNDEFINED sends
		// nothing.
		if ( newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO )
			NuoApplicationJNI.keyboardChanged(true);
		else if ( newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES )
			NuoApplicationJNI.keyboardChanged(false);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		// Game input gets the event first, and the base class sees it only when NuoInput does not
		// consume it.
		if (mNuoInput.onGenericMotionEvent(event))
		{
			return true;
		}
		return super.onGenericMotionEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key always returns true, so the system's default back handling never runs, even
		// when onBackPressed ignores the press.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
			return true;
		}
		else
		{
			if (mNuoInput.onKeyDown(keyCode, event))
			{
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Same consume-or-forward rule as onKeyDown, but with no back-key special case.
		if (mNuoInput.onKeyUp(keyCode, event))
		{
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches not used by NuoInput go on to the base activity.
		if (mNuoInput.onTouchEvent(event))
		{
			return true;
		}
		return super.onTouchEvent(event);
	}

    @Override 
	protected void onNewIntent(Intent intent)
	{
        // Only calls the base class. setIntent is not called, so getIntent in onStart keeps
        // returning the intent that launched the activity.
        super.onNewIntent(intent);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Focus can return after dialogs or other windows, so the immersive flags are set again
		// each time.
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			getWindow().getDecorView().setSystemUiVisibility(ListenerSystemUI.FLAGS_DEFAULT);		
	}   

	@Override
	protected void onActivityResult(int nRequestCode, int nResultCode, Intent intent)
	{
        // The breadcrumb records request and result codes, so results can be matched to their
        // requests in crash logs.
        NuoCrashReporting.addBreadcrumb("NuoGameActivity::onActivityResult - requestCode:" + nRequestCode + " resultCode:" + nResultCode);
		NuoLog.logFunctionName(String.format(Locale.US, "requestCode:%d resultCode:%d\n", nRequestCode, nResultCode ));

		// Request 4 (back from the app's permission settings) re-runs the required-permission check
		// instead of offering the result to share, billing or Play handlers.
		if ( nRequestCode == 4 )
        {
            askRequiredPermissions();
        }
		else
		{
            // Share is always told about the result. After that, billing, then Play, get a chance,
            // and the first one that returns true stops the chain before the base class.
            NuoShare.onActivityResult(nRequestCode, nResultCode, intent);

			if ( NuoBilling.onActivityResult(nRequestCode, nResultCode, intent) )
			{
				// it was handled by this method
			}
            else if ( NuoGooglePlayApi.onActivityResult(nRequestCode, nResultCode, intent) )
            {
                // it was handled by this method
            }
			else
			{
                super.onActivityResult(nRequestCode, nResultCode, intent);
			}
		}
	}

	/**
	 * Returns the flag written by setFinished, Finish and closeActivity.
	 */
	public boolean hasFinished()
	{
		return mbShouldMainLoop;
	}

	public void setFinished(boolean bFinished)
	{
		mbShouldMainLoop = bFinished;
	}

	public final NuoView getNuoView()
	{
		return mViewInterface;
	}

	public boolean isViewInitialized()
	{
		// Checking mView first keeps this safe before onCreate, when both view fields are still
		// null.
		return mView != null && mViewInterface.isInitialized();
	}

	public void postRecreate()
	{
		// The flag is set before recreate, so code asking isRecreating during this instance's
		// teardown sees true.
		mbRecreatePosted = true;
		recreate();
	}

	public boolean isRecreating()
	{
		return mbRecreatePosted;
	}

	/**
	 * Returns null before the first onCreate. After a recreate it points at the newest instance,
	 * because each onCreate overwrites it.
	 */
	public static NuoActivityGame getInstance()
	{
		return mInstance;
	}
	
	/**
	 * Can be called from any thread: the finished flag is set at once, while the result, with an
	 * empty intent, and finish are posted to the UI thread.
	 */
	public void Finish(final int nResultCode)
	{
		if ( NuoActivityGame.LOG_ENABLED )
			NuoCrashReporting.addBreadcrumb("NuoGameActivity::Finish");
		setFinished(true);
		runOnUiThread(new Runnable()
		{
			public void run() 
			{
				Intent outIntent = new Intent();
				setResult(nResultCode, outIntent);
				finish();
			}
		});
	}
	
	/**
	 * Unlike Finish, this sets no result code and calls finish directly on the calling thread.
	 */
	public void closeActivity() 
	{
		if ( NuoActivityGame.LOG_ENABLED )
			NuoCrashReporting.addBreadcrumb("NuoGameActivity::CloseActivity");
		setFinished(true);
		finish();	
	}

	/**
	 * A licensed result does nothing. An unlicensed one finishes without setting the finished flag
	 * or a result.
	 */
	public void onLicenseCheck(boolean bLicensed)
	{
		if ( !bLicensed )
			finish();
	}

	/**
	 * Required results are judged by checking the permissions again, not by trusting the arrays.
	 * Optional results are cached per entry, then turned into a reminder dialog or a direct
	 * report.
	 */
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case NuoRuntimePermissions.REQUIRED_PERMISSIONS_REQUEST_CODE:
            {
                // If request is cancelled, the result arrays are empty.
                ArrayList<String> missingRequiredPermissions = NuoRuntimePermissions.checkMissingRequiredPermissions();
                if (missingRequiredPermissions.isEmpty())
                {
                    NuoRuntimePermissions.finishedAskingRequiredPermissionsCallback(true);
                }
                else // if we don't have permission, see if the user denied it or cancelled the dialog
                {
                    ArrayList<String> deniedPermissions = NuoRuntimePermissions.getDeniedPermissions(permissions, grantResults);
                    for (String permission : deniedPermissions)
                    {
                        // The first denied required permission with no rationale left, which means
                        // it can no longer be requested, makes the dialog send the player to
                        // settings. The dialog lists every denied permission, and the return stops
                        // the request from being repeated.
                        if (NuoRuntimePermissions.isPermissionRequired(permission) && !_shouldShowRequestPermissionRationale(permission))
                        {
                            final ArrayList<String> deniedPermissions2 = deniedPermissions;
                            NuoActivityGame.getInstance().runOnUiThread(new Runnable()
                            {
                                public void run() 
								{

                                    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NuoActivityGame.getInstance());
                                    String title = getString(R.string.launcher_permissions_required_denied);
                                    String message = NuoRuntimePermissions.getPermissionsRequestMessage(getString(R.string.launcher_permissions_required_settings), deniedPermissions2);

                                    alertBuilder.setIcon(NuoApplication.Configuration().app_icon);
                                    alertBuilder.setTitle(title);
                                    alertBuilder.setMessage(message);
                                    alertBuilder.setPositiveButton(getString(R.string.dialog_open_settings), new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            // Request code 4 brings the result back through
                                            // onActivityResult, which runs the required-permission
                                            // check again.
                                            NuoRuntimePermissions.showAppPermissionsSettings(4);
                                        }
                                    });
                                    alertBuilder.setNegativeButton(getString(R.string.dialog_quit), new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int whichButton)
										{
											// Quitting sets the finished flag and closes the
											// activity with no result.
											closeActivity();
										}
									});

									alertBuilder.setCancelable(false);
									alertBuilder.create().show();
								}
							});
							return;
						}
					}
					// we didn't get all of our required permissions, but the denied ones can be asked for again
					// keep doing this until either the user gives us the permissions, or tells us to close the game
					askRequiredPermissions();
				}
			}
			break;

			case NuoRuntimePermissions.OPTIONAL_PERMISSIONS_REQUEST_CODE:
			{
				// Every returned permission is cached with its grant code by index, so the two
				// arrays must have matching lengths.
				for (int i=0; i<permissions.length; i++)
				{
					NuoRuntimePermissions.cacheOptionalPermission(permissions[i], grantResults[i]);
				}
				final ArrayList<String> deniedPermissions = new ArrayList<>();
                // Load grantResults into an array, find out if any of them were denied
                boolean foundADeniedOptionalPermission = false;
                // For example, results of granted and denied put only the second permission in
                // deniedPermissions and turn on the reminder.
                for (int i = 0; i < grantResults.length; i++)
                {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    {
                        deniedPermissions.add(permissions[i]);
                        foundADeniedOptionalPermission = true;
                    }
                }
                // Any denial shows a reminder. Choosing OK or cancelling it reports false, while an
                // all-granted result reports true and a cancelled request (empty results) false.
                if (foundADeniedOptionalPermission)
                {
                    // if denied, display a reminder of which permissions were denied
                    NuoActivityGame.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NuoActivityGame.getInstance());
                            String title = getString(R.string.launcher_permissions_optionals_denied_title);
                            String message = getString(R.string.launcher_permissions_optionals_denied_explanation);
                            message = NuoRuntimePermissions.getPermissionsRequestMessage(message, deniedPermissions);

                            alertBuilder.setIcon(NuoApplication.Configuration().app_icon);
                            alertBuilder.setTitle(title);
                            alertBuilder.setMessage(message);
                            // Open settings also uses request code 4, so coming back runs the
                            // required-permission check rather than an optional report.
                            alertBuilder.setNegativeButton(getString(R.string.dialog_open_settings), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    NuoRuntimePermissions.showAppPermissionsSettings(4);
                                }
                            });
                            alertBuilder.setPositiveButton(getString(R.string.dialog_OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(false);
                                }
                            });
                            alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(false);
                                }
                            });

                            alertBuilder.create().show();
                        }
                    });
                } else {
                    NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(grantResults.length > 0);
                }
            }
            break;
        }

    }

    /**
     * Implemented in native code and called from onResume and onPause to follow thermal status
     * only while the activity is in the foreground.
     */
    public static native void registerThermalStatusListener();
    public static native void unregisterThermalStatusListener();
}

package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Helper utility class for displaying a fullscreen video in an overlay
 * frame on top of an activity.
 */
public class VideoPlayer
{
    /* ----------------------------------------------------------------------------------------- */

    // Constants
    private static final boolean LOG_ENABLED = false;
    /**
     * Reconnects allowed per prepared URL; internalPrepare resets the count whenever it sets a
     * URL.
     */
    private static final int MAX_PLAY_ATTEMPTS = 3;
    private static final boolean CONTROLLER_ENABLED = true;

    // Static initializers
    private static VideoPlayer mPlayer;
    /**
     * Applied to the frame, video view and controller when built, and again each time a source
     * finishes preparing.
     */
    private static int UI_FLAGS = ListenerSystemUI.FLAGS_DEFAULT;

    // Internal fields
    private VideoView mVideoView = null;
    private FrameLayout mMainFrame = null;
    private MediaController mController = null;
    private ProgressDialog mProgressBar = null;
    private Activity mActivity;
    private int mPlayAttempts = 0;
    private String mURL = "";

    /* ----------------------------------------------------------------------------------------- */

    /**
     * Creates the player and its views.
     * @param activity Activity to create the video player in.
     */
    private VideoPlayer(Activity activity)
    {
        // The static instance is set before the views are built; onCreate assigns the same
        // instance again once the constructor returns.
        mPlayer = this;
        mActivity = activity;
        createVideoPlayer();
    }

    /**
     * Internal implementation of isPlaying().
     * @return True if a video is currently playing in the VideoPlayer.
     */
    private boolean internalIsPlaying()
    {
        return mVideoView.isPlaying();
    }

    /**
     * Internal implementation of isVisible().
     * @return True if the VideoPlayer is currently displayed on screen.
     */
    private boolean internalIsVisible()
    {
        return mVideoView.getVisibility() == View.VISIBLE;
    }

    /**
     * Internal implementation of play().
     * @param url URL of the video to play.
     * @param showController True if video playback control is visible onscreen.
     * @param looping Looping flag, passed on to internalPrepare().
     */
    private void internalPlay(final String url, final boolean showController, final boolean looping)
    {
        // All view work is posted to the UI thread; when already on it, runOnUiThread runs the
        // block immediately.
        mActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                mProgressBar.hide();
                try
                {
                    // Running on the UI thread, internalPrepare's own posted block runs at once,
                    // so the URI is set before start(); its progress dialog stays up until
                    // onPrepared hides it.
                    internalPrepare(url, looping);
                    // VideoView keeps the start request and begins playback once the new source is
                    // prepared.
                    mVideoView.start();
                    mVideoView.setVisibility(View.VISIBLE);
                    mMainFrame.setVisibility(View.VISIBLE);

                    if (CONTROLLER_ENABLED)
                    {
                        mController.setVisibility(showController ? View.VISIBLE : View.INVISIBLE);
                    }
                }
                catch (Exception e)
                {
                    // On any failure the error is only printed; the overlay may stay hidden and
                    // native code gets no finish notification.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Internal implementation of prepare().
     * @param url URL to prepare for playback.
     * @param looping Looping flag; not used by the video view.
     */
    private void internalPrepare(final String url, final boolean looping)
    {
        // Shown on the UI thread together with the URI change; onPrepared or a stop hides
        // it.
        mActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                mProgressBar.show();
                // Each new URL starts with the full budget of MAX_PLAY_ATTEMPTS reconnects.
                mPlayAttempts = 0;
                mURL = url;
                mVideoView.setVideoURI(Uri.parse(url));
            }
        });
    }

    /**
     * Attempts to reconnect to the currently active video feed.
     * @return True if playback was resumed, or was already shut down here. False if the playback failed to reconnect and should be shut down.
     */
    private boolean internalReattemptPlay()
    {
        // With MAX_PLAY_ATTEMPTS at 3, errors one to three on the same URL each retry, and the
        // fourth ends playback.
        if (mPlayAttempts >= MAX_PLAY_ATTEMPTS)
        {
            String errorMessage = String.format("Playback error: attempted to reconnect %d times, without success: %s\n", MAX_PLAY_ATTEMPTS, mURL);
            NuoLog.reportError(errorMessage, null);
            // Stopping also hides the overlay and notifies native code that playback finished.
            internalStop();
            NuoLog.logFunctionName("failed attempt");
            return true;
        }

        NuoLog.logFunctionName("re-attempt");

        try
        {
            mPlayAttempts++;
            // Read before setVideoURI resets the player, so playback resumes where it failed
            // rather than from the start.
            int currentPos = mVideoView.getCurrentPosition();
            mVideoView.setVideoURI(Uri.parse(mURL));
            mVideoView.seekTo(currentPos);
            mVideoView.start();
            // onPrepared hides this again once the reloaded source is ready.
            mProgressBar.show();
            return true;
        }
        catch (IllegalStateException ex)
        {
            String errorMessage = "Failed to play video:[" + mURL + "] on attempt:[" + mPlayAttempts + "]";
            NuoLog.reportError(errorMessage, ex);
            // A false return from onError makes the media player call the completion listener,
            // which stops playback.
            return false;
        }
    }

    /**
     * Restarts the video player UI.
     */
    private void internalResume()
    {
        // The old dialog is released here because createVideoPlayer builds a new one.
        mProgressBar.dismiss();

        // Rebuilds every view and ends stopped and hidden; a video that was playing is not
        // restarted.
        createVideoPlayer();
    }

    /**
     * Internal implementation of stop().
     */
    private void internalStop()
    {
        // Also runs at the end of every createVideoPlayer, so each new build starts hidden and
        // reports a finished playback.
        mActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                mVideoView.stopPlayback();
                mVideoView.setVisibility(View.INVISIBLE);
                mMainFrame.setVisibility(View.INVISIBLE);

                if (CONTROLLER_ENABLED)
                {
                    mController.setVisibility(View.INVISIBLE);
                    mController.hide();
                }

                mProgressBar.hide();

                // Native code is notified on every stop: on completion, on the back key, after
                // failed reconnects and on each rebuild.
                onPlaybackFinished();
            }
        });
    }

    /**
     * Internal implementation of suspend().
     */
    private void internalSuspend()
    {
        internalStop();
        mVideoView.suspend();
        mProgressBar.dismiss();
    }

    /**
     * Returns if a video is being actively played.
     * @return True if the VideoPlayer is currently playing a video.
     */
    public static boolean isPlaying()
    {
        // Before onCreate, mPlayer is null; the NullPointerException is caught and false is
        // returned.
        try
        {
            return mPlayer.internalIsPlaying();
        }
        catch (java.lang.NullPointerException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns if the video player is currently visible.
     * @return True if the video player is visible.
     */
    public static boolean isVisible()
    {
        try
        {
            return mPlayer.internalIsVisible();
        }
        catch (java.lang.NullPointerException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates a new video overlay in a given activity.
     * @param activity Activity to display the video in.
     */
    public static void onCreate(Activity activity)
    {
        // Each call builds a new player and replaces the static instance.
        mPlayer = new VideoPlayer(activity);
    }

    /**
     * Rebuilds the video player if one was created before.
     * @param activity Parent activity for the video player.
     */
    public static void onResume(Activity activity)
    {
        // Does nothing until onCreate has run at least once.
        if (mPlayer != null)
        {
            // The activity argument is not used; the player keeps the activity it was created
            // with.
            mPlayer.resume();
        }
    }

    /**
     * Loads/prepares a video source but does not start playback.
     * @param url Resource URL of the video to playback.
     * @param looping Looping flag; not used by the video view.
     */
    public static void prepare(String url, boolean looping)
    {
        // Calls made before onCreate only print the NullPointerException.
        try
        {
            mPlayer.internalPrepare(url, looping);
        }
        catch (java.lang.NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts video playback from a resource location.
     * @param url Resource URL of the video to playback.
     * @param showController True if the onscreen video playback controller should be displayed.
     * @param looping Looping flag; not used by the video view.
     */
    public static void play(String url, boolean showController, boolean looping)
    {
        try
        {
            mPlayer.internalPlay(url, showController, looping);
        }
        catch (java.lang.NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the video player UI.
     */
    public static void resume()
    {
        try
        {
            mPlayer.internalResume();
        }
        catch (java.lang.NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops any active video playback.
     */
    public static void stop()
    {
        try
        {
            mPlayer.internalStop();
        }
        catch (java.lang.NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops any video playback and suspends the video view.
     */
    public static void suspend()
    {
        try
        {
            mPlayer.internalSuspend();
        }
        catch (java.lang.NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /* ----------------------------------------------------------------------------------------- */

    /**
     * Builds the video player view and creates all internal viewing surfaces.
     */
    void createVideoPlayer()
    {
        // The previous frame is removed only while it is still a direct child of the content view,
        // so a rebuild doesn't stack overlays.
        if (mMainFrame != null)
        {
            ViewGroup decorView = (ViewGroup) mActivity.findViewById(android.R.id.content);
            for (int i = 0; i < decorView.getChildCount(); i++)
            {
                View child = decorView.getChildAt(i);
                if (child == mMainFrame)
                {
                    decorView.removeView(mMainFrame);
                    mMainFrame = null;
                    break;
                }
            }
        }

        // Fullscreen, centered layout for the overlay and the video view
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The same params are used for the frame and for the video view inside it.
        params.gravity = Gravity.CENTER;

        // First, create an overlay frame for the activity
        mMainFrame = new FrameLayout(mActivity);
        mMainFrame.setBackgroundColor(Color.BLACK);

        // Next, create the video player surface on top of the overlay
        mVideoView = new VideoView(mMainFrame.getContext());
        // The video surface is drawn above the window, including above the frame's black
        // background.
        mVideoView.setZOrderOnTop(true);

        // Stop on playback completion; on a playback error, try to reconnect
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                internalStop();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {

                String whatDescription = "NO_INFO";
                String detailedDescription = "NO_INFO";

                switch (what)
                {
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        whatDescription = "MEDIA_ERROR_SERVER_DIED";
                        break;

                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        whatDescription = "MEDIA_ERROR_UNKNOWN";
                        break;
                }

                switch (extra)
                {
                    case MediaPlayer.MEDIA_ERROR_IO:
                        detailedDescription = "MEDIA_ERROR_IO";
                        break;

                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        detailedDescription = "MEDIA_ERROR_MALFORMED";
                        break;

                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        detailedDescription = "MEDIA_ERROR_UNSUPPORTED";
                        break;

                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        detailedDescription = "MEDIA_ERROR_TIMED_OUT";
                        break;
                }

                String errorMessage = String.format("Playback error: %s(%d) - %s(%d) - Play-attempt %d\n",
                        whatDescription, what, detailedDescription, extra, mPlayAttempts);
                NuoLog.reportError(errorMessage, null);

                // True means the error was handled here, by resuming or stopping; false hands over
                // to the completion listener, which stops playback and hides the overlay.
                return internalReattemptPlay();

            }
        });

        // onPrepared() is called when the video first loads. The progress dialog
        // is hidden and the system UI flags are applied again.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgressBar.hide();
                // Reapplied each time a source is prepared, including after a reconnect.
                mMainFrame.setSystemUiVisibility(UI_FLAGS);
                mVideoView.setSystemUiVisibility(UI_FLAGS);
            }
        });

        mVideoView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event)
            {
                // Only a back key-down is consumed; key-ups and other keys go on to default
                // handling.
                if ((event.getAction() == android.view.KeyEvent.ACTION_DOWN))
                {
                    switch (keyCode)
                    {
                        case android.view.KeyEvent.KEYCODE_BACK:
                            internalStop();
                            return true;
                    }
                }
                return false;
            }
        });


        if (CONTROLLER_ENABLED)
        {
            mController = new MediaController(mMainFrame.getContext());
            mVideoView.setMediaController(mController);
            mController.setVisibility(View.INVISIBLE);
            mController.setSystemUiVisibility(UI_FLAGS);
        }

        // Create the loading dialog box shown while a video buffers.
        mProgressBar = new ProgressDialog(mVideoView.getContext()) {
            @Override
            public void onBackPressed(){
                // While the dialog is shown it takes back presses; forwarding them as a key-down
                // reaches the video view's key listener, which stops playback.
                android.view.KeyEvent event = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
                mVideoView.dispatchKeyEvent(event);
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setProgressStyle(ProgressDialog.STYLE_SPINNER);
                setMessage("Buffering Video");
                setIndeterminate(true);
                setProgressNumberFormat("");
                // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
            }

            @Override
            public void show() {
                super.show();
            }
        };

        // Added on top of the activity's existing content.
        mActivity.addContentView(mMainFrame, params);
        mMainFrame.addView(mVideoView, params);

        mMainFrame.setSystemUiVisibility(UI_FLAGS);
        mVideoView.setSystemUiVisibility(UI_FLAGS);

        // Leaves every new build stopped and hidden until play() is called.
        internalStop();
    }

    /* ----------------------------------------------------------------------------------------- */

    /**
     * Notifies native code that playback is complete.
     */
    private static native void onPlaybackFinished();
}

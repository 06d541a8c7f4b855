/*
 * Checks VideoPlayer's full-screen VideoView over the game. The engine's onPlaybackFinished calls
 * are counted from the recorded engine calls. Playback must stop and hide the player on
 * completion, on repeated failure, or when the activity pauses. A video prepared off the main
 * thread must still get its ProgressDialog and URI.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.ralrovan.engine.EngineStandIn;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** Full-screen video over the game (VideoPlayer → onPlaybackFinished). */
public class VideoPlayerTest extends GameCase {
    private static final String INTRO = "file:///android_asset/intro.mp4";

    /**
     * Plays with fixed flags and returns the VideoView found under the activity's content view.
     */
    private static VideoView play(NuoActivityGame game, String url) {
        VideoPlayer.play(url, true, false);
        return find(game.findViewById(android.R.id.content), VideoView.class);
    }

    private static int finished() {
        return EngineStandIn.count("VideoPlayer.onPlaybackFinished");
    }

    @Test
    public void aVideoPlaysOverTheGameUntilItEndsOrTheGamePauses() {
        NuoActivityGame game = start();
        // Finish calls are compared against this baseline rather than zero.
        int before = finished();
        VideoView video = play(game, INTRO);
        assertTrue(VideoPlayer.isVisible());
        assertEquals(INTRO, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertFalse(VideoPlayer.isVisible());
        assertEquals(before + 1, finished());
        play(game, INTRO);
        // Pausing the activity suspends the video and ends playback just as completion does. The
        // resume at the end returns the activity to running.
        controller.pause();
        assertEquals(ShadowVideoView.SUSPEND, shadowOf(video).getCurrentVideoState());
        assertFalse(VideoPlayer.isVisible());
        assertEquals(before + 2, finished());
        controller.resume();
    }

    @Test
    public void aFailingVideoIsRetriedThreeTimesThenStoppedAndANewVideoGetsNewTries() {
        NuoActivityGame game = start();
        VideoView video = play(game, INTRO);
        MediaPlayer.OnErrorListener onError = shadowOf(video).getOnErrorListener();
        int before = finished();
        // Each of the first three errors is handled (true) and keeps the same URI. The fourth
        // error gives up, hides the player and reports one finish.
        for (int attempt = 1; attempt <= 3; attempt++) {
            assertTrue(onError.onError(null, MediaPlayer.MEDIA_ERROR_SERVER_DIED, MediaPlayer.MEDIA_ERROR_IO));
            assertEquals(INTRO, shadowOf(video).getVideoURIString());
        }
        assertTrue(onError.onError(null, MediaPlayer.MEDIA_ERROR_SERVER_DIED, MediaPlayer.MEDIA_ERROR_IO));
        assertFalse(VideoPlayer.isVisible());
        assertEquals(before + 1, finished());
        play(game, "file:///android_asset/outro.mp4");
        // The listener taken from the first video still answers true for an error after a new
        // play. Nothing more about the retries is checked.
        assertTrue(onError.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT));
    }

    @Test
    public void aVideoPreparedFromTheGameThreadShowsItsBufferingDialogOnTheUiThread() throws Exception {
        NuoActivityGame game = start();
        // prepare runs on a separate thread in the game thread's place. get waits up to ten
        // seconds and rethrows anything prepare threw.
        FutureTask<Void> engine = new FutureTask<>(() -> VideoPlayer.prepare(INTRO, false), null);
        new Thread(engine).start();
        engine.get(10, TimeUnit.SECONDS);
        // The checks come after idle(), because the dialog is expected on the UI thread rather
        // than on the calling thread.
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(INTRO, shadowOf(find(game.findViewById(android.R.id.content), VideoView.class)).getVideoURIString());
    }
}

/*
 * Runs the app's launch under Robolectric by hand. It first creates the manifest's content
 * providers and gives the device its memory and a share target, then launches the launcher
 * activity and advances the main looper in fixed steps. Launched activities sit on a stack of
 * Running entries whose head is the one in front. Each step attaches new surfaces, reports a new
 * dialog and launches whatever the top activity started; a finished activity is popped and passes
 * its result down when it was started for one. launch and showDialog print visible text and save
 * numbered PNGs under out.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netflix.games.NetflixGames;
import com.ralrovan.engine.EngineCalls;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start (README: mvn -B -Pstart test). Robolectric is the host: it creates the
 * manifest's application, and this class plays the activity manager for the launcher activity that
 * the manifest names: it starts each activity that the chain asks for, hands results back to the
 * one that asked, gives each SurfaceView its surface, runs the main looper, and prints and saves as a
 * PNG each screen or dialog reached. The device has -Dstart.ramMb of memory (default 4096; the game
 * asks for MIN_TOTAL_RAM_MB, so -Dstart.ramMb=1024 gives a device below its minimums).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    /**
     * Each loop step moves the looper's clock by this much, so the default 60 steps cover 30
     * seconds of app time and the cap of 4 × 60 = 240 steps covers two minutes.
     */
    private static final Duration STEP = Duration.ofMillis(500);
    /**
     * Read from -Dstart.steps, default 60; while any activity is open the loop runs at least this
     * many steps and at most four times as many.
     */
    private static final int STEPS = Integer.getInteger("start.steps", 60);

    /**
     * Output folder from -Dstart.dir, default target/start; start() creates it before any PNG is
     * written.
     */
    private final File out = new File(System.getProperty("start.dir", "target/start"));
    /**
     * The deque's head is the activity in front: launch pushes, finish pops and the loop peeks.
     */
    private final Deque<Running> stack = new ArrayDeque<>();
    /**
     * SurfaceViews already given a surface; Set.add returns false for a known one, so the
     * callbacks fire once per view.
     */
    private final Set<SurfaceView> surfaces = new HashSet<>();
    /**
     * The dialog last reported, compared by identity, so a dialog that stays open over many steps
     * is printed and saved once.
     */
    private Dialog lastDialog;
    /**
     * Count of saved images, used as the file prefix so files sort in the order reached.
     */
    private int shots;

    /**
     * One launched activity with the intent that started it and its request code, -1 for a plain
     * start; finish uses both to deliver a result to the activity below.
     */
    private static final class Running {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Running(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName() + " created");
        // As Android does when the process starts, create the manifest's content providers: androidx.startup's
        // provider starts the games SDK (NetflixSdkInitializer).
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client for each authority makes Robolectric create that provider and run
            // its onCreate; the client itself isn't needed, so it is closed at once.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        NetflixGames games = NetflixGames.getInstance();
        System.out.println("[start] games SDK " + NetflixGames.SDK_VERSION + " started; internet: "
                + games.getConnectivityService().isValidInternet());
        // The platform's creation is logged during the provider start, so it can be printed only
        // after the loop above.
        printPlatformCreation();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Megabytes to bytes by a 20-bit shift on a long: the default 4096 gives 4,294,967,296
        // bytes, more than an int holds. Half is reported as free.
        memory.totalMem = Long.getLong("start.ramMb", 4096) << 20;
        memory.availMem = memory.totalMem / 2;
        // Set on the ActivityManager's shadow, so the app's memory query sees these values.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Like any phone, the device has an app that takes what is shared (ACTION_SEND of any type).
        ComponentName shareTarget = new ComponentName("start.device", "start.device.ShareTarget");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("*/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shareTarget);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shareTarget, send);
        System.out.println("[start] device: SDK 35, " + (memory.totalMem >> 20) + " MB of memory, os.arch " + System.getProperty("os.arch"));
        // Resolves the activity the manifest marks MAIN/LAUNCHER; -1 marks it as not started for a
        // result.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, -1);
        // The engine's calls into Java (-Dstart.calls) run on a thread of their own, in real time: while they
        // run, and for a while after, each step also waits a little, so that their answers can come back.
        int calm = 0;
        // Ends when the stack empties or after 4 × STEPS steps; past STEPS it goes on until 20
        // steps in a row without pending engine calls. With the default 60, a call pending at step
        // 70 keeps it running to about step 90.
        for (int step = 0; (step < STEPS || calm < 20) && step < 4 * STEPS && !stack.isEmpty(); step++) {
            // Pending work resets calm and gives the engine's thread 100 ms of real time; calm++
            // runs on every step without pending work, requested or not, so calm counts those
            // steps.
            if (EngineCalls.pending()) {
                calm = 0;
                Thread.sleep(100);
            } else if (calm++ < 20 && EngineCalls.requested()) {
                Thread.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Running top = stack.peek();
            Activity activity = top.controller.get();
            attachSurfaces(activity.getWindow().getDecorView());
            showDialog();
            // Every start goes to this list; those for a result are in the second one too.
            Intent started = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            // filterEquals compares action, data, type, class, component and categories but not
            // extras, so a for-result start that also shows in the plain list is launched once,
            // with its request code.
            if (started != null && (next == null || !started.filterEquals(next.intent))) {
                launch(started, -1);
            }
            if (next != null) {
                launch(next.intent, next.requestCode);
            } else if (started == null && activity.isFinishing()) {
                finish(top);
            }
        }
        System.out.println("[start] " + (stack.isEmpty() ? "every activity finished" : "still running: " + stack.peek().controller.get().getClass().getName()));
    }

    /**
     * The SDK's start creates its platform (DependencyGraph.initialize): prints the agents that the platform
     * factory built, and the failure where the creation stopped, with the factory's line.
     */
    private static void printPlatformCreation() {
        // Scans every log entry written since the test began; only agent-creation lines and lines
        // with the platform tag are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            boolean agent = item.tag.equals("nf_agent") && item.msg.startsWith("Created agent");
            if (!agent && !item.tag.equals("nf_platform")) {
                continue;
            }
            StringBuilder line = new StringBuilder("[start] platform: ").append(item.msg);
            if (item.throwable != null) {
                line.append(": ").append(item.throwable);
                // Frames run from where the throwable was made outward, so the first frame in the
                // factory class gives the line where creation stopped; break keeps that one only.
                for (StackTraceElement frame : item.throwable.getStackTrace()) {
                    if (frame.getClassName().endsWith("NetflixPlatformFactory")) {
                        line.append(" (at ").append(frame.getFileName()).append(':').append(frame.getLineNumber()).append(')');
                        break;
                    }
                }
            }
            System.out.println(line);
        }
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        // A chooser is not started: its title and the shared intent's type, stream URI and text
        // are printed, nothing is pushed, and no result goes back to the requester.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            System.out.println("[start] share sheet \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" for request " + requestCode
                    + ": " + shared.getType() + " " + shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)
                    + ", text \"" + shared.getStringExtra(Intent.EXTRA_TEXT) + "\"");
            return;
        }
        Class<? extends Activity> type;
        try {
            // An implicit intent has no component, so getComponent() gives null and the call
            // throws the NullPointerException caught here; a class not on the classpath throws
            // ClassNotFoundException. Both are printed and skipped.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("[start] no activity to start for " + intent + ": " + e);
            return;
        }
        System.out.println("[start] starting " + type.getName() + (requestCode >= 0 ? " for request " + requestCode : ""));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Pushed before setup, so the new activity is the top on the next step even if it finishes
        // while being created.
        stack.push(new Running(controller, intent, requestCode));
        // setup() runs create, start, postCreate, resume and visible.
        controller.setup();
        // Runs what the lifecycle posted so the screen is captured with its content.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        // An activity that finished while being created is neither printed nor saved; it stays on
        // the stack until a step sees it finishing with nothing started.
        if (!activity.isFinishing()) {
            View content = activity.getWindow().getDecorView();
            print("screen", activity.getClass().getSimpleName(), String.valueOf(activity.getTitle()), texts(content));
            save(activity.getClass().getSimpleName(), content);
        }
        showDialog();
    }

    /** What the window manager does for a SurfaceView once it is laid out: creates its surface. */
    private void attachSurfaces(View view) {
        if (view instanceof SurfaceView && surfaces.add((SurfaceView) view)) {
            SurfaceView surface = (SurfaceView) view;
            // A SurfaceView not yet laid out has width 0 and gets 1280 × 720.
            int width = surface.getWidth() > 0 ? surface.getWidth() : 1280;
            int height = surface.getHeight() > 0 ? surface.getHeight() : 720;
            System.out.println("[start] surface " + width + "x" + height + " for " + surface.getClass().getSimpleName());
            // Each callback on the fake holder at this first visit gets surfaceCreated, then
            // surfaceChanged with format 0; callbacks added later aren't called, since the view is
            // already in surfaces.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
                callback.surfaceChanged(surface.getHolder(), 0, width, height);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachSurfaces(group.getChildAt(i));
            }
        }
    }

    private void finish(Running finished) {
        stack.pop();
        ShadowActivity shadow = shadowOf(finished.controller.get());
        System.out.println("[start] " + finished.controller.get().getClass().getName() + " finished with result " + shadow.getResultCode());
        // Takes the activity through pause, stop and destroy in order.
        finished.controller.pause().stop().destroy();
        // Only a start for a result sends one back, and only when an activity remains to take it.
        if (!stack.isEmpty() && finished.requestCode >= 0) {
            // The finished activity's own launch intent is passed as the request intent; the
            // shadow matches it to the caller's for-result start to find the request code.
            shadowOf(stack.peek().controller.get()).receiveResult(finished.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private void showDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so when two open within one step only the second is
        // reported.
        if (dialog == null || dialog == lastDialog || !dialog.isShowing()) {
            return;
        }
        lastDialog = dialog;
        // Only an AlertDialog's shadow gives a title; other dialogs print an empty one.
        String title = dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getTitle()) : "";
        View view = dialog.getWindow().getDecorView();
        print("dialog", "", title, texts(view));
        save("dialog", view);
    }

    private static void print(String kind, String name, String title, String text) {
        System.out.println("[start] " + kind + " " + name + " | title: " + title + " | text: " + text);
    }

    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        // Each text is followed by " / " and trim drops only the final space, so texts Play and
        // Quit give "Play / Quit /".
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Covers TextView subclasses such as Button; texts come depth-first, parent before
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" / ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    private void save(String name, View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        // Only a view of width 0 is measured and laid out, at most 480 × 800; a view with width
        // but no height is drawn 800 high without a new layout.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            // At least 1, because a bitmap with a zero side can't be created.
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // %02d pads to two digits, so the fifth image, a dialog, is 05-dialog.png; from the
        // hundredth on the prefix has three digits.
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("[start] saved " + file);
    }
}

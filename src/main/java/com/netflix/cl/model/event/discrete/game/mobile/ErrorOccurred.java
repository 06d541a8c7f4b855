/*
 * Records an error as an event and serializes it to JSON. The constructor stores the error type
 * and error and registers a context type. toJSONObject writes the base fields, then errorType,
 * then the error under a key string that decryptString builds at runtime. decryptString steps a
 * CipherState object through methods found via MethodCache and called by reflection, and XORs each
 * data character with a key-stream character and three static constants. Any failure is rethrown
 * unchecked through sneakyThrow.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lorrivel.runtime.CipherState;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.runtime.MethodCache;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Record that an Error has occurred.
 *
 */
public class ErrorOccurred extends DiscreteEvent {
    private static int cipherCounterIn;
    private static int cipherCounterOut = 1;
    private static int jsonCounterOut = 1;
    private static char charKey = '\ud1f7';
    private static int intKey = 799931724;
    private static int jsonCounterIn;
    private static long longKey = -5854201682490163892L;

    /**
     * The type of error.
     */
    private ErrorType errorType;

    /**
     * The error.
     */
    private com.netflix.cl.model.game.mobile.Error error;

    /**
     * Construct an ErrorOccurred instance.
     *
     * @param errorType Error type.
     * @param error The error.
     */
    public ErrorOccurred(@NonNull final ErrorType errorType,
                         @NonNull final com.netflix.cl.model.game.mobile.Error error) {
        super();
        addContextType("game.mobile.ErrorOccurred");

        // The @NonNull annotations are not enforced at runtime, so null arguments are stored as
        // given.
        this.errorType = errorType;
        this.error = error;
    }

    /**
     * Decodes {@code data} with the given key and state and stores the resulting string in {@code result[0]}.
     */
    private static void decryptString(String key, char keyMask, String state, String data, int stateOffset,
            Object[] result) {
        try {
            cipherCounterOut = (cipherCounterIn + 11) % 128;
            // A null data or state stays null through the cast, and the .length reads below then
            // throw NullPointerException, which is rethrown unchecked.
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
            char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
            Object keySource;
            if (key != null) {
                int counter = cipherCounterIn + 13;
                cipherCounterOut = counter % 128;
                if (counter % 2 == 0) {
                    key.toCharArray();
                    throw null;
                }
                keySource = key.toCharArray();
            } else {
                keySource = key;
            }
            char[] keyChars = (char[]) keySource;
            CipherState cipherState = new CipherState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int stateLength = stateChars.length;
            char[] stateCopy = new char[stateLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
            // The key needs at least one character and the state at least three, otherwise these
            // two lines throw ArrayIndexOutOfBoundsException.
            keyCopy[0] ^= keyMask;
            stateCopy[2] += (char) stateOffset;
            int dataLength = dataChars.length;
            char[] output = new char[dataLength];
            cipherState.position = 0;
            while (cipherState.position < dataLength) {
                Throwable failure;
                step: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] firstArgs = {cipherState};
                        // Each method is looked up by an int id, and only on a cache miss is it
                        // resolved from constants combined with values from platform calls.
                        Object firstMethod = MethodCache.findCached(-106172241);
                        if (firstMethod == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            firstMethod = MethodCache.resolveMethod(
                                    (char) (33872 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 120,
                                    52 - Gravity.getAbsoluteGravity(0, 0), -1061554703, false, "",
                                    new Class[]{Object.class});
                        }
                        firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {cipherState};
                        Object secondMethod = MethodCache.findCached(-528874067);
                        if (secondMethod == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            secondMethod = MethodCache.resolveMethod((char) ((packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1) + 33872),
                                    120 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 52, -647495437, false, "",
                                    new Class[]{Object.class});
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    // The key character is chosen by position modulo 4. For example, position 5
                    // reads keyCopy[1], so data of four or more characters needs a key of at least
                    // four characters.
                    int keyProduct = keyCopy[cipherState.position % 4] * 32718;
                    char stateChar = stateCopy[firstIndex];
                    Object[] updateArgs;
                    Object updateMethod;
                    try {
                        updateArgs = new Object[3];
                        updateArgs[2] = (int) stateChar;
                        updateArgs[1] = keyProduct;
                        updateArgs[0] = cipherState;
                        updateMethod = MethodCache.findCached(1024078092);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (updateMethod == null) {
                            char methodChar = (char) (33872 - View.resolveSize(0, 0));
                            int methodOffset = 120 - Color.argb(0, 0, 0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            updateMethod = MethodCache.resolveMethod(methodChar, methodOffset,
                                    53 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), 68695122, false,
                                    "", new Class[]{Object.class, intType, intType});
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    // The key character at secondIndex times 32718 and the state character at
                    // firstIndex are passed to a second method, which returns the next state
                    // character.
                    int mixedProduct = keyCopy[secondIndex] * 32718;
                    char mixedStateChar = stateCopy[firstIndex];
                    char nextChar;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) mixedStateChar;
                        mixArgs[0] = mixedProduct;
                        Object mixMethod = MethodCache.findCached(-2119076960);
                        if (mixMethod == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            mixMethod = MethodCache.resolveMethod((char) ((elapsedRealtimeNanos < 0L ? -1
                                    : elapsedRealtimeNanos == 0L ? 0 : 1) + 33871),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 120, TextUtils.getOffsetAfter("", 0) + 52,
                                    -1197246722, false, "", new Class[]{intType, intType});
                        }
                        nextChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    // The update call above must run first, because cipherState.currentChar
                    // becomes both the new key character at secondIndex and this position's
                    // key-stream character.
                    stateCopy[secondIndex] = nextChar;
                    char outputKey = keyCopy[secondIndex] = cipherState.currentChar;
                    int position = cipherState.position;
                    // Because the output is built only with XOR, the same key stream applied to
                    // the output gives back the input.
                    output[position] = (char) (int) (outputKey ^ dataChars[position] ^ (longKey ^ 0xaec1b2962fadfd4cL)
                            ^ (int) (intKey ^ 0xaec1b2962fadfd4cL) ^ (char) (int) (charKey ^ 0xaec1b2962fadfd4cL));
                    cipherState.position = position + 1;
                    continue;
                }
                // Method.invoke wraps exceptions from the called method in
                // InvocationTargetException, so the cause is rethrown when there is one and the
                // wrapper is rethrown otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result is written to slot 0 of the caller's array, so the array needs length one
            // or more.
            result[0] = new String(output);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        // The base fields are written first, so errorType and error are added to the object the
        // superclass returns.
        jsonCounterOut = (jsonCounterIn + 11) % 128;
        final JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        // The key for the error field is decrypted at runtime
        char keyMask = (char) (35339 - (ViewConfiguration.getTapTimeout() >> 16));
        int stateOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 889186444;
        // decryptString returns nothing, so a one-slot array receives the decoded string.
        Object[] decrypted = new Object[1];
        decryptString("", keyMask, "\0\0\0\0", "", stateOffset, decrypted);
        // The cast assumes decryptString filled slot 0; if it throws, the error field is never
        // added.
        ExtCLUtils.addObjectToJson(json, ((String) decrypted[0]).intern(), error);
        jsonCounterOut = (jsonCounterIn + 95) % 128;

        return json;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without being declared. The
     * return type lets callers write throw sneakyThrow(x), although this method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

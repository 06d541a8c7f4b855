/*
 * Records one message passing over the bridge between the host app and the hosted game content, as
 * a debug event holding the message text, an optional payload and its direction. The constructor
 * passes the shared game id, SDK version, event id, timestamp and tracking info up to
 * WebViewDebug, then tags the event with its own context type. toJSONObject builds on the parent
 * JSON and adds the three bridge fields. The JSON key for the message text is not written
 * literally; decodeString produces it at call time. It maps a static character grid through
 * reflectively resolved methods, decodes the input two characters at a time against that grid,
 * XORs the result and returns it through a one-element array.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.webview.BridgeMessageDirection;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.runtime.MethodCache;
import com.obfuscation.decode.DecodeState;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Identifies a pattern where a message was sent or received on the bridge.
 */
public class BridgeMessage extends WebViewDebug {
    private static int stepCounter;
    private static int stepState = 1;
    private static int jsonCounter = 1;
    private static int jsonState;
    /**
     * Source alphabet for decodeString. Each character is mapped through a reflected method before
     * use, and the mapped copy is indexed as row * width + column.
     */
    private static char[] gridChars = {};
    /**
     * Seed for the grid's row width. decodeString passes it through the same reflected method as
     * the grid characters rather than using it directly.
     */
    private static char gridWidth = '\ueb74';
    /**
     * Written to the JSON under the key that decodeString returns, not under a literal name.
     */
    private String message;
    private Object payload;
    private BridgeMessageDirection direction;

    /**
     * super runs first, so WebViewGameplayEvent and WebViewDebug add their context types before
     * this class adds its own.
     */
    public BridgeMessage(@NonNull String message, @Nullable Object payload, @NonNull BridgeMessageDirection direction, @Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t, @Nullable TrackingInfo trackingInfo){
        super(gameId, sdkVersion, eventId, t, trackingInfo);
        addContextType("game.webview.BridgeMessage");
        this.message = message;
        this.payload = payload;
        this.direction = direction;
    }

    /**
     * Decodes an obfuscated string of the given length and stores it in result[0].
     */
    private static void decodeString(int length, String encoded, byte shift, Object[] result) {
        // The whole body sits in a try whose catch hands every Throwable to sneakyThrow, so
        // reflection and decoding failures leave the method unchecked and leave result[0] unset.
        try {
            int step = stepCounter + 77;
            stepState = step % 128;
            Object source;
            if (step % 2 == 0) {
                int trap = 64 / 0;
                if (encoded == null) {
                    source = encoded;
                } else {
                    source = encoded.toCharArray();
                }
            } else if (encoded == null) {
                source = encoded;
            } else {
                source = encoded.toCharArray();
            }
            // With length 0 nothing reads input, so a null encoded string then yields an empty
            // result string.
            char[] input = (char[]) source;
            // Holds the current pair index, the two characters of the pair and their rows and
            // columns, which the reflected helpers and this loop read and write between calls.
            DecodeState state = new DecodeState();
            char[] grid = gridChars;
            Class intType = int.class;
            Throwable failure;
            // Every failure sets failure and breaks out of this labelled block to the rethrow code
            // below it; success returns from inside the block.
            decode: {
                if (grid != null) {
                    int gridStep = stepState + 111;
                    stepCounter = gridStep % 128;
                    int gridLength;
                    char[] mapped;
                    int position;
                    if (gridStep % 2 != 0) {
                        gridLength = grid.length;
                        mapped = new char[gridLength];
                        position = 1;
                    } else {
                        gridLength = grid.length;
                        mapped = new char[gridLength];
                        position = 0;
                    }
                    while (position < gridLength) {
                        char current = grid[position];
                        char mappedChar;
                        try {
                            Object[] args = {(int) current};
                            // The method is looked up in MethodCache by id and resolved and cached
                            // only on a miss. It is then invoked statically with the character
                            // widened to an int, and it returns a boxed Character.
                            Object method = MethodCache.lookup(-360491200);
                            if (method == null) {
                                method = MethodCache.resolve((char) (33872
                                        - (android.os.Process.myPid() >> 22)),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 120,
                                        52 - View.combineMeasuredStates(0, 0), -745450978, false, "", new Class[]{intType});
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // The exception is kept so that the code after the block can rethrow
                            // its cause rather than the reflection wrapper.
                            failure = thrown;
                            break decode;
                        }
                        mapped[position] = mappedChar;
                        position++;
                        stepCounter = (stepState + 33) % 128;
                    }
                    // From here on, grid refers to the mapped copy; gridChars itself is never
                    // changed.
                    grid = mapped;
                }
                // The row width is mapped through the same cached method as the grid characters
                // before it is used in any index arithmetic.
                char widthSeed = gridWidth;
                char width;
                try {
                    Object[] args = {(int) widthSeed};
                    Object method = MethodCache.lookup(-360491200);
                    width = (Character) ((Method) (method == null
                            ? MethodCache.resolve((char) ((android.os.Process.myPid() >> 22)
                            + 33872), 120 - TextUtils.getOffsetAfter("", 0), (android.os.Process.myTid() >> 22) + 52,
                            -745450978, false, "", new Class[]{intType}) : method)).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // The output is sized by the length argument, not by encoded, so input must hold
                // at least length characters.
                char[] output = new char[length];
                int pairedLength;
                // An odd length leaves the last character without a partner, so it is decoded
                // alone by subtracting shift. For example, length 7 gives pairedLength 6:
                // output[6] = input[6] - shift, and the pairs (0,1), (2,3) and (4,5) go through
                // the loop.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (input[pairedLength] - shift);
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    stepState = (stepCounter + 71) % 128;
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= pairedLength) {
                            break;
                        }
                        int counter = stepState;
                        int nextStep = counter + 5;
                        stepCounter = nextStep % 128;
                        // In the branch that compares input[index] with input[index + 1], a pair
                        // of equal characters bypasses the grid and each character is decoded by
                        // subtracting shift. For example, with shift 37 the pair 'j','j' (106)
                        // becomes 69, 69 before the final XOR.
                        if (nextStep % 2 != 0
                                ? (state.first = input[index]) == (state.second = input[index])
                                : (state.first = input[index])
                                == (state.second = input[index + 1])) {
                            counter += 75;
                            stepCounter = counter % 128;
                            if (counter % 2 != 0) {
                                output[index] = (char) (state.first >> shift);
                                output[index] = (char) (state.second >> shift);
                            } else {
                                output[index] = (char) (state.first - shift);
                                index++;
                                output[index] = (char) (state.second - shift);
                            }
                        } else {
                            // The helper receives the shared state and the width. It returns a
                            // column value that is compared with state.secondColumn, and the row
                            // and column fields read below are taken from state as the helper
                            // leaves it.
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = MethodCache.lookup(-1151570956);
                                if (method == null) {
                                    char key = (char) (33872 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 120;
                                    int count = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52;
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    types[2] = intClass;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intClass;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intClass;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intClass;
                                    types[12] = Object.class;
                                    method = MethodCache.resolve(key, offset, count, -2108789078, false, "",
                                            types);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // Same column: the first character comes from an index returned by a
                            // second helper, and the second from secondRow * width + secondColumn.
                            // For example, width 5, row 2, column 3 gives grid[13].
                            if (column == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = MethodCache.lookup(-1032925182);
                                    if (method == null) {
                                        char key = (char) (View.getDefaultSize(0, 0) + 33872);
                                        int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 120;
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int count = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 51;
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intClass = int.class;
                                        types[2] = intClass;
                                        types[3] = intClass;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intClass;
                                        types[7] = intClass;
                                        types[8] = Object.class;
                                        types[9] = intClass;
                                        types[10] = Object.class;
                                        method = MethodCache.resolve(key, offset, count, -75704996, false,
                                                "", types);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int outputIndex = state.index;
                                output[outputIndex] = grid[firstIndex];
                                output[outputIndex + 1] = grid[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns move one step left with wrap-around, and
                                // the new columns are written back into state. Adding width - 1
                                // before % keeps the result non-negative; for example, width 5 and
                                // column 0 give (0 + 4) % 5 = 4.
                                if (firstRow == secondRow) {
                                    stepCounter = (stepState + 67) % 128;
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1) % width;
                                    int outputIndex = state.index;
                                    output[outputIndex] = grid[firstRow * width + firstColumn];
                                    output[outputIndex + 1] = grid[secondRow * width + shiftedSecondColumn];
                                } else {
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int outputIndex = state.index;
                                    output[outputIndex] = grid[firstRow * width + secondColumn];
                                    output[outputIndex + 1] = grid[secondIndex];
                                }
                            }
                        }
                        // Advances by a whole pair in every branch. The local index++ in the
                        // equal-pair branch only addresses the second output slot and does not
                        // move state.index.
                        state.index += 2;
                    }
                }
                // The fixed XOR mask is the last step and covers every output character, including
                // the odd trailing one and the shift-decoded pairs.
                for (int position = 0; position < length; position++) {
                    stepState = (stepCounter + 21) % 128;
                    output[position] ^= 0x359a;
                }
                // The result goes back through the caller's array because the method returns void.
                result[0] = new String(output);
                return;
            }
            // Method.invoke wraps a target's exception in InvocationTargetException, so the cause
            // is rethrown when present and the caught throwable itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Starts from the parent JSON, which holds the game id, SDK version and tracking info. It then
     * adds the message under the decoded key, and payload and direction under literal keys.
     */
    @NonNull
    @Override
    public JSONObject toJSONObject() {
        jsonCounter = (jsonState + 79) % 128;
        JSONObject json = super.toJSONObject();
        int length = TextUtils.lastIndexOf("", '0', 0) + 8;
        byte shift = (byte) (37 - View.resolveSize(0, 0));
        Object[] result = new Object[1];
        decodeString(length, "", shift, result);
        // The key is decoded again on every serialization. intern() makes the repeated results
        // share one String instance.
        ExtCLUtils.addStringToJson(json, ((String) result[0]).intern(), message);
        ExtCLUtils.addObjectToJson(json, "payload", payload);
        ExtCLUtils.addObjectToJson(json, "direction", direction);
        jsonState = (jsonCounter + 97) % 128;
        return json;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only exists so that callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}

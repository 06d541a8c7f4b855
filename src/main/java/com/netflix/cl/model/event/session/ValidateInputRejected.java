/*
 * Records why a ValidateInput action was rejected, as a session-end event. toJSONObject builds the
 * parent's JSON, gets the JSON key for the error by running decryptString over a fixed array of
 * packed ints, and stores the error under that interned key. decryptString derives subkeys from
 * keySchedule through reflective methods fetched from MethodCache, then decodes each pair of ints
 * with a 16-round Feistel network. Static rotator counters are stepped modulo 128 on every call,
 * and the parity of rotatorC + 53 picks which branch of toJSONObject computes the decoded length.
 */
package com.netflix.cl.model.event.session;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.cipher.CipherState;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.runtime.MethodCache;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded {
  /**
   * Static counters shared by all instances and stepped modulo 128: rotatorA and rotatorB inside
   * decryptString's subkey loop, rotatorC and rotatorD in toJSONObject.
   */
  private static int rotatorA = 0;
  private static int rotatorB = 1;
  private static int rotatorD = 1;
  private static int rotatorC = 0;
  // Key schedule for decoding obfuscated strings.
  private static int[] keySchedule = {
      0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0};

  /**
   * Rejection text from the constructor; it may be null and is passed as is to
   * ExtCLUtils.addStringToJson.
   */
  private String error;

  public ValidateInputRejected(@NonNull ValidateInput validateInput, @Nullable String error) {
    super(validateInput);
    addContextType("ValidateInputRejected");
    this.error = error;
  }

  // Decodes pairs of packed ints into chars with a 16-round cipher over the transformed key schedule.
  private static void decryptString(int[] encoded, int length, Object[] out) {
    // The result comes back in out[0], so out needs at least one slot; length is the number of
    // decoded chars kept, and it must lie between 0 and encoded.length * 2 or the String
    // constructor throws. A failure from any reflective call leaves the labeled blocks and is
    // rethrown unchecked at the end.
    try {
      CipherState state = new CipherState();
      char[] block = new char[4];
      char[] chars = new char[encoded.length * 2];
      int[] keys = keySchedule;
      Class<Integer> intClass = int.class;
      Throwable failure;
      decode:
      {
        // Maps each keySchedule entry through the reflective int-to-int method "k", loaded with
        // MethodCache.load on a cache miss; the length of this array becomes keyCount, the number
        // of subkeys.
        if (keys != null) {
          int keyCount = keys.length;
          int[] transformed = new int[keyCount];
          for (int i = 0; i < keyCount; i++) {
            int key = keys[i];
            int value;
            try {
              Object[] args = {key};
              Object method = MethodCache.getCached(-360610364);
              if (method == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                char id = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 33871);
                int offset = 119 - ExpandableListView.getPackedPositionChild(0L);
                long uptimeMillis = SystemClock.uptimeMillis();
                method = MethodCache.load(id, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 51,
                    -745308006, false, "k", new Class[]{intClass});
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decode;
            }
            transformed[i] = value;
          }
          keys = transformed;
        }
        int keyCount = keys.length;
        int[] subkeys = new int[keyCount];
        // Runs the same mapping again on keySchedule; these are the values copied into subkeys for
        // the cipher, while rotatorB and rotatorA step alongside.
        int[] source = keySchedule;
        if (source != null) {
          int sourceCount = source.length;
          int[] transformed = new int[sourceCount];
          for (int i = 0; i < sourceCount; i++) {
            rotatorB = (rotatorA + 119) % 128;
            int key = source[i];
            int value;
            try {
              Object[] args = {key};
              Object method = MethodCache.getCached(-360610364);
              if (method == null) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char id = (char) (33872
                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                int offset = 119 - TextUtils.indexOf("", '0');
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                method = MethodCache.load(id, offset,
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 53,
                    -745308006, false, "k", new Class[]{intClass});
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decode;
            }
            transformed[i] = value;
          }
          rotatorA = (rotatorB + 73) % 128;
          source = transformed;
        }
        // The rounds read subkeys[0] to subkeys[15] and the final step reads subkeys[16] and
        // subkeys[17], so keySchedule must hold at least 18 entries, which it does.
        System.arraycopy(source, 0, subkeys, 0, keyCount);
        state.index = 0;
        blocks:
        while (true) {
          int index = state.index;
          if (index < encoded.length) {
            int first = encoded[index];
            char leftHigh = block[0] = (char) (first >> 16);
            char leftLow = block[1] = (char) first;
            char rightHigh = block[2] = (char) (encoded[index + 1] >> 16);
            index++;
            char rightLow = block[3] = (char) encoded[index];
            state.left = (leftHigh << 16) + leftLow;
            state.right = (rightHigh << 16) + rightLow;
            CipherState.reverse(subkeys);
            // In each of the sixteen rounds, left is XORed with subkeys[round] and passed through
            // CipherState.substitute. The reflective "l" method combines that with the state, its
            // result becomes the new right half, and the old right half becomes the new left.
            for (int round = 0; round < 16; round++) {
              int substituted = CipherState.substitute(state.left ^= subkeys[round]);
              int value;
              try {
                Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = substituted;
                args[0] = state;
                Object method = MethodCache.getCached(1398335123);
                if (method == null) {
                  long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                  long uptimeMillis = SystemClock.uptimeMillis();
                  method = MethodCache.load((char) ((currentThreadTimeMillis < -1L ? -1
                          : currentThreadTimeMillis == -1L ? 0 : 1) + 33871),
                      (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 119,
                      52 - (android.os.Process.myTid() >> 22), 1783292877, false, "l",
                      new Class[]{Object.class, intClass, Object.class, Object.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break blocks;
              }
              state.left = state.right;
              state.right = value;
            }
            // After the last round the halves are swapped back, right is XORed with subkeys[16]
            // and left with subkeys[17], and each half is split into a high and a low char.
            int left = state.left;
            int right = state.left = state.right;
            state.right = left;
            int finalRight = left ^ subkeys[16];
            state.right = finalRight;
            int finalLeft = right ^ subkeys[17];
            state.left = finalLeft;
            block[0] = (char) (finalLeft >>> 16);
            block[1] = (char) finalLeft;
            block[2] = (char) (finalRight >>> 16);
            block[3] = (char) finalRight;
            CipherState.reverse(subkeys);
            // Chars go to state.index * 2, so four chars per block fit only if state.index
            // advances by two per block; chars holds two entries per input int.
            int position = state.index;
            chars[position * 2] = block[0];
            chars[position * 2 + 1] = block[1];
            chars[position * 2 + 2] = block[2];
            chars[position * 2 + 3] = block[3];
            // The loop only moves forward through this reflective "t" call, which receives the
            // state, since nothing else in the loop changes state.index.
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = MethodCache.getCached(-1637740374);
              if (method == null) {
                method = MethodCache.load((char) (33872 - (ViewConfiguration.getTouchSlop() >> 8)),
                    120 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    TextUtils.lastIndexOf("", '0') + 53, -1485826572, false, "t",
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable e) {
              failure = e;
              break;
            }
          }
          out[0] = new String(chars, 0, length);
          return;
        }
      }
      // Method.invoke wraps an exception thrown by the target method, so its cause is thrown when
      // present, otherwise the failure itself.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  /**
   * @return Json representation of this event.
   */
  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // With rotatorC at its initial 0, counter is 53 and odd, so the second branch runs, rotatorD
    // becomes 53, and rotatorC is then set to (53 + 93) % 128 = 18.
    int counter = rotatorC + 53;
    rotatorD = counter % 128;
    JSONObject jsonObj;
    Object key;
    if (counter % 2 == 0) {
      jsonObj = super.toJSONObject();
      int[] encoded = {1907646820, 799557881, -218449299, 1108278296};
      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
      int length = 5 / (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1);
      Object[] out = new Object[1];
      decryptString(encoded, length, out);
      key = out[0];
    } else {
      jsonObj = super.toJSONObject();
      int[] encoded = {1907646820, 799557881, -218449299, 1108278296};
      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
      // getPackedPositionForChild(0, 0) sets the sign bit for a child position, so the comparison
      // gives -1 and length is 4 - (-1) = 5.
      int length = 4 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
      Object[] out = new Object[1];
      decryptString(encoded, length, out);
      key = out[0];
    }
    // The decoded key is interned before error is written under it.
    ExtCLUtils.addStringToJson(jsonObj, ((String) key).intern(), this.error);
    rotatorC = (rotatorD + 93) % 128;
    return jsonObj;
  }

  /**
   * Throws any Throwable, checked ones included, without declaring it, because the cast to T is
   * erased. The RuntimeException return type only lets callers write throw rethrowUnchecked(...),
   * and the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable $e) throws T {
    throw (T) $e;
  }
}

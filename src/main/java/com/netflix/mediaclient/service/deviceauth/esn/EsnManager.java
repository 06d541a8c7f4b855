/*
 * Builds the ESN provider. The constructor calls a static method, resolved by reflection, that
 * takes the application context and returns a metric source; its bytes, the codec and the device
 * info go into a DefaultEsnDelegate. getEsnProvider initializes that delegate with the stored
 * context, logs its ESN and returns it. Any construction failure is rethrown unchanged without
 * being declared.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.reflect.Reflect;
import com.netflix.mediaclient.service.deviceauth.drm.DeviceInfo;
import com.netflix.mediaclient.util.KeyCodec;

import java.lang.reflect.Method;

public final class EsnManager {
  private EsnDelegate delegate;
  private Context context;

  public EsnManager(Context context, KeyCodec codec, DeviceInfo deviceNfInfo) {
    try {
      this.context = context;
      Context applicationContext = context.getApplicationContext();
      com.netflix.msl.e.getMetric source;
      // Looks up the source of the ESN bytes by reflection, unwrapping invocation failures.
      try {
        Object[] args = {applicationContext};
        // A cached Method is reused when present; otherwise it is resolved.
        Object cached = Reflect.getCachedMethod(647654572);
        source = (com.netflix.msl.e.getMetric) ((Method) (cached == null
            ? Reflect.resolveMethod((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
            TextUtils.indexOf("", "", 0) + 77, 43 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
            529033714, false, "set", new Class[]{Context.class}) : cached)).invoke(null, args);
      } catch (Throwable e) {
        // Method.invoke wraps the target's exception, so the cause is rethrown to surface the
        // original failure.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      byte[] b = source.getMetric().getBytes();
      delegate = new DefaultEsnDelegate(b, codec, deviceNfInfo);
    } catch (Throwable thrown) {
      // Writing throw keeps the compiler aware that the constructor ends here.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Initializes the delegate with the stored context and returns it as the ESN provider.
   */
  public EsnProvider getEsnProvider() {
    // init runs again on every call, not once.
    delegate.init(context);
    Log.i("nf_esn", "%s ESN: %s", context.getPackageName(), delegate.getEsn());
    return delegate;
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

package splitcommon;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * The application context, or the context itself where it has none.
     */
    public static Context applicationContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }
}

// Stand-in for the Helpshift help desk SDK's entry points, under their minified names (the help desk service is not rebuilt): keeps the user and language, no FAQ or conversation screen.
package q7;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.helpshift.UnsupportedOSVersionException;

import java.util.HashMap;
import java.util.Map;

public class e_2
{
    private static final String TAG = "Helpshift";

    private static boolean installed = false;
    private static g_2 listener = null;
    private static Map<String, String> user = null;
    private static String language = null;

    /** Install. */
    public static void b(Application application, String platformId, String domain, Map<String, Object> config) throws UnsupportedOSVersionException
    {
        installed = true;
        Log.i(TAG, "installed for " + domain);
    }

    /** Log in a user; needs a userId. */
    public static boolean c(Map<String, String> userData)
    {
        if (!installed || userData.get("userId") == null)
            return false;
        user = new HashMap<>(userData);
        return true;
    }

    /** Log out. */
    public static void d()
    {
        user = null;
    }

    /** Set the event listener. */
    public static void f(g_2 eventListener)
    {
        listener = eventListener;
    }

    /** Set the language. */
    public static void g(String locale)
    {
        language = locale;
    }

    /** Show the FAQs. No help desk is reachable, so the session ends at once. */
    public static void h(Activity activity, Map<String, Object> config)
    {
        Log.i(TAG, "FAQ requested (language " + language + "); no help desk is available");
        if (listener != null)
            listener.a("helpshiftSessionEnded", new HashMap<String, Object>());
    }
}

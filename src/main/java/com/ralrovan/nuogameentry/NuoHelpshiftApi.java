/*
 * Static bridge between the game and the Helpshift support SDK, reached through the q7 classes
 * e_2, f_2 and g_2. startupHelpshiftApi needs a game activity already set in NuoHelpers; without
 * one it returns before calling e_2. Otherwise it passes the Application and a portrait
 * orientation config to e_2.b, then registers SessionEndedListener. The other methods forward user
 * data, language, FAQ settings and logout to e_2, and the listener sends the session-ended event
 * on to native code.
 */
package com.ralrovan.nuogameentry;

import android.content.pm.ActivityInfo;

import com.helpshift.UnsupportedOSVersionException;

import java.util.HashMap;
import java.util.Map;

import q7.e_2;
import q7.f_2;
import q7.g_2;

public class NuoHelpshiftApi
{
    private static final boolean LOG_ENABLED = true;

    public static void logoutUser()
    {
        e_2.d();
        NuoLog.log("HelpshiftX user logged out");
    }

    public static void openFAQ(Map<String, String> customMeta)
    {
        Map<String, Object> config = new HashMap<String, Object>();
        // Sends "ALWAYS" under enableContactUs together with the caller's metadata map, using the
        // game activity from NuoHelpers.
        config.put("enableContactUs", "ALWAYS");
        config.put("customMetadata", customMeta);
        e_2.h(NuoHelpers.getGameActivity(), config);
    }

    public static void setLanguage(String localString)
    {
        e_2.g(localString);
    }

    public static void setUserData(String userID, String userName)
    {
        Map<String, String> config = new HashMap<String,String>();
        // An empty user ID is logged and rejected before e_2.c is called, and userName is sent
        // only when it is non-empty.
        if (userID.isEmpty())
        {
            NuoLog.log_error("HelpshiftX SDK userId is empty. Invalid login!");
            return;
        }
        config.put("userId", userID);
        if (!userName.isEmpty())
        {
            config.put("userName", userName);
        }
        boolean loginSuccess = e_2.c(config);
        NuoLog.log("HelpshiftX login success: " + loginSuccess);
    }

    public static void startupHelpshiftApi()
    {
         NuoLog.log("HelpshiftX SDK: startupHelpshiftApi called");
         if (NuoHelpers.getGameActivity() == null)
         {
            NuoLog.log_error("Partner SDK: Called startupHelpshiftApi without having a valid Activity");
            return;
         }
        Map<String, Object> helpshiftConfig = new HashMap<String, Object>();
        helpshiftConfig.put("screenOrientation",
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // An UnsupportedOSVersionException is only logged, so the listener is still passed to
        // e_2.f afterwards.
        try
        {
            e_2.b(NuoHelpers.getGameActivity().getApplication(), "YOUR_HELPSHIFT_PLATFORM_ID", "games-partner.example", helpshiftConfig);
        }
        catch (UnsupportedOSVersionException e)
        {
            e.printStackTrace();
            NuoLog.log_error("HelpshiftX SDK: startupHelpshiftApi Exception: " + e.toString());
        }
        // Listening to SessionEnded analytics event
        e_2.f(new SessionEndedListener());
    }

    public static native void onSessionEnded();

    // helpshift callback listener
    static class SessionEndedListener implements g_2
    {
        @Override
        public void a(String id, Map data)
        {
            // Only the id "helpshiftSessionEnded" reaches native onSessionEnded; any other id is
            // ignored.
            switch (id)
            {
                case "helpshiftSessionEnded":
                    NuoHelpshiftApi.onSessionEnded();
                    break;
            }
        }

        @Override
        public void b(f_2 arg0)
        {
        }
    }

}

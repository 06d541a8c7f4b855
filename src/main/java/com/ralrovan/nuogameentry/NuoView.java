/*
 * Contract for a game view: lifecycle and suspend state, display size, the current frame bitmap,
 * pixel reading and a one-time suspend skip.
 */
package com.ralrovan.nuogameentry;

import android.graphics.Bitmap;

public interface NuoView {
    boolean isInitialized();
    boolean isSuspended();

    void onDestroy();
    void onPause();
    void onResume();
    int getDisplayWidth();
    int getDisplayHeight();
    void setCurrentBitmap(Bitmap frame);
    Bitmap getCurrentBitmap();
    void setShouldReadPixels(boolean newValue);
    void setIgnoreSuspendOnce();
}

package com.netflix.nfgsdk.ui;

/** Tells listeners when the SDK's own screens come into view and when the last one leaves it (AppVisibilityTracker). */
public interface NetflixUiObservable {
    void addNetflixUiListener(NetflixUiListener listener);

    interface NetflixUiListener {
        void onNetflixUiShown();

        void onNetflixUiHidden();
    }
}

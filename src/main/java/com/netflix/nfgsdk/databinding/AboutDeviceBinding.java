/*
 * Wraps an already inflated about-device view and holds typed references to its root
 * ConstraintLayout and five NetflixTextView children, so callers avoid repeated lookups. bind is
 * the only way to build an instance. It looks up each child by resource ID in a fixed order and
 * either returns a complete binding or throws, so every public field is non-null once bind
 * returns. getRoot hands back the view that was passed to bind.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AboutDeviceBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final NetflixTextView deviceEsn;
    @NonNull
    public final NetflixTextView gameAppBuildVersion;
    @NonNull
    public final NetflixTextView gameAppVersion;
    @NonNull
    public final NetflixTextView messagingOnboarding;
    @NonNull
    public final NetflixTextView ngpUserVer;

    private AboutDeviceBinding(@NonNull final ConstraintLayout rootView, @NonNull final NetflixTextView deviceEsn, @NonNull final NetflixTextView gameAppBuildVersion, @NonNull final NetflixTextView gameAppVersion, @NonNull final NetflixTextView messagingOnboarding, @NonNull final NetflixTextView ngpUserVer) {
        this.rootView = rootView;
        this.deviceEsn = deviceEsn;
        this.gameAppBuildVersion = gameAppBuildVersion;
        this.gameAppVersion = gameAppVersion;
        this.messagingOnboarding = messagingOnboarding;
        this.ngpUserVer = ngpUserVer;
    }

    @NonNull
    public static AboutDeviceBinding bind(@NonNull final View view) {
        // The local id is overwritten before each lookup, so when a lookup returns null and the
        // nested ifs fall through, id still holds the ID that failed. For example, if deviceEsn
        // and game_app_build_version are found but gameAppVersion is not, the exception names
        // gameAppVersion and the last two lookups never run.
        int id = R.id.deviceEsn;
        final NetflixTextView netflixTextView = (NetflixTextView) ViewBindingUtils.findChildViewById(view, id);
        if (netflixTextView != null) {
            id = R.id.game_app_build_version;
            final NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindingUtils.findChildViewById(view, id);
            if (netflixTextView2 != null) {
                id = R.id.gameAppVersion;
                final NetflixTextView netflixTextView3 = (NetflixTextView) ViewBindingUtils.findChildViewById(view, id);
                if (netflixTextView3 != null) {
                    id = R.id.messagingOnboarding;
                    final NetflixTextView netflixTextView4 = (NetflixTextView) ViewBindingUtils.findChildViewById(view, id);
                    if (netflixTextView4 != null) {
                        id = R.id.ngpUserVer;
                        final NetflixTextView netflixTextView5 = (NetflixTextView) ViewBindingUtils.findChildViewById(view, id);
                        if (netflixTextView5 != null) {
                            // The passed view itself becomes the root, so it must be a
                            // ConstraintLayout; otherwise this cast throws ClassCastException even
                            // after all five children were found.
                            return new AboutDeviceBinding((ConstraintLayout)view, netflixTextView, netflixTextView2, netflixTextView3, netflixTextView4, netflixTextView5);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and getResourceName turns the failed ID
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

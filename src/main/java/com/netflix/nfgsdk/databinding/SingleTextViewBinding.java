/*
 * Wraps a view that is itself a NetflixTextView and exposes it both as root and as textView, since
 * there are no child views to look up.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class SingleTextViewBinding {
    @NonNull
    private final NetflixTextView rootView;
    @NonNull
    public final NetflixTextView textView;

    private SingleTextViewBinding(@NonNull final NetflixTextView rootView, @NonNull final NetflixTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static SingleTextViewBinding bind(@NonNull final View view) {
        // A null view throws NullPointerException with message rootView, and a view of another
        // type throws ClassCastException at the cast.
        if (view != null) {
            final NetflixTextView netflixTextView = (NetflixTextView)view;
            return new SingleTextViewBinding(netflixTextView, netflixTextView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

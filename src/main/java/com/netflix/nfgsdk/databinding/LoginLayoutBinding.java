/*
 * Inflates the login layout, a FrameLayout holding a nested login form and a status group with a
 * message text. inflate binds the nested form through LoginBinding as soon as it is found, then
 * checks the status group and message. Any missing child ends the chain with an exception naming
 * it. getRootLayout and getRoot return the same FrameLayout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginLayoutBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final LoginBinding loginForm;
    @NonNull
    public final LinearLayout loginStatusGroup;
    @NonNull
    public final NetflixTextView loginStatusMessage;

    private LoginLayoutBinding(@NonNull final FrameLayout rootLayout, @NonNull final LoginBinding loginForm, @NonNull final LinearLayout loginStatusGroup, @NonNull final NetflixTextView loginStatusMessage) {
        this.rootLayout = rootLayout;
        this.loginForm = loginForm;
        this.loginStatusGroup = loginStatusGroup;
        this.loginStatusMessage = loginStatusMessage;
    }

    @NonNull
    public static LoginLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // With attachToRoot false, the caller must add the returned root to a container itself;
        // viewGroup may be null.
        final View inflate = layoutInflater.inflate(R.layout.login_layout, viewGroup, false);
        int id = R.id.login_form;
        // login_form is fetched as a plain View. The stored loginForm is the result of
        // LoginBinding.bind on it, not the view itself.
        final View loginFormView = ViewBindingUtils.findChildViewById(inflate, id);
        if (loginFormView != null) {
            // Binding happens before the status lookups, so any exception LoginBinding.bind raises
            // surfaces first and the remaining lookups do not run.
            final LoginBinding loginForm = LoginBinding.bind(loginFormView);
            id = R.id.login_status_group;
            final LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(inflate, id);
            if (linearLayout != null) {
                id = R.id.login_status_message;
                final NetflixTextView netflixTextView = (NetflixTextView) ViewBindingUtils.findChildViewById(inflate, id);
                if (netflixTextView != null) {
                    // The cast requires the inflated root to be a FrameLayout.
                    return new LoginLayoutBinding((FrameLayout)inflate, loginForm, linearLayout, netflixTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}

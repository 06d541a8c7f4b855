/*
 * Binds a consent layout made of a checkbox and its text under a ConstraintLayout root. inflate
 * creates the layout with no parent and delegates to bind, which checks both children and throws
 * if either is missing. getRoot and getRootLayout return the same root object, typed differently.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ConsentViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialCheckBox consentCheckbox;
    @NonNull
    public final NetflixTextView consentText;

    private ConsentViewBinding(@NonNull final ConstraintLayout rootView, @NonNull final MaterialCheckBox consentCheckbox, @NonNull final NetflixTextView consentText) {
        this.rootView = rootView;
        this.consentCheckbox = consentCheckbox;
        this.consentText = consentText;
    }

    @NonNull
    public static ConsentViewBinding bind(@NonNull final View view) {
        int id = R.id.consent_checkbox;
        final MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindingUtils.findChildViewById(view, id);
        if (materialCheckBox != null) {
            id = R.id.consent_text;
            final NetflixTextView netflixTextView = (NetflixTextView) ViewBindingUtils.findChildViewById(view, id);
            if (netflixTextView != null) {
                // Casting the view to ConstraintLayout ties bind to layouts whose root has that
                // type; any other root throws ClassCastException.
                return new ConsentViewBinding((ConstraintLayout)view, materialCheckBox, netflixTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ConsentViewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the view is detached and its root layout
        // parameters are not resolved against a parent, so the caller must add getRoot() to a
        // container itself.
        return bind(layoutInflater.inflate(R.layout.consent_view, null, false));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }
}

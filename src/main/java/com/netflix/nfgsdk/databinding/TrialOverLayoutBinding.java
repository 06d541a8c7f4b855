/*
 * Inflates the trial-over screen without attaching it to a parent and binds five required views:
 * content, header, logo, primary button and subheader. inflate checks them in that order and keeps
 * the current id, so the thrown exception names the first view that is absent. Only the primary
 * button is public; the other views are held privately. getRoot and getScrollView both return the
 * root NestedScrollView.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** View binding for the trial_over_layout layout. */
public final class TrialOverLayoutBinding {
    @NonNull
    public final NetflixTextButton primaryButton;
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    private ConstraintLayout content;
    @NonNull
    private NetflixTextView header;
    @NonNull
    private NetflixImageView logo;
    @NonNull
    private NetflixTextView subHeader;

    /**
     * Called only from inflate, once all five child lookups have returned non-null.
     */
    private TrialOverLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout content, @NonNull NetflixTextView header, @NonNull NetflixImageView logo, @NonNull NetflixTextButton primaryButton, @NonNull NetflixTextView subHeader) {
        this.rootView = rootView;
        this.content = content;
        this.header = header;
        this.logo = logo;
        this.primaryButton = primaryButton;
        this.subHeader = subHeader;
    }

    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public final NestedScrollView getScrollView() {
        return rootView;
    }

    @NonNull
    public static TrialOverLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Because attachToRoot is false, parent only supplies layout parameters and may be null;
        // the caller attaches getRoot itself.
        View rootView = inflater.inflate(R.layout.trial_over_layout, parent, false);
        // id is overwritten before each lookup; for example, with content and header present but
        // logo missing, id ends as R.id.logo and the message carries the logo's resource name.
        int id = R.id.content;
        ConstraintLayout content = (ConstraintLayout) ViewBindingUtils.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.header;
            NetflixTextView header = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.logo;
                NetflixImageView logo = (NetflixImageView) ViewBindingUtils.findChildViewById(rootView, id);
                if (logo != null) {
                    id = R.id.primary_button;
                    NetflixTextButton primaryButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = R.id.sub_header;
                        NetflixTextView subHeader = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
                        if (subHeader != null) {
                            // The root is cast to NestedScrollView only here, after every required
                            // view was found, so a root of another type throws ClassCastException
                            // at this step.
                            return new TrialOverLayoutBinding((NestedScrollView) rootView, content, header, logo, primaryButton, subHeader);
                        }
                    }
                }
            }
        }
        // getResourceName converts the integer id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

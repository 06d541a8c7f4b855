/*
 * Inflates the profile gate screen without attaching it to a parent, then binds a
 * ConstraintLayout, a Flow helper and a text view, all required. Lookups run in that order, and id
 * records the current one so the exception names the first missing view. The root NestedScrollView
 * serves as both rootView and scrollView. Only the constraint root and the Flow are public.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** View binding for the profiles_gate_layout layout. */
public final class ProfilesGateLayoutBinding {

    @NonNull
    public final ConstraintLayout constraintRoot;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references; only the helper
     * itself is bound here, not the views it arranges.
     */
    @NonNull
    public final Flow profilesFlow;

    @NonNull
    private NestedScrollView scrollView;

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    private NetflixTextView textView;

    private ProfilesGateLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout constraintRoot, @NonNull NestedScrollView scrollView, @NonNull Flow profilesFlow, @NonNull NetflixTextView textView) {
        this.rootView = rootView;
        this.constraintRoot = constraintRoot;
        this.scrollView = scrollView;
        this.profilesFlow = profilesFlow;
        this.textView = textView;
    }

    @NonNull
    public static ProfilesGateLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Because attachToRoot is false, the caller attaches getRoot itself, and viewGroup may be
        // null.
        View root = layoutInflater.inflate(R.layout.profiles_gate_layout, viewGroup, false);
        int id = R.id.constraintLayoutRoot;
        ConstraintLayout constraintRoot = (ConstraintLayout) ViewBindingUtils.findChildViewById(root, id);
        if (constraintRoot != null) {
            // The cast comes after the first required check, so a missing constraint root is
            // reported before the root's type is checked.
            NestedScrollView scrollView = (NestedScrollView) root;
            id = R.id.profilesFlow;
            Flow profilesFlow = (Flow) ViewBindingUtils.findChildViewById(root, id);
            if (profilesFlow != null) {
                // If textView2 is missing, id stays R.id.textView2 and the exception names it.
                id = R.id.textView2;
                NetflixTextView textView = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
                if (textView != null) {
                    // scrollView fills both the rootView and scrollView fields, so both getters
                    // return it.
                    return new ProfilesGateLayoutBinding(scrollView, constraintRoot, scrollView, profilesFlow, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final NestedScrollView getScrollView() {
        return this.rootView;
    }
}

/*
 * Inflates the account-found screen without attaching it to a parent, then looks up six required
 * child views and stores them in a binding. Four of these views are public fields: header,
 * subheader, primary button and sign-out button. The constructor is private, so inflate is the
 * only way to get an instance. inflate checks each required view in a fixed order and stops at the
 * first one that is missing. The root NestedScrollView is also used as the scroll view, so getRoot
 * and getScrollView return the same object.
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

/** View binding for the account_found_layout layout. */
public final class AccountFoundLayoutBinding {

    @NonNull
    private ConstraintLayout content;

    @NonNull
    public final NetflixTextView header;

    @NonNull
    private NetflixImageView logo;

    @NonNull
    public final NetflixTextButton primaryButton;

    @NonNull
    public final NetflixTextButton signOut;

    @NonNull
    public final NetflixTextView subHeader;

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    private NestedScrollView scrollView;

    /**
     * inflate passes the same object as rootView and scrollView, and has already checked every
     * other argument for null.
     */
    private AccountFoundLayoutBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout content, @NonNull NetflixTextView header, @NonNull NetflixImageView logo, @NonNull NetflixTextButton primaryButton, @NonNull NetflixTextButton signOut, @NonNull NetflixTextView subHeader) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.content = content;
        this.header = header;
        this.logo = logo;
        this.primaryButton = primaryButton;
        this.signOut = signOut;
        this.subHeader = subHeader;
    }

    @NonNull
    public static AccountFoundLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Because attachToRoot is false, viewGroup only supplies layout parameters and may be
        // null; the caller must add getRoot to a parent itself.
        View root = layoutInflater.inflate(R.layout.account_found_layout, viewGroup, false);
        // The cast runs before any lookup, so if the layout's root is not a NestedScrollView,
        // inflate fails with ClassCastException instead of the missing-view error.
        NestedScrollView scrollView = (NestedScrollView) root;
        // id is reassigned before each lookup, so when the chain breaks it holds the id of the
        // view that was missing; for example, a missing sign-out button leaves id at R.id.signOut.
        int id = R.id.content;
        ConstraintLayout content = (ConstraintLayout) ViewBindingUtils.findChildViewById(root, id);
        if (content != null) {
            id = R.id.header;
            NetflixTextView header = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
            if (header != null) {
                id = R.id.logo;
                NetflixImageView logo = (NetflixImageView) ViewBindingUtils.findChildViewById(root, id);
                if (logo != null) {
                    id = R.id.primary_button;
                    NetflixTextButton primaryButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
                    if (primaryButton != null) {
                        id = R.id.signOut;
                        NetflixTextButton signOut = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
                        if (signOut != null) {
                            id = R.id.sub_header;
                            NetflixTextView subHeader = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
                            if (subHeader != null) {
                                return new AccountFoundLayoutBinding(scrollView, scrollView, content, header, logo, primaryButton, signOut, subHeader);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the integer id
        // into its full package:type/name form for the message.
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

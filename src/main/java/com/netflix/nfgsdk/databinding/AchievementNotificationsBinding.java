/*
 * Inflates the achievement notification layout straight into a caller-supplied parent and collects
 * typed references to its container, body text, title text and trophy icon. The layout is attached
 * to the parent, so the parent itself becomes the root and getRoot returns viewGroup rather than a
 * separate inflated view.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementNotificationsBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final NetflixTextView body;
    @NonNull
    private ConstraintLayout achievementsContainer;
    @NonNull
    private NetflixImageView trophyIcon;
    @NonNull
    public final NetflixTextView title;

    /**
     * Parameter order differs from field order: root, container, body, title, icon. The call in
     * inflate must keep this order when views are added.
     */
    private AchievementNotificationsBinding(@NonNull final View view, @NonNull final ConstraintLayout constraintLayout, @NonNull final NetflixTextView netflixTextView, @NonNull final NetflixTextView netflixTextView2, @NonNull final NetflixImageView netflixImageView) {
        this.rootView = view;
        this.achievementsContainer = constraintLayout;
        this.body = netflixTextView;
        this.title = netflixTextView2;
        this.trophyIcon = netflixImageView;
    }

    @NonNull
    public static AchievementNotificationsBinding inflate(@NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup viewGroup) {
        // The two-argument inflate attaches the layout's views to viewGroup, so each call adds
        // another copy to the same parent. The lookups below therefore search viewGroup, not the
        // value returned by inflate.
        layoutInflater.inflate(R.layout.achievement_notifications, viewGroup);
        int id = R.id.achievements_container;
        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindingUtils.findChildViewById(viewGroup, id);
        if (constraintLayout != null) {
            id = R.id.body;
            final NetflixTextView netflixTextView = (NetflixTextView) ViewBindingUtils.findChildViewById(viewGroup, id);
            if (netflixTextView != null) {
                id = R.id.title;
                final NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindingUtils.findChildViewById(viewGroup, id);
                if (netflixTextView2 != null) {
                    id = R.id.trophy_icon;
                    final NetflixImageView netflixImageView = (NetflixImageView) ViewBindingUtils.findChildViewById(viewGroup, id);
                    if (netflixImageView != null) {
                        return new AchievementNotificationsBinding(viewGroup, constraintLayout, netflixTextView, netflixTextView2, netflixImageView);
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first required child that was
        // not found. For example, it names trophy_icon when the three earlier lookups succeeded.
        throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

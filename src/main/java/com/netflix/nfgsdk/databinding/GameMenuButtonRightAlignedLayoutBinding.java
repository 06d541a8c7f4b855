/*
 * Inflates the right-aligned game menu button layout directly into a caller-supplied parent, then
 * binds three required views found under that parent. The parent itself becomes the binding's
 * root, so getRoot returns viewGroup rather than the layout's own top view. The menu layout
 * container is held privately, while the header text and profile icon are public fields for
 * callers.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bindings.ViewBindingUtils;

import com.netflix.nfgsdk.R;

/** View binding for the game_menu_button_right_aligned_layout layout, inflated into its parent. */
public final class GameMenuButtonRightAlignedLayoutBinding {
    @NonNull
    public final TextView messageHeader;

    @NonNull
    public final ImageView profileIconImageView;
    @NonNull
    private final View rootView;
    @NonNull
    private LinearLayout gameMenuButtonLayout;

    private GameMenuButtonRightAlignedLayoutBinding(@NonNull View rootView, @NonNull LinearLayout gameMenuButtonLayout, @NonNull TextView messageHeader, @NonNull ImageView profileIconImageView) {
        this.rootView = rootView;
        this.gameMenuButtonLayout = gameMenuButtonLayout;
        this.messageHeader = messageHeader;
        this.profileIconImageView = profileIconImageView;
    }

    /**
     * viewGroup must be non-null, because the layout is attached to it and every lookup and the
     * error message go through it.
     */
    @NonNull
    public static GameMenuButtonRightAlignedLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The layout is attached to the parent, so child views are looked up there
        layoutInflater.inflate(R.layout.game_menu_button_right_aligned_layout, viewGroup);
        // id tracks the lookup in progress; if the profile icon is missing, the exception names
        // R.id.profile_icon_image_view.
        int id = R.id.game_menu_button_layout;
        LinearLayout gameMenuButtonLayout = (LinearLayout) ViewBindingUtils.findChildViewById(viewGroup, id);
        if (gameMenuButtonLayout != null) {
            id = R.id.message_header;
            TextView messageHeader = (TextView) ViewBindingUtils.findChildViewById(viewGroup, id);
            if (messageHeader != null) {
                id = R.id.profile_icon_image_view;
                ImageView profileIconImageView = (ImageView) ViewBindingUtils.findChildViewById(viewGroup, id);
                if (profileIconImageView != null) {
                    // viewGroup is passed as rootView, so the binding's root is the parent the
                    // caller supplied, not the inflated layout.
                    return new GameMenuButtonRightAlignedLayoutBinding(viewGroup, gameMenuButtonLayout, messageHeader, profileIconImageView);
                }
            }
        }
        // Resource names are read from viewGroup's resources, because there is no separate
        // inflated root to ask.
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(id)));
    }

    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Inflates the game menu screen and gathers references to its buttons, profile view, logo, compose
 * view, containers and two nested bindings: the about-device block and the achievement count
 * group. inflate walks thirteen required lookups in a fixed order. They are nested, so the first
 * null stops the walk and the exception names that ID. The center guideline and scroll view are
 * optional and may be null. The about-device block is bound through AboutDeviceBinding.bind, which
 * enforces its own five required children before the menu's remaining lookups run.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class MenuFragmentBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AboutDeviceBinding aboutDevice;
    @NonNull
    public final NetflixTextButton accountSettings;
    @NonNull
    public final MenuAchievementsBinding achievementCountGroup;
    /**
     * Null when the inflated layout has no centerGuideline, because that lookup never triggers the
     * missing-view exception.
     */
    @Nullable
    private Guideline centerGuideline;
    @NonNull
    public final NetflixImageView closeButton;
    @NonNull
    public final NetflixTextButton communityGuidelinesSettings;
    @NonNull
    private ComposeView emptyComposeView;
    @NonNull
    public final NetflixTextButton helpSettings;
    @NonNull
    public final NetflixTextButton manageGameHandleButton;
    /**
     * Holds the same object as rootView, since inflate passes the inflated root for both. It is
     * the whole menu layout rather than a separate child.
     */
    @NonNull
    public final View menuContainer;
    @NonNull
    private ConstraintLayout menuItemsContainer;
    @NonNull
    private NetflixImageView netflixLogo;
    @NonNull
    public final ProfileView profileView;
    /**
     * Null when the layout lacks a scrollView child, in the same way as centerGuideline.
     */
    @Nullable
    private NestedScrollView scrollView;
    /**
     * Filled from the view with ID signOutSetting. The field and ID names differ, so search by
     * that ID when editing the layout.
     */
    @NonNull
    public final NetflixTextButton signOutButton;
    @NonNull
    public final NetflixTextButton switchProfileButton;

    private MenuFragmentBinding(@NonNull final View rootView, @NonNull final AboutDeviceBinding aboutDevice, @NonNull final NetflixTextButton accountSettings, @NonNull final MenuAchievementsBinding achievementCountGroup, @Nullable final Guideline centerGuideline, @NonNull final NetflixImageView closeButton, @NonNull final NetflixTextButton communityGuidelinesSettings, @NonNull final ComposeView emptyComposeView, @NonNull final NetflixTextButton helpSettings, @NonNull final NetflixTextButton manageGameHandleButton, @NonNull final View menuContainer, @NonNull final ConstraintLayout menuItemsContainer, @NonNull final NetflixImageView netflixLogo, @NonNull final ProfileView profileView, @Nullable final NestedScrollView scrollView, @NonNull final NetflixTextButton signOutButton, @NonNull final NetflixTextButton switchProfileButton) {
        this.rootView = rootView;
        this.aboutDevice = aboutDevice;
        this.accountSettings = accountSettings;
        this.achievementCountGroup = achievementCountGroup;
        this.centerGuideline = centerGuideline;
        this.closeButton = closeButton;
        this.communityGuidelinesSettings = communityGuidelinesSettings;
        this.emptyComposeView = emptyComposeView;
        this.helpSettings = helpSettings;
        this.manageGameHandleButton = manageGameHandleButton;
        this.menuContainer = menuContainer;
        this.menuItemsContainer = menuItemsContainer;
        this.netflixLogo = netflixLogo;
        this.profileView = profileView;
        this.scrollView = scrollView;
        this.signOutButton = signOutButton;
        this.switchProfileButton = switchProfileButton;
    }

    @NonNull
    public static MenuFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // Not attached to viewGroup. The parent, possibly null, only shapes layout parameters, and
        // the caller places getRoot() itself.
        final View inflate = layoutInflater.inflate(R.layout.menu_fragment, viewGroup, false);
        int id = R.id.aboutDevice;
        // Fetched as a plain View because it is only handed to AboutDeviceBinding.bind. That call
        // casts it to ConstraintLayout and throws its own exception naming any missing inner
        // child, ahead of the account_settings check.
        final View aboutDeviceView = ViewBindingUtils.findChildViewById(inflate, id);
        if (aboutDeviceView != null) {
            final AboutDeviceBinding bind = AboutDeviceBinding.bind(aboutDeviceView);
            id = R.id.account_settings;
            final NetflixTextButton netflixTextButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
            if (netflixTextButton != null) {
                id = R.id.achievement_count_group;
                final View countGroupView = ViewBindingUtils.findChildViewById(inflate, id);
                if (countGroupView != null) {
                    // The stored achievementCountGroup is the result of MenuAchievementsBinding.set, not the raw
                    // view.
                    final MenuAchievementsBinding countGroup = MenuAchievementsBinding.set(countGroupView);
                    // The guideline lookup does not touch id, so a missing guideline is passed on
                    // as null. id still holds achievement_count_group until closeButton replaces
                    // it.
                    final Guideline guideline = (Guideline) ViewBindingUtils.findChildViewById(inflate, R.id.centerGuideline);
                    id = R.id.closeButton;
                    final NetflixImageView netflixImageView = (NetflixImageView) ViewBindingUtils.findChildViewById(inflate, id);
                    if (netflixImageView != null) {
                        id = R.id.community_guidelines_settings;
                        final NetflixTextButton netflixTextButton2 = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
                        if (netflixTextButton2 != null) {
                            id = R.id.empty_composeview;
                            final ComposeView composeView = (ComposeView) ViewBindingUtils.findChildViewById(inflate, id);
                            if (composeView != null) {
                                id = R.id.help_settings;
                                final NetflixTextButton netflixTextButton3 = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
                                if (netflixTextButton3 != null) {
                                    id = R.id.manage_game_handle_button;
                                    final NetflixTextButton netflixTextButton4 = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
                                    if (netflixTextButton4 != null) {
                                        id = R.id.menu_items_container;
                                        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, id);
                                        if (constraintLayout != null) {
                                            id = R.id.netflix_logo;
                                            final NetflixImageView netflixImageView2 = (NetflixImageView) ViewBindingUtils.findChildViewById(inflate, id);
                                            if (netflixImageView2 != null) {
                                                id = R.id.profile_view;
                                                final ProfileView profileView = (ProfileView) ViewBindingUtils.findChildViewById(inflate, id);
                                                if (profileView != null) {
                                                    // Optional like the guideline. id remains
                                                    // profile_view here and is overwritten at the next
                                                    // step, so a missing scroll view never shows up in
                                                    // the exception message.
                                                    final NestedScrollView nestedScrollView = (NestedScrollView) ViewBindingUtils.findChildViewById(inflate, R.id.scrollView);
                                                    id = R.id.signOutSetting;
                                                    final NetflixTextButton netflixTextButton5 = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
                                                    if (netflixTextButton5 != null) {
                                                        id = R.id.switch_profile_button;
                                                        final NetflixTextButton netflixTextButton6 = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
                                                        if (netflixTextButton6 != null) {
                                                            // inflate is passed twice, as rootView and as
                                                            // menuContainer. The root is stored as a plain View,
                                                            // so unlike the other bindings no cast constrains
                                                            // its type. The arguments must follow the
                                                            // constructor's order exactly, because several
                                                            // parameters share the NetflixTextButton type and a
                                                            // swap would still compile.
                                                            return new MenuFragmentBinding(inflate, bind, netflixTextButton, countGroup, guideline, netflixImageView, netflixTextButton2, composeView, netflixTextButton3, netflixTextButton4, inflate, constraintLayout, netflixImageView2, profileView, nestedScrollView, netflixTextButton5, netflixTextButton6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every lookup through netflix_logo succeeds but profile_view is missing, id
        // is profile_view and the message names it. scrollView, signOutSetting and
        // switch_profile_button are never searched.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

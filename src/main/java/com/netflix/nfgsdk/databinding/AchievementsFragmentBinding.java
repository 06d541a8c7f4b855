/*
 * Inflates the achievements screen without attaching it to a parent and binds five required views
 * plus several optional ones. Each optional field stays null when the inflated layout lacks that
 * view, so callers must null-check it. Required views are checked in a fixed order, and id tracks
 * the current one for the error message. Optional lookups neither change id nor cause a failure.
 * The locked and unlocked list titles are wrapped in nested SingleTextViewBinding objects built
 * from their included views. The root NestedScrollView is passed as both rootView and scrollView,
 * and both getters return it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** View binding for the achievements_fragment layout. */
public final class AchievementsFragmentBinding {

    @NonNull
    public final NetflixTextView achievementCount;

    @NonNull
    private NetflixImageView achievementCountTrophy;

    @Nullable
    public final EpoxyRecyclerView allAchievementsRecyclerView;

    @NonNull
    public final NetflixImageView backButton;

    /**
     * Built with SingleTextViewBinding.bind over the included view when that view is found,
     * otherwise null; listTitleUnlocked below follows the same rule.
     */
    @Nullable
    public final SingleTextViewBinding listTitleLocked;

    @Nullable
    public final SingleTextViewBinding listTitleUnlocked;

    @Nullable
    public final EpoxyRecyclerView lockedAchievementsRecyclerView;

    @Nullable
    public final LinearLayout offlineGroup;

    @NonNull
    private NestedScrollView scrollView;

    @Nullable
    public final FrameLayout sublistTitlesContainer;

    @Nullable
    public final EpoxyRecyclerView unlockedAchievementsRecyclerView;

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    private NetflixTextView body;

    @NonNull
    private NetflixImageView centeredLogo;

    /**
     * rootView and scrollView are the same object; inflate has checked the required parameters for
     * null, while the nullable ones may arrive as null.
     */
    private AchievementsFragmentBinding(@NonNull NestedScrollView rootView, @NonNull NetflixTextView achievementCount, @NonNull NetflixImageView achievementCountTrophy, @Nullable EpoxyRecyclerView allAchievementsRecyclerView, @NonNull NetflixImageView backButton, @NonNull NetflixTextView body, @NonNull NetflixImageView centeredLogo, @Nullable SingleTextViewBinding listTitleLocked, @Nullable SingleTextViewBinding listTitleUnlocked, @Nullable EpoxyRecyclerView lockedAchievementsRecyclerView, @Nullable LinearLayout offlineGroup, @NonNull NestedScrollView scrollView, @Nullable FrameLayout sublistTitlesContainer, @Nullable EpoxyRecyclerView unlockedAchievementsRecyclerView) {
        this.rootView = rootView;
        this.achievementCount = achievementCount;
        this.achievementCountTrophy = achievementCountTrophy;
        this.allAchievementsRecyclerView = allAchievementsRecyclerView;
        this.backButton = backButton;
        this.body = body;
        this.centeredLogo = centeredLogo;
        this.listTitleLocked = listTitleLocked;
        this.listTitleUnlocked = listTitleUnlocked;
        this.lockedAchievementsRecyclerView = lockedAchievementsRecyclerView;
        this.offlineGroup = offlineGroup;
        this.scrollView = scrollView;
        this.sublistTitlesContainer = sublistTitlesContainer;
        this.unlockedAchievementsRecyclerView = unlockedAchievementsRecyclerView;
    }

    @NonNull
    public static AchievementsFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Because attachToRoot is false, the caller adds getRoot to its container; viewGroup may
        // be null and only supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.achievements_fragment, viewGroup, false);
        // id follows the current required lookup so the exception can name it; for example, if
        // body is missing, id is R.id.body when control falls through to the throw.
        int id = R.id.achievement_count;
        NetflixTextView achievementCount = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
        if (achievementCount != null) {
            id = R.id.achievement_count_trophy;
            NetflixImageView achievementCountTrophy = (NetflixImageView) ViewBindingUtils.findChildViewById(root, id);
            if (achievementCountTrophy != null) {
                // Optional view: null when absent from the inflated layout
                EpoxyRecyclerView allAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindingUtils.findChildViewById(root, R.id.all_achievements_recycler_view);
                id = R.id.back_button;
                NetflixImageView backButton = (NetflixImageView) ViewBindingUtils.findChildViewById(root, id);
                if (backButton != null) {
                    id = R.id.body;
                    NetflixTextView body = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
                    if (body != null) {
                        id = R.id.centered_logo;
                        NetflixImageView centeredLogo = (NetflixImageView) ViewBindingUtils.findChildViewById(root, id);
                        if (centeredLogo != null) {
                            // The remaining views are optional and stay null when absent
                            View listTitleLockedView = ViewBindingUtils.findChildViewById(root, R.id.list_title_locked);
                            // bind is called only on a view that was found; a missing include
                            // yields a null field instead of an exception.
                            SingleTextViewBinding listTitleLocked = listTitleLockedView != null ? SingleTextViewBinding.bind(listTitleLockedView) : null;
                            View listTitleUnlockedView = ViewBindingUtils.findChildViewById(root, R.id.list_title_unlocked);
                            SingleTextViewBinding listTitleUnlocked = listTitleUnlockedView != null ? SingleTextViewBinding.bind(listTitleUnlockedView) : null;
                            EpoxyRecyclerView lockedAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindingUtils.findChildViewById(root, R.id.locked_achievements_recycler_view);
                            LinearLayout offlineGroup = (LinearLayout) ViewBindingUtils.findChildViewById(root, R.id.offline_group);
                            // This cast comes after the required checks, so a root that is not a
                            // NestedScrollView surfaces as ClassCastException only once all
                            // required views were found.
                            NestedScrollView scrollView = (NestedScrollView) root;
                            FrameLayout sublistTitlesContainer = (FrameLayout) ViewBindingUtils.findChildViewById(root, R.id.sublist_titles_container);
                            EpoxyRecyclerView unlockedAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindingUtils.findChildViewById(root, R.id.unlocked_achievements_recycler_view);
                            // scrollView is passed twice, filling both the rootView and scrollView
                            // fields.
                            return new AchievementsFragmentBinding(scrollView, achievementCount, achievementCountTrophy, allAchievementsRecyclerView, backButton, body, centeredLogo, listTitleLocked, listTitleUnlocked, lockedAchievementsRecyclerView, offlineGroup, scrollView, sublistTitlesContainer, unlockedAchievementsRecyclerView);
                        }
                    }
                }
            }
        }
        // Reached only from a failed required lookup; optional lookups never lead here, so id
        // always names a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final NestedScrollView getScrollView() {
        // Returns rootView, which inflate set to the same object as scrollView.
        return this.rootView;
    }
}

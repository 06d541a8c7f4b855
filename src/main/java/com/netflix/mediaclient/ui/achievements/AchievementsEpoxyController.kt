/*
 * Turns an AchievementsState into Epoxy models: an optional offline banner, then one card per
 * achievement, with a spacer before each new run of statuses. Before building cards, the companion
 * helpers group consecutive achievements by status class, turn those runs into a pixel width per
 * sublist type, and pick which cards to highlight. The width map is kept on the controller so
 * SublistTitlesController can read it through SublistWidthProvider, and each buildModels call
 * rebuilds it. Dimensions, drawables and the date formatter are loaded once per controller, not
 * once per build.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.graphics.drawable.Drawable
import android.icu.text.DateFormat
import android.icu.text.MessageFormat
import android.icu.util.TimeZone
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.mediaclient.ui.epoxy_models.api.SpacerModel_
import com.netflix.mediaclient.util.l10n.appLocale
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationRenderTracker as RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endRenderSession
import androidx.appcompat.content.res.AppCompatResources

/**
 * When Build.FINGERPRINT equals TEST_PLATFORM, both constructor arguments use EpoxyAsyncUtil.MAIN_THREAD_HANDLER
 * instead of EpoxyAsyncUtil.getAsyncBackgroundHandler().
 */
@Suppress("TooManyFunctions")
internal class AchievementsEpoxyController(
    private val context: Context,
    private val recentAchievementIds: Set<String>? = null,
    private val showOfflineIfNeeded: Boolean = false
) : TypedEpoxyController<AchievementsState>(
    if (TextUtils.equals(TEST_PLATFORM, Build.FINGERPRINT)) EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler(),
    if (TextUtils.equals(TEST_PLATFORM, Build.FINGERPRINT)) EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler()
), SublistTitlesController.SublistWidthProvider {
    /**
     * Built at construction, so each dimension, opacity value and trophy drawable is looked up
     * once, not for every card on every build.
     */
    private val assets = Assets(context)

    // Get formatting and locale prepared and done it only once per controller instance
    private val locale = context.appLocale()
    /**
     * Uses the MEDIUM style in the app locale and the device's default time zone, and formats the
     * unlock date shown in each Timed card's status text.
     */
    private val dateFormat =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply {
            timeZone = TimeZone.getDefault()
        }

    @Suppress("LongMethod")
    override fun buildModels(state: AchievementsState) {
        // The banner appears only when the caller asked for it and the state is offline; the cards
        // below are still built either way, dimmed when offline.
        if (showOfflineIfNeeded && state.offline) {
            OfflineModel_()
                .id("${MODEL_KEY_PREFIX_ACHIEVEMENT_CARD}-offline")
                .addTo(this)
        }

        // Example with statuses Timed, Timed, Grouped, Grouped, Grouped: the map is {0:0, 1:0,
        // 2:2, 3:2, 4:2}, so a spacer goes before index 2 and card 3 gets posInSublist 3 - 2 = 1.
        val indexToFirstItemInSublist =
            buildSublistFirstItemIndexMap(state.achievements)
        // Built from the same list as the cards, so the widths the title controller reads match
        // the rows being shown.
        sublistTypeWidthMap = buildSublistTotalWidthMap(
            state.achievements,
            indexToFirstItemInSublist,
            assets.widthPerCard
        )
        val recentOnes =
            getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds, state.achievements)

        state.achievements.forEachIndexed { index, achievement ->
            val status = achievement.status
            // Only a Grouped status with active set counts as hidden. A hidden card shows the
            // generic hidden title and description, with no image URL, the hidden trophy icon and
            // no status text.
            val isHidden = (status as? AchievementStatus.Grouped)?.active == true

            // Let's add a spacer in between the achievements' sublists
            indexToFirstItemInSublist[index]?.let {
                // The index > 0 check keeps the first run from getting a leading spacer; later
                // runs get one before their first card.
                if (it == index && index > 0) {
                    SpacerModel_()
                        .id("$MODEL_KEY_PREFIX_ACHIEVEMENT_CARD-${achievement.id}-first-item-spacer")
                        .width(context.resources.getDimensionPixelSize(R.dimen.achievement_card_spacer_width))
                        .addTo(this)
                }
            }

            val title =
                if (isHidden) context.getString(R.string.achievement_hidden_title) else achievement.name
            val description =
                if (isHidden) context.getString(R.string.achievement_hidden_desc) else achievement.description

            // Yields a pair of texts. For Timed it is the formatted date and the unlocked message
            // with that date in its named date argument. For a visible locked card it is the
            // locked string twice. A Timed status without a date, and any hidden card, give null.
            val statusText =
                when (status) {
                    is AchievementStatus.Timed -> {
                        status.date?.let { dateFormat.format(it) }?.let {
                            it to MessageFormat.format(
                                context.getString(R.string.achievement_card_status_unlocked),
                                mapOf("date" to it)
                            )
                        }
                    }
                    else -> {
                        if (isHidden) {
                            null
                        } else {
                            context.getString(R.string.achievement_card_status_locked).let {
                                it to it
                            }
                        }
                    }
                }

            // True for each recent id and for every achievement listed before the last recent one
            // in list order.
            val highlight = recentOnes.contains(achievement.id)

            val background =
                when (status) {
                    is AchievementStatus.Timed ->
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.achievement_card_unlocked_background
                        )

                    else ->
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.achievement_card_locked_background
                        )
                }

            // The when has no else branch, so Timed and Grouped are the only AchievementStatus
            // subtypes; another subtype would not compile here until it is handled.
            val fallbackImage: Drawable? = when (status) {
                is AchievementStatus.Timed -> {
                    assets.unlockedIconFallback
                }
                is AchievementStatus.Grouped->{
                    if (status.active) {
                        assets.lockedHiddenIcon
                    } else {
                        assets.lockedIconFallback
                    }
                }
            }

            // Ids built from the prefix and the achievement id stay stable across rebuilds, so
            // Epoxy matches cards by achievement. The getOrDefault fallback of 0 does not come
            // into play, because the index map has an entry for every index of the list.
            AchievementCardModel_()
                .id("$MODEL_KEY_PREFIX_ACHIEVEMENT_CARD-${achievement.id}")
                .fallbackImage(fallbackImage)
                .achievementImageUrl(if (isHidden) null else achievement.iconUrl)
                .title(title)
                .description(description)
                .statusText(statusText)
                .background(background)
                .highlight(highlight)
                .sublistType(getSublistType(achievement.status))
                .posInSublist(index - indexToFirstItemInSublist.getOrDefault(index, 0))
                .opacity(
                    if (state.offline) {
                        assets.offlineOpacity
                    } else {
                        1.0f
                    }
                )
                .renderCompletionListener(object : RenderCompletionListener {
                    // Each card gets its own listener, which passes the completion reason to
                    // endRenderSession with the controller's context.
                    override fun end(completionReason: RenderCompletionReason) {
                        // Report to QoE metrics
                        endRenderSession(context, completionReason)
                    }
                })
                .addTo(this)
        }
    }

    /**
     * Null until the first buildModels call, then replaced by a new map on each build.
     */
    override var sublistTypeWidthMap: Map<SublistTitlesController.SublistType, Int>? = null

    @Suppress("MagicNumber")
    private class Assets(val context: Context) {
        /**
         * Card width plus a margin on each side; for example, a 100 px card with 8 px margins
         * counts as 100 + 8 × 2 = 116 px.
         */
        val widthPerCard =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_fixed_width) +
                    context.resources.getDimensionPixelSize(R.dimen.achievement_card_margin) * 2

        /**
         * Read through TypedValue with references resolved, then used as the opacity of every card
         * while state.offline is true.
         */
        val offlineOpacity =
            TypedValue()
                .apply {
                    context.resources.getValue(R.integer.achievement_card_offline_opacity, this, true)
                }
                .float

        val unlockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_unlocked)

        val lockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked)
        val lockedHiddenIcon = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked_hidden)
    }

    companion object {
        /**
         * Compared with Build.FINGERPRINT in the constructor to choose between main-thread and
         * background handlers.
         */
        private const val TEST_PLATFORM = "robolectric"
        private const val MODEL_KEY_PREFIX_ACHIEVEMENT_CARD = "achievement-card"

        /**
         * Maps each index to the index where its run of consecutive same-class statuses starts.
         * Classes are compared, not values, so active and inactive Grouped items share one run. An
         * empty list gives an empty map.
         */
        internal fun buildSublistFirstItemIndexMap(achievements: List<Achievement>): Map<Int, Int> {
            val indexToFirstItemInSublist = mutableMapOf<Int, Int>()
            var previous: AchievementStatus? = null
            var firstItemInSublist = 0
            achievements.forEachIndexed { index, achievement ->
                if (previous == null || previous!!::class.java != achievement.status::class.java) {
                    firstItemInSublist = index
                }
                indexToFirstItemInSublist[index] = firstItemInSublist
                previous = achievement.status
            }
            return indexToFirstItemInSublist
        }

        /**
         * Walks from the end, so the first index met in each run is its last, and the width is
         * (pos - first + 1) × widthPerCard. With the runs above and 116 px cards, LOCKED gets 3 ×
         * 116 = 348 and UNLOCKED gets 2 × 116 = 232. If two separate runs share a type, the run
         * nearer the start is written last and its width is kept.
         */
        internal fun buildSublistTotalWidthMap(
            achievements: List<Achievement>,
            indexToFirstItemInSublist: Map<Int, Int>,
            widthPerCard: Int
        ): Map<SublistTitlesController.SublistType, Int> {
            val sublistTypeToWidth = mutableMapOf<SublistTitlesController.SublistType, Int>()

            var lastSublistRange: Int? = null
            for (pos in achievements.size - 1 downTo 0) {
                // Nothing is skipped when the map comes from buildSublistFirstItemIndexMap on the
                // same list; the continue only applies to a map that lacks some indexes.
                val firstItemInSublist = indexToFirstItemInSublist[pos] ?: continue
                if (lastSublistRange == null || lastSublistRange != firstItemInSublist) {
                    lastSublistRange = firstItemInSublist
                    val width = (pos - firstItemInSublist + 1) * widthPerCard
                    sublistTypeToWidth[getSublistType(achievements[pos].status)] = width
                }
            }
            return sublistTypeToWidth
        }

        /**
         * Returns set of IDs of all achievements up to the last one included in [recentAchievementIds].
         * In other words, if recentAchievementIds includes IDs of 1, 4 and 6 and a list contains items
         * with IDs 1, 2, 3, 4, 5, 6, 7, 8 then only IDs of 1, 2, 3, 4, 5 and 6 will be returned.
         */
        internal fun getAllAchievementsUpToTheLastOfRecentOnes(
            recentAchievementIds: Set<String>? = null,
            achievements: List<Achievement>
        ): Set<String> {
            // A null set gives no highlights. A set whose ids match no achievement also gives an
            // empty result, because the flag never turns on.
            if (recentAchievementIds == null) return emptySet()
            val resultIds = mutableSetOf<String>()
            var stopLookingForRecentOnes = false
            // Scanning in reverse, the first match is the last recent item in list order; from
            // then on every earlier achievement is added, recent or not.
            achievements.reversed().forEach { achievement ->
                if (stopLookingForRecentOnes) {
                    resultIds.add(achievement.id)
                } else if (recentAchievementIds.contains(achievement.id)) {
                    resultIds.add(achievement.id)
                    stopLookingForRecentOnes = true
                }
            }
            return resultIds
        }

        /** Unlocked achievements are dated (Timed); locked ones, hidden or not, are Grouped. */
        internal fun getSublistType(status: AchievementStatus): SublistTitlesController.SublistType =
            if (status is AchievementStatus.Timed) SublistTitlesController.SublistType.UNLOCKED else SublistTitlesController.SublistType.LOCKED
    }
}

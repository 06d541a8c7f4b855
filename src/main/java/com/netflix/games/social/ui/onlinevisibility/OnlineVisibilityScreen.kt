/*
 * Renders a settings screen where the user picks one online visibility setting from a fixed,
 * ordered set of options. OnlineVisibilityScreen collects the view model's flows with lifecycle
 * awareness and passes plain values to OnlineVisibilityContent. That function stacks the title,
 * subtitle and option rows with an offline hint and at most one overlay: the full-screen offline
 * state, an error dialog or a loading spinner. A tap on a row goes up through onSelect, and only a
 * change of setting sends a UI event followed by a CL event that carries the app view.
 */
package com.netflix.games.social.ui.onlinevisibility

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ErrorDialog
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.header.SocialTitle
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.games.social.ui.screen.events.VisibilityEvent as OnlineVisibilityClEvent
import com.netflix.games.social.ui.screen.events.SettingEvent as OnlineVisibilityUiEvent
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage as Icon
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator as CircularProgress
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as ProgressVariant
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.core.ColorToken
import com.netflix.hawkins.consumer.tokens.core.TypographyToken
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

import java.util.Collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

// Options in display order.
private val optionsByVisibility: Map<OnlineVisibilitySetting, OnlineVisibilityOption> =
    Collections.unmodifiableMap(
        linkedMapOf(
            OnlineVisibilitySetting.ONLY_FRIENDS to
                    OnlineVisibilityOption(
                        titleRes = R.string.social_online_visibility_screen_only_friends_header,
                        descriptionRes = R.string.social_online_visibility_screen_only_friends_description,
                        icon = HawkinsIcon.FriendsVisibility,
                    ),
            OnlineVisibilitySetting.ONLY_YOU to
                    OnlineVisibilityOption(
                        titleRes = R.string.social_online_visibility_screen_only_you_header,
                        descriptionRes = R.string.social_online_visibility_screen_only_you_description,
                        icon = HawkinsIcon.PrivateVisibility,
                    ),
        ),
    )

/**
 * Stateful entry point. It turns view model flows into snapshot values so that
 * OnlineVisibilityContent can stay a pure function of its parameters.
 */
@Composable
fun OnlineVisibilityScreen(viewModel: OnlineVisibilityViewModel, modifier: Modifier = Modifier) {
    val handler = viewModel.uiEventHandler
    val clHandler = viewModel.clEventHandler
    val view = viewModel.appView
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new emission recomposes whatever reads the delegated value.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val isOnline by viewModel.isOnline.collectAsStateWithLifecycle()
    // isOnline and isOffline come from separate flows and are used independently, so both can be
    // false at the same time, which is the case that shows the animated hint.
    val isOffline by viewModel.isOffline.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    // The setting is nullable, and the option list stays hidden until the flow emits a non-null
    // value.
    val onlineVisibilitySetting by viewModel.settingFlow.collectAsStateWithLifecycle()

    OnlineVisibilityContent(
        setting = onlineVisibilitySetting,
        isLoading = isLoading,
        isOnline = isOnline,
        isOffline = isOffline,
        error = error,
        handler = handler,
        clHandler = clHandler,
        view = view,
        modifier = modifier.withTestTag("test_tag_online_visibility_screen"),
    )
}

@Composable
private fun OnlineVisibilityContent(
    setting: OnlineVisibilitySetting?,
    isLoading: Boolean,
    isOnline: Boolean,
    isOffline: Boolean,
    error: ShowError,
    handler: UiEventHandler,
    clHandler: ClEventHandler,
    view: AppView,
    modifier: Modifier = Modifier,
) {
    // Children of the box are drawn in order, so the hint and whichever overlay is chosen below
    // are painted on top of the title column.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // isNarrow is always the negation of isExpanded. isExpanded caps the option column width
        // and isNarrow is passed to the offline hint.
        val isExpanded = overWidthThreshold()
        val isNarrow = !overWidthThreshold()

        // The status bar inset padding keeps the title from drawing under the system status bar.
        Column(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SocialTitle(stringResource(R.string.social_profile_card_online_visibility), handler)

            // The options need a known setting to mark one row as selected, so while loading with
            // a null setting only the title and the spinner overlay appear.
            if (!isOffline && setting != null) {
                // When expanded, the width is capped before verticalScroll is applied, so
                // scrolling happens inside the narrowed column. When not expanded, the column
                // takes the full available width.
                Column(
                    modifier =
                        (if (isExpanded) Modifier.widthIn(max = width_narrowed_content)
                        else Modifier)
                            .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        modifier = Modifier.wrapContentHeight().padding(horizontal = 12.dp),
                        text = stringResource(R.string.social_online_visibility_screen_subtitle),
                        style = TypographyToken.Body,
                        color = ColorToken.ForegroundSecondary,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    // The displayed selection is not changed here; it moves only after settingFlow
                    // emits the new value. For example, with ONLY_FRIENDS current, tapping
                    // ONLY_FRIENDS sends nothing, while tapping ONLY_YOU sends Setting(ONLY_YOU)
                    // and then Visibility(ONLY_YOU, view).
                    val onClick: (OnlineVisibilitySetting) -> Unit = { newSetting ->
                        if (newSetting != setting) {
                            handler.onUiEvent(OnlineVisibilityUiEvent.Setting(newSetting))
                            clHandler.onClEvent(OnlineVisibilityClEvent.Visibility(newSetting, view))
                        }
                    }
                    // The map is rebuilt as a list of pairs on every recomposition, and
                    // linkedMapOf keeps insertion order, so ONLY_FRIENDS is listed above ONLY_YOU.
                    OnlineVisibilityOptions(
                        options = optionsByVisibility.toList().toImmutableList(),
                        setting = setting,
                        onSelect = onClick,
                    )
                }
            }
        }
        // The hint is visible only when both isOnline and isOffline are false. It is padded by the
        // navigation bar insets so it sits above the system navigation bar.
        AnimatedOfflineHint(
            visible = !isOnline && !isOffline,
            text = stringResource(R.string.social_offline_screen_body),
            isNarrow = isNarrow,
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        )
        // The overlays are checked in priority order, so only one shows at a time. Offline wins
        // over an error, and an error wins over loading; for example, a visible error during
        // loading shows the dialog with no spinner.
        if (isOffline) {
            Box(
                modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars),
                contentAlignment = Alignment.Center,
            ) {
                OfflineHintFullScreen()
            }
        } else if (error.visible) {
            // Dismissing does not hide the dialog directly. It sends CloseErrorDialog with the
            // error's event, and the dialog goes away only when the error state stops being
            // visible.
            ErrorDialog(
                onDismiss = { handler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.event)) },
            )
        } else if (isLoading) {
            // The spinner fills the box and covers any options already drawn while loading
            // continues.
            OnlineVisibilityPreviewContent()
        }
    }
}

/**
 * Stateless row whose look depends only on the selected flag. Click and selection semantics come
 * from the modifier passed in by OnlineVisibilityOptions.
 */
@Composable private fun VisibilityOptionRow(
    title: String,
    description: String,
    icon: HawkinsIcon,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // Selection inverts the colors: a selected row uses the primary foreground color as its
    // background and the inverse foreground color for its icon and text.
    val containerColor =
        if (selected) ColorToken.ForegroundPrimary
        else ColorToken.SurfaceSecondary
    val contentColor =
        if (selected) ColorToken.ForegroundInverse
        else ColorToken.ForegroundPrimary

    // clip comes before background so the fill gets the 8dp rounded corners. The two padding calls
    // add up to 10dp top, 12dp bottom and 12dp on each side.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(color = resolveColor(containerColor))
                .padding(top = 10.dp, bottom = 12.dp)
                .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left after the trailing check icon, so
        // long titles are cut at their line limit instead of pushing the icon out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    icon = icon,
                    contentDescription = null,
                    color = resolveColor(contentColor),
                )
                Spacer(modifier = Modifier.size(10.dp))
                // The title is limited to one line and the description below to two, which keeps
                // the row height bounded.
                Text(
                    text = title,
                    color = contentColor,
                    style = TypographyToken.Label,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = description,
                color = contentColor,
                style = TypographyToken.Caption,
                maxLines = 2,
            )
        }
        // The check mark keeps its space in the row and only becomes visible, and is announced,
        // when selected.
        Icon(
            icon = HawkinsIcon.Check,
            contentDescription = if (selected) "Check" else null,
            modifier = Modifier.padding(12.dp),
            color =
                resolveColor(ColorToken.Accent).copy(
                    alpha = if (selected) 1f else 0f,
                ),
        )
    }
}

/**
 * selectableGroup marks the rows as one single-choice group for accessibility services, matching
 * the selectable modifier on each row.
 */
@Composable
private fun OnlineVisibilityOptions(
    options: ImmutableList<Pair<OnlineVisibilitySetting, OnlineVisibilityOption>>,
    setting: OnlineVisibilitySetting,
    onSelect: (OnlineVisibilitySetting) -> Unit,
) {
    Column(modifier = Modifier.selectableGroup(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each pair is split into the setting key and its display data. A row is selected when its
        // key equals the current setting, so with a setting present in the map exactly one row is
        // marked, and a tap reports that row's key to onSelect.
        options.forEach { (option, value) ->
            VisibilityOptionRow(
                title = stringResource(value.titleRes),
                description = stringResource(value.descriptionRes),
                icon = value.icon,
                selected = option == setting,
                modifier =
                    Modifier.padding(horizontal = 12.dp)
                        .withTestTag("test_tag_online_visibility_options")
                        .selectable(
                            selected = option == setting,
                            onClick = { onSelect(option) },
                        ),
            )
        }
    }
}

/**
 * Centered 56dp standard progress indicator drawn as a full-size overlay while isLoading is true.
 */
@Composable
private fun OnlineVisibilityPreviewContent() {
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgress(
            modifier = Modifier.size(56.dp).align(Alignment.Center),
            type = ProgressVariant.Standard,
            strokeWidth = 2.dp,
        )
    }
}

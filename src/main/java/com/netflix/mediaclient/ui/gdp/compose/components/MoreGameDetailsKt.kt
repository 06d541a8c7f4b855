/*
 * Builds the game page's extra-details section: a title followed by one labelled row for each
 * field of MoreGameDetailsData that has a usable value. MoreGameDetails works out each row's
 * display text and hands it to DetailRow. DetailRow picks ExpandableDetailRow when a list of extra
 * lines comes with the row, and SimpleDetailRow otherwise. An expandable row keeps its own open or
 * closed flag in saveable state, flips it on tap and animates the extra lines in and out. Every
 * row draws a divider below itself unless it is flagged as last.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.divider.HawkinsDivider
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.hawkins.consumer.tokens.HawkinsTokens as text
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider
import com.netflix.mediaclient.util.formatting.MessageFormatter
import java.util.Locale

/**
 * Rows appear in a fixed order: genre, age rating, modes, players, connectivity, compatibility,
 * languages, controller support, developer, version, release year. Each block tests only its own
 * field, so missing data drops that row and leaves the others unaffected.
 */
@Composable
public fun MoreGameDetails(
    data: MoreGameDetailsData,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp)
    ) {
        HawkinsText(
            text = stringResource(com.netflix.nfgsdk.R.string.extra_details_header),
            modifier = Modifier.padding(bottom = 8.dp),
            style = text.Typography.Title,
        )

        // A null genre and an empty genre both skip the row.
        if (!data.genre.isNullOrEmpty()) {
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_genre),
                value = data.genre,
            )
        }

        if (!data.certification.isNullOrEmpty()) {
            // The context is read here, outside remember, because the calculation lambda passed to
            // remember is not composable and cannot read composition locals.
            val context = LocalContext.current
            // Keyed on data.advisory, so the rating icon lookup runs again only when the advisory
            // object changes, not on every recomposition.
            val icon = remember(data.advisory) {
                ContentAdvisoryProvider.getProvider(data.advisory.advisoryBoard)
                    .getRatingIconResource(context, data.advisory, true)
            }
            // Because iconRes is set, the row shows the rating icon and certificationDescription
            // in place of the certification text. The row becomes expandable whenever
            // certificationDescriptions is non-null.
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_age_rating),
                value = data.certification,
                list = data.certificationDescriptions,
                contentDescription = data.certificationContentDescription,
                iconRes = icon,
                icon = data.certificationDescription
            )
        }

        data.modes?.let {
            // With ["Solo", "Online", "Co-op"], "Solo" fills first_item and the count is 2 in the
            // gdp_modes_tile pattern. A single mode is shown as it is. An empty list gives null,
            // so no row is drawn.
            val summary = when (it.size) {
                0 -> null
                1 -> it.first()
                else -> MessageFormatter.from(stringResource(com.netflix.nfgsdk.R.string.gdp_modes_tile))
                    .arg("first_item", it.first())
                    .count(it.size - 1)
                    .format()
            }
            // The full list is attached only when there are two or more modes, so a single mode
            // renders as a simple, non-expandable row.
            val list = it.takeIf { it.size > 1 }
            summary?.let {
                DetailRow(
                    title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_modes),
                    value = it,
                    list = list
                )
            }
        }

        // The row appears only when the maximum is above 1. For example, min 1 and max 4 fill the
        // "min" and "max" arguments of the gdp_number_of_players pattern.
        data.maxNumberOfPlayers?.takeIf { it > 1 }?.let {
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_number_of_players),
                value = MessageFormatter.from(stringResource(com.netflix.nfgsdk.R.string.gdp_number_of_players))
                    .arg("min", data.minNumberOfPlayers)
                    .arg("max", it)
                    .format(),
            )
        }

        data.connectivityRequirements?.takeIf { it.isNotEmpty() }?.let { summary ->
            // If the text is short enough to fit on one line just show the value, else move it into the expandable list
            if (summary.length > 15) {
                DetailRow(
                    title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_connectivity),
                    value = stringResource(com.netflix.nfgsdk.R.string.label_details),
                    list = listOf(summary)
                )
            } else {
                DetailRow(
                    title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_connectivity),
                    value = summary,
                )
            }
        }

        // Compatibility text always goes behind the details label in the expandable list, whatever
        // its length.
        data.compatibilityRequirements?.takeIf { it.isNotEmpty() }?.let { summary ->
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_compatibility),
                value = stringResource(com.netflix.nfgsdk.R.string.label_details),
                list = listOf(summary)
            )
        }

        data.allLanguages?.takeIf { it.isNotEmpty() }?.let {
            // The list has at least one entry here because takeIf removed empty lists. For
            // example, three languages give the first language plus a count of 2 through
            // values_list_summary.
            val summary = when (it.size) {
                1 -> it.first()
                else -> MessageFormatter.from(stringResource(com.netflix.nfgsdk.R.string.values_list_summary))
                    .arg("first_item", it.first())
                    .count(it.size - 1)
                    .format()
            }
            // This only fails when a single-language list holds an empty string. When the row is
            // shown, the whole language list is passed, so even a one-language row expands to show
            // that one entry.
            if (summary.isNotEmpty()) {
                DetailRow(
                    title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_languages),
                    value = summary,
                    list = data.allLanguages,
                )
            }
        }

        data.controllerSupport?.let {
            // The Boolean maps to the localized yes or no label, and a null value skips the row
            // entirely.
            val supportSummary = if (it)
                stringResource(com.netflix.nfgsdk.R.string.label_yes)
            else
                stringResource(com.netflix.nfgsdk.R.string.label_no)
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_controller_support),
                value = supportSummary,
            )
        }

        data.developer?.takeIf { it.isNotEmpty() }?.let {
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_developer),
                value = it,
            )
        }

        data.version?.takeIf { it.isNotEmpty() }?.let {
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_version),
                value = it,
            )
        }

        data.releaseYear?.let {
            // The year is formatted with the default locale, so its digits follow that locale's
            // numbering rather than always being ASCII.
            val year = String.format(Locale.getDefault(), "%d", it)
            // This is the only row that sets isLast, so it is the only one drawn without a
            // trailing divider.
            DetailRow(
                title = stringResource(com.netflix.nfgsdk.R.string.gdp_more_data_release_year),
                value = year,
                isLast = true,
            )
        }

        // Adds 8dp of fixed space after the last row, inside the padded column.
        Spacer(modifier = Modifier.size(8.dp))
    }
}

// Rows with extra lines expand on tap to show them; all others are a single line.
@Composable
private fun DetailRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    list: List<String>? = null,
    isLast: Boolean = false,
    contentDescription: String? = null,
    iconRes: Int? = null,
    icon: String? = null,
) {
    // Any non-null list selects the expandable layout, even an empty one, which would expand to
    // show nothing.
    if (list != null) {
        ExpandableDetailRow(
            title = title,
            value = value,
            modifier = modifier,
            list = list,
            isLast = isLast,
            contentDescription = contentDescription,
            iconRes = iconRes,
            icon = icon,
        )
    } else {
        SimpleDetailRow(
            title = title,
            value = value,
            modifier = modifier,
            isLast = isLast,
            contentDescription = contentDescription,
            iconRes = iconRes,
            icon = icon,
        )
    }
}

@Composable
private fun ExpandableDetailRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    list: List<String>? = null,
    isLast: Boolean = false,
    contentDescription: String? = null,
    iconRes: Int? = null,
    icon: String? = null,
) {
    // Starts collapsed. Because the flag is saveable, each row keeps its own expansion state
    // across configuration changes and recreation.
    var showExpanded by rememberSaveable { mutableStateOf(false) }
    // The chevron points down while collapsed and up while expanded, and it is recomputed from the
    // flag on each recomposition.
    val arrow = if (showExpanded) HawkinsIcon.ChevronUp else HawkinsIcon.ChevronDown
    // The click handler sits on the whole column, so tapping the header, the expanded lines or the
    // divider area all toggle the row.
    Column(
        modifier = modifier.clickable { showExpanded = !showExpanded }.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HawkinsText(
                text = title,
                color = text.Colors.Primary,
                style = text.Typography.Body,
                maxLines = 1,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A rating icon, with its optional label, replaces the plain value text
                if (iconRes != null) {
                    // Same icon and label logic as in SimpleDetailRow, so the two layouts look
                    // alike apart from the chevron.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = contentDescription,
                        modifier = Modifier.padding(end = 4.dp),
                    )
                    if (icon != null) {
                        HawkinsText(
                            text = icon,
                            color = text.Colors.Secondary,
                            style = text.Typography.Body,
                        )
                    }
                } else {
                    HawkinsText(
                        text = value,
                        color = text.Colors.Secondary,
                        style = text.Typography.Body,
                    )
                }
                Spacer(modifier = Modifier.size(4.dp))
                // The chevron is tinted with the primary text color, resolved from the token set.
                Icon(
                    painter = painterResource(arrow.drawableRes),
                    contentDescription = contentDescription,
                    tint = resolveColor(text.Colors.Primary),
                )
            }
        }

        // Expanding fades in and grows height over 75 ms, and collapsing reverses this over the
        // same 75 ms. The bottom padding applies only while the content is visible.
        AnimatedVisibility(
            visible = showExpanded,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            enter = fadeIn(keyframes { durationMillis = 75 }) +
                expandVertically(keyframes { durationMillis = 75 }),
            exit = fadeOut(keyframes { durationMillis = 75 }) +
                shrinkVertically(keyframes { durationMillis = 75 }),
        ) {
            Column {
                // Each entry becomes its own line of secondary text. A null list renders an empty
                // column.
                list?.forEach {
                    HawkinsText(
                        text = it,
                        color = text.Colors.Secondary,
                        style = text.Typography.Body,
                    )
                }
            }
        }

        // The divider sits inside the clickable column, so it moves down beneath the list when the
        // row expands.
        if (!isLast) {
            HawkinsDivider()
        }
    }
}

@Composable
private fun SimpleDetailRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    contentDescription: String? = null,
    iconRes: Int? = null,
    icon: String? = null,
) {
    // There is no expansion state here; the row is just the title on the left and the value or
    // icon on the right, spread apart by SpaceBetween.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HawkinsText(
            text = title,
            color = text.Colors.Primary,
            style = text.Typography.Body,
            maxLines = 1,
        )
        Row {
            // A rating icon, with its optional label, replaces the plain value text
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = contentDescription,
                    modifier = Modifier.padding(end = 4.dp),
                )
                if (icon != null) {
                    HawkinsText(
                        text = icon,
                        color = text.Colors.Secondary,
                        style = text.Typography.Body,
                    )
                }
            } else {
                HawkinsText(
                    text = value,
                    color = text.Colors.Secondary,
                    style = text.Typography.Body,
                )
            }
        }
    }
    // This divider is emitted after the Row rather than inside it, so it lands in the caller's
    // column as a sibling below the row.
    if (!isLast) {
        HawkinsDivider()
    }
}

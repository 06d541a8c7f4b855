/*
 * Renders a server-driven multi-headline section in Compose. MultiHeadlineSection reads the device
 * orientation, picks the portrait or landscape content composable, and places the caller's
 * trailing content beneath it. Each orientation variant takes the headline fragment from the
 * section data and draws nothing if it is absent. It then looks for the orientation metadata entry
 * that matches the current orientation, and that entry decides whether a tinted background with a
 * header image goes behind the text. SequenceDetails lays out an optional headline row with an
 * icon and an optional sub-headline, skipping each one when it is null.
 */
package com.netflix.depp.impl.pinot.ui.section

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.netflix.depp.api.ContentInfo
import com.netflix.depp.api.ItemInfo
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotMultiHeadlineSectionTreatment as MultiHeadlineFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment as SectionTreatmentFragment
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation as Orientation

// Sample multi-headline treatment with a background for both orientations
private val previewSection = SectionTreatmentFragment.SectionTreatment(
    "PinotMultiHeadlineSectionTreatment",
    null,
    MultiHeadlineFragment(
        "1",
        "A tail of cat",
        "A dog will flatter you, but you have to flatter the cat.",
        listOf(
            MultiHeadlineFragment.OrientationMetadata(Orientation.PORTRAIT, true),
            MultiHeadlineFragment.OrientationMetadata(Orientation.LANDSCAPE, true)
        ),
        MultiHeadlineFragment.Banner(MultiHeadlineFragment.Text("url"))
    ),
    null
)

@Composable
fun MultiHeadlineSection(
    contentInfo: ContentInfo,
    itemInfo: ItemInfo,
    sectionData: ServerElementSectionData,
    trailingContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val orientation = LocalConfiguration.current.orientation
    // Any orientation other than portrait, including landscape and undefined, takes the landscape
    // branch.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
        ) {
            // When the section has no headline data this emits nothing, but trailingContent below
            // still renders.
            PortraitContent(sectionData)
            trailingContent()
        }
    } else {
        Column(
            modifier = modifier
                .fillMaxWidth(),
        ) {
            LandscapeContent(sectionData)
            trailingContent()
        }
    }

}

@Composable
private fun PortraitContent(sectionData: ServerElementSectionData) {
    // The early return emits no UI when either sectionTreatment or its logEntry is null.
    val headlineSection = sectionData.data.sectionTreatment?.logEntry ?: return
    // Takes the first entry whose attachment is PORTRAIT. A null list, null entries or no match
    // all leave format null, which means no background.
    val format = headlineSection.orientationMetadata?.firstOrNull { it?.attachment == Orientation.PORTRAIT }
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The background appears only for a matching entry that is enabled. With the preview data
        // both entries are enabled, so either orientation would draw it.
        if (format != null && format.enabled) {
            HeaderBackground()
        }
        // This is declared after the background so it stacks on top inside the Box. Its width is
        // the screen width in dp, not the parent's width. The test tag embeds sectionId, so an id
        // of 42 gives "PinotMultiHeadlineSectionTreatment_s:42".
        SequenceDetails(
            headlineSection,
            Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp)
                .withTestTag("PinotMultiHeadlineSectionTreatment_s:${sectionData.data.sectionId}")
        )
    }
}


@Composable
private fun LandscapeContent(sectionData: ServerElementSectionData) {
    val headlineSection = sectionData.data.sectionTreatment?.logEntry ?: return
    // This mirrors the portrait lookup but matches the LANDSCAPE entry, so each orientation is
    // enabled independently.
    val format = headlineSection.orientationMetadata?.firstOrNull { it?.attachment == Orientation.LANDSCAPE }
    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        if (format != null && format.enabled) {
            HeaderBackground()
        }
        SequenceDetails(
            headlineSection,
            Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp)
                .withTestTag("PinotMultiHeadlineSectionTreatment_s:${sectionData.data.sectionId}")
        )
    }
}

/**
 * The BoxScope receiver supplies matchParentSize and align. The colour box takes the size the Box
 * gets from its other children, here the text column, so it covers exactly the text area. The
 * image is pinned top-start, capped at 76dp tall and scaled to fill the width.
 */
@Composable
private fun BoxScope.HeaderBackground() {
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(resolveColor(Token.Color.Background))
    )
    Image(
        painter = painterResource(R.drawable.discovery_home_content_background),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopStart)
            .heightIn(max = 76.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
private fun SequenceDetails(
    headlineSection: MultiHeadlineFragment,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The whole row is emitted only when headline is non-null. Its 4dp bottom padding keeps it
        // close to the sub-headline.
        headlineSection.headline?.let {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp),
            ) {
                // The icon is centered vertically against the headline text, which starts 8dp
                // after it.
                Image(
                    painterResource(R.drawable.game_controller_small),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                HawkinsText(
                    text = it,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    style = Token.Typography.Headline,
                )
            }
        }
        // The 12dp start padding lines the sub-headline up with the icon's left edge, not with the
        // headline text.
        headlineSection.subHeadline?.let {
            HawkinsText(
                text = it,
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                color = Token.Color.SecondaryText,
                style = Token.Typography.Body
            )
        }
    }
}

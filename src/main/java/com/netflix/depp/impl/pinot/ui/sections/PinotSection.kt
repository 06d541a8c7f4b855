/*
 * Routes a server-driven section to a layout chosen by the __typename of its section treatment.
 * Whichever layout is picked receives the same context, dependencies, data and content lambda.
 * Three type names map to dedicated layouts. Any other name, or a missing treatment, falls back to
 * a plain column that can show the type name when DebugUtils reports enabled.
 */
package com.netflix.depp.impl.pinot.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionDependencies
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.ui.section.MultiHeadlineSection
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.typography.styles.TextStyleToken
import com.netflix.mediaclient.util.DebugUtils

/**
 * Picks the section layout by the type name of the section's treatment.
 */
@Composable
public fun PinotSection(
    sectionContext: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) {
    // A null treatment gives a null type name, which matches no branch and goes to DefaultSection.
    // Matching is exact string equality, so "PinotStandardSectionTreatment" reaches
    // StandardSection but any other spelling falls through.
    when (data.data.sectionTreatment?.let { it.__typename }) {
        "PinotMultiHeadlineSectionTreatment" -> MultiHeadlineSection(sectionContext, dependencies, data, content)
        "PinotStandardSectionTreatment" -> StandardSection(sectionContext, dependencies, data, content)
        "PinotBillboardSectionTreatment" -> BillboardSection(sectionContext, dependencies, data, content)
        else -> DefaultSection(sectionContext, dependencies, data, content)
    }
}

/**
 * Fallback layout for unknown treatments; shows the treatment's type name when enabled.
 */
@Composable
private fun DefaultSection(
    sectionContext: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) {
    // Stacks the optional label above the content, aligned top-start, with no modifier, so the
    // column sizes to its children.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is composed only when debug is enabled; a null treatment then shows an empty
        // string rather than skipping the label.
        if (DebugUtils.isEnabled()) {
            HawkinsText(
                text = data.data.sectionTreatment?.__typename ?: "",
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                        bottom = 6.dp
                    )
                    .fillMaxWidth(),
                style = TextStyleToken,
            )
        }

        // Content is composed whether or not the label is shown.
        content()
    }
}

/*
 * Lays out a standard section as a top-start column with an optional title and then the caller's
 * content below it. The caller's modifier applies only to the column, while the title uses its own
 * fixed padding.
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
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.typography.styles.TextStyleToken
import com.netflix.mediaclient.util.withTestTag

/**
 * Section that shows its optional title above the content.
 */
@Composable
public fun StandardSection(
    sectionContext: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null displayString composes no title, so the content starts at the column top. The
        // test tag embeds the section id, so id 42 gives "PinotStandardSectionTreatment_s:42".
        data.data.displayString?.let { title ->
            HawkinsText(
                text = title,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 14.dp,
                        end = 12.dp,
                        bottom = 6.dp,
                    )
                    .fillMaxWidth()
                    .withTestTag("PinotStandardSectionTreatment_s:${data.data.sectionId}"),
                style = TextStyleToken,
            )
        }

        // Composed after the title in the same column, so it always renders beneath the title when
        // one exists.
        content()
    }
}

/*
 * Builds a two-section page and renders it with PinotPageRenderer in a ComposeView inside a
 * Robolectric activity. The texts are then read from the unmerged semantics tree to check that the
 * section titles appear in page order and that no other text shows.
 */
package com.netflix.depp.impl.pinot.page

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.depp.api.DeppHandlers
import com.netflix.depp.impl.DeppComponents
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinotPageRendererTest {
    /**
     * Wraps one single-item section in a page edge: the id is passed twice to the section and
     * gives the cursor "cursor-<id>", the title goes in as the section's title, and every field
     * but these and the standard treatment is null.
     */
    private fun edge(id: String, title: String) = PinotPageFragment.Edge(
        "PinotSectionEdge",
        PinotSectionEdge(id, "cursor-$id", PinotSectionEdge.Node("PinotSection", PinotSectionFragment(
            "PinotSingleItemSection", id, id, null, null, title,
            PinotSectionFragment.SectionTreatment("PinotStandardSectionTreatment", null, null, null),
            null, null, null, null, null,
        ))),
    )

    /**
     * Depth-first: a node's own Text values come before its children's, so the list follows tree
     * order; a node without Text adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    @Test
    fun drawsEverySectionOfThePageInOrder() {
        val page = ServerElementPageData.PageData(PinotPageFragment(
            "PinotSectionListPage",
            PinotPageFragment.Sections(2, listOf(edge("s1", "Top games"), edge("s2", "New this week")),
                PinotPageFragment.PageInfo(null, null, false, false)),
            PageFields(null, "home", null, null, null, null),
        ))
        // setup() takes the activity to resumed, so the view is attached to a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { PinotPageRenderer().Content(DeppComponents.defaultRegistry(), DeppHandlers(), page, Modifier) }
        // Idling the main looper lets composition, layout and the semantics update run before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The ComposeView's first child is cast to ViewRootForTest to reach its semantics owner;
        // the unmerged tree keeps each node's own text.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // An exact list, so any extra text on the page or a swapped order fails.
        assertEquals(listOf("Top games", "New this week"), texts(root))
    }
}

// Stand-in for Compose ui-tooling-preview's PreviewParameterProvider (not served): the values a preview is drawn with.
package androidx.compose.ui.tooling.preview

interface PreviewParameterProvider<T> {
    val values: Sequence<T>

    val count: Int get() = values.count()
}

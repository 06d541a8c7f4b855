// Stand-in for com.airbnb.android:epoxy (not served): the RecyclerView that the layouts name for a
// controller's adapter.
package com.airbnb.epoxy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class EpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)

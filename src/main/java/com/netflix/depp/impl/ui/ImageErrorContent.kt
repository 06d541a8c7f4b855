package com.netflix.depp.impl.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import com.netflix.nfgsdk.R
import kotlin.jvm.functions.Function4
import m0.c_2
import y0.b_2

/**
 * Error slot for remote images; every failure shows the same placeholder, whatever went wrong.
 */
object ImageErrorContent {

    // Error content lambda: receives the box scope and the thrown error.
    val placeholder: Function4<BoxScope, Throwable, Composer, Int, Unit> = d0.c_2.c(534812255, false,
        object : Function4<BoxScope, Throwable, Composer, Int, Unit> {

            fun render(
                item: BoxScope,
                index: Throwable,
                value: Composer,
                i: Int
            ) {
                // The scope and the Throwable are never read, so all errors render identically.
                c_2(b_2.a(R.color.lolomo_row_dark_placeholder, value, 0), null)
            }

            override fun invoke(
                BoxScope: BoxScope,
                Throwable: Throwable,
                composer: Composer,
                int: Int
            ): Unit {
                // Function4 must return Unit, so the work is delegated to render.
                render(BoxScope, Throwable, composer, int)
                return Unit
            }

        })

}

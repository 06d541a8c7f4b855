// Boxes the zero Velocity for NestedScrollConnection's Java fling defaults, which cannot call the value class's box-impl.
@file:JvmName("VelocityBox")

package nestedscroll

import androidx.compose.ui.unit.Velocity

fun boxedZero(): Any = Velocity.Zero

/*
 * Nested-scroll connection whose every callback has a default, so an implementer overrides only
 * what it reacts to. Offsets and velocities travel as packed long values. Both fling defaults
 * forward to static helpers that return VelocityBox.boxedZero() at once, without suspending on the
 * continuation.
 */
package nestedscroll;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

public interface NestedScrollConnection extends androidx.compose.ui.input.nestedscroll.NestedScrollConnection {

	/**
	 * Both scroll defaults ignore their arguments and return androidx.compose.ui.geometry.OffsetKt.Offset(0f, 0f); override them to react
	 * to scroll input.
	 */
	public default  long onPreScroll_OzD1aCk(long available, int source) {
		return androidx.compose.ui.geometry.OffsetKt.Offset(0f, 0f);
	}

	public default  long onPostScroll_DzOQY0M(long consumed, long available, int source) {
		return androidx.compose.ui.geometry.OffsetKt.Offset(0f, 0f);
	}

	public default  Object onPreFling_QWom1Mo(long available, Continuation<? super Velocity> $completion) {
		return defaultPreFling(this, available, $completion);
	}

	public default  Object onPostFling_RZ2iAVY(long consumed, long available, Continuation<? super Velocity> $completion) {
		return defaultPostFling(this, consumed, available, $completion);
	}

	/**
	 * Takes the connection as a parameter so the default method can pass itself in; the connection
	 * and all other arguments are ignored, and the result is returned directly.
	 */
	public static Object defaultPreFling(NestedScrollConnection $this, long available, Continuation<? super Velocity> $completion) {
		return VelocityBox.boxedZero();
	}

	public static Object defaultPostFling(NestedScrollConnection $this, long consumed, long available, Continuation<? super Velocity> $completion) {
		return VelocityBox.boxedZero();
	}
}

package nestedscroll;

import androidx.compose.ui.node.f_2;

public abstract class NestedScrollNodes {

	/**
	 * Each call returns a new NestedScrollNodeImpl over the given connection and params.
	 */
	public static final f_2 createNode(NestedScrollConnection connection, NodeParams params) {
		return new NestedScrollNodeImpl(connection, params);
	}
}

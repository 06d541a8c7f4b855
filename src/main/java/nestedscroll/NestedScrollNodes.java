/*
 * Static factory that wraps a connection and a dispatcher in a Compose NestedScrollNode and
 * returns it as a DelegatableNode. This package's connection type is accepted because it extends
 * the Compose interface.
 */
package nestedscroll;

import androidx.compose.ui.node.DelegatableNode;

public abstract class NestedScrollNodes {

	public static final DelegatableNode createNode(NestedScrollConnection connection, androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher params) {
		return new androidx.compose.ui.input.nestedscroll.NestedScrollNode(connection, params);
	}
}

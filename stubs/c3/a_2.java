// Stand-in for view binding's child lookup under the minified name the bindings call (c3.a_2): hands on to
// bindings.ViewBindingUtils.
package c3;

import android.view.View;

import bindings.ViewBindingUtils;

public final class a_2 {
    private a_2() {
    }

    /** The first view with this id below rootView, or null. */
    public static View a(View rootView, int id) {
        return ViewBindingUtils.findChildViewById(rootView, id);
    }
}

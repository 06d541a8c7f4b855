// Stand-in for view binding's child lookup (androidx.viewbinding's ViewBindings, not served here): the
// generated bindings in com.netflix.nfgsdk.databinding call it to find a view below a binding's root.
package bindings;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    /** The first view with this id below rootView (rootView itself is not matched), or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * View helpers: one scales and tints a drawable, the other enlarges a view's touch target by
 * installing a TouchDelegate on a parent view.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.netflix.mediaclient.Log;

public final class UiUtils {
    @Nullable
    public static Drawable tintAndResize(@Nullable Drawable drawable, @Nullable ColorStateList colorStateList, int size) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the tint and bounds from reaching other drawables that share the same
        // constant state.
        Drawable mutate = drawable.mutate();
        Drawable wrapped = DrawableCompat.wrap(mutate);
        // The width keeps the intrinsic aspect ratio: size 24 with an intrinsic 48 by 32 gives 36.
        // With size 0 or less, the bounds are left alone.
        int intrinsicWidth = (int) (size * ((float) wrapped.getIntrinsicWidth() / wrapped.getIntrinsicHeight()));
        if (size > 0) {
            wrapped.setBounds(0, 0, intrinsicWidth, size);
        }
        if (colorStateList != null) {
            DrawableCompat.setTintList(wrapped, colorStateList);
        }
        return wrapped;
    }

    public static void expandTouchArea(@Nullable View outView, View view, int minSize) {
        View parent;
        if (outView != null) {
            parent = outView;
        } else {
            parent = (View) view.getParent();
            if (parent == null) {
                Log.w("UiUtils", "no outview or parent while expanding touch area");
                return;
            }
        }
        // Posted, so the hit rect is read when the runnable runs rather than at call time.
        // Example: with minSize 48, a 30 by 40 view gains 9 on each side and 4 above and below,
        // becoming 48 by 48. An odd shortfall of 7 adds only 3 per side.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int extraHeight = minSize - rect.height();
            int extraWidth = minSize - rect.width();
            if (extraHeight > 0) {
                int halfHeight = extraHeight / 2;
                rect.top -= halfHeight;
                rect.bottom += halfHeight;
            }
            if (extraWidth > 0) {
                int halfWidth = extraWidth / 2;
                rect.left -= halfWidth;
                rect.right += halfWidth;
            }
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}

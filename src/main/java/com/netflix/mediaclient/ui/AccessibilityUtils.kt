/*
 * Attaches an accessibility delegate to a view so that screen readers get extra text: either a
 * custom label for the click action plus hint text, or a role description. Each helper installs a
 * new delegate through ViewCompat, and that replaces any delegate set before. On one view, only
 * the helper called last takes effect.
 */
package com.netflix.mediaclient.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

object AccessibilityUtils {

    /**
     * Each constant holds the literal text passed to setRoleDescription. For example, BUTTON
     * yields the role text "Button".
     */
    enum class RoleDescription(val role: String) {
        BUTTON("Button")
    }

    internal fun View.modifyAccessibilityPhrases(hintPhrase: String? = null, activatePhrase: String? = null) {
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // The action reuses the ACTION_CLICK id, so it relabels the view's click
                    // action. A null phrase leaves the default label.
                    activatePhrase?.let {
                        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, it))
                    }
                    hintPhrase?.let {
                        info.setHintText(it)
                    }
                }
            }
        )
    }

    @JvmStatic
    fun View.setAccessibilityRoleDescription(roleDescription: RoleDescription) {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(v, info)
                info.setRoleDescription(roleDescription.role)
            }
        })
    }
}

@file:JvmName("CloseIcons")

package com.netflix.mediaclient.util

import android.app.Activity
import com.netflix.nfgsdk.R

/** The close icon that the activity's menu shows in its corner. */
fun Activity.getCloseIconRes(): Int = R.drawable.p2a_icon_close

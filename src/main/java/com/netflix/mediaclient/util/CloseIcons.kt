@file:JvmName("CloseIcons")

package com.netflix.mediaclient.util

import android.app.Activity
import com.netflix.nfgsdk.R

/** The close icon that the activity's menu shows in its corner. */
fun Activity.getCloseIconRes(): Int = R.drawable.hawkins_icon_close

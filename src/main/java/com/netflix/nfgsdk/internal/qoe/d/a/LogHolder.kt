package com.netflix.nfgsdk.internal.qoe.d.a

import com.netflix.mediaclient.LogTag

/** The log tag of the QoE navigation logger. */
object LogHolder : LogTag("NavigationLogger")

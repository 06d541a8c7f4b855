/*
 * Defines four singleton config events, each holding an eventName such as "onInit". Each object's
 * equals accepts any instance of its own type and hashCode returns a fixed constant, so
 * comparisons and hash keys match by event kind. toString returns a fixed label unrelated to
 * eventName, so read eventName when the event's name is needed.
 */
package com.netflix.mediaclient.service.config

sealed class ConfigEvent(val eventName: String) {
  object OnInit : ConfigEvent("onInit") {
    override fun equals(other: Any?): Boolean = this === other || other is OnInit

    override fun hashCode(): Int = -1254348703

    override fun toString(): String = "diff"
  }

  object OnForeground : ConfigEvent("onForeground") {
    override fun equals(other: Any?): Boolean = this === other || other is OnForeground

    override fun hashCode(): Int = -1752493016

    override fun toString(): String = "CompositeMetrics"
  }

  object OnProfileChange : ConfigEvent("onProfileChange") {
    override fun equals(other: Any?): Boolean = this === other || other is OnProfileChange

    override fun hashCode(): Int = 841618868

    override fun toString(): String = "getMetric"
  }

  object OnLogin : ConfigEvent("onLogin") {
    override fun equals(other: Any?): Boolean = this === other || other is OnLogin

    override fun hashCode(): Int = 916670820

    override fun toString(): String = "putMetric"
  }
}

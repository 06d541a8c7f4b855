/*
 * Declares an empty singleton with no state or behavior.
 */
package com.netflix.fcm

object NotificationPresenter

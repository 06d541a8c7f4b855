package com.netflix.mediaclient.service.push

import android.content.Context
import com.netflix.fcm.MessagingFlags
import com.netflix.games.messaging.core.NotificationManagerApi
import com.netflix.mediaclient.util.AppPackageInfo
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentOperation
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation

/*
 * The push-consent operations and the device's settings in the terms the push handlers use: the
 * register variables are the token, the app's version, the SDK's version, whether messaging easy
 * mode is on, and the notification settings (alerts, badges, sound, vibration), in the order the
 * register operation takes them; the answers' info lists and their success flags.
 */

/** The app's version (the register's appVersion variable). */
internal fun DeviceUtils.getDeviceId(context: Context): String = AppPackageInfo.getVersionName(context)

/** Whether messaging easy mode is on (the register's isEasyModeEnabled variable). */
internal fun MessagingFlags.pushId(): Boolean = isEasyModeEnabled()

/* The device's notification settings: alerts, badges, sound, vibration. */
internal fun NotificationManagerApi.consentType(): Boolean = areNotificationsEnabled()

internal fun NotificationManagerApi.consentStatus(): Boolean = canShowBadge()

internal fun NotificationManagerApi.consentSource(): Boolean = isSoundEnabled()

internal fun NotificationManagerApi.consentVersion(): Boolean = isVibrateMode()

internal fun NgpRegisterPushConsentOperation.Data.registerPushToken() = metrics

internal fun NgpRegisterPushConsentOperation.PushConsentMetrics.infos() = infos

internal fun NgpRegisterPushConsentOperation.PushConsentSuccess.success() = success

internal fun RevokePushConsentMutation.Data.revokePushToken() = revokePushConsent

internal fun RevokePushConsentMutation.RevokePushConsent.infos() = infos

internal fun RevokePushConsentMutation.Info.success() = success

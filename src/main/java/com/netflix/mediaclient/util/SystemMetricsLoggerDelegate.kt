/*
 * Checks the game's configuration once per process. When the object is built, it asks the package
 * manager whether a custom permission is declared with signature protection, whether the app
 * requests that permission, and whether the app's content provider is enabled, exported, grants
 * URI permissions and is guarded by that permission for both read and write. It also asks whether
 * the signing certificate passes the verifier. obtain hands out a lazily created shared instance.
 * checkConfiguration then uses the stored flags either to show a dialog once before continuing or
 * to continue right away.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.security.cert.CertificateException

class SystemMetricsLoggerDelegate(
    private val application: Application,
    private val verifier: SignatureChecker
) {
    @JvmField
    var signatureValid: Boolean = false

    @JvmField
    var permissionDeclared: Boolean = false

    @JvmField
    var permissionRequested: Boolean = false

    @JvmField
    var providerConfigured: Boolean = false

    /**
     * Once this is set, later checkConfiguration calls skip the dialog and continue straight away.
     */
    private var dialogShown = false // set once the configuration dialog has been acknowledged

    companion object {
        private const val TAG = "nf_GameConfigurationChecks"
        private const val NFGSDK_NGP_PERMISSION = "com.netflix.nfgsdk.permission.ngpstore"

        /**
         * Shared for the whole process. The verifier given on the first obtain call is kept, and
         * later calls ignore their verifier argument.
         */
        private var instance: SystemMetricsLoggerDelegate? = null
        private fun defaultVerifier(): SignatureChecker = SystemMetricsLoggerDelegateSetGetMetric()

        fun obtain(
            context: Context,
            verifier: SignatureChecker = defaultVerifier()
        ): SystemMetricsLoggerDelegate {
            // This fast path skips the lock. The synchronized block below checks again, so two
            // threads calling at the same time still create only one instance.
            instance?.let { return it }

            return synchronized(this) {
                instance ?: SystemMetricsLoggerDelegate(
                    context.applicationContext as Application,
                    verifier
                ).also { instance = it }
            }
        }

        /**
         * The flag is set before the continuation runs, so if onContinue calls checkConfiguration
         * again, the dialog does not reappear.
         */
        private fun runAfterDialog(self: SystemMetricsLoggerDelegate, recover: () -> Unit) {
            self.dialogShown = true
            recover()
        }
    }

    /**
     * The four checks run one after another on the thread that builds the object, and each one
     * queries the package manager. Any failure inside a check leaves that flag false.
     */
    init {
        permissionDeclared = checkPermissionDeclared()
        permissionRequested = checkPermissionRequested()
        providerConfigured = checkProviderConfigured()
        signatureValid = checkSignatureValid()
    }

    private fun checkSignatureValid(): Boolean {
        return try {
            val packageInfo = application.packageManager.getPackageInfo(
                application.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            // The verifier may throw CertificateException while parsing certificates. The catch
            // below turns that into false.
            verifier.check(packageInfo)
        } catch (e: Exception) {
            Log.w(TAG, e, "Failed to verify Netflix signature.")
            false
        }
    }

    private fun checkPermissionRequested(): Boolean {
        return try {
            val pm = application.packageManager
            val info = pm.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS)
            val permissions = info.requestedPermissions
            // requestedPermissions is null when the app requests no permissions, and that case
            // gives false.
            permissions?.contains(NFGSDK_NGP_PERMISSION) ?: false
        } catch (e: Exception) {
            Log.w(TAG, e, "SSO permission not requested.")
            false
        }
    }

    private fun checkProviderConfigured(): Boolean {
        return try {
            val pkgName = application.packageName
            // The provider is looked up by its class name inside this app's own package. If it is
            // not declared, the package manager throws NameNotFoundException, which gives false.
            val name = ComponentName(pkgName, NgpContentProvider::class.java.name)
            val providerInfo = application.packageManager.getProviderInfo(name, PackageManager.GET_META_DATA)

            // All five conditions must hold, and both permission names must equal the constant
            // exactly.
            providerInfo.enabled &&
                    providerInfo.exported &&
                    providerInfo.grantUriPermissions &&
                    providerInfo.readPermission == NFGSDK_NGP_PERMISSION &&
                    providerInfo.writePermission == NFGSDK_NGP_PERMISSION
        } catch (e: Exception) {
            Log.w(TAG, e, "SSO content provider misconfigured.")
            false
        }
    }

    private fun checkPermissionDeclared(): Boolean {
        val protectionLevel = try {
            application.packageManager.getPermissionInfo(
                NFGSDK_NGP_PERMISSION, PackageManager.GET_META_DATA
            ).protection
        } catch (e: Exception) {
            Log.w(TAG, e, "SSO permission not declared.")
            return false
        }
        // This tests the signature bit of the base protection level: signature (2) passes, while
        // normal (0) and dangerous (1) fail.
        return (protectionLevel and PermissionInfo.PROTECTION_SIGNATURE) != 0
    }

    fun checkConfiguration(activity: NetflixActivity, onContinue: () -> Unit) {
        // The dialog appears only for a valid signature, at least one failed permission or
        // provider check, and a dialog not shown before. For example, a valid signature with a
        // misconfigured provider shows the dialog, while an invalid signature always continues.
        if (signatureValid && (!permissionDeclared || !permissionRequested || !providerConfigured) && !dialogShown) {
            val extraErrors = mutableListOf<String>()
            extraErrors += "❌ SSO Configuration is missing or incorrect. SSO will not work as expected."

            // In this branch onContinue runs only from the dialog button's callback, after
            // runAfterDialog marks the dialog as shown.
            activity.displayServiceAgentDialog(
                "Game configuration issues",
                "This game is not acceptable for publication.\n${extraErrors.joinToString("\n")}",
                activity.getString(R.string.label_ok),
                { runAfterDialog(this, onContinue) },
                false
            )
        } else {
            onContinue()
        }
    }

    interface SignatureChecker {
        @Throws(CertificateException::class)
        fun check(packageInfo: PackageInfo): Boolean
    }
}

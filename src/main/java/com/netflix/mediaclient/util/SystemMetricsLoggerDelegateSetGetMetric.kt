/*
 * Default SignatureChecker: it parses each APK signer as an X.509 certificate and accepts the
 * package when any issuer name contains a fixed substring, ignoring case.
 */
package com.netflix.mediaclient.util

import android.content.pm.PackageInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.SystemMetricsLoggerDelegate.SignatureChecker
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SystemMetricsLoggerDelegateSetGetMetric : SignatureChecker {

    /**
     * A new factory is created for each checker instance, and obtain builds one checker through
     * defaultVerifier.
     */
    val certificateFactory = CertificateFactory.getInstance("X.509")

    override fun check(packageInfo: PackageInfo): Boolean {
        // Missing signing info or a missing signer list gives false instead of an exception.
        val signingInfo = packageInfo.signingInfo ?: return false
        val signatures = signingInfo.apkContentsSigners ?: return false

        for (signature in signatures) {
            val sigBytes = signature.toByteArray()
            val certInput = sigBytes.inputStream()
            // A signer that cannot be parsed throws CertificateException out of check.
            // checkSignatureValid catches it and records false.
            val cert = certificateFactory.generateCertificate(certInput) as X509Certificate
            val issuerName = cert.issuerDN.name
            Log.d("nf_GameConfigurationChecks", "Certificate Issuer Name: $issuerName")

            // lowercase() ignores the device locale, so any capitalization of the issuer name
            // matches. The loop returns at the first match, and an empty signer list gives false.
            val lowerName = issuerName.lowercase()
            if ("netflix" in lowerName) return true
        }

        return false
    }


}

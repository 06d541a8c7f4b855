package com.netflix.nfgsdk.internal.storage

import android.content.pm.PackageManager
import android.net.Uri
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * What every store shares: the client context, the executor that reads and writes run on, and the
 * content provider URIs of this app and its siblings, this app's own first.
 */
internal class StoreDependencies(
    val clientContext: PlatformClientContext,
    val executor: ExecutorService,
    val uris: List<Uri>,
) {
    companion object {
        /**
         * The URIs are those of every NgpContentProvider that the installed packages declare.
         */
        @JvmStatic
        fun forContext(clientContext: PlatformClientContext): StoreDependencies {
            val context = clientContext.appContext
            val providers = try {
                context.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
                    .flatMap { it.providers?.asList() ?: emptyList() }
            } catch (e: Exception) {
                emptyList()
            }
            val uris = providers
                .filter { it.name == NgpContentProvider::class.java.name }
                .sortedByDescending { it.packageName == context.packageName }
                .map { Uri.parse("content://" + it.authority) }
            return StoreDependencies(clientContext, Executors.newCachedThreadPool(), uris)
        }
    }
}

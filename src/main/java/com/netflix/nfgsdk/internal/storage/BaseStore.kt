package com.netflix.nfgsdk.internal.storage

import android.content.Context
import android.net.Uri
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.ExecutorService

/**
 * BaseStore is the abstract base class for all storage classes. Apart from the store key, all fields for subclasses
 * of this class are derived from the StoreDependencies object that is used to instantiate this class
 * @property clientContext PlatformClientContext taken from the dependencies
 * @property executor Executor used by the reader and writer classes
 * @property packageName Package name of the application context
 * @property storeKey Key identifying this store inside the content providers
 * @property context Android context
 * @property uris List of content provider URIs this store is kept in
 */
internal abstract class BaseStore(private val dependencies: StoreDependencies) {
    protected val clientContext: PlatformClientContext = dependencies.clientContext
    protected val executor: ExecutorService = dependencies.executor
    protected val context: Context = clientContext.appContext
    /**
     * Logged as the caller on every store write.
     */
    protected val packageName: String = clientContext.appContext.packageName
    /**
     * Subclasses set this after the BaseStore constructor has run, so nothing in this class's
     * initialization may read it. A reader and a writer with equal keys reach the same data.
     */
    protected abstract val storeKey: String
    protected val uris: List<Uri> = dependencies.uris
}

package com.netflix.mediaclient.securestore

/**
 * The secure store as the database key handler reaches it: the one store of [SecureStoreManager]
 * (null until the store is set up).
 */
object SecureStoreProvider {
    @JvmStatic
    fun getStore(): SecureStore = SecureStoreManager.INSTANCE.store
}

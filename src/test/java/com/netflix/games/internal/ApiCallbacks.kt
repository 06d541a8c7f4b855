package com.netflix.games.internal

import android.os.Looper
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import org.robolectric.Shadows.shadowOf

/** What the public API tests share: the answer a [Callback] gets, running the main looper until it comes (at most [timeoutMillis]). */
fun <T> await(timeoutMillis: Long = 5_000, call: (Callback<T>) -> Unit): NetflixResult<T> {
    var result: NetflixResult<T>? = null
    call(Callback { result = it })
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (result == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return result!!
}

package com.netflix.mediaclient.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.netflix.mediaclient.Log

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This avoids a common problem with events: where an
 * event may be posted after the view is detached and on configuration change, a first event may be
 * posted immediately when subscribing.
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True from setValue until the first delivery. compareAndSet lets each value through only
     * once.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    @Suppress("ALWAYS_NULL")
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, the first to run clears the flag and the rest see false.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { t: T ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue, because that call dispatches at once to active observers.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @Suppress("ALWAYS_NULL")
    @MainThread
    fun call() {
        // Emits null. Observers must accept null.
        setValue(null)
    }
}

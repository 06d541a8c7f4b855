package com.netflix.cl

import com.netflix.cl.model.Data
import com.netflix.cl.model.Exclusive
import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.SessionListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The logging model's logger: it keeps the added contexts and the open sessions, and writes every
 * event (a discrete event, a session start, a session end) as one JSON record, stamped with an id,
 * the platform's time and the contexts in force, to the platform's local log. Nothing is logged
 * until [start] is given a platform.
 */
object Logger {
    /** The one instance under the name that Kotlin callers written against Java's view (Logger.INSTANCE) use. */
    val INSTANCE: Logger get() = this

    private var platform: `NetflixAppPlatform$NetflixAppPlatformImpl`? = null
    private val ids = AtomicLong(1)
    private val contexts = LinkedHashMap<Long, CLContext>()
    private val sessions = LinkedHashMap<Long, Session>()
    private val listeners = CopyOnWriteArrayList<SessionListener>()

    @Synchronized
    fun start(platform: `NetflixAppPlatform$NetflixAppPlatformImpl`) {
        this.platform = platform
        contexts.clear()
    }

    fun isDisabled(): Boolean = platform == null

    fun addSessionListeners(vararg listeners: SessionListener) {
        this.listeners.addAll(listeners)
    }

    /** Adds a context to the events that follow; an exclusive one replaces the one of its class. */
    @Synchronized
    fun addContext(context: CLContext): Long? {
        if (isDisabled()) return null
        if (context is Exclusive) contexts.values.removeAll { it.javaClass == context.javaClass }
        val id = ids.getAndIncrement()
        contexts[id] = context
        return id
    }

    @Synchronized
    fun removeContext(id: Long?): Boolean = contexts.remove(id) != null

    fun logEvent(event: Data): Long? = write(event, null)

    /** As logEvent, with the path of the event stream it belongs to. */
    fun logPriorityEvent(event: Data, eventPath: String): Long? = write(event, eventPath)

    /** Each event is written to the local log as it is logged, so nothing is held back to flush. */
    fun flush() {
    }

    /** Opens a session and logs its start; an exclusive one ends the open one of its type first. */
    fun startSession(session: Session): Long? {
        if (isDisabled()) return null
        if (session is Exclusive) {
            val open = synchronized(this) { sessions.values.filter { it.type == session.type } }
            open.forEach { cancelSession(it.id) }
        }
        val id = ids.getAndIncrement()
        session.id = id
        synchronized(this) { sessions[id] = session }
        write(session, null)
        listeners.forEach { it.onStartSession(session) }
        return id
    }

    @Synchronized
    fun getSession(id: Long?): Session? = sessions[id]

    fun existExclusiveSession(type: String): Boolean = findSession(type) != null

    @Synchronized
    fun findSession(type: String): Session? = sessions.values.lastOrNull { it.type == type }

    fun endSession(id: Long?): Boolean {
        val session = getSession(id) ?: return false
        return endSession(SessionEnded(session))
    }

    fun cancelSession(id: Long?): Boolean {
        val session = getSession(id) ?: return false
        return endSession(SessionCanceled(session))
    }

    /** Logs the end of the session that [ended] names and closes it; false when it is not open. */
    fun endSession(ended: SessionEnded): Boolean {
        val session = ended.session
        val removed = synchronized(this) { sessions.remove(session.id) }
        if (removed == null || isDisabled()) return false
        write(ended, null)
        listeners.forEach { it.onEndSession(session, ended) }
        return true
    }

    private fun write(event: Data, eventPath: String?): Long? {
        val platform = platform ?: return null
        val id = ids.getAndIncrement()
        val record = JSONObject()
        try {
            record.put("id", id)
            record.put("time", platform.currentTimeInMs)
            record.put("source", platform.loggingSource?.name)
            record.put("schema", platform.loggingSchema?.name)
            record.put("schemaVersion", platform.schemaVersion)
            if (eventPath != null) record.put("path", eventPath)
            record.put("event", event.toJSONObject())
            val contextArray = JSONArray()
            synchronized(this) { contexts.values.toList() }.forEach { contextArray.put(it.toJSONObject()) }
            record.put("context", contextArray)
        } catch (e: Exception) {
            platform.errorReporter?.logHandledException("Failed to write event " + event.type, e)
            return null
        }
        platform.localLogger?.debug(record.toString())
        return id
    }
}

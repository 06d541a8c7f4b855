/*
 * Gives a CrashReportingWrapper a recording delegate and checks which calls reach it. The
 * delegate's attachments flag goes into the config it returns. The test flips that flag between
 * calls, so the wrapper must consult getCrashReporterConfig at each attachment call rather than
 * once when it is built.
 */
package com.netflix.games.performance

import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.games.performance.crashreporting.CrashReportingDelegate
import com.netflix.games.performance.crashreporting.CrashReportingWrapper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** The crash-reporting wrapper passes calls on, and attachments only while the config allows them. */
class CrashReportingTest {
    /**
     * Each delegate call is kept as one line of text in calls, in the order the wrapper makes the
     * calls.
     */
    private class Recorder(var attachments: Boolean) : CrashReportingDelegate {
        val calls = ArrayList<String>()
        override fun addAttribute(key: String, value: String) { calls += "attribute $key=$value" }
        override fun leaveBreadcrumb(breadcrumb: String) { calls += "breadcrumb $breadcrumb" }
        override fun logHandledException(throwable: Throwable) { calls += "exception ${throwable.message}" }
        override fun addAttachment(file: File) { calls += "attach ${file.name}" }
        override fun removeAllAttachments() { calls += "detach" }
        override fun getSymbolicationId(): String = "sym"
        override fun forceCrash() { calls += "crash" }
        /**
         * Listeners are dropped, so the wrapper can learn of the flag change only by reading the
         * config again.
         */
        override fun registerConfigChangeListener(listener: ConfigChangeListener) {}
        override fun getCrashReporterConfig() =
            CrashReporterConfig("p", "app", "1", "1", "model", "35", null, true, attachments)
    }

    @Test
    fun attachmentsPassOnlyWhileEnabledAndOtherCallsAlways() {
        val delegate = Recorder(attachments = false)
        val api = CrashReportingWrapper(delegate)

        // With attachments disabled both calls are dropped, removeAllAttachments too, so the
        // expected list has no attach save.dat and no first detach.
        api.addAttachment(File("save.dat"))
        api.removeAllAttachments()
        api.addAttribute("level", "3")
        api.leaveBreadcrumb("boss")
        api.logHandledException(IllegalStateException("x"))
        delegate.attachments = true
        api.addAttachment(File("log.txt"))
        api.removeAllAttachments()

        // Attributes, breadcrumbs and handled exceptions pass whatever the flag is, and
        // getSymbolicationId returns the delegate's value.
        assertEquals(listOf("attribute level=3", "breadcrumb boss", "exception x", "attach log.txt", "detach"), delegate.calls)
        assertEquals("sym", api.getSymbolicationId())
    }
}

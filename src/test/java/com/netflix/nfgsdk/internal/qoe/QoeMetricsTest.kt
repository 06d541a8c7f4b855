package com.netflix.nfgsdk.internal.qoe

import android.os.Looper
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * QoE metrics: started on a platform whose config agent samples CPU, battery and memory at 100%,
 * the QoE manager measures the SDK UI from shown to hidden and writes what it measured.
 */
@RunWith(RobolectricTestRunner::class)
class QoeMetricsTest {

    @Test
    fun theStartedQoeMeasuresTheSdkUiFromShownToHidden() {
        val app = RuntimeEnvironment.getApplication()
        // navigation, cpu, battery, memory, fps, network (validity): no navigation tracking, so the
        // SDK UI's own visibility drives the collectors.
        val sampling = NgpSdkConfigQuery.AppQoeConfig(0, 100, 100, 100, 0, 0)
        val config = Proxy.newProxyInstance(ConfigAgent::class.java.classLoader, arrayOf(ConfigAgent::class.java)) { _, method, _ ->
            when (method.name) {
                "getAgentName" -> "ConfigAgent"
                "getQoeConfig" -> sampling
                "hashCode" -> 1
                else -> null
            }
        } as ConfigAgent
        QoeManager.initialize(app, NetflixPlatformImpl(AgentTests.clientContext(app), listOf(config), emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(QoeManager.manager)

        UiVisibilityManager.incrementActivityCounter()
        UiVisibilityManager.decrementActivityCounter()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        val measured = ShadowLog.getLogsForTag("nf_qoe_metrics").map { it.msg }
        assertTrue(measured.toString(), measured.any { it.startsWith("cpu=") })
        assertTrue(measured.toString(), measured.any { it.startsWith("heapUsed=") })
    }
}

package scratch

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.testTag
import com.netflix.mediaclient.ui.auth.ComposedScreen
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class P7uiRecomposeScratchTest {
    private fun dump(w: String) {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        val s = AndroidUiDispatcher::class.java.declaredFields.filter { it.name != "Companion" && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .joinToString { f -> f.isAccessible = true; "${f.name}=${f.get(d).let { if (it is Collection<*>) "size" + it.size else it }}" }
        val g = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager").getDeclaredField("sent").also { it.isAccessible = true }.get(null)
        println("DUMP $w $s sent=$g")
    }
    private fun once() {
        dump("start")
        val count = mutableStateOf(0)
        val screen = ComposedScreen { Text("n=" + count.value, Modifier.testTag("t").clickable { count.value++ }) }
        assertEquals(listOf("n=0"), screen.texts())
        screen.click("t")
        dump("after")
        assertEquals(listOf("n=1"), screen.texts())
    }
    @Test fun a() = once()
    @Test fun b() = once()
}

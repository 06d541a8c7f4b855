// Stand-in for a minified kotlinx-coroutines name (the social web bridge's g0_2.b()): the main-thread
// scope, handed on to the served library's MainScope().
package kotlinx.coroutines

object g0_2 {
    fun b(): CoroutineScope = MainScope()
}

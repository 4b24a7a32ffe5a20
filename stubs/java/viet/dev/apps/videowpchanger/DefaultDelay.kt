package viet.dev.apps.videowpchanger

import java.util.concurrent.Executors
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher

// Stand-in for kotlinx.coroutines' internal default Delay: one daemon timer thread that resumes
// each delayed coroutine on its own dispatcher.
@OptIn(InternalCoroutinesApi::class)
object DefaultDelay {
    private val delay = Executors.newSingleThreadScheduledExecutor { Thread(it, "delay").apply { isDaemon = true } }
        .asCoroutineDispatcher() as Delay

    fun get(): Delay = delay
}

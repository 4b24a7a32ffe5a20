@file:OptIn(InternalCoroutinesApi::class)

package viet.dev.apps.videowpchanger

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the coroutine for [timeMillis] milliseconds without blocking a thread.
 * The wait is cancellable. A non-positive time returns at once.
 *
 * @param timeMillis time in milliseconds.
 */
suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0L) return // don't delay
    // Cancellation ends the wait early; with Long.MAX_VALUE it is the only way out.
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.findDispatcher().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * [Delay] of the interceptor in the current context, or a default one.
 */
internal fun CoroutineContext.findDispatcher(): Delay {
    // An interceptor that does not implement Delay, or no interceptor at all, falls back to
    // DefaultDelay.get().
    val dispatcher = this[ContinuationInterceptor] as? Delay
    return dispatcher ?: DefaultDelay.get()
}

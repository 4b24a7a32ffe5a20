package viet.dev.apps.videowpchanger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each wrapper only stores block; nothing runs until the returned Flow is collected.
 */
fun <T> buildChannelFlow(
    block: suspend ProducerScope<T>.() -> Unit
): Flow<T> = ChannelFlowBuilder(block)

fun <T> buildCallbackFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = CallbackFlowBuilder( block)

fun <T> buildFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = SafeFlow(block)

/*
 * Thin wrappers that pass a builder block unchanged to the kotlinx.coroutines flow builders; a
 * callbackFlow block must end in awaitClose, while a flow block must emit from its own coroutine.
 */
package viet.dev.apps.videowpchanger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow

fun <T> buildChannelFlow(
    block: suspend ProducerScope<T>.() -> Unit
): Flow<T> = channelFlow(block)

fun <T> buildCallbackFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)

fun <T> buildFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)

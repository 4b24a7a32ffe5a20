package viet.dev.apps.videowpchanger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Stand-in for kotlinx.coroutines' internal callback flow builder: the public callbackFlow.
class CallbackFlowBuilder<T>(block: suspend ProducerScope<T>.() -> Unit) : Flow<T> by callbackFlow(block)

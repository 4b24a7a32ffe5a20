package viet.dev.apps.videowpchanger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Stand-in for kotlinx.coroutines' internal safe flow: the public flow builder.
class SafeFlow<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)

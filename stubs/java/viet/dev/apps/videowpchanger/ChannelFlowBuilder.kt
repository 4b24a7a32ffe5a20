package viet.dev.apps.videowpchanger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

// Stand-in for kotlinx.coroutines' internal channel flow builder: the public channelFlow.
class ChannelFlowBuilder<T>(block: suspend ProducerScope<T>.() -> Unit) : Flow<T> by channelFlow(block)

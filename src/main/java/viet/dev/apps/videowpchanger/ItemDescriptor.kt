/*
 * Describes one entry that can build a main coroutine dispatcher, with a name and an ordering
 * value alongside the factory.
 */
package viet.dev.apps.videowpchanger

import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Creates a main dispatcher from a list of descriptors.
 */
internal interface ItemDescriptor {
    fun getName(): String
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Receives the whole descriptor list, not just this entry; the reflection exceptions listed
     * above propagate to the caller.
     */
    fun instantiate(items: List<ItemDescriptor>): MainCoroutineDispatcher

    fun getOrder(): Int
}

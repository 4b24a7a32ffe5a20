package viet.dev.apps.videowpchanger

// Stand-in for the Kotlin standard library's private array iterator: the array's elements in order.
class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T = if (index < array.size) array[index++] else throw NoSuchElementException()
}

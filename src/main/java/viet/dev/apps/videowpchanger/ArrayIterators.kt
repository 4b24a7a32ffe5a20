package viet.dev.apps.videowpchanger

/**
 * 创建指向指定数组元素的迭代器。
 *
 * @param array 需要迭代的数组，不可为 null。
 * @param T 数组元素的类型。
 * @return 指向数组元素的新迭代器。
 */
fun <T> iteratorOf(array: Array<T>): Iterator<T> {
    // Elements may be null when T is nullable; the array itself cannot be.
    return array.iterator()
}

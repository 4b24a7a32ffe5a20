/*
 * Declares an open unchecked exception that other loader code can subclass.
 */
package viet.dev.apps.videowpchanger

open class LoaderException : RuntimeException()

/*
 * Reports a fixed KotlinVersion of 1.8.21, built anew on every read.
 */
package viet.dev.apps.videowpchanger

object AppVersions {
    @JvmStatic
    val version: KotlinVersion
        get() = KotlinVersion(1, 8, 21)
}

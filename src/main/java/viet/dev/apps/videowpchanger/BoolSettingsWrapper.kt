package viet.dev.apps.videowpchanger

/**
 * Wrapper for [BoolSettings] builder.
 */
class BoolSettingsWrapper private constructor(val builder: BoolSettings.Builder) {
    /**
     * Sets the first flag value.
     *
     * @param value The new value for the first flag.
     */
    fun setFirstFlag(value: Boolean) {
        // Setters change the wrapped builder itself, so anyone else holding it sees the new value.
        builder.setFirstFlag(value)
    }

    /**
     * Gets the first flag value.
     *
     * @return The current value of the first flag.
     */
    fun isFirstFlag(): Boolean {
        return builder.getFirstFlag()
    }


    /**
     * Sets the second flag value.
     *
     * @param value The new value for the second flag.
     */
    fun setSecondFlag(value: Boolean) {
        builder.setSecondFlag(value)
    }

    /**
     * Gets the second flag value.
     *
     * @return The current value of the second flag.
     */
    fun isSecondFlag(): Boolean {
        return builder.getSecondFlag()
    }


    /**
     * Builds and returns the [BoolSettings] instance.
     *
     * @return The built [BoolSettings] object.
     */
    fun build(): BoolSettings {
        // Builds from the builder's current state, including changes made outside this wrapper.
        return builder.build()
    }


    /**
     * The constructor is private, so wrap is the only way to create a wrapper.
     */
    companion object {
        /**
         * Creates a new [BoolSettingsWrapper] from a [BoolSettings.Builder].
         * @param builder The [BoolSettings.Builder] to wrap.
         * @return A new [BoolSettingsWrapper] instance.
         */
        fun wrap(builder: BoolSettings.Builder): BoolSettingsWrapper {
            return BoolSettingsWrapper(builder)
        }
    }
}

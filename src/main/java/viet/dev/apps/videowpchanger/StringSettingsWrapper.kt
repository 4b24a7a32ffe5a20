package viet.dev.apps.videowpchanger

/**
 * Wrapper for StringSettings.Builder.
 */
class StringSettingsWrapper private constructor(val builder: StringSettings.Builder) {

    /**
     * Sets the first string value.
     * @param value The first string value.
     */
    fun setFirstValue(value: String) {
        // Each setter writes straight into the wrapped builder, which stays reachable through the
        // public builder property.
        builder.setFirstValue(value)
    }


    /**
     * Sets the second string value.
     * @param value The second string value.
     */
    fun setSecondValue(value: String) {
        builder.setSecondValue(value)
    }

    /**
     * Sets the third string value.
     * @param value The third string value.
     */
    fun setThirdValue(value: String) {
        builder.setThirdValue(value)
    }

    /**
     * Sets the fourth string value.
     * @param value The fourth string value.
     */
    fun setFourthValue(value: String) {
        builder.setFourthValue(value)
    }

    /**
     * Builds the StringSettings object.
     * @return The built StringSettings.
     */
    fun build(): StringSettings {
        // Values set directly on builder are also part of the result.
        return builder.build()
    }

    /**
     * Only wrap can create instances, since the constructor is private.
     */
    companion object {
        /**
         * Creates a new StringSettingsWrapper instance.
         * @param builder The StringSettings.Builder instance.
         * @return A new StringSettingsWrapper instance.
         */
        fun wrap(builder: StringSettings.Builder): StringSettingsWrapper {
            return StringSettingsWrapper(builder)
        }
    }
}

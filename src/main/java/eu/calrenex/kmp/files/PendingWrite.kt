package eu.calrenex.kmp.files

/**
 * Holds the bytes of a pending write until they are taken.
 */
class PendingWrite {
    private var bytes: ByteArray? = null

    /** Stores the bytes to be saved. */
    fun put(value: ByteArray) {
        bytes = value
    }

    /** Returns the stored bytes (or null) and clears them. */
    fun take(): ByteArray? = bytes.also { bytes = null }
}

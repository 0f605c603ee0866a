package eu.calrenex.kmp.writing.ui.writing

import kotlin.coroutines.cancellation.CancellationException

/** What reading a stored item came to: found, not there, or unreadable. */
internal sealed interface Loaded<out T> {
    /**
     * Found never holds null, because of() only wraps a non-null result.
     */
    data class Found<T>(val value: T) : Loaded<T>

    data object Missing : Loaded<Nothing>

    data class Error(val cause: Exception) : Loaded<Nothing>

    companion object {
        /** Runs [read]: its value is [Found], null is [Missing], a failure to read is [Error]. */
        suspend fun <T : Any> of(read: suspend () -> T?): Loaded<T> =
            try {
                // A null from read becomes Missing. A read that throws becomes Error.
                read()?.let { Found(it) } ?: Missing
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Error(e)
            }
    }
}

/*
 * Deserialized top-level shape of a MyMemory translation reply.
 */
package eu.calrenex.kmp.dictionary.data.remote.translation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * responseData defaults to null when the JSON omits it.
 */
@Serializable
internal data class MyMemoryResponse(@SerialName("responseData") val responseData: MyMemoryData? = null)

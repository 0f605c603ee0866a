/*
 * Supplies the bundled dictionary by reading the whole resource file into one byte array; Koin
 * provides it as a singleton FreeDictAsset, and FreeDictBlobLoader keeps the parsed result.
 */
package eu.calrenex.kmp.dictionary.data.local

import eu.calrenex.kmp.dictionary.data.generated.resources.Res
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.koin.core.annotation.Single

/** Reads the dictionary bundled as a Compose Multiplatform common-resource. */
@Single(binds = [FreeDictAsset::class])
class BundledFreeDictAsset : FreeDictAsset {
    @OptIn(ExperimentalResourceApi::class)
    override suspend fun read(): ByteArray = Res.readBytes("files/deu-eng.arty")
}

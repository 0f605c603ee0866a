package eu.calrenex.kmp.dictionary.data.local

/** Source of the bundled dictionary bytes. */
interface FreeDictAsset {
    /**
     * Returns the whole file in one array; callers keep it for random access.
     */
    suspend fun read(): ByteArray
}

private const val ASSET_PATH = "files/deu-eng.arty"

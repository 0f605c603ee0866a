/*
 * Finds a directory holding the native shim library and links it once, on first use, through the
 * Java foreign function API. Calls are forwarded to the linked bindings when there are any.
 * Otherwise load returns 0L, applyTemplate and generate return null, and free does nothing.
 */
package eu.calrenex.kmp.llm.providers.local

import java.io.File
import java.lang.foreign.Arena
import java.lang.foreign.SymbolLookup

private const val RUNTIME_PATH_PROPERTY = "arty.llama.path"
private const val RUNTIME_PATH_VARIABLE = "ARTY_LLAMA_PATH"
private const val BUNDLED_DIRECTORY = "llama"
private const val SHIM_LIBRARY = "arty_llama"

internal object ArtyLlama {

    /**
     * The result is cached even when it is null (no directory, no shim, an exception or a failed
     * init), so linking is never retried.
     */
    private val bindings: ArtyLlamaBindings? by lazy { link() }
    /**
     * The candidates are tried in this order, and the first one that is an existing directory
     * wins.
     */
    private val runtimeDirectory: File? by lazy {
        listOfNotNull(
            System.getProperty(RUNTIME_PATH_PROPERTY)?.let(::File),
            System.getenv(RUNTIME_PATH_VARIABLE)?.let(::File),
            applicationDirectory()?.resolve(BUNDLED_DIRECTORY),
            File(System.getProperty("user.home"), ".arty/runtime/$BUNDLED_DIRECTORY"),
        ).firstOrNull { it.isDirectory }
    }

    fun isAvailable(): Boolean = bindings != null

    /**
     * This checks only that the shim file is present; it does not trigger linking.
     */
    val isBundled: Boolean
        get() = runtimeDirectory
            ?.resolve(System.mapLibraryName(SHIM_LIBRARY))
            ?.isFile == true

    fun load(modelPath: String, contextTokens: Int, threads: Int): Long =
        bindings?.load(modelPath, contextTokens, threads) ?: 0L

    fun applyTemplate(
        session: Long,
        turns: List<LocalTurn>,
        addAssistant: Boolean,
        thinking: Boolean,
    ): String? = bindings?.applyTemplate(session, turns, addAssistant, thinking)

    fun generate(
        session: Long,
        prompt: String,
        maxTokens: Int,
        temperature: Float,
        topP: Float,
        topK: Int,
    ): String? = bindings?.generate(session, prompt, maxTokens, temperature, topP, topK)

    fun free(session: Long) {
        bindings?.free(session)
    }

    private fun link(): ArtyLlamaBindings? {
        val directory = runtimeDirectory ?: return null
        if (!directory.resolve(System.mapLibraryName(SHIM_LIBRARY)).isFile) return null
        return runCatching {
            // The dependencies are opened in list order, deepest first, before the shim, and
            // absent files are skipped. The global arena keeps every library loaded for the rest
            // of the process.
            DEPENDENCIES_DEEPEST_FIRST
                .map { directory.resolve(System.mapLibraryName(it)) }
                .filter(File::isFile)
                .forEach { SymbolLookup.libraryLookup(it.toPath(), Arena.global()) }
            val shim = SymbolLookup.libraryLookup(
                File(directory, System.mapLibraryName(SHIM_LIBRARY)).toPath(),
                Arena.global(),
            )
            val bindings = ArtyLlamaBindings(shim)
            // When native init returns false, the bindings are dropped, so isAvailable reports
            // false.
            if (bindings.initialise(directory.absolutePath)) bindings else null
        }.getOrNull()
    }

    /**
     * This is the parent of this class's code source location. Any failure, such as a non-file
     * URI, yields null.
     */
    private fun applicationDirectory(): File? = runCatching {
        ArtyLlama::class.java.protectionDomain
            ?.codeSource
            ?.location
            ?.toURI()
            ?.let(::File)
            ?.parentFile
    }.getOrNull()
}

private val DEPENDENCIES_DEEPEST_FIRST = listOf(
    "ggml-base", "ggml", "llama", "llama-common",
)

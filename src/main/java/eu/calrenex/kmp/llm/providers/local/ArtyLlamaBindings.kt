/*
 * Binds six shim functions with the native linker and wraps each in a method that copies Kotlin
 * strings into a confined arena, which is released when the call returns. A session is a native
 * handle held as a Long: load returns one, applyTemplate, generate and free take one. Strings
 * returned by native code are copied onto the heap and then given back to the shim's own string
 * free function.
 */
package eu.calrenex.kmp.llm.providers.local

import java.lang.foreign.Arena
import java.lang.foreign.FunctionDescriptor
import java.lang.foreign.Linker
import java.lang.foreign.MemorySegment
import java.lang.foreign.SegmentAllocator
import java.lang.foreign.SymbolLookup
import java.lang.foreign.ValueLayout.ADDRESS
import java.lang.foreign.ValueLayout.JAVA_FLOAT
import java.lang.foreign.ValueLayout.JAVA_INT
import java.lang.foreign.ValueLayout.JAVA_LONG
import java.lang.invoke.MethodHandle

internal class ArtyLlamaBindings(shim: SymbolLookup) {

    /**
     * Each handle is resolved in the constructor. findOrThrow raises an exception for a missing
     * symbol, so construction fails, and link() then yields null.
     */
    private val initCall = shim.downcall(
        "arty_llama_init",
        FunctionDescriptor.of(
            JAVA_INT,
            ADDRESS,
        ),
    )
    private val loadCall = shim.downcall(
        "arty_llama_load",
        FunctionDescriptor.of(
            JAVA_LONG,
            ADDRESS,
            JAVA_INT,
            JAVA_INT,
        ),
    )
    private val templateCall = shim.downcall(
        "arty_llama_apply_template",
        FunctionDescriptor.of(
            ADDRESS,
            JAVA_LONG,
            ADDRESS,
            ADDRESS,
            JAVA_INT,
            JAVA_INT,
            JAVA_INT,
        ),
    )
    private val generateCall = shim.downcall(
        "arty_llama_generate",
        FunctionDescriptor.of(
            ADDRESS,
            JAVA_LONG,
            ADDRESS,
            JAVA_INT,
            JAVA_FLOAT,
            JAVA_FLOAT,
            JAVA_INT,
        ),
    )
    private val freeCall = shim.downcall(
        "arty_llama_free",
        FunctionDescriptor.ofVoid(JAVA_LONG),
    )
    private val freeStringCall = shim.downcall(
        "arty_llama_string_free",
        FunctionDescriptor.ofVoid(ADDRESS),
    )

    fun initialise(backendDirectory: String): Boolean = Arena.ofConfined().use { arena ->
        val ok = initCall.invoke(arena.allocateFrom(backendDirectory)) as Int
        // A nonzero result means success, in the C style.
        ok != 0
    }

    fun load(modelPath: String, contextTokens: Int, threads: Int): Long =
        Arena.ofConfined().use { arena ->
            loadCall.invoke(arena.allocateFrom(modelPath), contextTokens, threads) as Long
        }

    fun applyTemplate(
        session: Long,
        turns: List<LocalTurn>,
        addAssistant: Boolean,
        thinking: Boolean,
    ): String? = Arena.ofConfined().use { arena ->
        val roles = arena.stringArray(turns.map { it.role }.toTypedArray())
        val texts = arena.stringArray(turns.map { it.content }.toTypedArray())
        val rendered = templateCall.invoke(
            session,
            roles,
            texts,
            turns.size,
            if (addAssistant) 1 else 0,
            if (thinking) 1 else 0,
        ) as MemorySegment
        rendered.readAndFree()
    }

    fun generate(
        session: Long,
        prompt: String,
        maxTokens: Int,
        temperature: Float,
        topP: Float,
        topK: Int,
    ): String? = Arena.ofConfined().use { arena ->
        val answer = generateCall.invoke(
            session,
            arena.allocateFrom(prompt),
            maxTokens,
            temperature,
            topP,
            topK,
        ) as MemorySegment
        // The prompt's native copy lives only until the arena closes, after this call returns.
        answer.readAndFree()
    }

    fun free(session: Long) {
        freeCall.invoke(session)
    }

    /**
     * A null pointer returns null and is not freed. Otherwise the zero-length segment from the
     * downcall is widened without bound so that getString can scan to the NUL terminator, and
     * finally frees the buffer even if decoding throws.
     */
    private fun MemorySegment.readAndFree(): String? {
        if (address() == 0L) return null
        return try {
            reinterpret(Long.MAX_VALUE).getString(0)
        } finally {
            freeStringCall.invoke(this)
        }
    }
}

private fun SymbolLookup.downcall(
    name: String,
    descriptor: FunctionDescriptor,
): MethodHandle = Linker.nativeLinker().downcallHandle(findOrThrow(name), descriptor)

/**
 * Allocates one pointer slot per value and fills slot i with a new NUL-terminated UTF-8 copy. All
 * of it belongs to the caller's allocator, so it is valid only while that allocator is open.
 */
private fun SegmentAllocator.stringArray(values: Array<String>): MemorySegment {
    val pointers = allocate(ADDRESS, values.size.toLong())
    values.forEachIndexed { index, value ->
        pointers.setAtIndex(ADDRESS, index.toLong(), allocateFrom(value))
    }
    return pointers
}

package eu.calrenex.kmp.dictionary.data.local

/**
 * Random-access reader over the bundled dictionary blob.
 *
 * Lookup is a binary search over the sorted offset table: O(log n) record reads with no
 * index beyond what ships in the file.
 *
 * The blob is the whole file and stays in memory after load.
 */
internal class FreeDictBlob private constructor(
    private val bytes: ByteArray,
    private val count: Int,
) {
    // Offsets are relative to the start of the records section, which follows the
    // count+1 entries of the offset table (the extra one marks the section's end).
    private val payloadStart = HEADER_LENGTH + (count + 1) * INT_BYTES

    fun find(word: String): FreeDictRecord? {
        val key = word.encodeToByteArray()
        var lo = 0
        var hi = count - 1
        while (lo <= hi) {
            // Unsigned shift keeps the midpoint non-negative even if lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val comparison = compareKey(key, mid)
            when {
                // Records must be sorted by the raw UTF-8 bytes of their word, unsigned, or the
                // search misses entries.
                comparison == 0 -> return recordAt(mid)
                // The key sorts after the record, so it can only be in the upper half.
                comparison > 0 -> lo = mid + 1
                else -> hi = mid - 1
            }
        }
        return null
    }

    /** Compare [key] with the word stored in record [index]: <0 before, 0 equal, >0 after. */
    private fun compareKey(key: ByteArray, index: Int): Int {
        // Record index and index + 1 bound the record, so the last record relies on the table's
        // extra end entry.
        val start = payloadStart + offsetAt(index)
        val end = payloadStart + offsetAt(index + 1)
        var keyPos = 0
        for (pos in start until end) {
            val ours = bytes[pos].toInt() and BYTE_MASK
            // Only the word field is compared; the separator ends it. Example: key "Hund" vs
            // record "Hunde" gives -1.
            if (ours == SEPARATOR) break
            if (keyPos == key.size) return -1 // key is a prefix of the record's word
            val theirs = key[keyPos].toInt() and BYTE_MASK
            // Positive when the key sorts after the record, matching the order find expects.
            if (ours != theirs) return theirs - ours
            keyPos++
        }
        return if (keyPos == key.size) 0 else 1 // record's word is a prefix of the key
    }

    private fun recordAt(index: Int): FreeDictRecord {
        val start = payloadStart + offsetAt(index)
        val end = payloadStart + offsetAt(index + 1)
        // Missing trailing fields read as empty.
        val fields = bytes.decodeToString(start, end).split(SEPARATOR.toChar())
        return FreeDictRecord(
            word = fields.field(WORD_FIELD),
            partOfSpeech = fields.field(PART_OF_SPEECH_FIELD),
            article = fields.field(ARTICLE_FIELD),
            translation = fields.field(TRANSLATION_FIELD),
        )
    }

    private fun offsetAt(index: Int): Int = bytes.readInt(HEADER_LENGTH + index * INT_BYTES)

    private fun List<String>.field(at: Int): String = if (at in indices) this[at] else ""

    companion object {
        /** Parses the blob, or returns null when the bytes are not a valid dictionary. */
        fun parse(bytes: ByteArray): FreeDictBlob? {
            // Short-circuiting checks the length first, so the magic and version reads never run
            // past a too-short array.
            val validHeader =
                bytes.size >= HEADER_LENGTH &&
                    bytes.decodeToString(0, MAGIC_LENGTH) == MAGIC &&
                    bytes.readInt(MAGIC_LENGTH) == VERSION
            if (!validHeader) return null

            val count = bytes.readInt(MAGIC_LENGTH + INT_BYTES)
            // Record offsets are not validated here; only the table itself is known to fit.
            // Example: count 2 needs 16 + 3 * 4 = 28 bytes.
            val hasTable = count >= 0 && bytes.size >= HEADER_LENGTH + (count + 1) * INT_BYTES
            return if (hasTable) FreeDictBlob(bytes, count) else null
        }
    }
}

private const val MAGIC = "ARTYDICT"
private const val VERSION = 1
private const val SEPARATOR = 0x1F

private const val MAGIC_LENGTH = 8
private const val INT_BYTES = 4

/** magic + version + entry count. */
private const val HEADER_LENGTH = MAGIC_LENGTH + 2 * INT_BYTES

/** Unsigned view of a signed byte, so values above 127 compare correctly. */
private const val BYTE_MASK = 0xFF

private const val BITS_PER_BYTE = 8

private const val WORD_FIELD = 0
private const val PART_OF_SPEECH_FIELD = 1
private const val ARTICLE_FIELD = 2
private const val TRANSLATION_FIELD = 3

/** Big-endian signed int at [at]. */
private fun ByteArray.readInt(at: Int): Int {
    var value = 0
    for (i in 0 until INT_BYTES) {
        // Most significant byte first; masking stops sign extension, so 00 00 01 00 reads as 256.
        value = (value shl BITS_PER_BYTE) or (this[at + i].toInt() and BYTE_MASK)
    }
    return value
}

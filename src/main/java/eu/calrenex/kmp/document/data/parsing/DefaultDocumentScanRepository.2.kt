package eu.calrenex.kmp.document.data.parsing

/**
 * A pure function of the bytes: the 64-bit FNV-1a hash of the content, rendered as unsigned hex.
 * The same document yields the same value on every platform.
 */
fun contentHash(bytes: ByteArray): String {
    var hash = FNV_OFFSET_BASIS
    for (byte in bytes) {
        // Masking keeps a negative byte from sign-extending into the upper bits; without it 0x80
        // would xor in 0xFFFFFFFFFFFFFF80.
        hash = hash xor (byte.toLong() and BYTE_MASK)
        // Multiplication wraps modulo 2^64 on Long, which is the overflow the hash relies on.
        hash *= FNV_PRIME
    }
    // Reading as ULong keeps the hex unsigned, so no minus sign appears.
    return hash.toULong().toString(radix = 16)
}

/** Folder name for stored scans. */
private const val SCAN_FOLDER = "scans"

// Render widths: a small probe render and the full-width OCR page render.
private const val PROBE_WIDTH_PX = 320
private const val OCR_PAGE_WIDTH_PX = 2400

private const val FNV_OFFSET_BASIS = -0x340d631b7bdddcdbL

private const val FNV_PRIME = 0x100000001b3L

private const val BYTE_MASK = 0xFFL

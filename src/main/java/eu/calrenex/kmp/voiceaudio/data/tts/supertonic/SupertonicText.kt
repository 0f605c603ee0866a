package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import java.io.File
import java.text.Normalizer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Converts text to Supertonic token IDs.
 *
 * Normalisation runs first: NFKD decomposition, then curly quotes, dashes and
 * symbols map to ASCII, spacing before punctuation is tightened, and text that
 * doesn't end in punctuation earns a full stop. Only characters the indexer
 * covers survive; anything unknown is dropped, never crashed on.
 */
internal class SupertonicText(private val indexer: IntArray) {

    fun encode(text: String, language: String): IntArray {
        // wrap the text in the tag tokens of the chosen language
        val prepared = "<$language>${normalise(text)}</$language>"
        // Tags are added after normalisation, so the "/" in the closing tag is not turned into a
        // space; codes the indexer lacks or maps to -1 are dropped.
        return prepared.map { char ->
            if (char.code in indexer.indices) indexer[char.code] else UNSUPPORTED
        }.filter { it != UNSUPPORTED }.toIntArray()
    }

    private fun normalise(text: String): String {
        // NFKD splits accented characters into base letter plus combining mark
        var result = Normalizer.normalize(text, Normalizer.Form.NFKD)
        // Symbols map before spacing and whitespace are tidied, so curly quotes already count as
        // punctuation and new spaces get collapsed.
        result = result.map { char -> SYMBOLS[char] ?: char.toString() }.joinToString("")
        result = result.replace(PUNCTUATION_SPACING) { match -> match.groupValues[1] }
        result = result.replace(WHITESPACE, " ").trim()
        // Checked after trim so trailing spaces don't hide a final mark. Empty input becomes ".";
        // "Hello  world" becomes "Hello world.".
        if (!ENDS_SENTENCE.containsMatchIn(result)) {
            result += "."
        }
        return result
    }

    companion object {
        /** Loads unicode_indexer.json: a flat array mapping codepoint to token ID. */
        fun load(path: String): SupertonicText {
            val table = Json.decodeFromString<List<Int>>(File(path).readText())
            val indexer = IntArray(UNICODE_SLOTS) { UNSUPPORTED }
            // Entries past 65535 are ignored; codepoints the table doesn't reach stay UNSUPPORTED.
            table.forEachIndexed { index, id -> if (index < UNICODE_SLOTS) indexer[index] = id }
            return SupertonicText(indexer)
        }
    }
}

private const val UNSUPPORTED = -1

// one slot per UTF-16 code unit, so every Char has an index
private const val UNICODE_SLOTS = 65536

private val SYMBOLS = mapOf(
    '\u2013' to "-", // en dash
    '\u2011' to "-", // non-breaking hyphen
    '\u2014' to "-", // em dash
    '\u00af' to " ", // macron
    '_' to " ",
    '[' to " ", ']' to " ",
    '|' to " ", '/' to " ",
    '#' to " ",
    '\u2192' to " ", // right arrow →
    '\u2190' to " ", // left arrow ←
    '\u201c' to "\"", '\u201d' to "\"", // curly double quotes
    '\u2018' to "'", '\u2019' to "'", // curly single quotes
    '\u00b4' to "'", // acute accent
    '`' to "'"
)

private val PUNCTUATION_SPACING = Regex(" ([,.!?;:'])")

private val WHITESPACE = Regex("\\s+")

// closing quotes and brackets count as a sentence end too
private val ENDS_SENTENCE = Regex("""[.!?;:,'"')\]}…。」』】〉》›»]$""")

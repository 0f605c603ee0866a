package eu.calrenex.kmp.voiceaudio.data.tts

/**
 * Rule-based German grapheme-to-IPA converter. Per word it:
 *  - matches multi-letter graphemes first (`tsch`, `sch`, diphthongs,
 *    doubled vowels, vowel + `h`), then single letters,
 *  - reads `ch` as `x` after back vowels (ach) and as `ç` otherwise (ich),
 *  - reads word-initial `sp`/`st` as `ʃp`/`ʃt`,
 *  - marks long vowels with `ː`,
 *  - applies final devoicing (`Hund` → `Hunt`).
 *
 * It is not a full orthography→IPA: irregular words mispronounce slightly.
 */
internal object GermanPhonemizer {

    /** Converts German [text] to IPA, one space-separated token per word. */
    fun phonemize(text: String): String =
        text.split(' ', '\n', '\t')
            .map { it.trim { token -> !token.isLetter() } }
            .filter { it.isNotEmpty() }
            .joinToString(" ") { phonemizeWord(it.lowercase()) }

    private data class Sound(val ipa: String, val letters: Int)

    private fun phonemizeWord(word: String): String {
        val out = StringBuilder()
        var i = 0
        while (i < word.length) {
            val sound = soundAt(word, i)
            out.append(sound.ipa)
            // Each Sound consumes at least one letter, so the loop always terminates.
            i += sound.letters
        }
        return out.toString()
    }

    private fun soundAt(word: String, i: Int): Sound {
        // Only a word-initial "sp" or "st" becomes "ʃp" or "ʃt"; elsewhere the "s" is read as a
        // single letter.
        if (i == 0) {
            when {
                word.startsWith("sp") -> return Sound("ʃp", 2)
                word.startsWith("st") -> return Sound("ʃt", 2)
            }
        }
        // CLUSTERS is scanned in list order and the first match wins, so a longer grapheme must
        // precede any shorter one it contains: "tsch" before "sch", "chs" before a bare "ch", "äu"
        // before "au".
        CLUSTERS.firstOrNull { word.startsWith(it.first, i) }
            ?.let { return Sound(it.second, it.first.length) }
        return singleLetter(word, i)
    }

    private fun singleLetter(word: String, i: Int): Sound {
        val c = word[i]
        val next = word.getOrNull(i + 1)
        return when {
            c == 'c' && word.startsWith("ch", i) -> chSound(word, i)
            c == 'h' -> hSound(i, next)
            // "s" is voiced only before a vowel; a final "s" or an "s" before a consonant stays
            // "s".
            c == 's' -> Sound(if (next?.isVowel() == true) "z" else "s", 1)
            c in VOWEL_SOUNDS -> Sound(vowelSound(word, i, c), 1)
            else -> Sound(consonantSound(word, i, c), 1)
        }
    }

    private fun chSound(word: String, i: Int): Sound {
        val prev = if (i > 0) word[i - 1] else null
        // Only a, o and u before "ch" give "x"; a word-initial "ch" has no previous letter and
        // gets "ç".
        return Sound(if (prev in BACK_VOWELS) "x" else "ç", 2)
    }

    private fun hSound(i: Int, next: Char?): Sound {
        // Only a word-initial "h" or one before a vowel is sounded; otherwise it is silent and
        // still consumes one letter so the loop advances.
        val ipa = if (i == 0 || next?.isVowel() == true) "h" else ""
        return Sound(ipa, 1)
    }

    private fun vowelSound(word: String, i: Int, c: Char): String {
        val (long, short) = VOWEL_SOUNDS.getValue(c)
        // Word-final -e (Schule): a lone schwa.
        if (c == 'e' && i == word.lastIndex && i > 0) return "ə"
        // Open syllable (at most one consonant before the next vowel)
        // lengthens the vowel; otherwise it stays short.
        var consonants = 0
        var j = i + 1
        while (j < word.length && word[j] !in VOWELS) {
            consonants++; j++
        }
        // A vowel is open only if a vowel actually follows; a vowel before one or more trailing
        // consonants stays short. Example: "rat" gives short "a", "rate" gives long "aː".
        val open = consonants <= 1 && j < word.length
        return if (open) long else short
    }

    private fun consonantSound(word: String, i: Int, c: Char): String {
        // Devoicing applies when b, d or g is last in the word or followed by a consonant, so
        // "hund" ends in "t".
        DEVOICED[c]?.let { if (endsSyllable(word, i)) return it } // Hund → Hunt
        // A letter missing from CONSONANT_SOUNDS produces no sound but is still consumed.
        return CONSONANT_SOUNDS[c].orEmpty()
    }

    private fun endsSyllable(word: String, i: Int): Boolean =
        word.getOrNull(i + 1)?.let { !it.isVowel() } ?: true

    private fun Char.isVowel(): Boolean = this in VOWELS

    private val VOWELS = "aeiouäöüy".toSet()

    private val BACK_VOWELS = "aou".toSet()

    /** Multi-letter graphemes, matched before single letters. */
    private val CLUSTERS: List<Pair<String, String>> = listOf(
        "tsch" to "tʃ",
        "dsch" to "dʒ",
        "sch" to "ʃ",
        "chs" to "ks",
        "ck" to "k",
        "ph" to "f",
        "qu" to "kv",
        "th" to "t",
        "tz" to "ts",
        "pf" to "pf",
        "ss" to "s",
        "ng" to "ŋ",
        "nk" to "ŋk",
        "aa" to "aː",
        "ee" to "eː",
        "oo" to "oː",
        "ie" to "iː",
        "ei" to "aɪ",
        "ai" to "aɪ",
        "eu" to "ɔʏ",
        "äu" to "ɔʏ",
        "au" to "aʊ",
        "ah" to "aː",
        "eh" to "eː",
        "ih" to "iː",
        "oh" to "oː",
        "uh" to "uː",
        "äh" to "ɛː",
        "öh" to "øː",
        "üh" to "yː",
    )

    /** (long, short) IPA for each vowel grapheme. */
    private val VOWEL_SOUNDS: Map<Char, Pair<String, String>> = mapOf(
        'a' to ("aː" to "a"),
        'e' to ("eː" to "ɛ"),
        'i' to ("iː" to "ɪ"),
        'o' to ("oː" to "ɔ"),
        'u' to ("uː" to "ʊ"),
        'ä' to ("ɛː" to "ɛ"),
        'ö' to ("øː" to "œ"),
        'ü' to ("yː" to "ʏ"),
        'y' to ("yː" to "ʏ"),
    )

    private val CONSONANT_SOUNDS: Map<Char, String> = mapOf(
        'b' to "b",
        'c' to "k",
        'd' to "d",
        'f' to "f",
        'g' to "\u0261",
        'j' to "j",
        'k' to "k",
        'l' to "l",
        'm' to "m",
        'n' to "n",
        'p' to "p",
        'r' to "ʁ",
        't' to "t",
        'v' to "f",
        'w' to "v",
        'x' to "ks",
        'z' to "ts",
        'ß' to "s",
    )

    /** Final-devoicing pairs. */
    private val DEVOICED: Map<Char, String> = mapOf(
        'b' to "p",
        'd' to "t",
        'g' to "k",
    )
}

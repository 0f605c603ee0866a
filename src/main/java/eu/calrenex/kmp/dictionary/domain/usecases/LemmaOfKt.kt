@file:JvmName("LemmaOfKt")

package eu.calrenex.kmp.dictionary.domain.usecases

/** Normalisiert ein Wort — lowercase, nur die Buchstaben a–z, ä, ö, ü und ß bleiben. */
fun lemmaOf(rawWord: String): String = rawWord.lowercase().replace(LEMMA_NOISE, "")

/**
 * Everything else is stripped, so "Straße!" becomes "straße" and uppercase ẞ lowercases to ß.
 */
private val LEMMA_NOISE = Regex("[^a-zäöüß]")

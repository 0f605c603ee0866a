@file:JvmName("GlossPhraseUseCaseKt")

package eu.calrenex.kmp.dictionary.domain.usecases

// Obergrenze der pro Phrase nachgeschlagenen Wörter.
internal const val MAX_GLOSSED_WORDS = 12

// Lateinische Buchstaben inkl. Umlaute, ß und ẞ.
internal val WORD_RUN = Regex("[A-Za-zÄÖÜäöüßẞ]+")

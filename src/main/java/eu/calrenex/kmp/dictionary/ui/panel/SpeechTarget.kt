/*
 * Names the two things that can be spoken: a single word or a sentence.
 */
package eu.calrenex.kmp.dictionary.ui.panel

enum class SpeechTarget { WORD, SENTENCE }

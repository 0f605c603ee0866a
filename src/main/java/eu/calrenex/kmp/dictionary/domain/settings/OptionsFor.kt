package eu.calrenex.kmp.dictionary.domain.settings

/** The sources the Settings page offers for [role], in declaration order. */
fun optionsFor(role: DictionarySourceRole): List<DictionarySource> = DictionarySource.entries.filter { it.role == role }

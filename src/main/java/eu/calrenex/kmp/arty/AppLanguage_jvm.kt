package eu.calrenex.kmp.arty

import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import java.util.Locale

/** Sets the JVM default locale to the given interface language. */
fun applyPlatformLanguage(language: InterfaceLanguage) {
    // Changes the locale for the whole JVM process, not just this window.
    Locale.setDefault(Locale.forLanguageTag(language.tag))
}

/*
 * Holds one lazily built lookup map per compose resource kind, keyed by String, and exposes each
 * through an extension property on Res. A map is created on the first read of its property, and
 * later reads return that same instance; Kotlin's default lazy mode synchronizes that first build.
 * Only the string map gets entries, from _collectCommonMainString0Resources, while the drawable,
 * string-array, plural and font maps stay empty.
 */
package eu.calrenex.kmp.listening.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Nothing is added before the map is returned, so every read of allDrawableResources sees an empty
 * map.
 */
private val drawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy {
    mutableMapOf<String, DrawableResource>()
}

private val stringResourcesLazy: Lazy<Map<String, StringResource>> = lazy {
    mutableMapOf<String, StringResource>().apply {
        // The collector fills the map passed in as this, so the lazy hands back a map that is
        // already populated.
        _collectCommonMainString0Resources(this)
    }
}

private val stringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> = lazy {
    mutableMapOf<String, StringArrayResource>()
}

private val pluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> = lazy {
    mutableMapOf<String, PluralStringResource>()
}

private val fontResourcesLazy: Lazy<Map<String, FontResource>> = lazy {
    mutableMapOf<String, FontResource>()
}

internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourcesLazy.value

internal val Res.allStringResources: Map<String, StringResource>
    get() = stringResourcesLazy.value

internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourcesLazy.value

internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourcesLazy.value

internal val Res.allFontResources: Map<String, FontResource>
    get() = fontResourcesLazy.value

/*
 * Exposes string-keyed registries of Compose Multiplatform resources as read-only extension
 * properties on Res. Each map is built lazily on first read and then cached, so every later read
 * returns the same instance. The string and string-array maps are filled by collector calls, while
 * the drawable, plural and font maps stay empty.
 */
package eu.calrenex.kmp.speaking.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The map is created mutable but typed as read-only Map, so callers can read it and not add to it.
 */
private val drawableResourceMap: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>()
}

private val stringResourceMap: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply {
        // apply hands the new map to the collector, which fills it in place before the lazy block
        // returns it.
        _collectCommonMainString0Resources(this)
    }
}

private val stringArrayResourceMap: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>().apply {
        _collectCommonMainArray0Resources(this)
    }
}

private val pluralStringResourceMap: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

private val fontResourceMap: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}

/**
 * Reading any of these properties needs an opt-in to InternalResourceApi.
 */
@InternalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourceMap

@InternalResourceApi
public val Res.allStringResources: Map<String, StringResource>
    get() = stringResourceMap

@InternalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourceMap

@InternalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourceMap

@InternalResourceApi
public val Res.allFontResources: Map<String, FontResource>
    get() = fontResourceMap

/*
 * Exposes five name-keyed maps as extension properties on Res, one each for drawable, string,
 * string array, plural string and font resources; each getter returns one private map that is
 * built on first read and reused afterwards.
 */
package eu.calrenex.kmp.dictionary.data.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate builds this map once, synchronized by default; its apply block adds no
 * entries, as in the other four maps.
 */
private val allDrawableResourcesMap by lazy {
    linkedMapOf<String, DrawableResource>().apply {
    }
}

/**
 * Typed as a read-only Map, so callers can't add entries through this property.
 */
val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesMap

private val allStringResourcesMap by lazy {
    linkedMapOf<String, StringResource>().apply {
    }
}

val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesMap

private val allStringArrayResourcesMap by lazy {
    linkedMapOf<String, StringArrayResource>().apply {
    }
}

val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesMap

private val allPluralStringResourcesMap by lazy {
    linkedMapOf<String, PluralStringResource>().apply {
    }
}

val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesMap

private val allFontResourcesMap by lazy {
    linkedMapOf<String, FontResource>().apply {
    }
}

val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesMap

/*
 * Builds one name-keyed map for each resource kind (drawable, string, string array, plural, font)
 * on first access and exposes each as a read-only Map extension on Res. Only the string map is
 * handed to _collectCommonMainString0Resources to receive entries; the other four stay empty.
 */
package eu.calrenex.kmp.home.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val drawableResourcesLazy by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    
    map
}

private val stringResourcesLazy by lazy {
    val map = mutableMapOf<String, StringResource>()
    
    // Runs once, inside the lazy initializer, so the map is filled before any caller can read it.
    _collectCommonMainString0Resources(map)
    
    map
}

private val stringArrayResourcesLazy by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    
    map
}

private val pluralStringResourcesLazy by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    
    map
}

private val fontResourcesLazy by lazy {
    val map = mutableMapOf<String, FontResource>()
    
    map
}

/**
 * Each getter returns the same cached MutableMap typed as Map, so callers using this type cannot
 * add entries.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourcesLazy

internal val Res.allStringResources: Map<String, StringResource>
    get() = stringResourcesLazy

internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourcesLazy

internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourcesLazy

internal val Res.allFontResources: Map<String, FontResource>
    get() = fontResourcesLazy

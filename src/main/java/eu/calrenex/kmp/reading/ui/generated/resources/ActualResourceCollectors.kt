/*
 * Exposes the module's generated resources as maps keyed by name on Res, with one map for each
 * resource type. Each map is built lazily on first access and then reused. Only the string map is
 * filled, by _collectCommonMainString0Resources; the drawable, string array, plural and font maps
 * stay empty.
 */
package eu.calrenex.kmp.reading.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val drawableResources: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>()
}

private val stringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply {
        // This runs once, inside the lazy initializer, so the collector has filled the map before
        // any reader of allStringResources sees it.
        _collectCommonMainString0Resources(this)
    }
}

private val stringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

private val pluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

private val fontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}

val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResources

val Res.allStringResources: Map<String, StringResource>
    get() = stringResources

val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResources

val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResources

val Res.allFontResources: Map<String, FontResource>
    get() = fontResources

/*
 * Exposes one String-keyed resource map per kind (drawable, string, string array, plural string,
 * font) as extension properties on Res. Each map is built once, on first read, by its own lazy
 * delegate, and every later read gets that same instance. Only the string map is passed to a
 * collector. The other four are returned empty.
 */
package eu.calrenex.kmp.llm.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> =
    lazy {
        val map = mutableMapOf<String, DrawableResource>()
        map
    }

private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> =
    lazy {
        val map = mutableMapOf<String, StringResource>()
        // The mutable map is filled by this call before the lambda returns it. Callers see it
        // typed as a read-only Map, but it is still this same mutable instance.
        _collectCommonMainString0Resources(map)
        map
    }

private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> =
    lazy {
        val map = mutableMapOf<String, StringArrayResource>()
        map
    }

private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> =
    lazy {
        val map = mutableMapOf<String, PluralStringResource>()
        map
    }

private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> =
    lazy {
        val map = mutableMapOf<String, FontResource>()
        map
    }

/**
 * The receiver is ignored and the value comes from a top-level Lazy, so every Res receiver sees
 * the same map. Kotlin's default lazy is synchronized, so concurrent first reads still build it
 * once.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

public val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

public val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

public val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

public val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate

/*
 * Exposes lookup maps of resources keyed by name, one per resource kind, as lazy extension
 * properties on Res. Only the string map gets entries: a fresh mutable map is handed to a
 * collector function that fills it. The drawable, string-array, plural and font maps are always
 * empty.
 */
package eu.calrenex.kmp.onboarding.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@get:OptIn(ExperimentalResourceApi::class)
@InternalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy { emptyMap() }

@get:OptIn(ExperimentalResourceApi::class)
@InternalResourceApi
public val Res.allStringResources: Map<String, StringResource> by lazy {
    // This block runs once, on the first read of the property, and later reads return this same
    // map.
    val map = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(map)
    map
}

@get:OptIn(ExperimentalResourceApi::class)
@InternalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { emptyMap() }

@get:OptIn(ExperimentalResourceApi::class)
@InternalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { emptyMap() }

@get:OptIn(ExperimentalResourceApi::class)
@InternalResourceApi
public val Res.allFontResources: Map<String, FontResource> by lazy { emptyMap() }

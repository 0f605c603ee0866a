/*
 * Declares one lazily created FontResource per font entry and a collector that registers all of
 * them by name. Each accessor builds its resource on first read, with a single file path under the
 * MD prefix and no qualifiers. Because _collectCommonMainFont0Resources reads all seven accessors,
 * one call creates every one of them. The NOTICE entry points at a markdown file rather than a
 * ttf, but it is registered the same way.
 */
package eu.calrenex.kmp.design.theme.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Keys are the bare names without the "font:" prefix used as resource ids. Since the names are
  // distinct, no put overwrites another.
  map.put("NOTICE", Res.font.NOTICE)
  map.put("dejavu_sans_bold", Res.font.dejavu_sans_bold)
  map.put("dejavu_sans_regular", Res.font.dejavu_sans_regular)
  map.put("dejavu_serif_bold", Res.font.dejavu_serif_bold)
  map.put("dejavu_serif_bold_italic", Res.font.dejavu_serif_bold_italic)
  map.put("dejavu_serif_italic", Res.font.dejavu_serif_italic)
  map.put("dejavu_serif_regular", Res.font.dejavu_serif_regular)
}

/**
 * The content hash sits on the lazy delegate, not on the property value.
 */
@delegate:ResourceContentHash(hash = -350400270)
public val Res.font.NOTICE: FontResource by lazy {
      // The empty qualifier set means this single file serves every locale, theme and density.
      FontResource("font:NOTICE", setOf(
        ResourceItem(setOf(), "${MD}font/NOTICE.md", -1, -1),
      ))
    }

@delegate:ResourceContentHash(hash = -1544250869)
public val Res.font.dejavu_sans_bold: FontResource by lazy {
      FontResource("font:dejavu_sans_bold", setOf(
        ResourceItem(setOf(), "${MD}font/dejavu_sans_bold.ttf", -1, -1),
      ))
    }

@delegate:ResourceContentHash(hash = 806396358)
public val Res.font.dejavu_sans_regular: FontResource by lazy {
      FontResource("font:dejavu_sans_regular", setOf(
        ResourceItem(setOf(), "${MD}font/dejavu_sans_regular.ttf", -1, -1),
      ))
    }

@delegate:ResourceContentHash(hash = -1837048306)
public val Res.font.dejavu_serif_bold: FontResource by lazy {
      FontResource("font:dejavu_serif_bold", setOf(
        ResourceItem(setOf(), "${MD}font/dejavu_serif_bold.ttf", -1, -1),
      ))
    }

@delegate:ResourceContentHash(hash = 2079819775)
public val Res.font.dejavu_serif_bold_italic: FontResource by lazy {
      FontResource("font:dejavu_serif_bold_italic", setOf(
        ResourceItem(setOf(), "${MD}font/dejavu_serif_bold_italic.ttf", -1, -1),
      ))
    }

@delegate:ResourceContentHash(hash = 151547800)
public val Res.font.dejavu_serif_italic: FontResource by lazy {
      FontResource("font:dejavu_serif_italic", setOf(
        ResourceItem(setOf(), "${MD}font/dejavu_serif_italic.ttf", -1, -1),
      ))
    }

@delegate:ResourceContentHash(hash = -190983883)
public val Res.font.dejavu_serif_regular: FontResource by lazy {
      FontResource("font:dejavu_serif_regular", setOf(
        ResourceItem(setOf(), "${MD}font/dejavu_serif_regular.ttf", -1, -1),
      ))
    }

/**
 * The prefix is prepended to each path, so dejavu_sans_bold resolves to
 * "composeResources/eu.calrenex.kmp.design.theme.generated.resources/font/dejavu_sans_bold.ttf".
 * As a compile-time constant, it is available in every lazy block whatever order the file
 * initializes in.
 */
private const val MD: String = "composeResources/eu.calrenex.kmp.design.theme.generated.resources/"

package eu.calrenex.kmp.document.domain.parsing

/**
 * An axis-aligned rectangle inside a page, as four page-relative fractions in `0..1`: the
 * left/top/right/bottom edges measured from the page's left and top, so `(0, 0, 1, 1)` is the
 * whole page and a top-half band is `(0, 0, 1, 0.5)`.
 */
data class PageRegion(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    /**
     * Negative when the edges are reversed, e.g. left 0.8 and right 0.2 gives -0.6; call tidied()
     * first to get a usable size.
     */
    val width: Float get() = right - left
    val height: Float get() = bottom - top
    /**
     * A zero-width line or a reversed rectangle counts as empty, so only a region with positive
     * area on both axes passes.
     */
    fun isEmpty(): Boolean = width <= 0f || height <= 0f

    /** Edges ordered `left <= right`/`top <= bottom` and clamped to the page. */
    fun tidied(): PageRegion = PageRegion(
        left = minOf(left, right).coerceIn(0f, 1f),
        top = minOf(top, bottom).coerceIn(0f, 1f),
        right = maxOf(left, right).coerceIn(0f, 1f),
        bottom = maxOf(top, bottom).coerceIn(0f, 1f),
    )

    /**
     * This fractional region rescaled into [outer], a rectangle given in fractions of a larger
     * page.
     */
    fun within(outer: PageRegion): PageRegion = PageRegion(
        left = outer.left + left * outer.width,
        top = outer.top + top * outer.height,
        right = outer.left + right * outer.width,
        bottom = outer.top + bottom * outer.height,
    )

    /**
     * WHOLE_PAGE is the identity for within(): any region placed within it keeps its own
     * fractions.
     */
    companion object {
        /** The whole page. */
        val WHOLE_PAGE = PageRegion(0f, 0f, 1f, 1f)
    }
}

package eu.calrenex.kmp.video

/**
 * Returns the video id for a YouTube URL, or the input unchanged for non-YouTube
 * media (e.g. SoundCloud) and for already-extracted ids ‚Äî neither contains a `v=` param or a
 * YouTube path, so they pass through untouched.
 *
 * Handles `watch?v=`, `/shorts/`, `/embed/`, `/live/`, and the `youtu.be/` short-link form, and
 * strips trailing query params / fragments. Strips the fragment first so a `#` payload cannot
 * shadow the real `v=` param.
 */
fun youtubeVideoId(url: String): String {
    // The fallback returns the original url, fragment included, so non-YouTube input comes back
    // byte-for-byte unchanged.
    val withoutFragment = url.substringBefore('#')
    return queryVideoId(withoutFragment)
        ?: pathVideoId(withoutFragment.substringBefore('?'))
        ?: url
}

/**
 * Only the first v= param counts; an empty value yields null so the path forms get a chance.
 */
private fun queryVideoId(query: String): String? = query
    .substringAfter("?", "")
    .split('&')
    .firstOrNull { it.startsWith("v=") }
    ?.removePrefix("v=")
    ?.takeIf { it.isNotBlank() }

// Match path markers anywhere (not just prefixes) so forms like `m.youtube.com/{marker}` or
// `music.youtube.com/{marker}` resolve alongside the bare `youtu.be/`, `/shorts/`, `/embed/`,
// `/live/` forms.
private fun pathVideoId(path: String): String? = markers
    .firstOrNull { path.contains(it) }
    ?.let { path.substringAfterLast(it).trim('/') }
    ?.takeIf { it.isNotBlank() }

/**
 * Order matters: the first marker found wins, and substringAfterLast takes the last segment, e.g.
 * "youtu.be/abc/" gives "abc".
 */
private val markers = listOf("youtu.be/", "/shorts/", "/embed/", "/live/")

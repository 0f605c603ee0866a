@file:JvmName("ReleaseVersionKt")

package eu.calrenex.kmp.firestore.release

/** True when [candidate] is a higher version than [than]. */
public fun isNewerVersion(candidate: String, than: String): Boolean {
    val newer = versionComponents(candidate)
    val installed = versionComponents(than)
    // An unreadable version on either side never counts as newer.
    if (newer.isEmpty() || installed.isEmpty()) return false
    val size = maxOf(newer.size, installed.size)
    val difference = (0 until size).map { index -> (newer.getOrNull(index) ?: 0) - (installed.getOrNull(index) ?: 0) }
    // Missing trailing parts count as zero, so "1.2" and "1.2.0" are equal (false). "1.10" beats
    // "1.9" because parts compare as numbers (10 − 9 > 0).
    return (difference.firstOrNull { it != 0 } ?: 0) > 0
}

/** True when the string is a plain dotted-numeric version. */
public fun String.isReadableVersion(): Boolean = versionComponents(this).isNotEmpty()

// Empty when any dotted part is not a non-negative integer.
private fun versionComponents(version: String): List<Int> {
    val parts = version
        .trim()
        .split('.')
        .map { it.trim().toIntOrNull() }
    // Any empty part, as in "1..2" or "", makes the whole version unreadable.
    return if (parts.isNotEmpty() && parts.none { it == null || it < 0 }) parts.filterNotNull() else emptyList()
}

/*
 * Labels the JVM platform as "Desktop · " plus os.name, or just "Desktop" when os.name is missing
 * or blank.
 */
package eu.calrenex.kmp.feedback.data.remote

val reportingPlatform: String
    get() = System.getProperty("os.name")?.takeIf { it.isNotBlank() }?.let { "Desktop · $it" } ?: "Desktop"

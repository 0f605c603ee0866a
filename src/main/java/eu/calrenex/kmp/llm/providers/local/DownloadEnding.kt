/*
 * Enumerates three endings a download can have: FINISHED, REFUSED or RESTARTED.
 */
package eu.calrenex.kmp.llm.providers.local

enum class DownloadEnding { FINISHED, REFUSED, RESTARTED }

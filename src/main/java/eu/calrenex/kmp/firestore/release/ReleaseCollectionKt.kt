/*
 * Holds the Firestore path and field keys of the single release document, and converts a fetched
 * document into a ReleaseRecord.
 */
@file:JvmName("ReleaseCollectionKt")

package eu.calrenex.kmp.firestore.release

import eu.calrenex.kmp.firestore.FirestoreDocument
import eu.calrenex.kmp.firestore.instant
import eu.calrenex.kmp.firestore.string

public const val RELEASE_PATH: String = "appConfig/release"

public const val FIELD_VERSION: String = "version"
public const val FIELD_DOWNLOAD_URL: String = "downloadUrl"
public const val FIELD_PUBLISHED_AT: String = "publishedAt"

/**
 * Absent text fields become empty strings, so a document without a version yields a blank version
 * rather than null.
 */
internal fun FirestoreDocument.toReleaseRecord() = ReleaseRecord(
    version = string(FIELD_VERSION).orEmpty(),
    downloadUrl = string(FIELD_DOWNLOAD_URL).orEmpty(),
    publishedAt = instant(FIELD_PUBLISHED_AT),
)

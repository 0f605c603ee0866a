/*
 * Declares the current database schema version as a shared constant.
 */
package eu.calrenex.kmp.database.room

const val CURRENT_SCHEMA_VERSION = 16

/*
 * Supplies the database file name that the JVM builder joins onto its path.
 */
package eu.calrenex.kmp.database.room

internal val AppDatabase.Companion.DATABASE_FILE_NAME: String
    get() = "arty_room.db"

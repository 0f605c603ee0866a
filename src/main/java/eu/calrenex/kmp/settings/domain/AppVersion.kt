package eu.calrenex.kmp.settings.domain

/**
 * The application's version name.
 */
public const val APP_VERSION_NAME: String = "1.0.0"

package eu.calrenex.kmp.backup.domain

/**
 * Both parts must match: a key like tutor_name without the suffix is not secret.
 */
private const val SECRET_KEY_PREFIX = "tutor_"

private const val SECRET_KEY_SUFFIX = "_api_key"

/** True when [key] names a secret setting: the `tutor_` prefix + `_api_key`
 * suffix. */
fun isSecretSettingKey(key: String): Boolean = key.startsWith(SECRET_KEY_PREFIX) && key.endsWith(SECRET_KEY_SUFFIX)

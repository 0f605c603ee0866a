package eu.calrenex.kmp.firestore.feedback

// ---------------------------------------------------------------------------------------------------------------------
// Shared length limits for the Problem/Idea/Question feedback feature.
// ---------------------------------------------------------------------------------------------------------------------

/** A new thread's subject is 0-120 chars. */
public const val SUBJECT_MAX_CHARS: Int = 120

/** A message's text is 0-2000 chars. */
public const val MESSAGE_MAX_CHARS: Int = 2_000

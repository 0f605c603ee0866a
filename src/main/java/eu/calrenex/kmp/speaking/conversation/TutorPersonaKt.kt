@file:JvmName("TutorPersonaKt")

package eu.calrenex.kmp.speaking.conversation

/**
 * The opening turn's instruction. A learner met before is greeted without a
 * second self-introduction; otherwise the tutor introduces themselves by name.
 * Open topics ask what to talk about, others start with the first question.
 */
internal fun TutorTopic.openingInstruction(
    persona: TutorPersona,
    hasMetBefore: Boolean,
): String {
    // The learner's name must be known for the acquaintance greeting; a learner met before but
    // nameless still hears the self-introduction.
    val greeting = when {
        // A known learner met before is greeted like an acquaintance.
        hasMetBefore && persona.learner != null ->
            "Begrüße mich kurz, so als kenntest du mich schon aus einem früheren Gespräch, ohne dich noch einmal vorzustellen,"
        // Otherwise the tutor introduces themselves by name.
        else -> "Stell dich kurz mit deinem Namen ${persona.tutor} vor, begrüße mich"
    }
    // Both greetings are open-ended clauses, so appending " und …" completes one German sentence.
    return if (isOpen) {
        "$greeting und frag mich, worüber ich heute sprechen möchte."
    } else {
        "$greeting und stelle deine erste Frage zum Thema."
    }
}

/**
 * Tells the model the learner's name, or how to address them when it is unknown.
 */
internal fun learnerBriefing(learner: String?): String =
    if (learner == null) {
        "Du kennst den Namen der Person nicht. Wenn du sie ansprichst, nenne sie „Freund“."
    } else {
        "Die Person heißt $learner. Sprich sie ab und zu mit ihrem Namen an, aber nicht in jeder Antwort."
    }

/** How the model may address the learner; "Friend" when no name is known. */
internal fun addressed(learner: String?): String = learner ?: "Friend"

package eu.calrenex.kmp.llm.providers.local

/**
 * Why this build cannot run a model on the device, or null when it can.
 */
fun localInferenceUnavailableReason(): String? =
    if (ArtyLlama.isBundled) null else NO_RUNTIME

/**
 * Returned whenever ArtyLlama.isBundled() is false; any non-null reason makes every model
 * Unsupported.
 */
private const val NO_RUNTIME =
    "This build doesn't include the runtime for the model that runs on your device. " +
        "Choose a provider above, or reinstall from a build that has it."

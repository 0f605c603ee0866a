/*
 * Compile-time string constants for the project ID and the API key.
 */
package eu.calrenex.kmp.firestore

const val GENERATED_PROJECT_ID = "YOUR_PROJECT_ID"
const val GENERATED_API_KEY = "YOUR_API_KEY"

/*
 * Defines a top-level main function whose expression body constructs and returns a JvmApp.
 */
package eu.calrenex.kmp.arty

fun main() = JvmApp()

/*
 * Sets up FileKit with a fixed application identifier.
 */
package eu.calrenex.kmp.files

import io.github.vinceglb.filekit.FileKit

fun initFilePicker() = FileKit.init("eu.calrenex.kmp.arty")

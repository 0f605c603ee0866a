package eu.calrenex.kmp.document.data.parsing

/** A page crop, as PNG bytes plus its pixel size. */
internal class Crop(val png: ByteArray, val width: Int, val height: Int)

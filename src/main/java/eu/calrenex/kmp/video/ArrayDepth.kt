package eu.calrenex.kmp.video

/**
 * Depth of the JSON array being read one character at a time; brackets inside strings (and escaped
 * quotes in them) do not count.
 */
internal class ArrayDepth {
    /**
     * Counts arrays and objects alike.
     */
    private var depth = 0
    private var inString = false
    private var escaped = false

    /** Takes the next character; true when it closes the array the first character opened. */
    fun consume(c: Char): Boolean {
        if (inString) {
            when {
                // The character after a backslash is skipped, so an escaped quote does not end the
                // string.
                escaped -> escaped = false
                c == '\\' -> escaped = true
                c == '"' -> inString = false
            }
            return false
        }
        when (c) {
            '"' -> inString = true
            '[', '{' -> depth++
            ']', '}' -> return --depth == 0
        }
        return false
    }
}

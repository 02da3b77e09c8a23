package app.compose3

class CharLookupTable(val character: Char, val exact: List<*>, val candidates: ArrayList<CharLookupTable>) {

    init {
        // For each ASCII code, the only candidate with that character, or null if none or several match.
        val ascii = arrayOfNulls<CharLookupTable>(256)
        // Characters above code 255 never get a slot.
        for (i in 0..255) {
            var match: CharLookupTable? = null
            var found = false
            for (candidate in candidates) {
                if (candidate.character.code == i) {
                    // A second match clears the slot, so duplicate characters stay null instead of
                    // keeping the first.
                    if (found) {
                        match = null
                        break
                    }
                    match = candidate
                    found = true
                }
            }
            ascii[i] = match
        }
    }
}

/*
 * Maps a character to a color resource id using a fixed table with one entry for each ASCII letter
 * from a to z, matched case-insensitively. Every other character falls back to R.color.black.
 */
package com.taltatia.zenrorix.quick_favorites

import com.velmenix.android.R

object LetterColorMatcher {

    /**
     * The initial capacity of 26 matches the number of entries put into the table below.
     */
    private val letterToColorMap = HashMap<Char, Int>(26)
            .apply {
                this['a'] = R.color.accent
                this['b'] = android.R.color.holo_orange_dark
                this['c'] = R.color.black
                this['d'] = R.color.boulder
                this['e'] = R.color.cement
                this['f'] = R.color.cobalt_yellow
                this['g'] = R.color.dusty_red
                this['h'] = R.color.iceberg
                this['i'] = R.color.lapis
                this['j'] = R.color.lavander
                this['k'] = R.color.leaf
                this['l'] = R.color.link_blue
                this['m'] = android.R.color.holo_blue_dark
                this['n'] = R.color.night
                this['o'] = R.color.orange
                this['p'] = R.color.pepto
                this['q'] = R.color.primary
                this['r'] = R.color.pink
                this['s'] = R.color.rose
                this['t'] = R.color.rubeus
                this['u'] = R.color.silver
                this['v'] = R.color.steel
                this['w'] = R.color.stone
                this['x'] = R.color.sushi
                this['y'] = R.color.tar
                this['z'] = android.R.color.holo_purple
            }

    @JvmStatic
    fun getLetterColor(letter: Char): Int {
        // isLetter also accepts non-ASCII letters such as 'é', which have no entry, so the elvis
        // falls back to black. For example, 'Q' is lowercased to 'q' and gives R.color.primary.
        return if (letter.isLetter())
            letterToColorMap[letter.lowercaseChar()]
                    ?: R.color.black
        else {
            R.color.black
        }
    }
}

/*
 * Holds a fixed table that rewrites single accented Latin letters and ligature characters as plain
 * ASCII letters, so text can go into URL path segments without those characters turning into
 * dashes. Most entries map to one letter, while some expand to two or three (for example "Ae",
 * "ss", "ffi"), so a mapped string can be longer than its input. Callers build and use the table
 * one character at a time.
 */
package com.taltatia.zenrorix.deeplinks.appindexing;

import java.util.HashMap;
import java.util.Map;

/**
 * Store all characters which need to be mapped manually to an ASCII representation
 */
public class SearchCharMapping {

    /**
     * Builds and returns a new mutable HashMap on each call, so a caller may change its copy
     * without affecting other callers, at the cost of rebuilding every entry each time. Keys are
     * single Java chars, so characters outside the Basic Multilingual Plane cannot be matched.
     */
    protected static Map<Character, String> getCharMappingDefault() {
        Map<Character, String> charMapping = new HashMap<>(73);
        charMapping.put('\u00C0', "A");
        charMapping.put('\u00C1', "A");
        charMapping.put('\u00C2', "A");
        charMapping.put('\u00C3', "A");
        // Some letters expand to two ASCII letters in mixed case ("Ae", "Oe", "Ue"), while the
        // two-letter ligatures use full uppercase ("AE", "OE").
        charMapping.put('\u00C4', "Ae");
        charMapping.put('\u00C5', "A");
        charMapping.put('\u00C6', "AE");
        charMapping.put('\u00C7', "C");
        charMapping.put('\u00C8', "E");
        charMapping.put('\u00C9', "E");
        charMapping.put('\u00CA', "E");
        charMapping.put('\u00CB', "E");
        charMapping.put('\u00CC', "I");
        charMapping.put('\u00CD', "I");
        charMapping.put('\u00CE', "I");
        charMapping.put('\u00CF', "I");
        charMapping.put('\u0132', "IJ");
        charMapping.put('\u00D0', "D");
        charMapping.put('\u00D1', "N");
        charMapping.put('\u00D2', "O");
        charMapping.put('\u00D3', "O");
        charMapping.put('\u00D4', "O");
        charMapping.put('\u00D5', "O");
        charMapping.put('\u00D6', "Oe");
        charMapping.put('\u00D8', "O");
        charMapping.put('\u0152', "OE");
        charMapping.put('\u00DE', "TH");
        charMapping.put('\u00D9', "U");
        charMapping.put('\u00DA', "U");
        charMapping.put('\u00DB', "U");
        charMapping.put('\u00DC', "Ue");
        charMapping.put('\u00DD', "Y");
        charMapping.put('\u0178', "Y");
        charMapping.put('\u00E0', "a");
        charMapping.put('\u00E1', "a");
        charMapping.put('\u00E2', "a");
        charMapping.put('\u00E3', "a");
        charMapping.put('\u00E4', "ae");
        charMapping.put('\u00E5', "a");
        charMapping.put('\u00E6', "ae");
        charMapping.put('\u00E7', "c");
        charMapping.put('\u00E8', "e");
        charMapping.put('\u00E9', "e");
        charMapping.put('\u00EA', "e");
        charMapping.put('\u00EB', "e");
        charMapping.put('\u00EC', "i");
        charMapping.put('\u00ED', "i");
        charMapping.put('\u00EE', "i");
        charMapping.put('\u00EF', "i");
        charMapping.put('\u0133', "ij");
        charMapping.put('\u00F0', "d");
        charMapping.put('\u00F1', "n");
        charMapping.put('\u00F2', "o");
        charMapping.put('\u00F3', "o");
        charMapping.put('\u00F4', "o");
        charMapping.put('\u00F5', "o");
        charMapping.put('\u00F6', "oe");
        charMapping.put('\u00F8', "o");
        charMapping.put('\u0153', "oe");
        // This entry stays lowercase "ss" like the other lowercase entries, even though it sits
        // among uppercase-looking code points.
        charMapping.put('\u00DF', "ss");
        charMapping.put('\u00FE', "th");
        charMapping.put('\u00F9', "u");
        charMapping.put('\u00FA', "u");
        charMapping.put('\u00FB', "u");
        charMapping.put('\u00FC', "ue");
        charMapping.put('\u00FD', "y");
        charMapping.put('\u00FF', "y");
        // Typographic ligatures from the U+FB00 block expand to two or three separate letters,
        // e.g. the ffi ligature becomes "ffi".
        charMapping.put('\uFB00', "ff");
        charMapping.put('\uFB01', "fi");
        charMapping.put('\uFB02', "fl");
        charMapping.put('\uFB03', "ffi");
        charMapping.put('\uFB04', "ffl");
        charMapping.put('\uFB05', "ft");
        charMapping.put('\uFB06', "st");
        return charMapping;
    }
}

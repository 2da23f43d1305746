/*
 * Small text helpers: trimming whitespace, removing a suffix, splitting a name and replacing
 * literal text.
 */
package unnamed;

public final class StringUtils {
    // Drops leading and trailing whitespace.
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        // Uses Character.isWhitespace: "  a b " gives "a b", and an all-space text gives an empty
        // result.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    // The text without suffix at its end, e.g. an edition's " Basic" after the app name.
    public static String removeSuffix(CharSequence text, String suffix) {
        String s = text.toString();
        // With an empty suffix, the whole text is returned unchanged.
        return s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
    }

    // Where the leading part of a name ends: its last space, or its length when it has none.
    // "Greek Phrasebook" gives 5.
    public static int splitIndex(String name) {
        int index = name.lastIndexOf(' ');
        // "Phrasebook", which has no space, gives 10, its length.
        return index < 0 ? name.length() : index;
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Replaces every literal occurrence; oldValue is not a pattern.
        return text.replace(oldValue, newValue);
    }
}

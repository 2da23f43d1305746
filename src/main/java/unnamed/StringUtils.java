package unnamed;

public final class StringUtils {
    // Drops leading and trailing whitespace.
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static String append(CharSequence text, String suffix) {
        return text + suffix;
    }

    // Where the leading part of a name ends: its last space, or its length when it has none.
    // "Greek Phrasebook" gives 5.
    public static int splitIndex(String name) {
        int index = name.lastIndexOf(' ');
        return index < 0 ? name.length() : index;
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}

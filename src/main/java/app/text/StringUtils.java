package app.text;

/** Text checks of the hand-written bindings. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when [text] is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when [text] has at least one character that is not whitespace. */
    public static boolean hasText(CharSequence text) {
        return text != null && !isBlank(text);
    }
}

/*
 * Tests one character of a string against a one-character string; an index out of range throws.
 */
package v0;

public final class d_2 {
    /** Whether the character of s at index is the one-character string c. */
    public static boolean a(String s, int index, String c) {
        return String.valueOf(s.charAt(index)).equals(c);
    }
}

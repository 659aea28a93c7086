/*
 * Trims characters off both ends of a string by count; a("12+", 1, 0) gives "12".
 */
package v0;

public final class b_2 {
    /** s without its last n characters and its first from characters. */
    public static String a(String s, int n, int from) {
        return s.substring(from, s.length() - n);
    }
}

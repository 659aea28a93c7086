// Stand-in for the Play billing library's fixed results (short name n_2), with the documented
// response codes.
package u0;

public final class n_2 {
    public static final e_2 b = result(3);
    public static final e_2 c = result(5);
    public static final e_2 e = result(5);
    public static final e_2 f = result(-2);
    public static final e_2 g = result(-2);
    public static final e_2 i = result(0);
    public static final e_2 j = result(-1);
    public static final e_2 k = result(-3);
    public static final e_2 l = result(-2);
    public static final e_2 m = result(-2);

    private static e_2 result(int responseCode) {
        e_2 result = new e_2();
        result.a = responseCode;
        return result;
    }
}

// Stand-in for the Play billing library's BillingResult (short name e_2).
package u0;

/**
 * Holds only the response code, while the library's BillingResult also carries a debug message.
 */
public class e_2 {
    /** The response code. */
    public int a;
}

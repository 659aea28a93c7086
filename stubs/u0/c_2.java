// Stand-in for the Play billing library's BillingClientStateListener (short name c_2).
package u0;

/**
 * Lacks onBillingServiceDisconnected, which the library's listener also declares.
 */
public interface c_2 {
    /** The result of a connection attempt. */
    void a(e_2 billingResult);
}

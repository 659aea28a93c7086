// Stand-in for the Play billing library's BillingClient (short name a_2); u0.b_2 implements it.
package u0;

/**
 * Empty here; BillingClient declares abstract methods such as isReady.
 */
public abstract class a_2 {
}

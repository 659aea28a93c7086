// Stand-in for the Play billing library's PurchasesUpdatedListener (short name s_2).
package u0;

import java.util.List;

public interface s_2 {
    /** purchases holds each purchase's JSON, or is null. */
    void a(e_2 billingResult, List<String> purchases);
}

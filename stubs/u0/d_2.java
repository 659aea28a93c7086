// Stand-in for the Play billing library's BillingFlowParams (short name d_2).
package u0;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class d_2 {
    /** Whether the SKU names a package. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Old SKU purchase token. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Proration mode. */
    public int e;
    public ArrayList<SkuDetails> f;
    /** VR purchase flow. */
    public boolean g;
}

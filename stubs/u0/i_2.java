// Stand-in for the Play billing library's SkuDetailsResponseListener (short name i_2).
package u0;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface i_2 {
    void a(e_2 billingResult, List<SkuDetails> skuDetailsList);
}

// Stand-in for the Play billing library's buy-intent request with extra params (short name t_2).
package u0;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class t_2 implements Callable<Bundle> {
    private final b_2 client;
    private final int apiVersion;
    private final SkuDetails sku;
    private final String type;
    private final Bundle extraParams;

    public t_2(b_2 client, int apiVersion, SkuDetails sku, String type, d_2 params,
            Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntentExtraParams(apiVersion, client.e.getPackageName(), sku.b(),
                type, null, extraParams);
    }
}

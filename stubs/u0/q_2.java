// Stand-in for the Play billing library's plain buy-intent request (short name q_2).
package u0;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class q_2 implements Callable<Bundle> {
    private final b_2 client;
    private final SkuDetails sku;
    private final String type;

    public q_2(b_2 client, SkuDetails sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(3, client.e.getPackageName(), sku.b(), type, null);
    }
}

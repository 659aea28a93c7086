// Stand-in for the Play billing library's SKU details query (short name r_2): asks the service,
// then hands the result and the details to the listener on the client's handler.
package u0;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class r_2 implements Callable<Void> {
    private final b_2 client;
    private final String type;
    private final List<o_2> skus;
    private final i_2 listener;

    public r_2(b_2 client, String type, List<o_2> skus, i_2 listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        for (o_2 product : skus) {
            ids.add(product.sku);
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", ids);
        query.putString("playBillingLibraryVersion", client.b);
        // Sends every SKU in one request, whereas the library splits the list into batches of 20.
        Bundle answer = client.service.getSkuDetails(3, client.e.getPackageName(), type, query);
        final e_2 result = new e_2();
        result.a = w0.a_2.a(answer, "BillingClient");
        List<SkuDetails> details = null;
        if (result.a == 0) {
            details = new ArrayList<>();
            for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                details.add(new SkuDetails(json));
            }
        }
        final List<SkuDetails> detailsList = details;
        client.b().post(() -> listener.a(result, detailsList));
        return null;
    }
}

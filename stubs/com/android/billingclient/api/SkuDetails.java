// Stand-in for the Play billing library's SkuDetails: one SKU, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        // An empty productId or type passes here; the library's constructor throws
        // IllegalArgumentException for them.
        b = new JSONObject(json);
    }

    /** Product id. */
    public String b() {
        return b.optString("productId");
    }

    /** Type. */
    public String c() {
        return b.optString("type");
    }

    /** Package name. */
    public String d() {
        return b.optString("packageName");
    }
}

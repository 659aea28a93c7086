// Stand-in for the Play Store's billing service: a Binder that sells the products it is built
// with. It supports the API versions up to api, answers the details of the SKUs it holds and a
// buy intent for them (ITEM_UNAVAILABLE otherwise). A purchase comes back cancelled unless paid
// has been set. The host installs it; nothing in the app does.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StoreBillingService extends Binder implements IInAppBillingService {
    private final Context context;
    private final Map<String, String> products = new LinkedHashMap<>();
    /** The highest API version supported. */
    public int api = 15;
    /** Whether the next purchase is paid. */
    public boolean paid;

    public StoreBillingService(Context context, String... skuJson) throws JSONException {
        this.context = context;
        for (String json : skuJson) {
            products.put(new JSONObject(json).getString("productId"), json);
        }
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= api ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            if (products.containsKey(sku)) {
                details.add(products.get(sku));
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle answer = new Bundle();
        // An owned product sells again here; the store answers ITEM_ALREADY_OWNED (7) for an
        // unconsumed one.
        if (!products.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", 4);
            return answer;
        }
        Intent buy = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending").putExtra("productId", sku);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku,
            String type, String developerPayload, Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }

    /** What the purchase screen for a buy intent of sku returns to the activity that started it. */
    public Instrumentation.ActivityResult answer(String sku) throws JSONException {
        Intent data = new Intent();
        if (!paid) {
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
                    data.putExtra("RESPONSE_CODE", 1));
        }
        // Only productId, purchaseState and purchaseToken are filled, and no INAPP_DATA_SIGNATURE
        // is returned. The store's answer also carries a signature, orderId, packageName and
        // purchaseTime.
        String purchase = new JSONObject().put("productId", sku).put("purchaseState", 0)
                .put("purchaseToken", sku + "." + System.currentTimeMillis()).toString();
        return new Instrumentation.ActivityResult(Activity.RESULT_OK,
                data.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase));
    }
}

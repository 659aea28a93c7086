// Stand-in for the Play billing library's ProxyBillingActivity: starts the store's BUY_INTENT for
// a result and relays it to the app as the PURCHASES_UPDATED broadcast.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    private static final String TAG = "ProxyBillingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            w0.a_2.f(TAG, "Got exception while trying to start a purchase flow: " + e);
            relay(6, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode goes unchecked here; the billing library relays only results for its own
        // request 100.
        super.onActivityResult(requestCode, resultCode, data);
        int code = data == null ? 1 : w0.a_2.a(data.getExtras(), TAG);
        // A purchase screen closed without a result is USER_CANCELED.
        if (resultCode != RESULT_OK && code == 0) {
            code = 1;
        }
        relay(code, data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA"));
    }

    private void relay(int responseCode, String purchase) {
        sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(getPackageName()).putExtra("RESPONSE_CODE", responseCode)
                .putExtra("INAPP_PURCHASE_DATA", purchase));
        finish();
    }
}

// Stand-in for the Play billing library's PURCHASES_UPDATED receiver (short name p_2): hands the
// response code and purchase to the purchases-updated listener.
package u0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class p_2 extends BroadcastReceiver {
    public final s_2 listener;
    /** Registered. */
    public boolean b;
    public final l.w_2 c;

    public p_2(l.w_2 manager, s_2 listener) {
        c = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        e_2 result = new e_2();
        result.a = w0.a_2.a(intent.getExtras(), "BillingBroadcastManager");
        // Only the single INAPP_PURCHASE_DATA extra is read; the library also reads
        // INAPP_PURCHASE_DATA_LIST.
        String purchase = intent.getStringExtra("INAPP_PURCHASE_DATA");
        listener.a(result, purchase == null ? null : Collections.singletonList(purchase));
    }
}

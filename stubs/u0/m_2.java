// Stand-in for the Play billing library's service connection (short name m_2): takes the store's
// billing service, reads the API versions it supports into the client's flags and tells the
// listener.
package u0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

public class m_2 implements ServiceConnection {
    private final b_2 client;
    private final c_2 listener;

    public m_2(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        w0.a_2.e("BillingClient", "Billing service connected.");
        IInAppBillingService service = (IInAppBillingService) binder.queryLocalInterface(
                IInAppBillingService.DESCRIPTOR);
        String pkg = client.e.getPackageName();
        e_2 result = new e_2();
        result.a = service.isBillingSupported(3, pkg, "inapp");
        if (result.a != 0) {
            client.a = 0;
            listener.a(result);
            return;
        }
        client.service = service;
        client.h = service.isBillingSupported(3, pkg, "subs") == 0;
        client.j = service.isBillingSupported(6, pkg, "inapp") == 0;
        client.k = service.isBillingSupported(9, pkg, "inapp") == 0;
        client.m = service.isBillingSupported(10, pkg, "inapp") == 0;
        client.o = service.isBillingSupported(12, pkg, "inapp") == 0;
        client.n = service.isBillingSupported(15, pkg, "inapp") == 0;
        client.a = 2;
        listener.a(n_2.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unlike the library, which also calls the listener's onBillingServiceDisconnected here,
        // this stub never tells the listener.
        w0.a_2.f("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.a = 0;
    }
}

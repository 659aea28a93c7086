/*
 * Reports whether the context's ConnectivityManager has an active network that is also connected.
 */
package f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network check: whether the device has a connected network now. */
public final class r_2 {
    private final Context context;

    public r_2(Context context) {
        this.context = context;
    }

    public boolean a() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, so the null check
        // comes before isConnected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}

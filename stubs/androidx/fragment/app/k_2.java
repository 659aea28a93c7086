// Stand-in for androidx's FragmentManager (short name k_2): the platform FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

public class k_2 {
    public final FragmentManager fragmentManager;

    public k_2(FragmentManager manager) {
        fragmentManager = manager;
    }
}

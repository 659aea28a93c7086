// Stand-in for androidx's fragment transaction (short name a_2): a platform FragmentTransaction
// begun on the given k_2.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    private final FragmentTransaction transaction;

    public a_2(k_2 manager) {
        transaction = manager.fragmentManager.beginTransaction();
    }

    /** Records an op on fragment; op 1 adds it to containerViewId (0: no view) under tag. */
    public void e(int containerViewId, Fragment fragment, String tag, int op) {
        // Ops other than 1 are dropped here; androidx records every op code.
        if (op == 1) {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** Commits the recorded ops. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}

// Stand-in for androidx's DialogFragment (short name n0.b_2): the platform DialogFragment.
package n0;

import android.app.DialogFragment;

public class b_2 extends DialogFragment {
    /** Dismissed. */
    public boolean e0;
    /** Shown by the caller's own transaction. */
    public boolean f0;

    /** Dismisses the dialog and removes this fragment, once. */
    public void X(boolean allowStateLoss, boolean fromOnDismiss) {
        if (e0) {
            return;
        }
        e0 = true;
        f0 = false;
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}

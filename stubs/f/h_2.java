// Stand-in for androidx's AppCompatActivity (short name f.h_2): the platform Activity, with the
// members the app calls.
package f;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.k_2;

public class h_2 extends Activity {
    /** The fragment controller: its host's e_3 is this activity's fragment manager. */
    public final Fragments i = new Fragments(new Host(new k_2(getFragmentManager())));

    /** The delegate; this stand-in is its own. */
    public h_2 s() {
        return this;
    }

    /** Makes toolbar the action bar, which then holds the options menu. */
    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public static final class Fragments {
        public final Host a;

        Fragments(Host host) {
            a = host;
        }
    }

    public static final class Host {
        public final k_2 e_3;

        Host(k_2 manager) {
            e_3 = manager;
        }
    }
}

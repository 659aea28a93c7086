// Stand-in for the Play billing library's broadcast manager (short name w_2): the context and the
// PURCHASES_UPDATED receiver registered on it.
package l;

import android.content.Context;

import u0.p_2;
import u0.s_2;

public class w_2 {
    public final Context a;
    public final p_2 b;

    public w_2(Context context, s_2 listener) {
        a = context;
        b = new p_2(this, listener);
    }
}

// Stand-in for the Play billing library's logging and bundle helpers (short name w0.a_2).
package w0;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {
    /** The bundle's RESPONSE_CODE; absent means OK (0), a missing bundle or odd value ERROR (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            e(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        f(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The bundle's DEBUG_MESSAGE, or "". */
    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}

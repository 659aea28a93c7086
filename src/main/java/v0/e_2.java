/*
 * Turns a purchase update into a toast on the page, chosen by the response code alone; the
 * purchases list is never read.
 */
package v0;

import android.widget.Toast;

import com.cytatix.easycalculator.Calculator_Page;
import com.cytatix.easycalculator.R;

import java.util.List;

import u0.s_2;

/** The purchases-updated listener: thanks on OK, nothing on USER_CANCELED, else ServerBusy. */
public final class e_2 implements s_2 {
    private final Calculator_Page page;

    public e_2(Calculator_Page page) {
        this.page = page;
    }

    @Override
    public void a(u0.e_2 billingResult, List<String> purchases) {
        if (billingResult.a == 0) {
            Toast.makeText(page, R.string.Thanks, Toast.LENGTH_SHORT).show();
        } else if (billingResult.a != 1) {
            Toast.makeText(page, R.string.ServerBusy, Toast.LENGTH_SHORT).show();
        }
    }
}

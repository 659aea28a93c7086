/*
 * Builds a three-item list dialog from the first three entries of the SkuDetails list it was
 * given. Each item shows the title and price read from that SKU's JSON. A tap looks up the SKU at
 * the tapped index and calls the matching method of the hosting activity. That activity must
 * implement OnSkuSelectedListener, or the cast throws ClassCastException. The list must hold at
 * least three entries by the time the dialog is created.
 */
package com.cytatix.easycalculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Lists the three SKUs to donate with; a choice goes to the hosting activity's listener. */
public class PurchaseDialog extends n0.b_2 {
    public interface OnSkuSelectedListener {
        void onFirstSkuSelected(n0.b_2 dialog, SkuDetails skuDetails);

        void onSecondSkuSelected(n0.b_2 dialog, SkuDetails skuDetails);

        void onThirdSkuSelected(n0.b_2 dialog, SkuDetails skuDetails);
    }

    private final List<SkuDetails> skuDetailsList;

    public PurchaseDialog(List<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The count is fixed at three. A shorter list throws IndexOutOfBoundsException, and
        // entries past the third are never shown.
        String[] items = new String[3];
        for (int i = 0; i < 3; i++) {
            SkuDetails sku = skuDetailsList.get(i);
            // JSON with title "Gift 10099" and price "$1" gives "Gift 10099  $1". optString turns
            // a missing key into an empty part rather than an exception.
            items[i] = sku.b.optString("title") + "  " + sku.b.optString("price");
        }
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.Donate)
                .setItems(items, (dialog, which) -> {
                    OnSkuSelectedListener listener = (OnSkuSelectedListener) getActivity();
                    SkuDetails sku = skuDetailsList.get(which);
                    if (which == 0) {
                        listener.onFirstSkuSelected(this, sku);
                    } else if (which == 1) {
                        listener.onSecondSkuSelected(this, sku);
                    } else {
                        listener.onThirdSkuSelected(this, sku);
                    }
                }).create();
    }
}

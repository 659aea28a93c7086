// Stand-in for the Play Store's in-app billing service interface, with the calls the billing
// client makes. Its answers use the documented response codes and bundle keys.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

/**
 * No method declares RemoteException here, unlike the store's AIDL interface, whose calls all
 * throw it.
 */
public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 when the API version and item type are supported. */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** RESPONSE_CODE and DETAILS_LIST (SKU JSON) for the ITEM_ID_LIST of skusBundle. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle);

    /** RESPONSE_CODE and BUY_INTENT, a PendingIntent that buys sku. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload);

    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams);
}

/*
 * Runs a calculator screen that keeps a formula string, re-evaluates it after each input, and
 * offers a donation purchase through Google Play Billing. appendInput extends formula and passes
 * it to parseFormula, which splits it into aligned operand and operator lists; reduceTokens then
 * folds those lists, doing multiplication and division first, and writes the value to resultText
 * and the result field. The donate menu item calls connectBillingAndShowDialog, which binds
 * billingClient to the Play billing service, queries three SKUs and shows PurchaseDialog. Choosing
 * an item in that dialog calls launchPurchaseFlow, which requests a buy intent and starts
 * ProxyBillingActivity with it. onDestroy undoes the receiver registration and service binding
 * made while connecting.
 */
package com.cytatix.easycalculator;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.k_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import f.h_2;
import f.r_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import l.w_2;

import org.json.JSONException;
import org.json.JSONObject;

import u0.d_2;
import u0.i_2;
import u0.m_2;
import u0.n_2;
import u0.o_2;
import u0.p_2;
import u0.q_2;
import u0.t_2;

/**
 * Implements PurchaseDialog.OnSkuSelectedListener so that each of the dialog's three choices comes
 * back here as a SkuDetails to buy.
 */
public class Calculator_Page extends h_2
        implements PurchaseDialog.OnSkuSelectedListener
{
    /**
     * Points to this activity and is used as the context for the Toast calls in the key and menu
     * handlers.
     */
    public Context context = this;
    /**
     * onCreate fills each button from the layout and passes it to v0.c_2.a with its own integer
     * code.
     */
    public AppCompatButton nineButton;
    public AppCompatButton eightButton;
    public AppCompatButton sevenButton;
    public AppCompatButton sixButton;
    public AppCompatButton fiveButton;
    public AppCompatButton fourButton;
    public AppCompatButton threeButton;
    public AppCompatButton twoButton;
    public AppCompatButton oneButton;
    public AppCompatButton zeroButton;
    public AppCompatButton dotButton;
    public AppCompatButton backButton;
    public AppCompatButton divideButton;
    public AppCompatButton multiplyButton;
    public AppCompatButton subtractButton;
    public AppCompatButton addButton;
    public AppCompatButton cleanButton;
    public AppCompatButton equalButton;

    /**
     * formulaText shows the raw formula. resultText shows the formatted value, 0 at start, or the
     * Wrong_Formula string when reduction throws.
     */
    public AppCompatTextView formulaText;
    public AppCompatTextView resultText;

    /**
     * Time in milliseconds of the back press that showed the exit toast. Starting at 0 means the
     * first press is always far more than 2000 ms later, so it shows the toast.
     */
    public long lastBackPressTime = 0;
    public long currentPressTime = 0;
    /**
     * Passed as the argument to connectBillingAndShowDialog from the donate menu item.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Both network menu items call networkChecker.a() first. A false return shows the
     * Wrong_Network toast instead of going on.
     */
    public r_2 networkChecker = new r_2(this);

    /**
     * Starts empty, so the first input is appended to nothing. appendInput is the only method
     * shown that changes it.
     */
    public String formula = "";
    /**
     * Holds the last value reduceTokens computed. It is reset to 0.0 on empty input or on any
     * exception during reduction.
     */
    public Double result = 0.0;

    /**
     * Created in onCreate. Every use casts it to u0.b_2 to read its fields, so it must be that
     * concrete type.
     */
    public u0.a_2 billingClient;
    /**
     * Set only when the SKU query returns exactly three details. The selection callbacks call
     * X(false, false) on it after starting a purchase.
     */
    public PurchaseDialog purchaseDialog;

    @Override
    public void onFirstSkuSelected(n0.b_2 dialog, SkuDetails skuDetails) {
        // The purchase request is made before X(false, false) is called on the stored dialog, so
        // the request never depends on the dialog still being shown.
        launchPurchaseFlow(skuDetails);
        purchaseDialog.X(false, false);
    }

    /**
     * Behaves the same as the first-slot handler; the slot only decides which SkuDetails arrives.
     */
    @Override
    public void onSecondSkuSelected(n0.b_2 dialog, SkuDetails skuDetails) {
        launchPurchaseFlow(skuDetails);
        purchaseDialog.X(false, false);
    }

    @Override
    public void onThirdSkuSelected(n0.b_2 dialog, SkuDetails skuDetails) {
        launchPurchaseFlow(skuDetails);
        purchaseDialog.X(false, false);
    }

    /**
     * Wraps one SkuDetails in a list, checks it, and fills a d_2 with parameters. It then asks the
     * billing client for a buy intent on its executor, with a five-second limit. On success it
     * starts ProxyBillingActivity with the returned PendingIntent. Apart from the argument checks,
     * every failure is reported through client.c with an error result rather than thrown.
     */
    public final void launchPurchaseFlow(final SkuDetails skuDetails) {
        ArrayList<SkuDetails> skulist = new ArrayList<>();
        skulist.add(skuDetails);
        if (skulist.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        for (SkuDetails skuDetail : skulist) {
            // A null skuDetails argument is rejected here with IllegalArgumentException, before
            // any billing call is made.
            if (skuDetail == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // When there are several SKUs, each must share the first SKU's type and package name,
        // unless either of them has the type play_pass_subs.
        if (skulist.size() > 1) {
            SkuDetails firstSkuDetails = skulist.get(0);
            String firstSkuType = firstSkuDetails.c();
            for (SkuDetails sku : skulist) {
                // Play Pass subscriptions are exempt from the same-type check.
                if (!firstSkuType.equals("play_pass_subs") && !sku.c()
                        .equals("play_pass_subs") && !firstSkuType.equals(
                                sku.c())) {
                    throw new IllegalArgumentException(
                            "SKUs should have the same type.");
                }
            }
            String firstSkuPackageName = firstSkuDetails.d();
            for (SkuDetails sku : skulist) {
                // Play Pass subscriptions are exempt from the same-package check.
                if (!firstSkuType.equals("play_pass_subs") && !sku.c()
                        .equals("play_pass_subs") && !firstSkuPackageName.equals(
                                sku.d())) {
                    throw new IllegalArgumentException(
                            "All SKUs must have the same package name.");
                }
            }
        }

        // flowParams.a is true when the first SKU's d() is non-empty. Every other field stays
        // null, 0 or false.
        d_2 flowParams = new d_2();
        flowParams.a = !skulist.get(0).d().isEmpty();
        flowParams.b = null;
        flowParams.d = null;
        flowParams.c = null;
        flowParams.e = 0;
        flowParams.f = skulist;
        flowParams.g = false;

        // When client.a() is false, no intent is built and n_2.j goes to client.c at the end of
        // the method.
        u0.b_2 client = (u0.b_2) billingClient;
        u0.e_2 result;
        if (!client.a()) {
            result = n_2.j;
        }
        else {
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(flowParams.f);
            SkuDetails firstSkuDetails = skuDetailsList.get(0);
            String firstSkuType = firstSkuDetails.c();
            // Extra params need a client that supports them.
            final boolean newExtraParamsKeyNeeded =
                    flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a;
            // The checks run in order and the first one that fails picks the result: subscription
            // support, then extra-params support, then multi-item support.
            if (firstSkuType.equals("subs") && !client.h) {
                w0.a_2.f("BillingClient",
                        "Current client doesn't support subscriptions.");
                result = n_2.l;
            }
            else if (newExtraParamsKeyNeeded && !client.j) {
                w0.a_2.f("BillingClient",
                        "Current client doesn't support extra params for buy intent.");
                result = n_2.f;
            }
            else if (skuDetailsList.size() > 1
                    && !client.o) {
                w0.a_2.f("BillingClient",
                        "Current client doesn't support multi-item purchases.");
                result = n_2.m;
            }
            else {
                // Builds a comma-separated list of the SKUs' string forms for the log lines. For
                // example, two SKUs A and B give "A, B".
                String skusString = "";
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    skusString = String.valueOf(skusString).concat(String.valueOf(skuDetailsList.get(i)));
                    if (i < skuDetailsList.size() - 1) {
                        skusString = String.valueOf(skusString).concat(", ");
                    }
                }
                // The StringBuilder capacity is only a size hint made from the fixed text length
                // plus both strings. A wrong hint changes how the buffer grows, not the output.
                w0.a_2.e("BillingClient",
                        (new StringBuilder(String.valueOf(skusString).length() + 41
                                + String.valueOf(firstSkuType).length()))
                                .append("Constructing buy intent for ").append(skusString)
                                .append(", item type: ")
                                .append(firstSkuType).toString());

                Callable callable;
                // When client.j is set, the request goes through t_2 with a Bundle of extra
                // params. Otherwise q_2 is used with only the first SKU and its type.
                if (client.j) {
                    Bundle extraParams = new Bundle();
                    // The library version string is always sent. The other keys are added only
                    // when their value is set, so an empty value leaves the key out rather than
                    // sending an empty string.
                    extraParams.putString("playBillingLibraryVersion", client.b);
                    int prorationMode = flowParams.e;
                    if (prorationMode != 0) {
                        extraParams.putInt("prorationMode", prorationMode);
                    }
                    if (!TextUtils.isEmpty(flowParams.b)) {
                        extraParams.putString("accountId", flowParams.b);
                    }
                    if (!TextUtils.isEmpty(flowParams.d)) {
                        extraParams.putString("obfuscatedProfileId", flowParams.d);
                    }
                    if (flowParams.g) {
                        extraParams.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putStringArrayList("skusToReplace",
                                new ArrayList<>(Arrays.asList(new String[]{null})));
                    }
                    if (!TextUtils.isEmpty(flowParams.c)) {
                        extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("paymentsPurchaseParams", null);
                    }
                    // enablePendingPurchases is sent only when both client.k and client.p hold.
                    if (client.k && client.p) {
                        extraParams.putBoolean("enablePendingPurchases", true);
                    }
                    // The per-SKU lists stay index-aligned with skuDetailsList: each SKU adds one
                    // entry to every list, even an empty or 0 one. skuDetailsTokens is the
                    // exception and only gets non-empty tokens.
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    int skuCount = skuDetailsList.size();
                    // Each flag becomes true if any SKU has a non-empty or non-zero value for that
                    // field. Only then is the matching list attached to the Bundle.
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    boolean hasOfferType = false;
                    boolean hasSerializedDocId = false;
                    for (int i = 0; i < skuCount; i++) {
                        SkuDetails sku = skuDetailsList.get(i);
                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                        }
                        String offerIdToken = "";
                        // offer_id_token is read from a fresh JSON parse of sku.a, while the other
                        // fields are read from sku.b.
                        try {
                            offerIdToken = new JSONObject(sku.a).optString("offer_id_token");
                        } catch (JSONException e) {
                            // Keep an empty token when the JSON can't be parsed.
                        }
                        String offerId = sku.b.optString("offer_id");
                        int offerType = sku.b.optInt("offer_type");
                        String serializedDocId = sku.b.optString("serializedDocid");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                        serializedDocIds.add(serializedDocId);
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    // If any SKU has an offer id token and client.m is false, the method stops
                    // here. client.c gets n_2.g, no activity starts, and the return skips the
                    // final client.c(result).
                    if (hasOfferIdToken) {
                        if (!client.m) {
                            client.c(n_2.g);
                            return;
                        }
                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferId) {
                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferType) {
                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    if (hasSerializedDocId) {
                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    // Records whether the first SKU's d() was non-empty, which API version 15
                    // requires.
                    boolean hasSkuPackageName;
                    if (!TextUtils.isEmpty(firstSkuDetails.d())) {
                        extraParams.putString("skuPackageName", firstSkuDetails.d());
                        hasSkuPackageName = true;
                    } else {
                        hasSkuPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("accountName", null);
                    }
                    // Only the SKUs after the first are listed as additional, so a two-SKU
                    // purchase sends one entry in each list. The first SKU goes to the callable
                    // directly.
                    if (skuDetailsList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                        for (int i = 1; i < skuDetailsList.size(); i++) {
                            additionalSkus.add(skuDetailsList.get(i).b());
                            additionalSkuTypes.add(skuDetailsList.get(i).c());
                        }
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                    // A PROXY_PACKAGE extra on this activity's launching intent is passed on. Its
                    // version name comes along with it, or "package not found" when the package
                    // manager can't resolve that package.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = getIntent().getStringExtra("PROXY_PACKAGE");
                        extraParams.putString("proxyPackage", proxyPackage);
                        try {
                            extraParams.putString("proxyPackageVersion",
                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            extraParams.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Picks the API version: 15 needs client.n and a package name, 9 needs
                    // client.k, and otherwise it is 7 when flowParams.g is set and 6 when it is
                    // not. For example, client.n true with an empty d() and client.k true gives 9.
                    int apiVersion;
                    if (client.n && hasSkuPackageName) {
                        apiVersion = 15;
                    } else if (client.k) {
                        apiVersion = 9;
                    } else {
                        apiVersion = flowParams.g ? 7 : 6;
                    }
                    callable = new t_2(client, apiVersion, firstSkuDetails, firstSkuType, flowParams, extraParams);
                } else {
                    callable = new q_2(client, firstSkuDetails, firstSkuType);
                }

                // The callable runs through client.e with a 5000 ms limit. future.get below blocks
                // the calling thread for at most the same five seconds.
                Future future = client.e(callable, 5000L, null, client.c);
                try {
                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    // A nonzero response code is wrapped in a new u0.e_2 and passed to client.c,
                    // and the method returns without starting an activity.
                    int responseCode = w0.a_2.a(buyIntentBundle, "BillingClient");
                    w0.a_2.d(buyIntentBundle, "BillingClient");
                    if (responseCode != 0) {
                        w0.a_2.f("BillingClient",
                                "Unable to buy item, Error response code: " + responseCode);
                        u0.e_2 billingResult = new u0.e_2();
                        billingResult.a = responseCode;
                        client.c(billingResult);
                        return;
                    }
                    // The PendingIntent from the bundle is passed on under the same BUY_INTENT
                    // key. The return after startActivity skips the trailing client.c(result).
                    Intent intent = new Intent(this, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                    startActivity(intent);
                    return;
                }
                catch (TimeoutException | CancellationException e) {
                    // A timeout or cancellation maps to n_2.k and any other exception to n_2.j.
                    // Both then fall through to client.c(result).
                    w0.a_2.f("BillingClient", (new StringBuilder(
                            String.valueOf(skusString).length() + 68)).append(
                            "Time out while launching billing flow: ; for sku: ").append(skusString)
                            .append(
                                    "; try to reconnect")
                            .toString());
                    result = n_2.k;
                } catch (Exception e) {
                    w0.a_2.f("BillingClient", (new StringBuilder(
                            String.valueOf(skusString).length() + 69)).append(
                            "Exception while launching billing flow: ; for sku: ").append(skusString)
                            .append(
                                    "; try to reconnect")
                            .toString());
                    result = n_2.j;
                }
            }
        }
        // Reached by every path that set result: client not ready, an unsupported feature, or a
        // failed request.
        client.c(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        s().x(toolbar);

        formulaText = findViewById(R.id.Formula_Text);
        resultText = findViewById(R.id.Result_Text);
        nineButton = findViewById(R.id.Nine_Button);
        eightButton = findViewById(R.id.Eight_Button);
        sevenButton = findViewById(R.id.Seven_Button);
        sixButton = findViewById(R.id.Six_Button);
        fiveButton = findViewById(R.id.Five_Button);
        fourButton = findViewById(R.id.Four_Button);
        threeButton = findViewById(R.id.Three_Button);
        twoButton = findViewById(R.id.Two_Button);
        oneButton = findViewById(R.id.One_Button);
        zeroButton = findViewById(R.id.Zero_Button);
        dotButton = findViewById(R.id.Dot_Button);
        backButton = findViewById(R.id.Back_Button);
        divideButton = findViewById(R.id.Divide_Button);
        multiplyButton = findViewById(R.id.Multiply_Button);
        subtractButton = findViewById(R.id.Subtract_Button);
        addButton = findViewById(R.id.Add_Button);
        cleanButton = findViewById(R.id.Clean_Button);
        equalButton = findViewById(R.id.Equal_Button);

        // Each button goes to v0.c_2.a with its own code. The codes run from 0 through 17 and none
        // repeats.
        v0.c_2.a(this, 0, nineButton);
        v0.c_2.a(this, 9, eightButton);
        v0.c_2.a(this, 10, sevenButton);
        v0.c_2.a(this, 11, sixButton);
        v0.c_2.a(this, 12, fiveButton);
        v0.c_2.a(this, 13, fourButton);
        v0.c_2.a(this, 14, threeButton);
        v0.c_2.a(this, 15, twoButton);
        v0.c_2.a(this, 16, oneButton);
        v0.c_2.a(this, 17, zeroButton);
        v0.c_2.a(this, 1, dotButton);
        v0.c_2.a(this, 2, backButton);
        v0.c_2.a(this, 3, divideButton);
        v0.c_2.a(this, 4, multiplyButton);
        v0.c_2.a(this, 5, subtractButton);
        v0.c_2.a(this, 6, addButton);
        v0.c_2.a(this, 7, cleanButton);
        v0.c_2.a(this, 8, equalButton);

        // The result shows 0 to match the empty formula. The scrolling movement method lets long
        // values be read inside the view.
        resultText.setText("0");
        resultText.setMovementMethod(new ScrollingMovementMethod());

        v0.e_2 purchasesUpdatedListener = new v0.e_2(this);
        Context applicationContext = this.getApplicationContext();
        // A null application context stops creation with IllegalArgumentException instead of
        // building a client without a context.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client gets the application context, while purchase updates go to v0.e_2, which is
        // built with this activity. It must exist before any menu action or onDestroy, because
        // both cast and read it.
        billingClient = new u0.b_2(null, true, applicationContext, purchasesUpdatedListener);
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection that Donate started: the PURCHASES_UPDATED receiver and the
        // service binding hold this page through their listeners.
        u0.b_2 clientImpl = (u0.b_2) billingClient;
        // When the b flag is set, as connectBillingAndShowDialog leaves it after registering,
        // unregisterReceiver is called. The flag is then cleared so a repeated call skips this
        // step.
        p_2 purchasesUpdatedReceiver = clientImpl.d.b;
        if (purchasesUpdatedReceiver.b) {
            clientImpl.d.a.unregisterReceiver(purchasesUpdatedReceiver);
            purchasesUpdatedReceiver.b = false;
        }
        // clientImpl.g is the connection object created for bindService. Setting it to null
        // afterwards means the unbind runs at most once.
        if (clientImpl.g != null) {
            try {
                clientImpl.e.unbindService(clientImpl.g);
            } catch (IllegalArgumentException ex) {
                // Never bound: the device had no billing service to bind to.
            }
            clientImpl.g = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Items 0 to 2 are made visible here, so menu_main must hold at least three items or
        // getItem fails.
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(true);
        menu.getItem(2).setVisible(true);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exiting needs two Back presses within 2000 ms: the first press shows PressAgainToExit
        // and records the time. For example, presses at 10000 and 11500 finish the activity, while
        // presses at 10000 and 12500 only show the toast again. Back is always consumed by
        // returning true.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            currentPressTime = System.currentTimeMillis();
            if (currentPressTime - lastBackPressTime  > 2000) {
                Toast.makeText(context, R.string.PressAgainToExit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentPressTime;
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both network items require networkChecker.a() to be true. The exit item calls onPause
        // directly before finish.
        switch (item.getItemId()) {
            case R.id.action_app_introduction:
                if (networkChecker.a()) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                else
                    Toast.makeText(context, getString(R.string.Wrong_Network), Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_donate:
                if (networkChecker.a())
                    //Donation process
                    connectBillingAndShowDialog(ZERO_VALUE);
                else
                    Toast.makeText(context, getString(R.string.Wrong_Network), Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_exit:
                onPause();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the billing connection with a listener that, on response code 0, queries the ids
     * 10300, 10099 and 10030 as inapp items. It shows PurchaseDialog when all three details come
     * back. The listener is handed to m_2 when a service binding starts, and is called directly
     * with a fixed result when setup can't go on.
     */
    public final void connectBillingAndShowDialog(int arrayItemPosition) {
        final u0.c_2 billingStateListener = new u0.c_2() {
            @Override
            public void a(u0.e_2 billingResult) {
                // Only response code 0 goes on to the query. Any other result is dropped without a
                // message.
                if (billingResult.a == 0) {
                    ArrayList<String> skuList = new ArrayList<> ();
                    skuList.add("10300");
                    skuList.add("10099");
                    skuList.add("10030");
                    final i_2 skuDetailsResponseListener = new i_2() {
                        @Override
                        public void a(final u0.e_2 billingResult, final List<SkuDetails> skuDetailsList) {
                            // Needs exactly three details, one for each requested id. A different
                            // count, or the null list that the error paths below pass, shows
                            // ServerBusy.
                            if (skuDetailsList != null && skuDetailsList.size() == 3) {
                                purchaseDialog = new PurchaseDialog(skuDetailsList);
                                k_2 fragmentManager = Calculator_Page.this.i.a.e_3;
                                purchaseDialog.e0 = false;
                                purchaseDialog.f0 = true;
                                // Add the dialog with a fragment transaction and commit it.
                                androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fragmentManager);
                                ft.e(0, purchaseDialog, "purchaseDialog", 1);
                                ft.d(false);
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.ServerBusy, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    u0.b_2 client = (u0.b_2) billingClient;
                    u0.e_2 result;
                    // If client.a() is false, or the query is not scheduled, the response listener
                    // runs at the bottom with a null list, so the user sees ServerBusy.
                    if (!client.a())
                        result = n_2.j;
                    else {
                        String itemType = "inapp";
                        if (TextUtils.isEmpty(itemType)) {
                            w0.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            result = n_2.e;
                        } else {
                            final List<o_2> skuDetailsParamsList = new ArrayList<>();
                            for (String sku : skuList) {
                                // An empty id throws IllegalArgumentException instead of being
                                // skipped. The three fixed ids above are all non-empty.
                                if (TextUtils.isEmpty(sku))
                                    throw new IllegalArgumentException("SKU must be set.");
                                skuDetailsParamsList.add(new o_2(sku));
                            }

                            // Query SKU details.
                            if (client.e(new u0.r_2(client, itemType, skuDetailsParamsList, skuDetailsResponseListener),
                                    30000L, new u0.k_2(skuDetailsResponseListener), client.b()) != null)
                                return;
                            // A null return from client.e means the query was not scheduled.
                            // result then comes from client.d() and goes to the listener below.
                            result = client.d();
                        }
                    }
                    skuDetailsResponseListener.a(result, null);
                }
            }
        };

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        u0.b_2 clientImpl = (u0.b_2) billingClient;
        u0.e_2 response;
        // Setup picks one of four outcomes. A valid connection is reused. The log text ties a == 1
        // to connecting and a == 3 to closed. Any other state starts a new binding.
        if (clientImpl.a()) {
            w0.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            response = n_2.i;
        }
        else if (clientImpl.a == 1) {
            w0.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            response = n_2.c;
        }
        else if (clientImpl.a == 3) {
            w0.a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            response = n_2.j;
        }
        else {
            // a is set to 1 before binding, so a second call during setup takes the
            // already-connecting branch. Every failure below resets it to 0.
            clientImpl.a = 1;
            w_2 iapBroadcastManager = clientImpl.d;
            p_2 purchasesUpdatedReceiver = iapBroadcastManager.b;
            Context context = iapBroadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The b flag prevents the receiver from being registered twice across repeated setup
            // attempts. onDestroy checks the same flag.
            if (!purchasesUpdatedReceiver.b) {
                context.registerReceiver(purchasesUpdatedReceiver.c.b, filter);
                purchasesUpdatedReceiver.b = true;
            }
            w0.a_2.e("BillingClient", "Starting in-app billing setup.");

            // The connection object is stored in clientImpl.g before binding so onDestroy can
            // unbind it. It carries billingStateListener for the bound case.
            clientImpl.g = new m_2(clientImpl, billingStateListener);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Only the first resolved service is used, and only when it belongs to
            // com.android.vending and has a class name. The implicit action is then given an
            // explicit component for bindService.
            List<ResolveInfo> intentServices = clientImpl.e.getPackageManager().queryIntentServices(serviceIntent, 0);
            if (intentServices != null && !intentServices.isEmpty()) {
                ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String pkg = serviceInfo.packageName;
                    String cls = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(pkg) && cls != null) {
                        ComponentName component = new ComponentName(pkg, cls);
                        Intent explicitIntent = new Intent(serviceIntent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                        // A successful bindService returns at once. In that case the listener is
                        // not called here but is left to the connection object.
                        if (clientImpl.e.bindService(explicitIntent, clientImpl.g, Context.BIND_AUTO_CREATE)) {
                            w0.a_2.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    }
                    else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    w0.a_2.f("BillingClient", message);
                }
            }
            // Reached when no service resolved, the match was invalid, or binding was refused. The
            // state goes back to 0 and the listener gets n_2.b.
            clientImpl.a = 0;
            w0.a_2.e("BillingClient", "Billing service unavailable on device.");
            response = n_2.b;
        }
        billingStateListener.a(response);
    }

    //If the last char of formula is an operator, delete it
    public void stripTrailingOperators(String formula) {
        // Recurses on a string one character shorter each time v0.d_2.a returns true at the last
        // index for +, -, * or /, then parses what is left. For example, "12+-" becomes "12+" and
        // then "12". The length test stops an empty string before the index check, and the empty
        // string is parsed as it is.
        int lengthLast = formula.length() - 1;
        if (formula.length() >= 1 && (v0.d_2.a(formula, lengthLast, "+") || v0.d_2.a(formula, lengthLast, "-") || v0.d_2.a(formula, lengthLast, "*") || v0.d_2.a(formula, lengthLast, "/"))) {
            stripTrailingOperators(formula.substring(0, formula.length() - 1));
        }
        else {
            parseFormula(formula);
        }
    }

    /**
     * Folds the two lists one operator at a time and recurses until one operand is left. Operands
     * i and i+1 are the two sides of operator i, so the lists must stay aligned; each step
     * replaces that pair with its value and removes the operator. The earliest * or / goes first,
     * then the earliest + or -, which gives left-to-right order within each level.
     */
    public void reduceTokens(ArrayList<String> operandtList, ArrayList<String> operatorList) {
        int j;
        Double leftOperand, rightOperand;
        try {
            // No operands, as with an empty formula, shows 0.
            if (operandtList.size() <= 0) {
                result = 0.0;
                resultText.setText("0");
            } else if (operandtList.size() == 1) {
                result = Double.valueOf(operandtList.get(0));
                // The pattern groups thousands and keeps up to five decimals. For example,
                // 1234.5678912 shows as 1,234.56789 in an English locale.
                DecimalFormat df = new DecimalFormat("#,###.#####");
                String resultStr = df.format(result);
                resultText.setText(resultStr);
            } else { //If there is more than 1 operands
                if (operatorList.contains("*") || operatorList.contains("/")) {
                    // j is the lower index of the first * and the first /. For example, operators
                    // [+, /, *] give j = 1.
                    if (operatorList.contains("*") && operatorList.contains("/"))
                        j = Math.min(operatorList.indexOf("*"), operatorList.indexOf("/"));
                    else if (operatorList.contains("*"))
                        j = operatorList.indexOf("*");
                    else
                        j = operatorList.indexOf("/");
                    if (operandtList.size() > j)
                        if (operatorList.get(j).equals("*") || (!operandtList.get(j + 1).equals("0") && !operandtList.get(j + 1).equals("0."))) {
                            leftOperand = Double.valueOf(operandtList.get(j));
                            rightOperand = Double.valueOf(operandtList.get(j + 1));
                            // The computed value is stored back as a String so that the next pass
                            // parses it again with Double.valueOf.
                            operandtList.set(j, String.valueOf(operatorList.get(j).equals("*") ? leftOperand * rightOperand : leftOperand / rightOperand));
                            operandtList.remove(j + 1);
                        } else {//Devide by 0
                            operandtList.remove(j + 1);
                        }
                    operatorList.remove(j);
                } else {    // there are only + or - in operatorList
                    if (operatorList.contains("+") && operatorList.contains("-"))
                        j = Math.min(operatorList.indexOf("+"), operatorList.indexOf("-"));
                    else if (operatorList.contains("+"))
                        j = operatorList.indexOf("+");
                    else
                        j = operatorList.indexOf("-");
                    if (operandtList.size() > j)
                        if (!operandtList.get(j + 1).equals("0") && !operandtList.get(j + 1).equals("0.")) {
                            leftOperand = Double.valueOf(operandtList.get(j));
                            rightOperand = Double.valueOf(operandtList.get(j + 1));
                            operandtList.set(j, String.valueOf(operatorList.get(j).equals("+") ? leftOperand + rightOperand : leftOperand - rightOperand));
                            operandtList.remove(j + 1);
                        } else
                            operandtList.remove(j + 1);
                    operatorList.remove(j);
                }
                // Each pass removes one operator and one operand before recursing on the shorter
                // lists.
                reduceTokens(operandtList, operatorList);
            }
        } catch (Exception e) {
            // Any exception, such as a number Double.valueOf can't parse or an operator with no
            // right operand, shows Wrong_Formula and resets result.
            result = 0.0;
            resultText.setText(R.string.Wrong_Formula);
        }
    }


    //splitting formula to operands and operators
    public void parseFormula(String formula) {
        // Marks each minus sign that belongs to a number with S so the operand split keeps it
        // attached. The same string is then split twice: on operators to get operands, and on
        // digits, dots and S to get operators.
        ArrayList<String> operandtList = new ArrayList<>();
        ArrayList<String> operatorList = new ArrayList<>();
        if (formula.startsWith("-"))
            formula = formula.replaceFirst("-", "S"); //Replace the negative first operand since it can be splitted by "-"
        //Replace the negative 2nd to nth operands
        formula = formula.replace("+-", "+S");
        // For example, "5*-3" becomes "5*S3", giving operands [5, -3] and operators [*]. "-2-3"
        // becomes "S2-3", giving [-2, 3] and [-].
        formula = formula.replace("--", "-S");
        formula = formula.replace("*-", "*S");
        formula = formula.replace("/-", "/S");

        String[] operands = formula.split("\\+|-|\\*|/"); //get operands
        String[] operators = formula.split("0|1|2|3|4|5|6|7|8|9|\\.|S"); //get operators
        for (String operand : operands) {
            // Spaces are removed. Empty pieces, which come from leading or adjacent separators,
            // are dropped.
            operand = operand.replace(" ", "");
            if (!operand.equals("")) {
                if (operand.contains("S")) {
                    operand = operand.replace("S", "-");
                }
                operandtList.add(operand);
            }
        }
        for (String operator : operators) {
            operator = operator.replace(" ", "");
            if (!operator.equals(""))
                operatorList.add(operator);
        }

        reduceTokens(operandtList, operatorList);
    }

    public void appendInput(String num) {
        // v0.b_2.a is applied only when the last index matches "0" and that zero stands alone or
        // right after +, -, * or /. A zero after a digit or dot, as in "10", is left alone.
        int posLast = formula.length() - 1;
        // Handle a zero typed right before the new digit
        if (formula.length() == 1 && v0.d_2.a(formula, posLast, "0"))
            formula = v0.b_2.a(formula, 1, 0);
        else if (formula.length() >= 2 && v0.d_2.a(formula, posLast, "0")) {
            if (v0.d_2.a(formula, posLast - 1, "+") || v0.d_2.a(formula, posLast - 1, "-") || v0.d_2.a(formula, posLast - 1, "*") || v0.d_2.a(formula, posLast - 1, "/"))
                formula = v0.b_2.a(formula, 1, 0);
        }

        // Each input is parsed straight away without trimming trailing operators. For example,
        // "5+" has one operand and shows 5.
        formula += num;
        formulaText.setText(formula);
        parseFormula(formula);
    }
}

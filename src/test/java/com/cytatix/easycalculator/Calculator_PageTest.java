/*
 * Robolectric tests that drive Calculator_Page through its real keypad buttons, toolbar menu, back
 * key and donate flow. They check the result text, the formula, toasts and started intents. type
 * clicks buttons by their labels. await pumps the main looper until a condition holds or the time
 * runs out. install registers a StoreBillingService as the Play Store's billing service, so the
 * billing client can bind to it. Each billing case installs its store before it starts a fresh
 * page.
 */
package com.cytatix.easycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.StoreBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Calculator_PageTest {
    /**
     * Builds SKU JSON in the shape StoreBillingService indexes and SkuDetails reads. extra is
     * spliced in before the closing brace, so it must begin with a comma. sku("10099", "") yields
     * title "Gift 10099" and price "$1".
     */
    private static String sku(String id, String extra) {
        return "{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"Gift " + id
                + "\",\"price\":\"$1\"" + extra + "}";
    }

    private static Calculator_Page start() {
        // setup runs create, start, postCreate, resume and visible, so the keypad and menu exist
        // when the page is returned.
        return Robolectric.buildActivity(Calculator_Page.class).setup().get();
    }

    /** Types keys given by their labels, then returns the result text. */
    private static String type(Calculator_Page page, String... labels) {
        // Labels are matched against each button's displayed text, so "×", "−" or "⌫" must equal
        // the layout text exactly. An unknown label clicks nothing, and a label shared by two
        // buttons clicks both.
        Button[] keys = {page.zeroButton, page.oneButton, page.twoButton, page.threeButton,
                page.fourButton, page.fiveButton, page.sixButton, page.sevenButton,
                page.eightButton, page.nineButton, page.dotButton, page.backButton,
                page.divideButton, page.multiplyButton, page.subtractButton, page.addButton,
                page.cleanButton, page.equalButton};
        for (String label : labels) {
            for (Button key : keys) {
                if (key.getText().toString().equals(label)) {
                    key.performClick();
                }
            }
        }
        return page.resultText.getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Allows at most 500 rounds of idling plus a 10 ms sleep, about five seconds. It returns
        // without failing on timeout, so callers assert on the state afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Idling runs main-thread work posted in the meantime, such as billing results
            // delivered through a main-looper handler.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The host's part: makes store the Play Store's billing service on this device. */
    private static void install(StoreBillingService store) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        // Resolves the billing BIND action, limited to com.android.vending, to a service entry
        // that names the Play Store's billing component.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND")
                        .setPackage("com.android.vending"), info);
        // Binding to that component then hands store over as the IBinder. Its attachInterface call
        // lets queryLocalInterface with the descriptor return the object itself.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), store);
    }

    private static AlertDialog donate(Calculator_Page page) throws InterruptedException {
        shadowOf(page).clickMenuItem(R.id.action_donate);
        // The dialog appears only after the billing work completes, so the wait ends either on a
        // created dialog or on any toast, which marks a failure.
        await(() -> page.purchaseDialog != null && page.purchaseDialog.getDialog() != null
                || ShadowToast.shownToastCount() > 0);
        // A null result means no dialog was made; getDialog stays null until the fragment has
        // built it.
        return page.purchaseDialog == null ? null : (AlertDialog) page.purchaseDialog.getDialog();
    }

    @Test
    public void startsWithToolbarKeypadAndZero() {
        Calculator_Page page = start();
        // Idling lets work posted during setup finish before the toolbar is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals("Easy Calculator", toolbar.getTitle().toString());
        assertEquals(3, toolbar.getMenu().size());
        assertEquals("0", page.resultText.getText().toString());
        assertEquals("=", page.equalButton.getText().toString());
    }

    @Test
    public void keypadComputesWithPrecedenceNegativesAndDots() {
        Calculator_Page page = start();
        // 2+3×4 gives 14, not 20, so multiplication binds tighter than addition. The formula
        // stores * for the × key.
        assertEquals("14", type(page, "2", "+", "3", "×", "4", "="));
        assertEquals("2+3*4", page.formulaText.getText().toString());
        type(page, "C");
        // A leading − makes the first operand negative: −3×2 gives -6.
        assertEquals("-6", type(page, "−", "3", "×", "2", "="));
        type(page, "C");
        // No = is typed here, so the result shows 3.5 from updates while typing alone.
        assertEquals("3.5", type(page, "1", ".", "5", "+", "2"));
        type(page, "C");
        assertEquals("0.5", type(page, "0", ".", "5"));
        // The 0 typed before the dot stays in the formula.
        assertEquals("0.5", page.formula);
        type(page, "C");
        // 1234.5678912 shows as 1,234.56789, with a grouping separator and at most five decimals.
        assertEquals("1,234.56789", type(page, "1", "2", "3", "4", ".", "5", "6", "7", "8", "9",
                "1", "2", "="));
    }

    @Test
    public void backAndCleanEditTheFormula() {
        Calculator_Page page = start();
        // Back drops the last digit, 123 to 12, and both texts follow.
        assertEquals("12", type(page, "1", "2", "3", "⌫"));
        assertEquals("12", page.formulaText.getText().toString());
        assertEquals("0", type(page, "C"));
        assertEquals("", page.formula);
        // Back on an empty formula leaves 0 and does not throw.
        assertEquals("0", type(page, "⌫"));
    }

    @Test
    public void trailingOperatorShowsWrongFormulaUntilEqual() {
        Calculator_Page page = start();
        // With a trailing operator, the result shows the Wrong_Formula string rather than a
        // number.
        assertEquals(page.getString(R.string.Wrong_Formula), type(page, "2", "+", "3", "×"));
        assertEquals("5", type(page, "="));
        // = shows 5, the value of 2+3, yet the stored formula keeps its trailing *.
        assertEquals("2+3*", page.formula);
    }

    @Test
    public void divisionByZeroDropsTheZero() {
        Calculator_Page page = start();
        // A 0 typed after ÷ leaves the earlier 6 in the result rather than an error or infinity.
        assertEquals("6", type(page, "6", "÷", "0"));
        // After C, 6÷2 gives 3, so ordinary division still works.
        assertEquals("3", type(page, "C", "6", "÷", "2"));
    }

    @Test
    public void networkActionsNeedANetwork() {
        Calculator_Page page = start();
        ConnectivityManager manager =
                (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // The online network info is kept for restoring later. A null active network makes r_2
        // report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int item : new int[] {R.id.action_app_introduction, R.id.action_donate}) {
            // Resetting before each click makes the latest toast belong to that click.
            ShadowToast.reset();
            shadowOf(page).clickMenuItem(item);
            assertEquals(page.getString(R.string.Wrong_Network), ShadowToast.getTextOfLatestToast());
        }
        // Offline, neither item starts an activity or makes the purchase dialog.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(page.purchaseDialog);

        shadowOf(manager).setActiveNetworkInfo(online);
        shadowOf(page).clickMenuItem(R.id.action_app_introduction);
        // Back online, the introduction item starts a VIEW intent for the Play Store developer
        // page.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                view.getDataString());
    }

    @Test
    public void exitFinishes() {
        Calculator_Page page = start();
        shadowOf(page).clickMenuItem(R.id.action_exit);
        assertTrue(page.isFinishing());
    }

    @Test
    public void backKeyTwiceWithinTwoSecondsFinishes() {
        Calculator_Page page = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts PressAgainToExit. The second comes at once, so the
        // limit of the exit window itself is not exercised here.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(page.getString(R.string.PressAgainToExit), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void donateBuysTheChosenProduct() throws Exception {
        // The store sells three products; the dialog's second item is the second SKU passed,
        // 10099.
        StoreBillingService store = new StoreBillingService(RuntimeEnvironment.getApplication(),
                sku("10300", ""), sku("10099", ""), sku("10030", ""));
        install(store);
        ActivityController<Calculator_Page> controller =
                Robolectric.buildActivity(Calculator_Page.class).setup();
        Calculator_Page page = controller.get();
        AlertDialog dialog = donate(page);
        assertEquals(3, shadowOf(dialog).getItems().length);
        // Each item is the title plus two spaces plus the price.
        assertEquals("Gift 10099  $1", shadowOf(dialog).getItems()[1].toString());

        // Choosing item 1 closes the dialog and starts ProxyBillingActivity. Its BUY_INTENT wraps
        // the store's purchase intent for 10099.
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        PendingIntent buyIntent = started.getParcelableExtra("BUY_INTENT");
        assertEquals("10099", shadowOf(buyIntent).getSavedIntent().getStringExtra("productId"));

        // The same started intent is used twice: an unpaid purchase first, then a paid one.
        for (boolean paid : new boolean[] {false, true}) {
            // answer reads paid, so it must be set before each round.
            store.paid = paid;
            ProxyBillingActivity proxy =
                    Robolectric.buildActivity(ProxyBillingActivity.class, started).setup().get();
            Instrumentation.ActivityResult answer = store.answer("10099");
            // The request code comes from the proxy's own last startIntentSenderForResult, so the
            // result is delivered as the purchase screen would return it.
            shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest()
                    .requestCode, answer.getResultCode(), answer.getResultData());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(proxy.isFinishing());
            // The unpaid round answers code 1, which e_2 ignores, so no toast exists yet. The paid
            // round answers 0 and shows Thanks.
            assertEquals(paid ? page.getString(R.string.Thanks) : null,
                    ShadowToast.getTextOfLatestToast());
        }

        // Destroying the page releases the billing service and the purchases receiver.
        controller.destroy();
        Application app = RuntimeEnvironment.getApplication();
        // After destroy, no service binding remains.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertFalse(shadowOf(app).hasReceiverForIntent(
                new Intent("com.android.vending.billing.PURCHASES_UPDATED")));
    }

    @Test
    public void donateFailuresShowNoDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calculator_Page page = start();
        // With no store installed, await runs out its full wait, and no dialog and no toast
        // appear.
        assertNull(donate(page));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A store holding only two of the three SKUs ends in a ServerBusy toast and no dialog.
        install(new StoreBillingService(app, sku("10300", ""), sku("10099", "")));
        page = start();
        assertNull(donate(page));
        assertEquals(page.getString(R.string.ServerBusy), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // extra adds a packageName field to each SKU's JSON.
        String pkg = ",\"packageName\":\"com.cytatix.easycalculator\"";
        StoreBillingService old = new StoreBillingService(app, sku("10300", pkg),
                sku("10099", pkg), sku("10030", pkg));
        // api 5 caps the supported versions, so isBillingSupported answers 3 for any version above
        // 5.
        old.api = 5;
        install(old);
        page = start();
        // With this store the dialog still opens, but choosing an item starts nothing and toasts
        // ServerBusy.
        shadowOf(donate(page)).clickOnItem(0);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(page.getString(R.string.ServerBusy), ShadowToast.getTextOfLatestToast());
    }
}

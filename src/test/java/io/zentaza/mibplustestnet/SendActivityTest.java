/*
 * Exercises the send page of MainActivity: sending by wallet address or by email, server errors,
 * the balance check made before any request, button enabling, mode switching and QR scanning. It
 * also covers sends cut short by a lost server or a closed screen. @Before funds alice with 1 MIB
 * on a local WalletServer that also holds bob and a third account, opens MainActivity signed in as
 * alice, and switches to the send tab. The helper type enters text one key at a time. Server
 * balances are compared in the smallest unit, with MIB equal to 10^18 of them.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import io.zentaza.mibplustestnet.barcode.BarcodeCaptureActivity;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Token;
import io.zentaza.mibplustestnet.util.ApiClient;

import java.math.BigInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.WalletServer;

/**
 * The send tab in MainActivity's pager: Alice, with 1 MIB, sends to Bob.
 */
@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {

    private static final BigInteger MIB = BigInteger.TEN.pow(18);
    private static final BigInteger FEE = WalletServer.GAS.multiply(WalletServer.GAS_PRICE);

    private WalletServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SendActivity send;
    private String alice;
    private String bob;

    @Before
    public void open() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        server.addAccount("bob0001", "bob@mail.example", "secret456!");
        server.addAccount("webonly", "web@mail.example", "secret000!");
        // Bob's session is opened before alice's, and alice's wallet is funded before the screen
        // opens, so the balance reads "1" on arrival.
        Backend.session("bob0001", "secret456!");
        Backend.session("alice01", "secret123!");
        alice = server.walletOf("alice01");
        bob = server.walletOf("bob0001");
        server.payIncome(alice, MIB);
        controller = Robolectric.buildActivity(MainActivity.class, Backend.signIn("alice01", "secret123!")).setup();
        activity = controller.get();
        activity.rlBtnSend.performClick();
        send = activity.sendFragment;
        assertEquals("1", send.tvBalance.getText().toString());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sendsToAnAddressAndRefreshesTheBalance() {
        type(send.etWalletAddr, bob);
        type(send.etInputAmount, "0.25");
        // The sum shown is the amount plus the fee, so 0.25 becomes 0.250021.
        assertEquals("0.250021", send.tvSumAmount.getText().toString());

        send.tvBtnSend.performClick();
        Backend.await(() -> activity.getString(R.string.sentcomplete).equals(ShadowToast.getTextOfLatestToast()));
        // Bob receives exactly 0.25 MIB; the fee is not taken from what he gets.
        assertEquals(MIB.divide(BigInteger.valueOf(4)), server.balanceOf(bob));
        // The refreshed balance is 1 − 0.250021 = 0.749979, which shows the page reloads the
        // balance after a send.
        assertEquals("0.749979", send.tvBalance.getText().toString());
        assertEquals(View.VISIBLE, send.tvIconX.getVisibility());
        assertEquals(R.drawable.icon_yes_01, shadowOf(send.tvIconX.getBackground()).getCreatedFromResId());
        // A successful send clears the address field and shows the icon_yes_01 mark.
        assertEquals("", send.etWalletAddr.getText().toString());
    }

    @Test
    public void sendsToAnEmail() {
        send.rlBtnEmail.performClick();
        type(send.etEmailWalletAddr, "bob@mail.example");
        type(send.etInputAmount, "0.5");
        send.tvBtnSend.performClick();

        Backend.await(() -> activity.getString(R.string.sentcomplete).equals(ShadowToast.getTextOfLatestToast()));
        // Bob's email resolves to his wallet, which receives 0.5 MIB.
        assertEquals(MIB.divide(BigInteger.valueOf(2)), server.balanceOf(bob));
        assertEquals("", send.etEmailWalletAddr.getText().toString());
    }

    @Test
    public void addressErrorsFromTheServerAreShown() {
        // The server refuses "0x1234", and the page shows this as send_address_alert02 with the
        // icon_no_01 mark.
        type(send.etWalletAddr, "0x1234");
        type(send.etInputAmount, "0.1");
        send.tvBtnSend.performClick();
        Backend.await(() -> send.tvSendErrorInfo.getText().length() > 0);
        assertEquals(activity.getString(R.string.send_address_alert02), send.tvSendErrorInfo.getText().toString());
        assertEquals(R.drawable.icon_no_01, shadowOf(send.tvIconX.getBackground()).getCreatedFromResId());

        // A second session spends 0.5 MIB outside the page. The page still shows 1, while the
        // server now holds 0.5 minus the fee.
        Session elsewhere = Backend.session("alice01", "secret123!");
        Backend.<Token>call(r -> ApiClient.getInstance().withdraw(RuntimeEnvironment.getApplication(), r, alice, bob,
                MIB.divide(BigInteger.valueOf(2)).toString(), Backend.bearer(elsewhere)));
        send.etWalletAddr.setText("");
        send.etInputAmount.setText("");
        send.tvSendErrorInfo.setText("");
        type(send.etWalletAddr, bob);
        // 0.9 passes the page's own check against its stale balance of 1, so the
        // send_address_alert04 refusal comes from the server, and alice's server balance is left
        // unchanged.
        type(send.etInputAmount, "0.9");
        send.tvBtnSend.performClick();
        Backend.await(() -> send.tvSendErrorInfo.getText().length() > 0);
        assertEquals(activity.getString(R.string.send_address_alert04), send.tvSendErrorInfo.getText().toString());
        assertEquals(MIB.divide(BigInteger.valueOf(2)).subtract(FEE), server.balanceOf(alice));
    }

    @Test
    public void emailErrorsFromTheServerAreShown() {
        send.rlBtnEmail.performClick();
        // An unknown email and the third account's email must both come back as
        // send_idemail_alert02, with no money leaving alice.
        for (String email : new String[] {"nobody@mail.example", "web@mail.example"}) {
            send.etEmailWalletAddr.setText("");
            send.etInputAmount.setText("");
            // Hiding the email mark first makes the await wait for this attempt's answer rather
            // than the previous one.
            send.tvEmailIconX.setVisibility(View.INVISIBLE);
            type(send.etEmailWalletAddr, email);
            type(send.etInputAmount, "0.1");
            send.tvBtnSend.performClick();
            Backend.await(() -> send.tvEmailIconX.getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.send_idemail_alert02), send.tvEmailAddrConfirm.getText().toString());
        }
        assertEquals(MIB, server.balanceOf(alice));
    }

    @Test
    public void aSendThatCannotReachTheServerEndsItsProgress() throws Exception {
        // With the server stopped, both the address send and the email send must still dismiss the
        // progress dialog once the request fails.
        server.stop();
        type(send.etWalletAddr, bob);
        type(send.etInputAmount, "0.1");
        send.tvBtnSend.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Backend.await(() -> !progress.isShowing());

        send.rlBtnEmail.performClick();
        type(send.etEmailWalletAddr, "bob@mail.example");
        type(send.etInputAmount, "0.1");
        send.tvBtnSend.performClick();
        // The same dialog object is showing again, so the page reuses one progress dialog across
        // sends.
        assertTrue(progress.isShowing());
        Backend.await(() -> !progress.isShowing());
        // A new server is started so the @After step has a running one to stop.
        server = Backend.start();
    }

    @Test
    public void aSendWhoseScreenClosedMeanwhileEndsQuietly() {
        type(send.etWalletAddr, bob);
        type(send.etInputAmount, "0.25");
        send.tvBtnSend.performClick();
        long sent = System.currentTimeMillis() + 10000;
        // Spins until alice's balance changes, which means the transfer reached the server; it
        // gives up after ten seconds.
        while (MIB.equals(server.balanceOf(alice)) && System.currentTimeMillis() < sent) {
            Thread.yield();
        }
        synchronized (server) {
            // The balance refresh that follows the send waits for the server until the screen closed.
            Backend.await(() -> send.etWalletAddr.getText().length() == 0);
            // The screen is destroyed while the balance refresh that follows the send is still
            // held up.
            controller.pause().stop().destroy();
        }

        long settled = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > settled);
        // After 1.5 seconds no toast may have appeared, so late replies for a closed screen end
        // without any message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheBalanceIsRefusedBeforeAnyRequest() {
        type(send.etWalletAddr, bob);
        // 1 MIB plus the fee exceeds the balance of 1. The page refuses with send_address_alert04
        // without contacting the server, and the server balance stays at MIB.
        type(send.etInputAmount, "1");
        send.tvBtnSend.performClick();

        assertEquals(activity.getString(R.string.send_address_alert04), send.tvSendErrorInfo.getText().toString());
        assertEquals(MIB, server.balanceOf(alice));
    }

    @Test
    public void sendIsEnabledOnlyForADestinationAndAnAmount() {
        // Send needs both a destination and an amount, and clearing the amount disables it again.
        assertFalse(send.tvBtnSend.isEnabled());
        type(send.etWalletAddr, bob);
        assertFalse(send.tvBtnSend.isEnabled());
        type(send.etInputAmount, "0.1");
        assertTrue(send.tvBtnSend.isEnabled());
        send.etInputAmount.setText("");
        assertFalse(send.tvBtnSend.isEnabled());

        send.rlBtnEmail.performClick();
        type(send.etEmailWalletAddr, "bob@mail");
        type(send.etInputAmount, "0.1");
        assertFalse(send.tvBtnSend.isEnabled());
        type(send.etEmailWalletAddr, ".example");
        assertTrue(send.tvBtnSend.isEnabled());
    }

    @Test
    public void switchingBetweenAddressAndEmailClearsTheFields() {
        type(send.etWalletAddr, bob);
        type(send.etInputAmount, "0.1");
        // Switching to email mode clears the address and amount and swaps the scan section for the
        // email section; switching back clears the email.
        send.rlBtnEmail.performClick();

        assertEquals("", send.etWalletAddr.getText().toString());
        assertEquals("", send.etInputAmount.getText().toString());
        assertEquals(View.VISIBLE, send.rlEmailSection.getVisibility());
        assertEquals(View.GONE, send.rlScanSection.getVisibility());

        type(send.etEmailWalletAddr, "bob@mail.example");
        send.rlBtnAddress.performClick();
        assertEquals("", send.etEmailWalletAddr.getText().toString());
        assertEquals(View.VISIBLE, send.rlScanSection.getVisibility());
    }

    @Test
    public void aScannedCodeFillsTheAddress() {
        send.tvBtnQrCodeScan.performClick();
        // The scan button starts BarcodeCaptureActivity for a result.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());

        BarcodeCaptureActivity camera = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan).setup().get();
        // Feeding bob's address to the camera's detector finishes the capture screen with a
        // result. That result is then handed back to MainActivity, which passes it on to the send
        // page.
        camera.detector.detect(bob);
        assertTrue(camera.isFinishing());
        shadowOf(activity).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        assertEquals(bob, send.etWalletAddr.getText().toString());
    }

    /** Types the text a key at a time, as the keyboard would. */
    private static void type(EditText field, String text) {
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }
}

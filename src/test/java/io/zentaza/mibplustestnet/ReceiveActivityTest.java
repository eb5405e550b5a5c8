/*
 * Checks the receive page of MainActivity: the signed-in wallet address shown as text and as a QR
 * code, copying it, and listing incoming transfers. It also checks that the user is loaded when
 * the sign-in carries no address, and that replies arriving after the screen closed are dropped.
 * Two accounts live on a local WalletServer. Each test opens MainActivity through open, which
 * switches to the receive tab and keeps its fragment in receive.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.zentaza.mibplustestnet.model.Token;
import io.zentaza.mibplustestnet.model.Wallet;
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
import org.robolectric.shadows.ShadowToast;

import server.WalletServer;

/**
 * The receive tab in MainActivity's pager.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveActivityTest {

    private WalletServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set by open from MainActivity's receiveFragment after the receive tab is tapped.
     */
    private ReceiveActivity receive;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        server.addAccount("bob0001", "bob@mail.example", "secret456!");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheOwnAddressAsAQrCode() throws Exception {
        open(Backend.signIn("alice01", "secret123!"));
        String address = server.walletOf("alice01");

        assertEquals(address, receive.tvMyAddress.getText().toString());
        // The bitmap's ARGB pixels are fed to ZXing's QR reader, so the test checks what the code
        // encodes rather than how it looks.
        Bitmap code = receive.qrBitmap;
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(address, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void tappingTheAddressCopiesIt() {
        open(Backend.signIn("alice01", "secret123!"));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (View copy : new View[] {receive.tvBtnCopyAddress, receive.rlAddressSec}) {
            // Clearing the clipboard and resetting toasts before each tap means each of the two
            // views must copy and confirm on its own.
            clipboard.clearPrimaryClip();
            ShadowToast.reset();
            copy.performClick();
            assertEquals(server.walletOf("alice01"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(activity.getString(R.string.receive_myaddress_alert01), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void historyListsOnlyWhatWasReceived() {
        Backend.session("bob0001", "secret456!");
        Backend.session("alice01", "secret123!");
        String alice = server.walletOf("alice01");
        String bob = server.walletOf("bob0001");
        // One MIB in the smallest unit, 10^18.
        BigInteger mib = BigInteger.TEN.pow(18);
        // Alice receives 1 MIB from the pool and then sends 0.1 MIB to bob, so her history has one
        // incoming and one outgoing transfer.
        server.payIncome(alice, mib);
        Backend.<Token>call(r -> ApiClient.getInstance().withdraw(RuntimeEnvironment.getApplication(), r, alice, bob,
                mib.divide(BigInteger.TEN).toString(), Backend.bearer(Backend.session("alice01", "secret123!"))));
        open(Backend.signIn("alice01", "secret123!"));

        receive.btnHistory.performClick();
        assertEquals(View.VISIBLE, receive.rlHistoryContent.getVisibility());
        // Only the pool payment may be listed; the outgoing transfer to bob must be left out.
        Backend.await(() -> receive.lvHistoryList.getAdapter().getCount() == 1);
        assertEquals(View.GONE, receive.mReceiveEmptyView.getVisibility());
        assertEquals(WalletServer.POOL_ADDRESS, receive.historyAdapter.getItem(0).getFrom());
    }

    @Test
    public void noTransfersShowTheEmptyView() {
        open(Backend.signIn("bob0001", "secret456!"));

        receive.btnHistory.performClick();
        // Bob has no transfers in this test, so the empty view shows and the list section is
        // hidden.
        Backend.await(() -> receive.mReceiveEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, receive.rlListSec.getVisibility());
    }

    @Test
    public void withoutAnAddressTheUserIsLoadedFirst() {
        Intent intent = Backend.signIn("alice01", "secret123!");
        Wallet withoutAddress = (Wallet) intent.getSerializableExtra("arg_login_success_user_data");
        // Blanking the address in the sign-in extra makes the page fetch the user before it can
        // show an address.
        withoutAddress.getItems().get(0).setAddress("");
        open(intent.putExtra("arg_login_success_user_data", withoutAddress));

        Backend.await(() -> server.walletOf("alice01").equals(receive.tvMyAddress.getText().toString()));
        // The image view must show the very bitmap generated for the fetched address.
        assertEquals(receive.qrBitmap, ((android.graphics.drawable.BitmapDrawable) receive.ivQRCode.getDrawable()).getBitmap());
    }

    @Test
    public void answersArrivingAfterTheScreenClosedAreDropped() {
        open(Backend.signIn("alice01", "secret123!"));
        receive.btnHistory.performClick();
        // The first screen is destroyed while its history request may still be pending.
        controller.pause().stop().destroy();

        Intent intent = Backend.signIn("alice01", "secret123!");
        ((Wallet) intent.getSerializableExtra("arg_login_success_user_data")).getItems().get(0).setAddress("");
        // The second screen, again without an address, is destroyed while its user request may
        // still be pending. From here on, receive refers to this second fragment.
        open(intent);
        controller.pause().stop().destroy();

        long end = System.currentTimeMillis() + 1500;
        // The 1.5-second wait gives both late replies time to arrive. tvMyAddress must still be
        // null afterwards, so neither reply touched the destroyed fragment's views.
        Backend.await(() -> System.currentTimeMillis() > end);
        assertNull(receive.tvMyAddress);
    }

    private void open(Intent intent) {
        // Each call replaces controller, activity and receive, so these fields always refer to the
        // latest screen.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        activity.rlBtnReceive.performClick();
        receive = activity.receiveFragment;
    }
}

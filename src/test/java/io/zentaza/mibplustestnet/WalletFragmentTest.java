/*
 * Drives MainActivity's wallet fragment under Robolectric against a WalletServer that is started
 * for each test with two accounts, alice01 and bob0001. Each test seeds the server with incomes,
 * transfers or notices, then calls open with a signed-in intent to build the activity. Lists and
 * late-filled views load asynchronously, so each check on them first goes through Backend.await.
 * The helpers text, rows and row all search the wallet view that open stores, so open must run
 * before any of them.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.zentaza.mibplustestnet.adapter.RowAdapter;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Token;
import io.zentaza.mibplustestnet.util.ApiClient;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WalletServer;

/**
 * The wallet tab in MainActivity's pager, and the notice screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {

    /**
     * One MIB in the unit that amounts are sent in, 10^18, so MIB.divide(4) is 0.25 MIB.
     */
    private static final BigInteger MIB = BigInteger.TEN.pow(18);
    /**
     * A day in milliseconds, 86,400,000, used to backdate incomes from System.currentTimeMillis().
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private WalletServer server;
    /**
     * Set by open; wallet is the root view of activity.walletFragment, and every helper lookup
     * starts from it.
     */
    private MainActivity activity;
    private View wallet;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        // The tests sign in with these passwords, both through aliceWithHistory and directly for
        // Bob.
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        server.addAccount("bob0001", "bob@mail.example", "secret456!");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void balanceAndDashboardShowTheTransfersAndTheirSums() {
        Intent intent = aliceWithHistory();
        open(intent);

        // A 2 MIB income, minus 0.5 sent, plus 0.25 received, gives 1.75; the shown 1.749979 is
        // that less 0.000021 paid for Alice's one send.
        assertEquals("1.749979 MIB", text(R.id.tvBtnMibAmount));
        // Three rows: the pool income and the two transfers.
        Backend.await(() -> rows(R.id.mListView) == 3);
        assertEquals("0.5", text(R.id.tvSendValue));
        // Received sums the 2 MIB income and Bob's 0.25; the sent total is the bare 0.5, without
        // the fee.
        assertEquals("2.25", text(R.id.tvReceiveValue));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rlListSec).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.activity_wallet_dashboard_empty_view).getVisibility());
        // Row 0 is Bob's 0.25 transfer back, the last transfer made.
        assertEquals("Received", row(R.id.mListView, 0, R.id.list_row_title));
        assertEquals("0.25", row(R.id.mListView, 0, R.id.list_row_amount));
    }

    @Test
    public void minerTabSumsIncomesByTodayAndYesterday() {
        Intent intent = aliceWithHistory();
        String alice = server.walletOf("alice01");
        // Backdated incomes of 0.25 one day ago and 0.125 three days ago, paid after sign-in but
        // before open.
        server.payIncome(alice, MIB.divide(BigInteger.valueOf(4)), System.currentTimeMillis() - DAY);
        server.payIncome(alice, MIB.divide(BigInteger.valueOf(8)), System.currentTimeMillis() - 3 * DAY);
        open(intent);

        // Opens the transactions section, then its miner tab.
        wallet.findViewById(R.id.rlBtnTransactions).performClick();
        wallet.findViewById(R.id.rlMinerSection).performClick();
        Backend.await(() -> rows(R.id.lvTabMinerList) == 3);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rlTransaction).getVisibility());
        // Total is 2 + 0.25 + 0.125 = 2.375; today holds only the 2 MIB from aliceWithHistory,
        // yesterday only the 0.25, and the three-day-old 0.125 counts only in the total.
        assertEquals("2.375", text(R.id.tvTotalValue));
        assertEquals("2", text(R.id.tvTodayValue));
        assertEquals("0.25", text(R.id.tvYesterDayValue));
    }

    @Test
    public void walletTabListsTheHistory() {
        open(aliceWithHistory());

        wallet.findViewById(R.id.rlBtnTransactions).performClick();
        wallet.findViewById(R.id.rlWalletSection).performClick();
        Backend.await(() -> rows(R.id.lvTabWalletList) == 3);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rlWalletSec).getVisibility());
        assertEquals(View.INVISIBLE, wallet.findViewById(R.id.rlMinerSec).getVisibility());
        // Row 1 is Alice's send to Bob, signed negative here, while the dashboard shows the sent
        // total unsigned.
        assertEquals("-0.5", row(R.id.lvTabWalletList, 1, R.id.list_row_amount));
    }

    @Test
    public void refreshReloadsTheUserThenTheCurrentTab() {
        open(aliceWithHistory());
        Backend.await(() -> rows(R.id.mListView) == 3);

        // A 1 MIB income paid after the first load, which the refresh click picks up.
        server.payIncome(server.walletOf("alice01"), MIB);
        wallet.findViewById(R.id.tvBtnRefresh).performClick();
        // The fourth row marks the reload as done: the balance becomes 1.749979 + 1 and received
        // becomes 2.25 + 1 = 3.25.
        Backend.await(() -> rows(R.id.mListView) == 4);
        assertEquals("2.749979 MIB", text(R.id.tvBtnMibAmount));
        assertEquals("3.25", text(R.id.tvReceiveValue));
        assertTrue(wallet.findViewById(R.id.tvBtnRefresh).isEnabled());
    }

    @Test
    public void aWalletWithoutTransfersShowsTheEmptyViews() {
        // Bob has no income and no transfers in this test.
        open(Backend.signIn("bob0001", "secret456!"));
        Backend.await(() -> wallet.findViewById(R.id.activity_wallet_dashboard_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wallet.findViewById(R.id.rlListSec).getVisibility());
        assertEquals("0 MIB", text(R.id.tvBtnMibAmount));

        wallet.findViewById(R.id.rlBtnTransactions).performClick();
        wallet.findViewById(R.id.rlMinerSection).performClick();
        Backend.await(() -> wallet.findViewById(R.id.activity_wallet_miner_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wallet.findViewById(R.id.rlMinerList).getVisibility());
    }

    @Test
    public void noticeTitleOpensTheNoticeWithItsContentAndImage() throws Exception {
        // A 4x4 bitmap, encoded as PNG, gives the detail screen an image whose width can be
        // checked.
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.publishNotice("Pool maintenance", "<p>On <b>Sunday</b> the pool rests.</p>", "maintenance.png", png.toByteArray());
        open(Backend.signIn("bob0001", "secret456!"));

        // Waits until the dashboard shows the notice title before clicking it.
        Backend.await(() -> "Pool maintenance".equals(text(R.id.tvNotiTitle)));
        wallet.findViewById(R.id.tvBtnNoti).performClick();
        // Robolectric records the started intent without launching it, so the detail activity is
        // built by hand from that intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotiDetailActivity.class.getName(), detail.getComponent().getClassName());

        NotiDetailActivity notice = Robolectric.buildActivity(NotiDetailActivity.class, detail).setup().get();
        Backend.await(() -> notice.tvContent.getText().length() > 0);
        // The HTML body appears as plain text, with its tags removed.
        assertEquals("On Sunday the pool rests.", notice.tvContent.getText().toString().trim());
        ImageView picture = notice.mImageView;
        Backend.await(() -> picture.getDrawable() != null);
        // Width 4 matches the uploaded 4-pixel bitmap.
        assertEquals(4, picture.getDrawable().getIntrinsicWidth());

        notice.tvBtnBack.performClick();
        assertTrue(notice.isFinishing());
    }

    /** Alice has 2 MIB from the pool, sent 0.5 to Bob, and got 0.25 back; she is signed in. */
    private Intent aliceWithHistory() {
        // Sessions come straight from the backend, so the transfers happen before the app signs
        // in; the returned intent is what signs Alice in for open.
        Session alice = Backend.session("alice01", "secret123!");
        Session bob = Backend.session("bob0001", "secret456!");
        String aliceAddress = server.walletOf("alice01");
        String bobAddress = server.walletOf("bob0001");
        server.payIncome(aliceAddress, MIB.multiply(BigInteger.valueOf(2)));
        // Bob's 1 MIB income is not in Alice's history; it funds his 0.25 send back.
        server.payIncome(bobAddress, MIB);
        send(alice, aliceAddress, bobAddress, MIB.divide(BigInteger.valueOf(2)));
        send(bob, bobAddress, aliceAddress, MIB.divide(BigInteger.valueOf(4)));
        return Backend.signIn("alice01", "secret123!");
    }

    private void send(Session session, String from, String to, BigInteger wei) {
        // Passes ApiClient.withdraw the callback r from Backend.call and the session as a bearer
        // header, with the amount as a decimal wei string.
        Backend.<Token>call(r -> ApiClient.getInstance().withdraw(RuntimeEnvironment.getApplication(), r, from, to, wei.toString(),
                Backend.bearer(session)));
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists when getView() is read.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        wallet = activity.walletFragment.getView();
    }

    private String text(int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    /**
     * The adapter's item count, which the awaits poll until a list has loaded.
     */
    private int rows(int list) {
        return ((ListView) wallet.findViewById(list)).getAdapter().getCount();
    }

    private String row(int list, int position, int field) {
        ListView view = wallet.findViewById(list);
        // Builds the row view directly from the RowAdapter, with no view to reuse, so it works
        // even for positions the ListView has not laid out.
        View row = ((RowAdapter<?>) view.getAdapter()).getView(position, null, view);
        return ((TextView) row.findViewById(field)).getText().toString();
    }
}

/*
 * Opens the account screens of ActivityFragment as a logged-in user and checks what they show
 * against the server's state. The @Before step registers Kiran, registers Dev with Kiran's number
 * as referral, logs Kiran in and credits one work on task 1. The helpers read a list row's
 * TextViews in order, read a view's text, and click and then wait for a toast. Two tests swap in
 * their own getUserBalance handler on the shared server and remove it in finally, so the path goes
 * back to the server's usual handling.
 */
package com.rentavo.approvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentavo.approvas.Activity.ActivityFragment;
import com.rentavo.approvas.CommonClass.Preference;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens, opened as a logged-in user who has one user under them and one credited work. */
public class ScreensTest extends BackendTestCase {

    private String mobile, uid;

    @Before
    public void logInWithAWorkAndAJoinedUser() throws Exception {
        mobile = register("Kiran", "");
        register("Dev", mobile);
        uid = logIn(mobile);
        // Assigning task 1 is needed first, because Backend's NiceWork credits only the user's
        // current task and refuses when it is empty.
        api().getDataPendingWorkTask(uid, "1").execute();
        api().getDataNiceWork(uid).execute();
    }

    private static List<String> row(ListView list, int position) {
        // The row view is built straight from the adapter, so no layout pass is needed; each child
        // is cast to TextView, so a row holding any other kind of view fails here.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static String text(ActivityFragment screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(ActivityFragment screen, int id) throws InterruptedException {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void walletShowsTheComputedAmounts() throws Exception {
        ActivityFragment screen = open(R.string.Wallet);
        // The balance arrives asynchronously, so the test waits for tv_Paytm to be filled before
        // it reads the four fields.
        await(() -> !text(screen, R.id.tv_Paytm).isEmpty());
        // Worked: one work at 5 plus one joined user at 10 gives a main balance of 15, and with
        // nothing withdrawn the wallet is also 15.
        assertEquals("Rs 15", text(screen, R.id.tv_TotalEarning));
        assertEquals("Rs 5", text(screen, R.id.tv_Earning));
        assertEquals("Rs 10", text(screen, R.id.tv_Referral));
        assertEquals("Rs 15", text(screen, R.id.tv_Paytm));
        assertEquals(10, app().getSharedPreferences("approvas", Context.MODE_PRIVATE).getInt("max_ad_click", 0));
    }

    @Test
    public void walletReplyAfterTheScreenIsLeftChangesNothing() throws Exception {
        // The handler blocks on this latch, so the balance reply is held back until the screen has
        // been destroyed.
        CountDownLatch left = new CountDownLatch(1);
        server.createContext("/Android/getUserBalance", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"flag\":\"true\",\"main_balance\":\"15\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        try {
            Intent intent = new Intent(app(), ActivityFragment.class).putExtra("FName", app().getString(R.string.Wallet));
            // The screen runs its whole lifecycle through destroy before the reply is released, so
            // the late reply reaches a destroyed screen.
            Robolectric.buildActivity(ActivityFragment.class, intent).setup().pause().stop().destroy();
            left.countDown();
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.removeContext("/Android/getUserBalance");
        }
    }

    @Test
    public void withdrawalChecksRefusesAcceptsAndIsListed() throws Exception {
        ActivityFragment screen = open(R.string.Withdrawal);
        EditText number = screen.findViewById(R.id.et_MNo), amount = screen.findViewById(R.id.et_Amount);
        // Each click checks one rule, in order: an empty number, a number that is not 10 digits
        // (98765 has 5), then an empty amount.
        click(screen, R.id.btn_PaytmWithdrawal);
        assertEquals(app().getString(R.string.enter_mno), ShadowToast.getTextOfLatestToast());
        number.setText("98765");
        click(screen, R.id.btn_PaytmWithdrawal);
        assertEquals(app().getString(R.string.enter_mno10), ShadowToast.getTextOfLatestToast());
        number.setText(mobile);
        click(screen, R.id.btn_PaytmWithdrawal);
        assertEquals(app().getString(R.string.enter_amount), ShadowToast.getTextOfLatestToast());

        // Worked: the wallet is 15, so 16 is refused with the range 1 to 15 and the typed amount
        // is kept; 12 is accepted and both fields are cleared.
        amount.setText("16");
        click(screen, R.id.btn_PaytmWithdrawal);
        assertEquals("You can withdraw from 1 to 15", ShadowToast.getTextOfLatestToast());
        assertEquals("16", amount.getText().toString());
        amount.setText("12");
        click(screen, R.id.btn_PaytmWithdrawal);
        assertEquals("Withdrawal of 12 requested", ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString() + amount.getText());

        ActivityFragment history = open(R.string.WithdrawalH);
        ListView list = history.findViewById(R.id.lv_WalletHistory);
        await(() -> list.getAdapter() != null);
        // The row's texts are date, amount, status and number in view order; the date is today's
        // because the server stamps each request with the current date.
        assertEquals(Arrays.asList(java.time.LocalDate.now().toString(), "12", "Pending", mobile), row(list, 0));

        // A second withdrawal of 3 is made straight through the API, so the list shows it only
        // after a refresh.
        api().getWithdrawal(uid, "Paytm", mobile, "3").execute();
        SwipeRefreshLayout refresh = history.findViewById(R.id.swipeRefreshLayout);
        refresh.setRefreshing(true);
        // The listener is read by reflection from the private mListener field and called the way a
        // swipe would call it, because setRefreshing(true) does not notify it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> list.getCount() == 2);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void helpSendsAQuestionThatHistoryLists() throws Exception {
        ActivityFragment screen = open(R.string.Help);
        click(screen, R.id.btn_ok);
        assertEquals(app().getString(R.string.enter_help), ShadowToast.getTextOfLatestToast());
        EditText help = screen.findViewById(R.id.et_Help);
        help.setText("Where is my payout?");
        click(screen, R.id.btn_ok);
        assertEquals("Your question has been sent", ShadowToast.getTextOfLatestToast());
        assertEquals("", help.getText().toString());

        ListView list = open(R.string.HelpH).findViewById(R.id.lv_HelpHistory);
        await(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Where is my payout?", ""), row(list, 0));
    }

    @Test
    public void notificationsAndGroupListTheServersRows() throws Exception {
        ListView notices = open(R.string.Notification).findViewById(R.id.lv_Notification);
        await(() -> notices.getAdapter() != null);
        // The expected rows come from the same notices file the server reads, so the test follows
        // edits to it.
        List<String> lines = Files.readAllLines(Path.of("stubs/server/notifications.txt"));
        assertEquals(lines.size(), notices.getCount());
        assertEquals(lines.get(0), row(notices, 0).get(0));

        ListView group = open(R.string.Group).findViewById(R.id.lv_Group);
        await(() -> group.getAdapter() != null);
        assertEquals(1, group.getCount());
        // Dev joined under Kiran and has no one under him, so the group shows one row with a count
        // of 0.
        assertEquals(Arrays.asList("Dev", "0"), row(group, 0));
    }

    @Test
    public void errorRepliesAndFailedCallsCloseTheDialog() throws Exception {
        // An id the server doesn't know makes each per-user endpoint reply with flag false and
        // Unknown user, which appears as a toast.
        Preference.setUID("nobody");
        open(R.string.HelpH);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unknown user", ShadowToast.getTextOfLatestToast());

        Preference.setUID(uid);
        try {
            server.createContext("/Android/getUserBalance", exchange -> {
                // A 500 with no body: the screen is expected to close its dialog and leave the
                // wallet text empty without showing any toast.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            ShadowToast.reset();
            ActivityFragment screen = open(R.string.Wallet);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("", text(screen, R.id.tv_Paytm));
            assertNull(ShadowToast.getTextOfLatestToast());

            server.removeContext("/Android/getUserBalance");
            // Closing the exchange without a response makes the call fail on the client, which is
            // expected to show a toast and close the dialog.
            server.createContext("/Android/getUserBalance", exchange -> exchange.close());
            open(R.string.Wallet);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.removeContext("/Android/getUserBalance");
        }
    }
}

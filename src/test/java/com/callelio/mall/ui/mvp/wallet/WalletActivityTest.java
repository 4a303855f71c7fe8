/*
 * Drives the wallet screens against the test server's state for the PHONE account. Each test calls
 * login(), changes fields of that account through account(), builds an activity and acts through
 * its views and dialogs. It then reads the account back. row() forces a layout so that list rows
 * exist, enterPwd() fills the wallet password dialog, walletPwd() computes the stored password
 * hash, and setPasswordWithSmsCode() walks the set-password form through an SMS code. The tests
 * cover the shown balance, setting and checking the wallet password, code purposes, invoiced
 * withdrawal, binding and unbinding a card, withdrawing within and beyond the balance, and an
 * unpaid WeChat recharge.
 */
package com.callelio.mall.ui.mvp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.recharge.PayActivity;
import com.callelio.mall.ui.mvp.withdraw.BankActivity;
import com.callelio.mall.ui.mvp.withdraw.BindBankActivity;
import com.callelio.mall.ui.mvp.withdraw.WithdrawActivity;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The wallet: balance, wallet password, bank cards, withdraw and its ledger, recharge. */
public class WalletActivityTest extends MallTest {

    private MallState.Account account() {
        return server.state().account(PHONE);
    }

    private static View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.recyclerView), position);
    }

    /**
     * A RecyclerView creates view holders only when laid out, so it is measured and laid out at an
     * exact 1080 by 1920 first. A position with no holder after that gives null, and reading
     * itemView then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items, which may include rows that are not data.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the six-digit wallet password into the open DialogPwd. */
    private static void enterPwd(FragmentActivity activity, String pwd) {
        // The dialog is added asynchronously, so the lookup by tag waits for it before reading its
        // text field.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("pwd") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pwd");
        ((EditText) dialog.getDialog().findViewById(R.id.pwd)).setText(pwd);
    }

    /**
     * The hash is salted with the digits 6001, for example walletPwd("654321") is the MD5 of
     * "6543216001".
     */
    private static String walletPwd(String pwd) {
        return Utils.MD5(pwd + "6001");
    }

    @Test
    public void showsTheServerBalance() {
        login();
        // The balance is set on the server before the wallet screen is built, so the screen must
        // show this value.
        account().balance = new BigDecimal("4321.50");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        settle();
        // The paused main looper is then advanced one second of clock time, so posts delayed up to
        // a second run before the amount is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4321.50", ((TextView) wallet.findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void walletPasswordSetWithSmsCodePassesLaterCheck() {
        login();
        // An empty stored password is the starting point for setting a new one.
        account().walletPassword = "";
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        settle();
        click(wallet.findViewById(R.id.pwd));
        Intent pwdIntent = started(wallet, WalletPwdActivity.class);
        WalletPwdActivity pwd = Robolectric.buildActivity(WalletPwdActivity.class, pwdIntent).setup().get();
        setPasswordWithSmsCode(pwd, "654321");

        AtomicReference<String> answer = new AtomicReference<>();
        // The new password is checked through the API with its hash. A failure stores the server's
        // message, so the assertion shows why it failed.
        ApiHelper.request(Api.checkWalletPwd(new Gson().toJson(new UniversalRequestBody.PwdCheck(walletPwd("654321")))),
                new ApiCallBack<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        answer.set("ok");
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        answer.set(message);
                    }
                }, this);
        waitUntil(() -> answer.get() != null);
        assertEquals("ok", answer.get());
    }

    /** A user id of exactly four digits salts the wallet password with all of it. */
    @Test
    public void aFourDigitUserIdSetsTheWalletPassword() {
        // Both fields are set on the account before login(). The hash stored after the form must
        // equal MD5 of "6543216001", the whole four-digit id as salt.
        account().id = 6001;
        account().walletPassword = "";
        login();
        WalletPwdActivity pwd = Robolectric.buildActivity(WalletPwdActivity.class).setup().get();
        setPasswordWithSmsCode(pwd, "654321");
        assertEquals(walletPwd("654321"), account().walletPassword);
    }

    /**
     * Types the same password into both fields, asks for a code, reads the code the server
     * recorded for PHONE, confirms, and waits for the screen to finish.
     */
    private void setPasswordWithSmsCode(WalletPwdActivity pwd, String password) {
        type(pwd, R.id.pwd, password);
        type(pwd, R.id.pwdSure, password);
        click(pwd.findViewById(R.id.get));
        waitUntil(() -> server.smsCode(PHONE) != null);
        type(pwd, R.id.verifyCode, server.smsCode(PHONE));
        click(pwd.findViewById(R.id.sure));
        waitUntil(pwd::isFinishing);
    }

    /** A code sent to bind a card does not set the wallet password. */
    @Test
    public void anSmsCodeServesOnlyItsOwnPurpose() {
        login();
        account().walletPassword = "";
        // The code is requested through the API with purpose 29, not through the screen's get
        // button. The anonymous callback overrides nothing, so the reply is ignored and the test
        // waits for the code to exist on the server.
        ApiHelper.request(Api.verifyCode(new Gson().toJson(new UniversalRequestBody.Sms(PHONE, 29))), new ApiCallBack<HttpResponse<String>>() {
        }, this);
        waitUntil(() -> server.smsCode(PHONE) != null);
        WalletPwdActivity pwd = Robolectric.buildActivity(WalletPwdActivity.class).setup().get();
        type(pwd, R.id.pwd, "654321");
        type(pwd, R.id.pwdSure, "654321");
        // This code was issued for another purpose, so the toast 验证码错误 and the still-empty
        // password show that it is refused.
        type(pwd, R.id.verifyCode, server.smsCode(PHONE));
        click(pwd.findViewById(R.id.sure));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", account().walletPassword);
    }

    /** Invoiced money (a paid recharge with an invoice) is withdrawn through the city partner, not online. */
    @Test
    public void anInvoicedWalletWithdrawsByPhone() {
        login();
        JsonObject recharge = new JsonObject();
        recharge.addProperty("needInvoice", 1);
        recharge.addProperty("paid", true);
        account().recharges.add(recharge);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The list must have loaded before the withdraw button is tapped.
        waitUntil(() -> rows(wallet) > 1);
        settle();
        click(wallet.findViewById(R.id.withdraw));
        waitUntil(() -> wallet.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        // A confirm fragment shows instead, and no activity is started.
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void bindingACardListsItAndUnbindingRemovesIt() {
        login();
        BankActivity banks = Robolectric.buildActivity(BankActivity.class).setup().get();
        settle();
        click(banks.findViewById(R.id.menu));
        Intent bindIntent = started(banks, BindBankActivity.class);
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class, bindIntent).setup().get();
        type(bind, R.id.name, "王老板");
        type(bind, R.id.no, "6222021234567890123");
        type(bind, R.id.address, "工商银行东莞分行");
        click(bind.findViewById(R.id.get));
        waitUntil(() -> server.smsCode(PHONE) != null);
        type(bind, R.id.verifyCode, server.smsCode(PHONE));
        click(bind.findViewById(R.id.sure));
        waitUntil(bind::isFinishing);
        assertEquals(1, account().bankCards.size());

        // Robolectric does not route one built activity's result to another, so bind's result code
        // is delivered to the card list by hand.
        shadowOf(banks).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        // Requiring the R.id.no view as well makes sure the single row is a card row.
        waitUntil(() -> rows(banks) == 1 && row(banks, 0).findViewById(R.id.no) != null);
        row(banks, 0).performLongClick();
        settle();
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the unbind is confirmed with the negative button.
        click(sure.getButton(AlertDialog.BUTTON_NEGATIVE));
        waitUntil(() -> account().bankCards.isEmpty());
        settle();
        // At most one item may remain, which allows a single placeholder row for the empty list.
        assertTrue(((RecyclerView) banks.findViewById(R.id.recyclerView)).getAdapter().getItemCount() <= 1);
    }

    private void addCard(String id, String bankName, String cardNo) {
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("bankName", bankName);
        card.addProperty("cardNo", cardNo);
        account().bankCards.add(card);
    }

    @Test
    public void withdrawWithRightPasswordLowersBalanceAndShowsInLedger() {
        login();
        addCard("B8", "工商银行", "6222021234567890123");
        addCard("B9", "建设银行", "6217001234567890123");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The screen first fills in a default card number. The test waits for it so that the later
        // choice replaces it.
        waitUntil(() -> ((TextView) withdraw.findViewById(R.id.no)).getText().length() > 0);
        settle();
        // Another card is chosen in the bank sheet.
        click(withdraw.findViewById(R.id.bank));
        DialogFragment sheet = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("bank");
        // Row 1 of the sheet is the second card added, so its number must replace the shown one.
        click(row(sheet.getDialog().findViewById(R.id.recyclerView), 1));
        assertEquals("6217001234567890123", ((TextView) withdraw.findViewById(R.id.no)).getText().toString());
        type(withdraw, R.id.amount, "100");
        click(withdraw.findViewById(R.id.sure));
        enterPwd(withdraw, "123456");
        waitUntil(() -> withdraw.getSupportFragmentManager().findFragmentByTag("remind") != null);
        // compareTo ignores scale, so 4900.00 matches however the server scales it. That is 100
        // below 5000.00, the balance the recharge test finds untouched.
        assertEquals(0, new BigDecimal("4900.00").compareTo(account().balance));
        // The newest ledger entry names the bank of the chosen card.
        assertEquals("提现至建设银行", account().ledger.get(account().ledger.size() - 1).describe);

        WalletTradeActivity ledger = Robolectric.buildActivity(WalletTradeActivity.class).setup().get();
        waitUntil(() -> rows(ledger) > 1);
        // The withdrawn amount is looked for in row 1 of the trade list.
        assertTrue(((TextView) row(ledger, 1).findViewById(R.id.amount)).getText().toString().contains("100.00"));
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() {
        login();
        addCard("B8", "工商银行", "6222021234567890123");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitUntil(() -> ((TextView) withdraw.findViewById(R.id.no)).getText().length() > 0);
        // The screen caps the amount at what may be withdrawn (the given 200.00 may not).
        type(withdraw, R.id.amount, "99999");
        // 4800.00 is 5000.00 less the 200.00 that may not be withdrawn. The field replaces the
        // typed 99999 with it.
        assertEquals("4800.00", ((TextView) withdraw.findViewById(R.id.amount)).getText().toString());
        // The balance shrinks elsewhere before the user confirms: the server refuses.
        account().balance = new BigDecimal("1000.00");
        click(withdraw.findViewById(R.id.sure));
        enterPwd(withdraw, "123456");
        waitUntil(() -> "提现金额超出可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        // The refused withdrawal leaves the lowered balance as it was and keeps the screen open.
        assertEquals(0, new BigDecimal("1000.00").compareTo(account().balance));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void weChatRechargeLeavesTheBalanceUnchanged() {
        login();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitUntil(() -> rows(wallet) > 1);
        // Row 0 is the first recharge option. Tapping it opens the pay screen.
        assertEquals("赠送20元", ((TextView) row(wallet, 0).findViewById(R.id.tv2)).getText().toString());
        click(row(wallet, 0));
        Intent payIntent = started(wallet, PayActivity.class);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        settle();
        click(pay.findViewById(R.id.payWx));
        click(pay.findViewById(R.id.sure));
        waitUntil(() -> !account().recharges.isEmpty());
        settle();
        JsonObject recharge = account().recharges.get(0);
        // The order is recorded with payType 1 but stays unpaid, so the balance is still 5000.00.
        assertEquals(1, recharge.get("payType").getAsInt());
        assertFalse(recharge.get("paid").getAsBoolean());
        assertEquals(0, new BigDecimal("5000.00").compareTo(account().balance));
    }
}

/*
 * Exercises InvoiceManagerActivity against the local backend after paidMove has topped up the
 * balance and paid a Beijing move, which gives the user an invoice quota. Helpers reach the apply
 * form through its fragment tag. applyAndConfirm clicks apply and then submit in the
 * confirmInvoiceDialog hosted by that fragment. Results are checked both on screen and by calling
 * the services directly (restInvoice, records). The tests cover three cases: an electronic invoice
 * that lowers the quota and shows in the records tab, a paper invoice whose postage is paid from
 * the balance or left unpaid, and form checks that refuse bad input before any record exists.
 */
package cn.bravonix.housemoving.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.InvoiceInfo;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.activity.InvoiceManagerActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for invoices (electronic and paper, with postage) and the records tab. */
public class InvoiceTest extends AccountFixture {

    /**
     * Builds and starts the screen, then settles so that the tabs' backend answers (quota,
     * records) are shown.
     */
    private static InvoiceManagerActivity openInvoices() throws InterruptedException {
        InvoiceManagerActivity invoices = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        settle();
        return invoices;
    }

    /**
     * The apply tab's root view; each call looks it up again, so it follows whichever activity is
     * passed.
     */
    private static View apply(InvoiceManagerActivity invoices) {
        return invoices.getSupportFragmentManager().findFragmentByTag(InvoiceManagerActivity.APPLY_INVOICE_TAB).getView();
    }

    private static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Takes a view rather than an activity, so it can read fields inside a fragment's form or a
     * dialog's decor view.
     */
    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Reads the quota from the backend, independently of what the form shows.
     */
    private static float restInvoice() {
        return service().getInvoiceConfig(new RequestParams()).to(BackendTest::first).getData().getRestInvoice();
    }

    /**
     * First page of up to 10 records, straight from the backend.
     */
    private static List<InvoiceInfo> records() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        return service().getInvoiceList(params).to(BackendTest::first).getData();
    }

    /** Clicks the apply button and confirms the summary dialog. */
    private static void applyAndConfirm(InvoiceManagerActivity invoices) throws InterruptedException {
        // The summary dialog is only found if the form passes its checks, so callers fill every
        // required field first; the pause lets a refusal toast show instead of being swallowed.
        pastToastPause();
        View form = apply(invoices);
        form.findViewById(R.id.confirm_apply).performClick();
        settle();
        Fragment applyFragment = invoices.getSupportFragmentManager().findFragmentByTag(InvoiceManagerActivity.APPLY_INVOICE_TAB);
        // The dialog is a child fragment of the apply fragment, not of the activity, so the
        // activity's own fragment manager would not find it.
        Dialog summary = ((DialogFragment) applyFragment.getChildFragmentManager().findFragmentByTag("confirmInvoiceDialog")).getDialog();
        summary.findViewById(R.id.btn_submit).performClick();
        settle();
    }

    @Test
    public void anElectronicInvoiceLowersTheQuotaIsListedAndItsInputsAreKept() throws Exception {
        loggedInAtHome();
        // The quota is read after this, so it includes the paid move's price.
        paidMove("500");
        float rest = restInvoice();
        InvoiceManagerActivity invoices = openInvoices();
        View form = apply(invoices);
        // The quota is shown as "￥" followed by the float's string form; for example, a quota of
        // 400 would read ￥400.0.
        assertEquals("￥" + rest, text(form, R.id.invoice_quoa));
        fill(form, R.id.invoice_num, "100");
        fill(form, R.id.invoice_title, "张三");
        fill(form, R.id.receiver_phone, PHONE);
        fill(form, R.id.receiver_address, "zhangsan@example.com");
        applyAndConfirm(invoices);
        // After submit, the same dialog's btn_ok is pressed; the success toast is only checked
        // after this second click.
        Fragment applyFragment = invoices.getSupportFragmentManager().findFragmentByTag(InvoiceManagerActivity.APPLY_INVOICE_TAB);
        ((DialogFragment) applyFragment.getChildFragmentManager().findFragmentByTag("confirmInvoiceDialog")).getDialog()
                .findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The quota falls by exactly the 100 applied for; 0.01 absorbs float rounding.
        assertEquals(rest - 100, restInvoice(), 0.01);
        // The form held since the start is updated in place, with no reopening.
        assertEquals("￥" + (rest - 100), text(form, R.id.invoice_quoa));

        ((TabHost) invoices.findViewById(android.R.id.tabhost)).setCurrentTabByTag(InvoiceManagerActivity.INVOICE_RECORD_TAB);
        // Switching the TabHost to the records tab creates its fragment; settling lets its list
        // load from the backend.
        settle();
        View recordsView = invoices.getSupportFragmentManager().findFragmentByTag(InvoiceManagerActivity.INVOICE_RECORD_TAB).getView();
        // The list is the first child of the invoice_list container, not the container itself.
        ListView list = (ListView) ((ViewGroup) recordsView.findViewById(R.id.invoice_list)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(withText(list.getAdapter().getView(0, null, list), "张三") != null);

        // A new screen's form shows the last email and title, so those inputs are kept between
        // openings.
        View again = apply(openInvoices());
        assertEquals("zhangsan@example.com", text(again, R.id.receiver_address));
        assertEquals("张三", text(again, R.id.invoice_title));
    }

    @Test
    public void paperPostageBelowTheLimitIsTakenFromTheBalanceOrLeftUnpaidByTheBillingService() throws Exception {
        // With electronic invoices off, the form becomes a paper one: the address is a postal one
        // and a receiver name is required.
        backend().electronicInvoices(false);
        loggedInAtHome();
        paidMove("500");
        // The baseline balance is read after the top-up and the paid move, so only the postage
        // changes it later.
        double balance = service().getUserInfo(new RequestParams()).to(BackendTest::first).getData().getAccountBalance();
        InvoiceManagerActivity invoices = openInvoices();
        View form = apply(invoices);
        fill(form, R.id.invoice_num, "50");
        fill(form, R.id.invoice_title, "张三");
        fill(form, R.id.receiver_phone, PHONE);
        fill(form, R.id.receiver_address, "北京市朝阳区建国门外大街1号");
        // The name is still empty here, so apply is refused with this toast and no dialog opens.
        assertEquals("请添加收件人姓名", toastOn(form.findViewById(R.id.confirm_apply)));
        fill(form, R.id.receiver_name, "张三");

        applyAndConfirm(invoices);
        Dialog postage = ShadowDialog.getLatestDialog();
        // For an amount of 50 the backend asks for postage of 12, which the message shows.
        assertEquals("应付邮费: 12", text(postage.getWindow().getDecorView(), R.id.message_tv));
        postage.findViewById(R.id.positive_btn_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.balance).performClick();
        // Paying from the balance completes at once, so the success toast shows and the balance
        // drops by exactly 12.
        settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(balance - 12, service().getUserInfo(new RequestParams()).to(BackendTest::first).getData().getAccountBalance(), 0.01);

        // A second application with the same form; this time Alipay (zhifubao) is chosen, and its
        // payment is never confirmed.
        applyAndConfirm(invoices);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.zhifubao).performClick();
        settle();
        // The unpaid application is left as "待支付邮费", and the balance still shows only the first
        // postage taken.
        assertEquals("待支付邮费", records().get(0).getStatus());
        assertEquals(balance - 12, service().getUserInfo(new RequestParams()).to(BackendTest::first).getData().getAccountBalance(), 0.01);
    }

    @Test
    public void theFormRefusesABadEmailAmountPhoneOrTaxId() throws Exception {
        // Each toastOn below passes the toast pause before clicking, so every refusal in turn is
        // the latest toast.
        loggedInAtHome();
        paidMove("500");
        View form = apply(openInvoices());
        View confirm = form.findViewById(R.id.confirm_apply);
        fill(form, R.id.invoice_title, "某公司");
        fill(form, R.id.receiver_phone, PHONE);
        fill(form, R.id.receiver_address, "not-an-email");
        fill(form, R.id.invoice_num, "100");
        assertEquals("请添加正确的电子邮件", toastOn(confirm));
        fill(form, R.id.receiver_address, "finance@example.com");
        fill(form, R.id.invoice_num, "0");
        assertEquals("发票金额不能为0", toastOn(confirm));
        fill(form, R.id.invoice_num, "100000");
        // An amount above the quota is refused with a message naming the amount.
        assertEquals("可开发票不足100000", toastOn(confirm));
        fill(form, R.id.invoice_num, "100");
        fill(form, R.id.receiver_phone, "12345678901");
        assertEquals("请填写正确的手机号", toastOn(confirm));
        fill(form, R.id.receiver_phone, PHONE);
        // Choosing a company shows the tax-id field; this 18-character id has lowercase letters,
        // which the rule in the toast does not allow.
        form.findViewById(R.id.rb_company).performClick();
        fill(form, R.id.et_company_id, "91a00000000000000x");
        assertEquals("请正确填写纳税人识别号，填写规则：15、18、20位数字或大写字母", toastOn(confirm));
        // None of the refused attempts created a record on the backend.
        assertTrue(records().isEmpty());
    }
}

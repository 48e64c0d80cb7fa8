/*
 * Produces a paid charging order and then applies for an invoice against it through
 * InvoiceActivity. The charge runs straight through the model singletons: start at a pile, poll
 * its state until at least 1 has been charged, stop, and pay from the wallet, with call waiting on
 * each step. The money info fetched after that is handed to InvoiceActivity as its "bean" extra.
 * The form is first submitted with an invalid amount to check the minimum toast, then with 1. The
 * history screen reached from the title bar must list exactly that one record.
 */
package com.melveren.yongche.ui.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.yongche.InvoiceActivity;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.CharingStateRequest;
import com.melveren.yongche.model.request.StartChargeRequest;
import com.melveren.yongche.model.request.StopChargeRequest;
import com.melveren.yongche.model.response.Get_user_invoice_record_listResponse;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** After paying for a charge from the wallet, the user applies for an invoice and finds it listed. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    /** What the model call hands its callback; an error fails the test. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<ModelCallBack<T>> request) {
        // A one-slot array lets the anonymous callback pass its result back to this method; null
        // in the slot means no answer has arrived yet.
        final Object[] got = new Object[1];
        request.accept(new ModelCallBack<T>() {
            @Override
            public void success(T t) {
                // A null payload is replaced by an empty string, because null in the slot means no
                // answer; the stopCharge caller ignores the value.
                got[0] = t == null ? "" : t;
            }

            @Override
            public void error(int code, String msg) {
                // The error is stored rather than thrown, so that the failure is raised from call
                // itself after the wait.
                got[0] = new AssertionError(code + " " + msg);
            }
        });
        assertTrue(Jobs.until(() -> got[0] != null));
        if (got[0] instanceof AssertionError) throw (AssertionError) got[0];
        // The unchecked cast holds because the callback's type parameter gives a T, apart from the
        // empty-string substitute.
        return (T) got[0];
    }

    @Test
    public void invoiceAppliedAndListed() {
        Jobs.phone();
        Jobs.signIn("13800002303", null);
        StartChargeRequest start = new StartChargeRequest();
        start.setSn("800401");
        // The explicit type on the lambda parameter fixes T for call; without it, the chained
        // getOrderSn has no type to work from.
        final String order = call((ModelCallBack<com.melveren.yongche.model.response.ResponseStartCharge> cb)
                -> ChargingPileModel.getInstance().startCharge(start, cb)).getOrderSn();
        CharingStateRequest state = new CharingStateRequest();
        state.setOrderSn(order);
        // The state is polled, with Jobs.run(100) between polls, until its total money is at least
        // 1, which is the invoice amount entered below.
        while (call((ModelCallBack<com.melveren.yongche.model.response.CharingState> cb)
                -> ChargingPileModel.getInstance().chargingStating(state, cb)).getTotalMoney() < 1) {
            Jobs.run(100);
        }
        StopChargeRequest stop = new StopChargeRequest();
        stop.setOrderSn(order);
        call((ModelCallBack<String> cb) -> ChargingPileModel.getInstance().stopCharge(stop, cb));
        // The order must be paid before the invoice screen opens, and the money info below is
        // fetched only after this payment.
        call((ModelCallBack<com.melveren.yongche.model.response.ChargePayResultRes> cb)
                -> ChargingPileModel.getInstance().doPay(order, "wallet", null, cb));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class);
        intent.putExtra("bean", call((ModelCallBack<com.melveren.yongche.model.response.UserMoneyInfo> cb)
                -> UserModel.getInstance().getUserMoneyInfo(cb)));
        Activity invoice = Jobs.launch(intent);
        final TextView rules = (TextView) invoice.findViewById(R.id.text_money);
        // The rules text loads asynchronously; waiting for it to mention the minimum also makes
        // sure the screen has its data before the form is submitted.
        assertTrue(Jobs.until(() -> rules.getText().toString().contains("最小面值是1元")));
        ((EditText) invoice.findViewById(R.id.company)).setText("示例科技有限公司");
        ((EditText) invoice.findViewById(R.id.address)).setText("人民路1号");
        // an amount that is no number, a lone point, is below the minimum
        ((EditText) invoice.findViewById(R.id.money)).setText(".");
        // This submit is expected to end in the minimum-amount toast, leaving the screen open so
        // the amount can be corrected.
        invoice.findViewById(R.id.fapiao).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("最小发票金额为"));
        ((EditText) invoice.findViewById(R.id.money)).setText("1");
        invoice.findViewById(R.id.fapiao).performClick();
        // A valid submit finishes the activity, and that is the only sign of success checked here;
        // the title click that follows still works on the finishing screen.
        assertTrue(Jobs.until(invoice::isFinishing));

        invoice.findViewById(R.id.right_title).performClick();
        Activity history = Jobs.launch(Jobs.next(invoice));
        final ListView records = (ListView) history.findViewById(R.id.xListView);
        // The wrapped adapter is counted so that header rows are not included.
        assertTrue(Jobs.until(() -> ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() == 1));
        Get_user_invoice_record_listResponse.T record = (Get_user_invoice_record_listResponse.T)
                ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("示例科技有限公司", record.invoice_title);
        // invoice_money is a string; it is parsed and compared within 0.001, so "1" and "1.00"
        // both pass.
        assertEquals(1, Double.parseDouble(record.invoice_money), 0.001);
    }
}

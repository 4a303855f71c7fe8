/*
 * Connects OrderDetailActivity's annotated fields and click handlers to the views under a given
 * root. The constructor finds each required view by id, stores it in the activity field, and
 * attaches a debouncing click listener that calls the matching activity method. Views that only
 * carry a click are also kept here so that unbind can detach their listeners. unbind nulls every
 * field and listener and may run once; a second call throws.
 */
package com.callelio.mall.ui.mvp.orderdetail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callelio.mall.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null acts as the guard against unbinding twice.
     */
    public OrderDetailActivity target;

    /**
     * The binding keeps these view references for one reason: unbind can clear their listeners
     * after the activity fields are gone.
     */
    public View waitPayTailCopyCodeView;
    public View waitSendCopyCodeView;
    public View waitReceiptCopyCodeView;
    public View changeAddressView;
    public View cancelOrderView;
    public View payView;
    public View payTailView;
    public View consultView;
    public View consultWaitSendView;
    public View consultAfterSaleView;
    public View logisticsView;
    public View doneView;
    public View againView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception that names the field if the id is missing or the
        // view has another type, so the layout must contain every one of these ids.
        target.namePhone = Utils.findRequiredViewAsType(source, 2131296489, "field 'namePhone'", AppCompatTextView.class);
        target.detail = Utils.findRequiredViewAsType(source, 2131296401, "field 'detail'", AppCompatTextView.class);
        target.logistics = Utils.findRequiredViewAsType(source, 2131296472, "field 'logistics'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131296548, "field 'recyclerView'", RecyclerView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, 2131296503, "field 'orderNo'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.amountTitle = Utils.findRequiredViewAsType(source, 2131296338, "field 'amountTitle'", AppCompatTextView.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, 2131296648, "field 'totalAmount'", AppCompatTextView.class);
        target.waitPay = Utils.findRequiredViewAsType(source, 2131296676, "field 'waitPay'", RelativeLayout.class);
        target.waitCopyCode = Utils.findRequiredViewAsType(source, 2131296672, "field 'waitCopyCode'", RelativeLayout.class);
        target.waitPayTail = Utils.findRequiredViewAsType(source, 2131296681, "field 'waitPayTail'", RelativeLayout.class);
        target.waitSend = Utils.findRequiredViewAsType(source, 2131296691, "field 'waitSend'", RelativeLayout.class);
        target.waitReceipt = Utils.findRequiredViewAsType(source, 2131296686, "field 'waitReceipt'", RelativeLayout.class);
        target.afterSale = Utils.findRequiredViewAsType(source, 2131296328, "field 'afterSale'", RelativeLayout.class);
        target.returnBack = Utils.findRequiredViewAsType(source, 2131296555, "field 'returnBack'", RelativeLayout.class);
        target.close = Utils.findRequiredViewAsType(source, 2131296372, "field 'close'", RelativeLayout.class);
        // This view is both a field and a click target, so it is found once, cast into the field
        // and also kept in waitPayTailCopyCodeView.
        view = Utils.findRequiredView(source, 2131296682, "field 'waitPayTailCopyCode' and method 'copyCode'");
        target.waitPayTailCopyCode = Utils.castView(view, 2131296682, "field 'waitPayTailCopyCode'", AppCompatTextView.class);
        waitPayTailCopyCodeView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one on any
        // bound view, which stops double taps from opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyCode();
            }
        });
        // Same pattern for the wait-send copy label; all three copy labels call the same copyCode
        // method.
        view = Utils.findRequiredView(source, 2131296693, "field 'waitSendCopyCode' and method 'copyCode'");
        target.waitSendCopyCode = Utils.castView(view, 2131296693, "field 'waitSendCopyCode'", AppCompatTextView.class);
        waitSendCopyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyCode();
            }
        });
        view = Utils.findRequiredView(source, 2131296687, "field 'waitReceiptCopyCode' and method 'copyCode'");
        target.waitReceiptCopyCode = Utils.castView(view, 2131296687, "field 'waitReceiptCopyCode'", AppCompatTextView.class);
        waitReceiptCopyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyCode();
            }
        });
        // The refresh layout is bound here but has no click handler, so it gets no view reference
        // of its own.
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296549, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // Click-only views from here on are not stored in activity fields, only in this binding's
        // fields.
        view = Utils.findRequiredView(source, 2131296677, "method 'changeAddress'");
        changeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAddress();
            }
        });
        view = Utils.findRequiredView(source, 2131296678, "method 'cancelOrder'");
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrder();
            }
        });
        // The two pay buttons are kept separately, so that each listener can be removed in unbind,
        // even though both call pay().
        view = Utils.findRequiredView(source, 2131296680, "method 'pay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        view = Utils.findRequiredView(source, 2131296685, "method 'pay'");
        payTailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        // Three separate consult buttons, one per panel, all open the same dialog.
        view = Utils.findRequiredView(source, 2131296673, "method 'consult'");
        consultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.consult();
            }
        });
        view = Utils.findRequiredView(source, 2131296692, "method 'consult'");
        consultWaitSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.consult();
            }
        });
        view = Utils.findRequiredView(source, 2131296331, "method 'consult'");
        consultAfterSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.consult();
            }
        });
        // The logistics button calls the method, not the text field of the same name; the field
        // was bound earlier.
        view = Utils.findRequiredView(source, 2131296689, "method 'logistics'");
        logisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logistics();
            }
        });
        view = Utils.findRequiredView(source, 2131296690, "method 'done'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
        // Buy-again button; the presenter's reply arrives later in showPreOrder.
        view = Utils.findRequiredView(source, 2131296329, "method 'again'");
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.again();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Throws on a second call, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the cleanup, so any later call hits the guard above.
        this.target = null;

        // Nulling the activity's view fields means code that runs after unbind and touches a view
        // gets a NullPointerException rather than a detached view.
        target.namePhone = null;
        target.detail = null;
        target.logistics = null;
        target.recyclerView = null;
        target.orderNo = null;
        target.time = null;
        target.amountTitle = null;
        target.totalAmount = null;
        target.waitPay = null;
        target.waitCopyCode = null;
        target.waitPayTail = null;
        target.waitSend = null;
        target.waitReceipt = null;
        target.afterSale = null;
        target.returnBack = null;
        target.close = null;
        target.waitPayTailCopyCode = null;
        target.waitSendCopyCode = null;
        target.waitReceiptCopyCode = null;
        target.refreshLayout = null;

        // Each listener captures the activity, so clearing it stops the views from keeping the
        // activity reachable; the references are then dropped.
        waitPayTailCopyCodeView.setOnClickListener(null);
        waitPayTailCopyCodeView = null;
        waitSendCopyCodeView.setOnClickListener(null);
        waitSendCopyCodeView = null;
        waitReceiptCopyCodeView.setOnClickListener(null);
        waitReceiptCopyCodeView = null;
        changeAddressView.setOnClickListener(null);
        changeAddressView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        payView.setOnClickListener(null);
        payView = null;
        payTailView.setOnClickListener(null);
        payTailView = null;
        consultView.setOnClickListener(null);
        consultView = null;
        consultWaitSendView.setOnClickListener(null);
        consultWaitSendView = null;
        consultAfterSaleView.setOnClickListener(null);
        consultAfterSaleView = null;
        logisticsView.setOnClickListener(null);
        logisticsView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        againView.setOnClickListener(null);
        againView = null;
    }
}

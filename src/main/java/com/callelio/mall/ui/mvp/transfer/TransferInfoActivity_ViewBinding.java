/*
 * Wires the info activity's views and four click handlers by id. The constructor finds each
 * required view under the source root and stores it on the target. For the two copy buttons, the
 * confirm button and the back button, it also keeps the view and sets a debouncing listener that
 * calls the matching method. unbind clears the target's fields and these listeners and may run
 * only once; a second call throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp.transfer;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class TransferInfoActivity_ViewBinding implements Unbinder {
    private TransferInfoActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    private View orderNoCopyView;
    private View accountNoCopyView;
    private View sureView;
    private View backView;

    public TransferInfoActivity_ViewBinding(TransferInfoActivity target) {
        // The window's decor view is the search root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TransferInfoActivity_ViewBinding(TransferInfoActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatTextView.class);
        target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", AppCompatTextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", AppCompatTextView.class);
        // Lookup and cast are done separately so the same view can be stored on the target and
        // given a listener. The description names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.orderNoCopy, "field 'orderNoCopy' and method 'copyOrderNo'");
        target.orderNoCopy = Utils.castView(view, R.id.orderNoCopy, "field 'orderNoCopy'", AppCompatTextView.class);
        orderNoCopyView = view;
        // DebouncingOnClickListener drops a click that comes right after another handled click, so
        // a quick double tap copies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyOrderNo();
            }
        });
        target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", AppCompatTextView.class);
        target.accountInfo = Utils.findRequiredViewAsType(source, R.id.accountInfo, "field 'accountInfo'", AppCompatTextView.class);
        target.accountNo = Utils.findRequiredViewAsType(source, R.id.accountNo, "field 'accountNo'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.accountNoCopy, "field 'accountNoCopy' and method 'copyAccountNo'");
        target.accountNoCopy = Utils.castView(view, R.id.accountNoCopy, "field 'accountNoCopy'", AppCompatTextView.class);
        accountNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyAccountNo();
            }
        });
        target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", AppCompatTextView.class);
        target.accountBank = Utils.findRequiredViewAsType(source, R.id.accountBank, "field 'accountBank'", AppCompatTextView.class);
        target.accountNum = Utils.findRequiredViewAsType(source, R.id.accountNum, "field 'accountNum'", AppCompatTextView.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'sure'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sure();
            }
        });
        // back has a click method but no field on the target, so the view is kept only here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        TransferInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail the check above.
        this.target = null;

        target.toolbar = null;
        target.scrollView = null;
        target.title = null;
        target.amount = null;
        target.orderType = null;
        target.orderNo = null;
        target.orderNoCopy = null;
        target.lock = null;
        target.accountInfo = null;
        target.accountNo = null;
        target.accountNoCopy = null;
        target.accountName = null;
        target.accountBank = null;
        target.accountNum = null;
        target.describe = null;
        target.sure = null;

        // Removing the listeners stops the views from holding on to the target through them.
        orderNoCopyView.setOnClickListener(null);
        orderNoCopyView = null;
        accountNoCopyView.setOnClickListener(null);
        accountNoCopyView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

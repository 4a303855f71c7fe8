/*
 * Shows a dialog for one OrderReturnMsg: its address, a status line whose text and colour depend
 * on the status code, and a list of stock items shown through a ReturnGoodsAdapter. The message
 * goes through the arguments in newInstance, is read back in onCreate, and is bound in
 * onCreateView. onResume sets the window width and onGlobalLayout caps the scroll area's height.
 * The close button dismisses the dialog, touching outside does not, and the back key is consumed.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.R;
import com.callelio.mall.http.entity.OrderReturnMsg;
import com.callelio.mall.ui.adapter.ReturnGoodsAdapter;

public class DialogReturn extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static DialogReturn newInstance(OrderReturnMsg data){
        DialogReturn dialog = new DialogReturn();
        Bundle bundle = new Bundle();
        // Stored under the "data" key so it can be read back after the fragment is re-created.
        bundle.putSerializable("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    private Window window;
    private NestedScrollView scrollView;
    /**
     * Holds the layout's R.id.view; when the scroll view is capped, a new layout is requested
     * through this view.
     */
    private View fixedView;
    private OrderReturnMsg data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            // Stays null when no arguments were set; onCreateView then skips all data binding.
            data = (OrderReturnMsg) arguments.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null) return null;
        window = dialog.getWindow();
        if (window == null) return null;
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_return, container, false);
        root.findViewById(R.id.close).setOnClickListener(this);
        fixedView = root.findViewById(R.id.view);
        scrollView = root.findViewById(R.id.scrollView);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // With no message, the layout is returned with only the close listener and the height cap
        // in place, and its text fields are left as inflated.
        if (data == null) return root;
        AppCompatTextView address = root.findViewById(R.id.address);
        address.setText(data.getAddress());
        AppCompatTextView status = root.findViewById(R.id.status);
        // Status 7 shows refund_done in dark orange. Status 3 shows receive_return_wait_goods in
        // green, and any other code shows review_ing in green. For example, status 5 shows
        // review_ing.
        if (data.getStatus() == 7){
            status.setText(R.string.refund_done);
            status.setTextColor(getResources().getColor(R.color.orangeDarkDeep));
        } else {
            status.setTextColor(getResources().getColor(R.color.green));
            status.setText(data.getStatus() == 3 ? R.string.receive_return_wait_goods : R.string.review_ing);
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        // The stock list is passed to the adapter as returned by the message.
        recyclerView.setAdapter(new ReturnGoodsAdapter(data.getStockList()));
        return root;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)getResources().getDimension(R.dimen.dp_324);
        window.setAttributes(attributes);
        super.onResume();
    }

    @Override
    public void onGlobalLayout() {
        // The scroll view's height is capped at the dp_200 resource. Its layout params are changed
        // in place, and the new height takes effect on the layout pass requested through
        // fixedView.
        int max = (int)getResources().getDimension(R.dimen.dp_200);
        if (scrollView.getHeight() > max) {
            scrollView.getLayoutParams().height = max;
            fixedView.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, so any click here dismisses the dialog.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key so the dialog cannot be closed with it.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

/*
 * Centered dialog for choosing between delivery to the door and one of the listed self-pickup
 * addresses. The list and its container are shown only when the address list is non-empty. A
 * global layout listener caps the container at dp_175 high, and onResume sets the window width to
 * dp_350. Choosing door delivery or a listed address reports through the callback and closes the
 * dialog. The back key is swallowed, so a touch outside also closes it.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.AvailableAddress;
import com.callelio.mall.ui.adapter.TextAddressAdapter;
import com.callelio.mall.ui.callback.OnAddressMethodCallback;

import java.util.ArrayList;

public class DialogAddressMethod extends DialogFragment implements View.OnClickListener
        , DialogInterface.OnKeyListener, ViewTreeObserver.OnGlobalLayoutListener, BaseQuickAdapter.OnItemClickListener {

    private View fixedView;
    private Window window;

    private OnAddressMethodCallback callback;
    private ArrayList<AvailableAddress> data;

    public static DialogAddressMethod newInstance(ArrayList<AvailableAddress> data) {
        DialogAddressMethod fragment = new DialogAddressMethod();
        Bundle args = new Bundle();
        // A null list becomes an empty one, so onCreate always reads back a list when arguments
        // are present.
        args.putSerializable("data", data == null ? new ArrayList<>() : data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = (ArrayList<AvailableAddress>) bundle.getSerializable("data");
        }
    }

    public DialogAddressMethod setOnAddressMethodCallback(OnAddressMethodCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // With no dialog or window, no view is created and the fields below stay unset.
        if (dialog == null) return null;

        window = dialog.getWindow();
        if (window == null) return null;

        // Window features must be requested before content is set, so this precedes returning the
        // view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(this);
        // A colour of 0 is fully transparent, replacing the dialog's default window background.
        window.setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.dialog_address_method, container, false);
        view.findViewById(R.id.deliverDoor).setOnClickListener(this);

        fixedView = view.findViewById(R.id.view);
        // The listener stays registered, so the height cap is checked again on every layout pass.
        fixedView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        if (data == null || data.isEmpty()) {
            fixedView.setVisibility(View.GONE);
        } else {
            fixedView.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            TextAddressAdapter adapter = new TextAddressAdapter(data);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }


    @Override
    public void onResume() {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_350);
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onGlobalLayout() {
        // If dp_175 resolves to 350 px and the list lays out at 500 px, the height is forced to
        // 350 and a relayout requested; on the next pass 350 is not greater than 350, so it stops.
        int maxHeight = (int) getResources().getDimension(R.dimen.dp_175);
        if (fixedView.getHeight() > maxHeight) {
            fixedView.getLayoutParams().height = maxHeight;
            fixedView.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog, but only the deliverDoor button notifies the callback.
        if (v.getId() == R.id.deliverDoor) {
            if (callback != null) {
                callback.onDeliveryDoor();
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no callback set, tapping an address neither reports nor dismisses.
        if (callback != null) {
            AvailableAddress data = (AvailableAddress) adapter.getData().get(position);
            callback.onSelfPick(data.getId(), data.getAddress());
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Returning true for back key events consumes them, so back does not dismiss the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

/*
 * Shows a fixed-width dialog with a transparent window background that lists Sku entries from a
 * serialized list, with buttons that either open the dialer or just close it. newInstance stores
 * the list in the fragment arguments, onCreate reads it back, and onCreateView wires the click,
 * key and layout listeners and hands the list to a ReplenishTextAdapter. onResume then sizes the
 * window captured in onCreateView, and a global layout listener keeps the scroll area from growing
 * past a maximum height. Touching outside does not close the dialog and the back key is consumed,
 * so it closes only through a click on one of its buttons.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.ReplenishTextAdapter;
import com.callelio.mall.utils.PreferenceUtil;

import java.util.ArrayList;

public class DialogReplenish extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Putting the list in the arguments, rather than a field, lets it survive re-creation, because
     * a DialogFragment is rebuilt from its arguments.
     */
    public static DialogReplenish newInstance(ArrayList<Sku> content){
        DialogReplenish dialog = new DialogReplenish();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    private Window window;
    private NestedScrollView scrollView;
    /**
     * Null when no arguments were set; it is passed unchanged to the adapter.
     */
    private ArrayList<Sku> content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            // Unchecked cast; the key must match the one written in newInstance.
            content = (ArrayList<Sku>) arguments.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null) return null;
        // The window is kept for onResume, which sets its width.
        window = dialog.getWindow();
        if (window == null) return null;
        // Requesting the no-title feature has to happen before the dialog's content is set, and
        // DialogFragment sets it only after this method returns.
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_replenish, container, false);
        root.findViewById(R.id.close).setOnClickListener(this);
        root.findViewById(R.id.left).setOnClickListener(this);
        root.findViewById(R.id.right).setOnClickListener(this);
        scrollView = root.findViewById(R.id.scrollView);
        // The listener stays registered, so it runs on every layout pass of the scroll view, not
        // just the first one.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new ReplenishTextAdapter(content));
        return root;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is applied here, on each resume, using the window saved in onCreateView.
        attributes.width = (int)getResources().getDimension(R.dimen.dp_286);
        window.setAttributes(attributes);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right) {
            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
            // permission; the catch keeps a device without a dialer from crashing.
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PreferenceUtil.getInstance().getCpPhone()));
            try {
                startActivity(phoneIntent);
            } catch (ActivityNotFoundException ignored) {
                // No app on this device handles the dial action.
            }
        }
        // Every click, including the dial button, ends by closing the dialog; the state-loss
        // variant does not throw if the host's state is already saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onGlobalLayout() {
        // If the scroll view lays out taller than the dp_290 resource, its height is pinned to
        // that value. For example, with a max of 870px and content of 1000px, the height becomes
        // 870. The next pass then sees 870, which is not greater than max, so it stops changing
        // the layout.
        int max = (int)getResources().getDimension(R.dimen.dp_290);
        if (scrollView.getHeight() > max) {
            scrollView.getLayoutParams().height = max;
            scrollView.requestLayout();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key, on both its down and up events, consumes it so the
        // dialog is not cancelled; other keys are left to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

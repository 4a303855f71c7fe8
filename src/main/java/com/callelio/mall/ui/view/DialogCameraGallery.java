/*
 * Bottom sheet offering camera, gallery and cancel buttons. onStart expands the sheet and clears
 * the window background. Any button hides the sheet, reports the choice to the callback if one is
 * set, and then dismisses the fragment.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnCameraGalleryCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogCameraGallery extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnCameraGalleryCallback callback;
    private BottomSheetBehavior mBehavior;

    public static DialogCameraGallery newInstance() {
        DialogCameraGallery dialog = new DialogCameraGallery();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the BottomDialog style; setStyle must be called before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }

    public DialogCameraGallery setOnCameraGallery(OnCameraGalleryCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_camera_gallery, null);
        // BottomSheetBehavior.from throws unless the view's parent is a CoordinatorLayout and the
        // view has a BottomSheetBehavior, so the layout must provide both around bottom_sheet.
        mBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));

        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.gallery).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded rather than at the peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        Dialog dialog = getDialog();
        if (dialog == null) return;

        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        // Hides the sheet before reporting, so it slides away even if the callback starts another
        // screen.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (callback != null) {
            if (v.getId() == R.id.camera) {
                callback.onCamera();
            } else if (v.getId() == R.id.gallery) {
                callback.onGallery();
            } else {
                callback.onClose();
            }
        }
        dismissAllowingStateLoss();
    }
}

// Stand-in for the Qiyu customer-service SDK: the chat page; it shows where the consultation came from and that no agent is online.
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.api.ConsultSource;

public class ServiceMessageFragment extends Fragment {

    public static ServiceMessageFragment newInstance(String title, ConsultSource source) {
        Bundle args = new Bundle();
        args.putString("title", title);
        if (source != null) {
            args.putString("source", source.title);
            if (source.productDetail != null) {
                args.putString("product", source.productDetail.title);
            }
        }
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        addLine(layout, args.getString("source"), "咨询来源：");
        addLine(layout, args.getString("product"), "咨询商品：");
        addLine(layout, "暂无客服在线，请稍后再试", "");
        return layout;
    }

    private void addLine(LinearLayout layout, String text, String label) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(layout.getContext());
        textView.setText(label + text);
        layout.addView(textView);
    }

    /** Nothing to close inside the page: the back press goes to the activity. */
    public boolean onBackPressed() {
        return false;
    }
}

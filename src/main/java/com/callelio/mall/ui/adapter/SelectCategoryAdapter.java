/*
 * Binds each CategoryResult to a selectable cell with a circular icon and a name. The item's
 * select flag drives both the text's checked state and the icon's border color.
 */
package com.callelio.mall.ui.adapter;

import android.view.Gravity;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.CircleImageView;

import java.util.ArrayList;

public class SelectCategoryAdapter extends BaseQuickAdapter<CategoryResult, BaseViewHolder> {
    public SelectCategoryAdapter(ArrayList<CategoryResult> data) {
        super(R.layout.item_select_category, data);
    }

    @Override
    protected void convert(BaseViewHolder help, CategoryResult item) {
        CircleImageView header = help.getView(R.id.iv);
        CheckableTextView title = help.getView(R.id.tv);
        title.setText(item.getCategoryName());
        title.setChecked(item.isSelect());
        // A failed load shows the error mipmap. The query asks for a copy that fits 500 by 500.
        GlideApp.with(mContext)
                .load(item.getIconUrl() + "?x-oss-process=image/resize,m_lfit,h_500,w_500")
                .error(R.mipmap.error)
                .into(header);
        header.setBorderColor(mContext.getResources().getColor(item.isSelect() ? R.color.primaryBlueDark : R.color.white));
        RelativeLayout view = help.getView(R.id.view);
        // Cells are aligned by position modulo 3: 0 is start, 1 is center and 2 is end. For
        // example, position 4 gives 1 and is centered, while position 5 gives 2 and sits at the
        // end.
        int pos = help.getLayoutPosition() % 3;
        switch (pos) {
            case 0:
                view.setGravity(Gravity.START);
                break;
            case 1:
                view.setGravity(Gravity.CENTER);
                break;
            case 2:
                view.setGravity(Gravity.END);
                break;
        }
    }
}

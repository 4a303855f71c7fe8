/*
 * Renders the home page as a list of module rows whose view type chooses both the layout and the
 * binding: icon navigation, single and double ad images, a horizontal three-product strip, a paged
 * single-product carousel, and a hot-zone image with tappable regions. Taps on double ads, more
 * links, inner products and hot zones all go to one OnClickCallback with an id, the row's view
 * type, the row's layout position, an index inside the row and the module name. Add-to-cart taps
 * from type 6 strips go to a separate OnSlideAddCartCallback. Nested adapters are created once per
 * recycled row view and refreshed with setNewData afterwards.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.ModuleItem;
import com.callelio.mall.http.entity.ModuleRow;
import com.callelio.mall.ui.callback.OnClickCallback;
import com.callelio.mall.ui.callback.OnSlideAddCartCallback;
import com.callelio.mall.ui.entity.HomeMultipleEntity;
import com.callelio.mall.ui.view.FixedImageView;
import com.callelio.mall.ui.view.FixedRatioImageView;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.transforms.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeMultipleEntity, BaseViewHolder> {

    public HomeAdapter(List<HomeMultipleEntity> data) {
        super(data);
        // Types 1 and 2 share the navigation layout and bind identically; 6 maps to the
        // three-product strip and 5 to the single-product pager, both handled by one case below.
        addItemType(1,R.layout.home_navigation);
        addItemType(2,R.layout.home_navigation);
        addItemType(3,R.layout.home_ad);
        addItemType(4,R.layout.home_ad2);
        addItemType(6,R.layout.home_slide_min);
        addItemType(5,R.layout.home_slide_max);
        addItemType(7,R.layout.home_hot_zone);
        // Captured once when the adapter is built; the hot-zone math uses this value.
        screenWidth = Utils.screenWidth();
    }

    /**
     * Overwritten by every type 7 bind, so it holds the zones of the hot-zone row bound most
     * recently.
     */
    ArrayList<ModuleItem> rowData = new ArrayList<>();
    int screenWidth;//屏幕宽

    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleEntity item) {
        switch (helper.getItemViewType()){
            case 1://图标导航type1
            case 2://图标导航type2
                ModuleRow moduleRow = item.getNavigation();
                // Every image load in this adapter sets Glide's GIF decode format to ARGB_8888.
                GlideApp.with(mContext).load(moduleRow.getIconImg())
                        .set(GifOptions.DECODE_FORMAT,DecodeFormat.PREFER_ARGB_8888)
                        .into((AppCompatImageView) helper.getView(R.id.iv));
                helper.setText(R.id.tv,moduleRow.getModuleName());
                break;
            case 3: //广告位1 显示1个广告图
                // Type 3 only loads its image; no click listener is attached here.
                ModuleItem moduleItem = item.getItem();
                GlideApp.with(mContext).load(moduleItem.getImageUrl())
                        .set(GifOptions.DECODE_FORMAT,DecodeFormat.PREFER_ARGB_8888)
                        .into((FixedImageView) helper.getView(R.id.iv));
                break;
            case 4: //广告位1 显示2个广告图
                ArrayList<ModuleItem> adItems = item.getRowData();
                // Each of the two slots is filled only when the list has that index; an empty slot
                // has its image cleared and its listener removed, because the view may be recycled
                // from a row that had an ad there.
                if (adItems!=null&&adItems.size()>0){
                    GlideApp.with(mContext).load(adItems.get(0).getImageUrl())
                            .set(GifOptions.DECODE_FORMAT,DecodeFormat.PREFER_ARGB_8888)
                            .into((FixedImageView) helper.getView(R.id.iv));
                    helper.setOnClickListener(R.id.iv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback!=null){
                                // The fourth argument is the slot index: 0 here and 1 for the
                                // second image.
                                callback.onClick(adItems.get(0).getId(),helper.getItemViewType(),helper.getLayoutPosition(),0,item.getName());
                            }
                        }
                    });

                } else {
                    GlideApp.with(mContext).clear((FixedImageView) helper.getView(R.id.iv));
                    helper.getView(R.id.iv).setOnClickListener(null);
                }
                if (adItems!=null&&adItems.size()>1){
                    GlideApp.with(mContext).load(adItems.get(1).getImageUrl())
                            .set(GifOptions.DECODE_FORMAT,DecodeFormat.PREFER_ARGB_8888)
                            .into((FixedImageView) helper.getView(R.id.iv2));
                    helper.setOnClickListener(R.id.iv2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback!=null){
                                callback.onClick(adItems.get(1).getId(),helper.getItemViewType(),helper.getLayoutPosition(),1,item.getName());
                            }
                        }
                    });

                } else {
                    GlideApp.with(mContext).clear((FixedImageView) helper.getView(R.id.iv2));
                    helper.getView(R.id.iv2).setOnClickListener(null);
                }
                break;
            case 6: //横向滑动3个商品
            case 5: //横向滑动1个商品

                helper.setText(R.id.title,item.getName());
                ArrayList skuData = item.getSkuData();
                // The more link reports index -1, which sets it apart from an inner product tap,
                // which passes the product's position.
                helper.setOnClickListener(R.id.more,v -> {
                            if (callback!=null){
                                callback.onClick(item.getId(),helper.getItemViewType(),helper.getLayoutPosition(),-1,item.getName());
                            }
                        });
                View convertView = helper.getConvertView();
                ViewGroup.LayoutParams convertLayoutParams = convertView.getLayoutParams();
                // A row without products is shrunk to 0 by 0 instead of being removed; the
                // recycled view gets its wrap_content height and match_parent width back once
                // products return.
                if (skuData!=null&&!skuData.isEmpty()){
                    convertLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    convertLayoutParams.width =  ViewGroup.LayoutParams.MATCH_PARENT;

                    if (helper.getItemViewType()==6 ){
                        RecyclerView recyclerView  = helper.getView(R.id.recyclerView);
                        // Created only on the first bind of this row view; later binds replace its
                        // data with setNewData.
                        if (recyclerView.getAdapter()==null){
                            ListProductThumAdapter adapter = new ListProductThumAdapter(skuData).setOnAddCartCallback((position,location)->{
                                if (cartCallback!=null){
                                    cartCallback.onClick(helper.getLayoutPosition(),position,location);
                                }
                            });
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                            // Asks the outer list to prefetch 4 inner items when this nested strip
                            // is about to appear.
                            mLayoutManager.setInitialPrefetchItemCount(4);
                            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setAdapter(adapter);

                            optimizationRecyclerView(helper,recyclerView,adapter);
                        }else {
                            ListProductThumAdapter adapter = (ListProductThumAdapter) recyclerView.getAdapter();
                            adapter.setNewData(skuData);
                        }


                    } else {//单个商品的滚动
                        ViewPager2 viewPager2 = helper.getView(R.id.viewPager);

                        if (viewPager2.getAdapter()==null){
                            ListProductScrollAdapter adapter = new ListProductScrollAdapter(skuData);
                            viewPager2.setAdapter(adapter);

                            // ViewPager2's first child is its internal RecyclerView, which gets
                            // the caching setup and the padding.
                            RecyclerView rv = (RecyclerView) viewPager2.getChildAt(0);//解决ViewPager2子项过多卡顿问题
                            optimizationRecyclerView(helper,rv,adapter);
                            // A dp_100 right padding with clipToPadding off leaves part of the
                            // next page visible beside the current one.
                            rv.setPadding(0,0,mContext.getResources().getDimensionPixelOffset(R.dimen.dp_100),0);
                            rv.setClipToPadding(false);

                            // CompositePageTransformer applies both transforms: each page is
                            // scaled by ScalePageTransformer and separated by a dp_10 margin.
                            CompositePageTransformer transformer = new CompositePageTransformer();
                            transformer.addTransformer(new ScalePageTransformer());
                            transformer.addTransformer(new MarginPageTransformer( (int)mContext.getResources().getDimension(R.dimen.dp_10)));
                            viewPager2.setPageTransformer(transformer);
                        }else {
                            ListProductScrollAdapter adapter = (ListProductScrollAdapter) viewPager2.getAdapter();
                            adapter.setNewData(skuData);
                        }
                    }
                }else {
                    convertLayoutParams.height = 0;
                    convertLayoutParams.width =  0;
                }
                convertView.setLayoutParams(convertLayoutParams);
                break;
            case 7: //热点区域
                rowData = item.getRowData();
                RelativeLayout rlView = helper.getView(R.id.view);
                // Regions from the view's previous bind are removed first, or a recycled row would
                // keep stale tappable areas.
                rlView.removeAllViews();
                FixedRatioImageView imageView = helper.getView(R.id.iv);
                imageView.setRatio(item.getRatio());
                GlideApp.with(mContext).load(item.getUrl())
                        .set(GifOptions.DECODE_FORMAT,DecodeFormat.PREFER_ARGB_8888)
                        .into(imageView);

                for (ModuleItem zone : rowData) {
                    // hotCoordinate must hold four comma-separated, non-empty values that pass
                    // Utils.isNumeric, read as left, top, width and height fractions; any other
                    // zone is skipped without an error.
                    String hotCoordinate = zone.getHotCoordinate();
                    if (!TextUtils.isEmpty(hotCoordinate)){
                        if (hotCoordinate.split(",").length==4){
                            String[] split = hotCoordinate.split(",");
                            if (!TextUtils.isEmpty(split[0])&&!TextUtils.isEmpty(split[1])&&!TextUtils.isEmpty(split[2])&&!TextUtils.isEmpty(split[3])){
                                if (Utils.isNumeric(split[0])&& Utils.isNumeric(split[1])&&Utils.isNumeric(split[2])&&Utils.isNumeric(split[3])){

                                    RelativeLayout rl = new RelativeLayout(mContext);

                                    // The region is added before its layout params are read,
                                    // because addView without params gives the child
                                    // RelativeLayout.LayoutParams; before that, getLayoutParams
                                    // returns null.
                                    rlView.addView(rl);

                                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                                    // Horizontal fractions scale by screen width and vertical ones
                                    // by screenWidth/ratio, which is the image height when ratio
                                    // is width over height; for example, width 1080 and ratio 2
                                    // give a height of 540, so 0.5,0.25,0.5,0.5 yields left 540,
                                    // top 135, width 540 and height 270.
                                    layoutParams1.leftMargin = (int) (Float.parseFloat(split[0])*screenWidth); //控件左边距  按预览图片缩放比例
                                    layoutParams1.topMargin =(int) (Float.parseFloat(split[1])*(screenWidth/item.getRatio()));
                                    layoutParams1.width = (int) (Float.parseFloat(split[2])*screenWidth);
                                    layoutParams1.height =  (int) (Float.parseFloat(split[3])*(screenWidth/item.getRatio()));
                                    rl.setLayoutParams(layoutParams1);

                                    rl.setOnClickListener(v -> {
                                        if (callback!=null){
                                            // Hot zones report their own zone id with index -1.
                                            callback.onClick(zone.getId(),helper.getItemViewType(),helper.getLayoutPosition(),-1,item.getName());
                                        }
                                    });
                                }
                            }

                        }
                    }
                }

                break;

        }


    }

    /**
     * Shared tuning for the inner lists: fixed size, nested scrolling off so the outer list does
     * the scrolling, up to 50 off-screen items cached, and a high-quality drawing cache; it also
     * installs the inner item click listener.
     */
    private void optimizationRecyclerView(BaseViewHolder helper, RecyclerView recyclerView, BaseQuickAdapter adapter){
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(50);//设置缓存屏外的多少items
        recyclerView.setDrawingCacheEnabled(true);//开启绘制缓存
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter.setOnItemClickListener(onItemClickListener(helper));
    }

    /**
     * Inner product taps report a null id and name, the outer row's view type and position, and
     * the product's position as the index, so the product is identified only by row and index.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener(BaseViewHolder helper){

        return (adapter, view, position) -> {
            if (callback!=null){
                callback.onClick(null,helper.getItemViewType(),helper.getLayoutPosition(),position,null);
            }
        };
    }

    private OnClickCallback callback;
    private OnSlideAddCartCallback cartCallback;

    /**
     * Returns this for chaining; this one callback receives every click type handled above.
     */
    public HomeAdapter setOnTypeClickCallback(OnClickCallback callback){
        this.callback = callback;
        return this;
    }

    /**
     * cartCallback receives the outer row position, the product's position in that row and the
     * tap location. Only type 6 rows wire it.
     */
    public HomeAdapter setOnSlideAddCartCallback(OnSlideAddCartCallback cartCallback){
        this.cartCallback = cartCallback;
        return this;
    }


}

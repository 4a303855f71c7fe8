/*
 * Shows the payment instructions for an offline bank transfer passed in as the "data" extra: the
 * amount, the order or recharge number, and hint texts chosen by transfer type and order type. The
 * bank account details load afterwards from the server for that transfer type, and a failed load
 * offers a snackbar retry. The toolbar fades in as the page scrolls. The back and confirm buttons
 * open dialogs that either send the user to the order list above the home screen or on to the
 * upload screen with the same entity.
 */
package com.callelio.mall.ui.mvp.transfer;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.TransferBankInfo;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.ui.entity.TransferEntity;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.order.OrderActivity;
import com.callelio.mall.ui.view.DialogConfirm;
import com.callelio.mall.ui.view.DialogConfirmOnly;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

public class TransferInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.amount)
    AppCompatTextView amount;
    @BindView(R.id.orderType)
    AppCompatTextView orderType;
    @BindView(R.id.orderNo)
    AppCompatTextView orderNo;
    @BindView(R.id.orderNoCopy)
    AppCompatTextView orderNoCopy;
    @BindView(R.id.lock)
    AppCompatTextView lock;
    @BindView(R.id.accountInfo)
    AppCompatTextView accountInfo;
    @BindView(R.id.accountNo)
    AppCompatTextView accountNo;
    @BindView(R.id.accountNoCopy)
    AppCompatTextView accountNoCopy;
    @BindView(R.id.accountName)
    AppCompatTextView accountName;
    @BindView(R.id.accountBank)
    AppCompatTextView accountBank;
    @BindView(R.id.accountNum)
    AppCompatTextView accountNum;
    @BindView(R.id.describe)
    AppCompatTextView describe;
    @BindView(R.id.sure)
    AppCompatTextView sure;

    /**
     * A value of 2 selects the recharge texts, and 1 selects the order flow on back and on
     * confirm. Any other value gets the order texts but simply finishes on back.
     */
    private int orderTypeInt;
    /**
     * A value of 6 selects the public-account texts and any other value the private-account texts.
     * The value is also sent when fetching the bank info.
     */
    private int typeTransfer;
    /**
     * Kept so the upload screen receives the same transfer data.
     */
    private TransferEntity entity;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_info;
    }

    @Override
    protected void initView() {
        initBar();
        // The extra must be present; without it entity is null and the next line throws.
        entity = (TransferEntity) getIntent().getSerializableExtra("data");
        orderTypeInt = entity.getOrderType();
        typeTransfer = entity.getTransferType();
        String orderNumber = entity.getOrderNum();//流水号
        amount.setText(String.format(getString(R.string.price),entity.getAmount()));

        orderType.setText(orderTypeInt==2?R.string.your_recharge_no:R.string.your_order_no);
        orderNo.setText(orderNumber);
        // Public and private accounts differ in title, account info, button text and three HTML
        // hints. Each set then splits again by order type.
        if (typeTransfer==6){ //公账
            title.setText(R.string.transfer_to_public);
            //线下账号转款
            accountInfo.setText(new SpannableBuilder()
                .append(R.string.transfer_offline,getResources().getColor(R.color.grayDark),16)
                .append(R.string.transfer_offline_hint,getResources().getColor(R.color.grayLight),14));
            sure.setText(R.string.transfer_sure_public);
            if (orderTypeInt==2){ //订单类型为充值
                // Html.fromHtml renders the markup in the string resources; where a number is
                // needed, String.format inserts it before parsing.
                lock.setText(Html.fromHtml(getString(R.string.transfer_lock_public_recharge_hint)));
                describe.setText(Html.fromHtml(String.format(getString(R.string.transfer_describe_public_recharge_hint),orderNumber)));
                accountNum.setText(Html.fromHtml(String.format(getString(R.string.transfer_account_public_recharge_no),orderNumber)));
            }else {
                lock.setText(Html.fromHtml(getString(R.string.transfer_lock_public_order_hint)));
                describe.setText(Html.fromHtml(String.format(getString(R.string.transfer_describe_public_order_hint),orderNumber)));
                accountNum.setText(Html.fromHtml(String.format(getString(R.string.transfer_account_public_order_no),orderNumber)));
            }
        }else {
            title.setText(R.string.transfer_to_private);
            //线下账号转款
            accountInfo.setText(R.string.transfer_account_info);
            sure.setText(R.string.transfer_sure_private);
            if (orderTypeInt==2){ //订单类型为充值
                lock.setText(Html.fromHtml(getString(R.string.transfer_lock_private_recharge_hint)));
                describe.setText(Html.fromHtml(String.format(getString(R.string.transfer_describe_private_recharge_hint),orderNumber)));
                accountNum.setText(Html.fromHtml(String.format(getString(R.string.transfer_account_private_recharge_no),orderNumber)));
            }else {
                lock.setText(Html.fromHtml(getString(R.string.transfer_lock_private_order_hint)));
                describe.setText(Html.fromHtml(String.format(getString(R.string.transfer_describe_private_order_hint),orderNumber)));
                accountNum.setText(Html.fromHtml(String.format(getString(R.string.transfer_account_private_order_no),orderNumber)));
            }
        }

        // The account number, name and bank fields stay empty until this request succeeds.
        getBankInfo();
    }

    //获取银行信息
    private void getBankInfo(){
        requestApi(Api.transferBankInfo(typeTransfer), new ApiCallBack<HttpResponse<TransferBankInfo>>() {
            @Override
            public void onSuccess(HttpResponse<TransferBankInfo> response) {
                super.onSuccess(response);
                TransferBankInfo data = response.getData();
                // A success without data leaves the three account fields unchanged.
                if (data==null)return;
                accountNo.setText(Html.fromHtml(String.format(getString(R.string.transfer_account_no),data.getBankAccount())));
                accountName.setText(Html.fromHtml(String.format(getString(R.string.transfer_account_name),data.getAccountName())));
                accountBank.setText(Html.fromHtml(String.format(getString(R.string.transfer_account_bank),data.getBankName())));
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                super.onFailure(t, msg);
                // The indefinite snackbar stays until the user acts. Each retry sends a new
                // request, and a new failure shows another snackbar.
                Snackbar.make(amount,R.string.snack_bar_bank,Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBankInfo();
                        }
                    }).show();
            }
        });
    }

    private void initBar(){
        StatusBarUtil.setPaddingSmart(this,toolbar);
        StatusBarUtil.immersive(this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Holds the previous offset; the fade applies only while that value is below h.
            private int lastScrollY=0;
            private int mScrollY=0;
            // h is the scroll distance in pixels (200dp) over which the toolbar goes from
            // transparent to opaque.
            private int h= Utils.dp2px(200);
            // Masking with 0xffffff keeps only the RGB part of the color, so an alpha byte can be
            // added on each scroll.
            private int color= ContextCompat.getColor(TransferInfoActivity.this, R.color.bannerMiddle) & 0xffffff;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (lastScrollY<h){
                    scrollY=Math.min(h,scrollY);
                    mScrollY=scrollY>h?h:scrollY;
                    // Alpha grows linearly with the offset. For example, with h of 600px and
                    // scrollY of 300, alpha is 255*300/600 = 127, a half-transparent toolbar; at 0
                    // it is fully transparent.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                }else {
                    // Once the previous offset has reached h, the gradient drawable replaces the
                    // flat color.
                    toolbar.setBackground(getResources().getDrawable(R.drawable.shape_gradient_blue));
                }
                // In the fade branch scrollY was capped at h, so lastScrollY reaches exactly h and
                // the next event switches to the gradient.
                lastScrollY=scrollY;
            }
        });
    }

    @OnClick(R.id.back)
    void back(){
        // For an order, back first asks for confirmation; a recharge closes directly.
        if (orderTypeInt==1){  //订单
            getSupportFragmentManager().beginTransaction()
                    .add(DialogConfirmOnly.newInstance(getString(R.string.transfer_back_title),getString(R.string.transfer_back_hint))
                            .setOnConfirmCallback(new OnConfirmCallback() {
                                @Override
                                public void onResult(int... which) {
                                    // Navigation happens only when the dialog reports a result
                                    // value.
                                    if (which.length>0){
                                        // Opens MainActivity with OrderActivity on top at position
                                        // 1, so back from the order list lands on the home screen.
                                        startActivities(new Intent[]{
                                                new Intent(TransferInfoActivity.this, MainActivity.class),
                                                new Intent(TransferInfoActivity.this, OrderActivity.class).putExtra("position",1)
                                        });
                                        // Sends the home-page action with data TAB_MINE through
                                        // LocalBroadcastUtil to any registered receiver.
                                        LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.home_page").putExtra("data",MainActivity.TAB_MINE));
                                    }
                                }
                            }), "confirm").commitAllowingStateLoss();
        }else { //充值
            finish();
        }
    }

    @OnClick(R.id.sure)
    void sure(){
        // The dialog has no title; its two buttons are reported as which[0], where 0 means later
        // and any other value means now.
        DialogConfirm dialogConfirm = DialogConfirm.newInstance(null, getString(R.string.transfer_sure_later),
                R.mipmap.transfer_upload_path, getString(R.string.upload_later), getString(R.string.upload_now)).setOnConfirmCallback(new OnConfirmCallback() {
            @Override
            public void onResult(int... which) {
                if (which.length>0){
                    if (which[0]==0){//稍后上传
                        // Choosing later for a recharge does nothing in this handler.
                        if (orderTypeInt==1){  //订单
                            startActivities(new Intent[]{
                                    new Intent(TransferInfoActivity.this, MainActivity.class),
                                    new Intent(TransferInfoActivity.this, OrderActivity.class).putExtra("position",1)
                            });
                            // Sends the same home-page broadcast as the back dialog.
                            LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.home_page").putExtra("data",MainActivity.TAB_MINE));
                        }
                    }else { //立即上传
                        // The "boolean" extra is true only for orders. This activity is not
                        // finished, so it stays below the upload screen.
                        startActivity(new Intent(TransferInfoActivity.this, TransferUploadActivity.class)
                                .putExtra("data",entity)
                                .putExtra("boolean",orderTypeInt==1?true:false));
                    }
                }
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
        // at the cost of losing it if state is restored.
        getSupportFragmentManager().beginTransaction().add(dialogConfirm, "confirm").commitAllowingStateLoss();
    }

    @OnClick(R.id.orderNoCopy)
    void copyOrderNo(){
        // Copies whatever text the order number view currently shows.
        copyToClipBoard(orderNo.getText().toString());
    }

    @OnClick(R.id.accountNoCopy)
    void copyAccountNo(){
        // Copies the rendered text built from the transfer_account_no format, which is empty until
        // the bank info loads.
        copyToClipBoard(accountNo.getText().toString());
    }

    private void copyToClipBoard(String value) {
        Utils.copyToClipboard(this,value);
    }
}

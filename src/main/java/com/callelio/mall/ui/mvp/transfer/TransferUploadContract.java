package com.callelio.mall.ui.mvp.transfer;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.AvailableTransfer;
import com.callelio.mall.http.entity.UploadImgToken;

import java.util.ArrayList;

/**
 * Contract of the transfer-voucher upload: the upload token, the orders a transfer can cover, and
 * the upload itself.
 */
public interface TransferUploadContract {
    interface View extends BaseView {
        void setToken(UploadImgToken token);

        void getTokenError();

        void availableTransferOrder(ArrayList<AvailableTransfer> list);

        void success();

        void error(String msg);
    }

    interface Presenter {
        void getUploadToken();

        void getAvailableTransferOrder();

        void uploadTransferInfo(String transferOrder, int cardId, int transferType, ArrayList<String> url, String number);
    }
}

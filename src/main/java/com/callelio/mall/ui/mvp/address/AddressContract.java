/*
 * Pairs the view callbacks and presenter requests shared by AddressActivity and
 * AddressNewActivity. Both activities implement the full View and leave empty the callbacks for
 * requests they never make. Region-based saves use editAddress with areaList, and map-based saves
 * use editMapAddress with selfPick and cpAreaList.
 */
package com.callelio.mall.ui.mvp.address;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.AreaResult;
import com.callelio.mall.http.entity.AvailableAddressResult;

import java.util.ArrayList;

public interface AddressContract {
    interface View extends BaseView {
        void areaSuccess(ArrayList<AreaResult> result);

        void cpAreaSuccess(ArrayList<AreaResult> result);

        void delSuccess(String msg);

        void editSuccess(String msg);

        void selfPickSuccess(AvailableAddressResult result);

        void error(String msg);
    }

    interface Presenter {
        /**
         * As AddressActivity calls it, isDefault is 1 or -1 and receiptType is 1 with a detail
         * point or -1 without.
         */
        void editAddress(String id, String addrName, String mobile, String strPid, String strP
                , String strCid, String strC, String strDid, String strD, String detail, String logistics
                , int isDefault, String unloadId, int receiptType);

        void editMapAddress(String id, String addrName, String mobile, int receiptType, String lat
                , String lng, String adCode, String locationName, String locationAddress
                , String unloadId, String address, int isDefault);

        void cpAreaList();

        void delAddress(String id);

        void areaList(String warehouseIds, String orderId);

        void selfPick();
    }
}

// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): the goods and coupons shown in a live room.
package com.tencent.liteav.liveroom.user;

public class SkuCouponModel {

    public static class Sku {
        private String id;
        private String title;
        private String images;
        private String price;
        private String priceUnit;
        private String wareroomName;
        private boolean explain;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImages() {
            return images;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getWareroomName() {
            return wareroomName;
        }

        public boolean isExplain() {
            return explain;
        }
    }

    public static class Coupon {
        private String couponId;
        private String couponName;
        private String couponDescribe;
        private String couponTimeView;
        private int couponType;
        private boolean grant;
        private boolean receive;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponDescribe() {
            return couponDescribe;
        }

        public String getCouponTimeView() {
            return couponTimeView;
        }

        public int getCouponType() {
            return couponType;
        }

        public boolean isGrant() {
            return grant;
        }

        public boolean isReceive() {
            return receive;
        }
    }
}

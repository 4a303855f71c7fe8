// Stand-in for the Qiyu customer-service SDK: product card attached to a consultation.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    public String title;
    public String note;
    public String desc;
    public String picture;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}

/*
 * Wraps WalletResult for a sectioned list adapter: the boolean and String constructor builds a
 * header row, the other builds an item row around a wallet entry.
 */
package com.callelio.mall.http.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionTradeData extends SectionEntity<WalletResult> {
    public SectionTradeData(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionTradeData(WalletResult entity) {
        super(entity);
    }
}

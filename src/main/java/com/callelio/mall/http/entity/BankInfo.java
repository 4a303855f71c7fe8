package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 银行卡. checked is a local selection flag.
 */
@Getter
public class BankInfo implements Serializable {
    private String id;
    private String bankName;
    private String cardNo;
    @Setter
    private boolean checked;
}

/*
 * Account number, holder name and bank name, read through getters only.
 */
package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * 收款账户
 */
@Getter
public class TransferBankInfo {
    private String bankAccount;
    private String accountName;
    private String bankName;
}

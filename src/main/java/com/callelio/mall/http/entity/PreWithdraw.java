/*
 * Pairs the bank card with the wallet for the step before a withdrawal. Both fields start as empty
 * objects, so the getters return non-null until a setter is given null.
 */
package com.callelio.mall.http.entity;

public class PreWithdraw {

    private BankInfo bankCard = new BankInfo();
    private WalletResult userWallet = new WalletResult();

    public void setBankCard(BankInfo bankCard) {
        this.bankCard = bankCard;
    }

    public void setUserWallet(WalletResult userWallet) {
        this.userWallet = userWallet;
    }

    public BankInfo getBankCard() {
        return bankCard;
    }

    public WalletResult getUserWallet() {
        return userWallet;
    }
}

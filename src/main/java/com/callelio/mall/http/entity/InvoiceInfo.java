/*
 * Holds the details needed to issue an invoice: title, tax ID, mailing address with recipient name
 * and phone, email, and bank with account number. All eight fields are plain strings with no
 * defaults, so each getter returns null until its setter is called.
 */
package com.callelio.mall.http.entity;

/**
 * 发票信息
 */
public class InvoiceInfo {

    private String invoiceTitle;
    private String taxId;
    private String address;
    private String addrUser;
    private String addrPhone;
    private String email;
    /**
     * Bank name and account are stored as text, so account numbers with leading zeros or spaces
     * keep their exact form.
     */
    private String bank;
    private String bankAccount;

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public void setAddrUser(String addrUser) {
        this.addrUser = addrUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getAddress() {
        return address;
    }

    public String getAddrUser() {
        return addrUser;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }
}

/*
 * Carries one transaction's fields as strings, set one at a time. TransactionAdapter reads four of
 * them: type, remark, date and coins.
 */
package com.lorvatix.simplymoney.model;

public class TransactionPojo {

    private String id;
    private String order_id;
    private String payment_id;
    private String amount;
    private String remark;
    /**
     * May be null or the text "null"; in either case TransactionAdapter shows the remark, e.g.
     * type "null" with remark R shows R.
     */
    private String type;
    /**
     * Shown verbatim; nothing here or in the adapter parses or formats it.
     */
    private String date;
    private String wallet;
    /**
     * Text, not a number: shown as given after "+ ", so "25" appears as "+ 25".
     */
    private String coins;
    private String validity;
    private String status;
    private String account_holder_name;
    private String account_holder_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Read only when the type is missing.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAccount_holder_name(String account_holder_name) {
        this.account_holder_name = account_holder_name;
    }

    public void setAccount_holder_id(String account_holder_id) {
        this.account_holder_id = account_holder_id;
    }
}

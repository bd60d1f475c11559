/*
 * Carries one bill's number, time, type and amount through plain getters and setters, with no
 * validation.
 */
package com.news.highmo.model;

public class BillModel {

    private String bill_number;
    /**
     * Long rather than long, so it may be null; unboxing a null from getBill_time into a long
     * throws NullPointerException.
     */
    private Long bill_time;
    private String bill_type;
    private double bill_money;

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public Long getBill_time() {
        return bill_time;
    }

    public void setBill_time(Long bill_time) {
        this.bill_time = bill_time;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public double getBill_money() {
        return bill_money;
    }

    public void setBill_money(double bill_money) {
        this.bill_money = bill_money;
    }
}

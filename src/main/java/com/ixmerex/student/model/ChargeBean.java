/*
 * Holds a charge amount and an earned amount, both whole ints, plus a NORMAL or NEW status, set
 * through the constructor or the setters.
 */
package com.ixmerex.student.model;

public class ChargeBean {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    int chargeMoney, earnMoney;
    Status status;

    public ChargeBean(int chargeMoney, int earnMoney, Status status) {
        this.chargeMoney = chargeMoney;
        this.earnMoney = earnMoney;
        this.status = status;
    }

    public int getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(int chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public int getEarnMoney() {
        return earnMoney;
    }

    public void setEarnMoney(int earnMoney) {
        this.earnMoney = earnMoney;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum Status {
        NORMAL,
        NEW
    }
}

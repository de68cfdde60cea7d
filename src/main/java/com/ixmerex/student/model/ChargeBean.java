package com.ixmerex.student.model;

/**
 * Holds a charge amount, an earned amount and a status. Nothing in this class acts on NEW or
 * NORMAL.
 */
public class ChargeBean {
    int chargeMoney, earnMoney;
    Status statue;

    public ChargeBean(int chargeMoney, int earnMoney, Status statue) {
        this.chargeMoney = chargeMoney;
        this.earnMoney = earnMoney;
        this.statue = statue;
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

    public Status getStatue() {
        return statue;
    }

    public void setStatue(Status statue) {
        this.statue = statue;
    }

    public enum Status {
        NORMAL,
        NEW
    }
}

/*
 * Plain holder for one user's stats on a given date: bonus coins earned, plus total, attempted,
 * missed and successful counts. All values arrive through the single constructor. Every field
 * except user_id also has a getter and setter, while user_id is set only by the constructor and
 * has no accessor in this class.
 */
package com.brinovik.agcourse.model;

public class UDStat {
    private String uds_date;
    private int bonus_coin_earned;
    private int total;
    private int attempted_count;
    private int missed_count;
    private int success_count;
    private int user_id;

    public String getUds_date() {
        return uds_date;
    }

    public void setUds_date(String uds_date) {
        this.uds_date = uds_date;
    }

    public int getBonus_coin_earned() {
        return bonus_coin_earned;
    }

    public void setBonus_coin_earned(int bonus_coin_earned) {
        this.bonus_coin_earned = bonus_coin_earned;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAttempted_count() {
        return attempted_count;
    }

    public void setAttempted_count(int attempted_count) {
        this.attempted_count = attempted_count;
    }

    public int getMissed_count() {
        return missed_count;
    }

    public void setMissed_count(int missed_count) {
        this.missed_count = missed_count;
    }

    public int getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    /**
     * The argument order is user_id, date, bonus, total, attempted, missed, success. The six
     * counts are all int, so swapping two of them still compiles and silently stores the wrong
     * figures.
     */
    public UDStat(int user_id, String uds_date, int bonus_coin_earned, int total, int attempted_count, int missed_count, int success_count) {
        this.user_id = user_id;
        this.uds_date = uds_date;
        this.bonus_coin_earned = bonus_coin_earned;
        this.total = total;
        this.attempted_count = attempted_count;
        this.missed_count = missed_count;
        this.success_count = success_count;
    }
}

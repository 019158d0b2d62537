/*
 * Plain holder for a question record made of an integer id, a date string and the question text,
 * with no JSON annotations or helpers. The empty constructor leaves the fields at 0 and null for
 * setters to fill, while the three-argument one sets them all at once.
 */
package com.brinovik.agcourse.model;

public class AFTD_Question_table {

    private int aftd_id;
    private String aftd_date;
    private String aftd_questions;

    public AFTD_Question_table() {
    }

    public AFTD_Question_table(int aftd_id, String aftd_date, String aftd_questions) {
        this.aftd_id = aftd_id;
        this.aftd_date = aftd_date;
        this.aftd_questions = aftd_questions;
    }

    public int getAftd_id() {
        return aftd_id;
    }

    public void setAftd_id(int aftd_id) {
        this.aftd_id = aftd_id;
    }

    public String getAftd_date() {
        return aftd_date;
    }

    public void setAftd_date(String aftd_date) {
        this.aftd_date = aftd_date;
    }

    public String getAftd_questions() {
        return aftd_questions;
    }

    public void setAftd_questions(String aftd_questions) {
        this.aftd_questions = aftd_questions;
    }
}

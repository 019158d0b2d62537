/*
 * Holds two integers that Gson reads from the keys reminder_sent_by and reminder_sent_on, exposed
 * through plain accessors. A key missing from the JSON leaves its field at 0.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

public class SendReminderAPIResponseData {

    @SerializedName("reminder_sent_by")
    private int reminderSentBy;

    @SerializedName("reminder_sent_on")
    private int reminderSentOn;

    public int getReminderSentBy() {
        return reminderSentBy;
    }

    public void setReminderSentBy(int reminderSentBy) {
        this.reminderSentBy = reminderSentBy;
    }

    public int getReminderSentOn() {
        return reminderSentOn;
    }

    public void setReminderSentOn(int reminderSentOn) {
        this.reminderSentOn = reminderSentOn;
    }
}

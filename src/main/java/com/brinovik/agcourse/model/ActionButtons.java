/*
 * Describes one button read from JSON: the text it shows, an integer action code and a string of
 * extra action info, each bound to a snake_case key by SerializedName.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class ActionButtons {

    @SerializedName("display_text")
    private String displayText;

    /**
     * A missing action_code key leaves this at 0, so 0 cannot be told apart from an absent code.
     */
    @SerializedName("action_code")
    private int actionCode;

    @SerializedName("action_info")
    private String actionInfo;

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public String getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}

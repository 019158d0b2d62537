package com.brinovik.agcourse.general;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

// Base activity of the app's screens; analytics events go to the debug log (no Mixpanel library in the app).
public class MixpanelActivity extends AppCompatActivity {

    public void track(String eventName, JSONObject props) {
        // String concatenation turns a null props into "null" in the log.
        Common.putDebugLog("track: " + eventName + " " + props);
    }
}

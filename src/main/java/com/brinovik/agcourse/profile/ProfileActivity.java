/*
 * Hosts the profile screen, whose only wired control is a report button that captures a screenshot
 * of the whole window. Before capturing, the button checks whether runtime storage permission has
 * to be asked for. If it is missing, the button requests it instead of capturing, so the user must
 * tap again once it is granted, because the result callback only passes through to the superclass.
 */
package com.brinovik.agcourse.profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.general.LessonCommon;

public class ProfileActivity extends AppCompatActivity {

    private ImageView reportIssueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.checkMemory(this, "ProfileActivity", false);
        setContentView(R.layout.activity_profile);
        setupActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferenceHelper helper = new SharedPreferenceHelper(getApplicationContext());
        // Runs on every return to the foreground, not just on creation, so page id 2 is written to
        // preferences again after coming back from other screens.
        helper.set_CURR_PAGE_ID(2);
    }

    private void setupActionBar() {
        reportIssueButton = (ImageView) findViewById(R.id.profile_report_button);
        reportIssueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LessonCommon.shouldAskPermissions() && ActivityCompat.checkSelfPermission(ProfileActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    LessonCommon.verifyStoragePermissions(ProfileActivity.this);
                } else {
                    // The root of the decor view covers the whole window, action bar included, so
                    // the screenshot shows the full screen rather than just the layout content.
                    Common.takeScreenshot(getWindow().getDecorView().getRootView());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

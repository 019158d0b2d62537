/*
 * Activity that finishes as soon as it is created and shows no layout.
 */
package com.brinovik.agcourse.general;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class QuitApplicationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();

    }
}

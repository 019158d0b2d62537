/*
 * Inflates the main layout through view binding and sets its root as the content view, keeping the
 * binding in a field for later view access.
 */
package com.brinovik.agcourse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinovik.agcourse.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {
	ActivityMainBinding binding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}
}

package com.calbedor.airhornsound.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's secondary screens.
 */
public class BaseActivity extends AppCompatActivity {
}

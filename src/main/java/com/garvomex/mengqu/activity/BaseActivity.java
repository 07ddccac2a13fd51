package com.garvomex.mengqu.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The common base of the app's AppCompat screens. Each screen registers itself with
 * AppApplication in its own onCreate.
 */
public class BaseActivity extends AppCompatActivity {
}

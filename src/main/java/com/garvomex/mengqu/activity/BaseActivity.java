package com.garvomex.mengqu.activity;

import android.support.v7.app.AppCompatActivity;

import com.avos.avoscloud.AVException;

/**
 * The common base of the app's AppCompat screens. Each screen registers itself with
 * AppApplication in its own onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True when a LeanCloud callback came back without an error; callers show their own message
     * otherwise.
     */
    protected boolean checkNoError(AVException e) {
        return e == null;
    }
}

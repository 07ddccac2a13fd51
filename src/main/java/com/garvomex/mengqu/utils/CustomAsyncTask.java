/*
 * Base for background jobs: subclasses put their work in doInBack, which runs off the main thread,
 * and their follow-up in onPost, which runs on the main thread afterwards. With openDialog set, a
 * spinner is shown before the work and dismissed before onPost. Any exception from doInBack is
 * printed and stored in exception rather than ending the task.
 */
package com.garvomex.mengqu.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 此类继承AsyncTask
 * 支持弹出对话框
 *
 */
public abstract class CustomAsyncTask extends AsyncTask<Void, Void, Void> {
    protected Context ctx;
    ProgressDialog dialog;
    protected Exception exception;
    boolean openDialog = false;

    protected CustomAsyncTask() {

    }

    protected CustomAsyncTask(Context ctx) {
        this.ctx = ctx;
    }

    protected CustomAsyncTask(Context ctx, boolean openDialog) {
        this.ctx = ctx;
        this.openDialog = openDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (openDialog) {
                // The cast requires ctx to be an Activity. With another Context or a null ctx, the
                // exception is printed and no dialog is shown.
                dialog = Utils.showSpinnerDialog((Activity) ctx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            doInBack();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is kept instead of rethrown, so onPost still runs after a failed
            // doInBack and can read it.
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        super.onPostExecute(aVoid);
        // The catch also covers a dialog left null when onPreExecute failed to create one, so
        // onPost is still reached.
        try {
            if (openDialog) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        onPost();

    }

    protected abstract void doInBack();

    protected abstract void onPost();
}

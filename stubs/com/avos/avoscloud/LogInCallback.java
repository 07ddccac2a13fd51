// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud), talking to the cloud stand-in
// (stubs/cloudserver): the answer of a sign-in, on the main thread.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}

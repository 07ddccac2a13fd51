// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud), talking to the cloud stand-in
// (stubs/cloudserver): the answer of a cloud function, on the main thread.
package com.avos.avoscloud;

public abstract class FunctionCallback<T> {
    public abstract void done(T object, AVException e);
}

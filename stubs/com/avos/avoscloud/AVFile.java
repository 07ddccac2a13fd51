// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud), talking to the cloud stand-in
// (stubs/cloudserver): a file uploaded to the cloud and served back by URL.
package com.avos.avoscloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AVFile {
    private final String name;
    private final Object content;
    private String objectId;
    private String url;

    public AVFile(String name, byte[] data) {
        this(name, (Object) data);
    }

    private AVFile(String name, Object content) {
        this.name = name;
        this.content = content;
    }

    /** The file is read when it is saved. */
    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalFilePath) throws FileNotFoundException {
        File file = new File(absoluteLocalFilePath);
        if (!file.isFile()) {
            throw new FileNotFoundException(absoluteLocalFilePath);
        }
        return new AVFile(name, file);
    }

    /** Uploads the bytes; afterwards getUrl and getObjectId answer. */
    public void saveInBackground(final SaveCallback callback) {
        String path;
        try {
            path = "/1.1/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        AVOSCloud.request("POST", path, content, new AVOSCloud.Answer() {
            @Override
            public void done(JsonElement answer, AVException e) {
                if (e == null) {
                    JsonObject json = answer.getAsJsonObject();
                    objectId = json.get("objectId").getAsString();
                    url = json.get("url").getAsString();
                }
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public String getObjectId() {
        return objectId;
    }
}

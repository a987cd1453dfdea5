/*
 * Stand-in for the resumable FileCallBack of okhttputils (see com.zhy.http.okhttp.OkHttpUtils):
 * if destFileDir/destFileName already holds part of the file, the request asks for the rest with
 * a Range header and a 206 answer is appended; a 200 answer rewrites the file from the start.
 */
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public abstract class FileResumeCallBack extends FileCallBack {

    public FileResumeCallBack(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public Request prepareRequest(Request request) {
        File file = destFile();
        if (file.isFile() && file.length() > 0) {
            return request.newBuilder().header("Range", "bytes=" + file.length() + "-").build();
        }
        return request;
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        if (response.code() == 206) {
            return saveFile(response, true, destFile().length());
        }
        return saveFile(response, false, 0);
    }
}

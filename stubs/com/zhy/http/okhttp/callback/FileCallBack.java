/*
 * Stand-in for okhttputils' FileCallBack (see com.zhy.http.okhttp.OkHttpUtils): writes the body to
 * destFileDir/destFileName, reporting inProgress on the main thread, and hands over the File.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    protected File destFile() {
        return new File(destFileDir, destFileName);
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        return saveFile(response, false, 0);
    }

    /** Copies the body into the file (appending after alreadyHave bytes when append is set). */
    protected File saveFile(Response response, boolean append, long alreadyHave) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = destFile();
        long length = response.body().contentLength();
        final long total = length < 0 ? -1 : length + alreadyHave;
        long sum = alreadyHave;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream is = response.body().byteStream();
             FileOutputStream fos = new FileOutputStream(file, append)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                final long done = sum;
                int percent = total > 0 ? (int) (done * 100 / total) : lastPercent + 1;
                if (percent == lastPercent && done != total) {
                    continue; // report at most once per percent
                }
                lastPercent = percent;
                OkHttpUtils.getInstance().execMainThread(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(total > 0 ? done * 1.0f / total : 0f, total);
                    }
                });
            }
            fos.flush();
        }
        return file;
    }
}

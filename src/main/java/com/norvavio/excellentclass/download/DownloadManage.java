package com.norvavio.excellentclass.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the chapter downloads one at a time. A media url is saved as DOWNLOAD_PATH/MD5(url); while
 * it transfers it is written to a ".tmp" file that a paused download continues with a Range
 * request. Every change is written to the downloading table and reported to the listeners on the
 * main thread; a finished file moves its row to the download_finish table.
 */
public class DownloadManage {
    private static final DownloadManage INSTANCE = new DownloadManage();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<OnDownloadListener> listeners = new CopyOnWriteArraySet<>();
    /** Waiting downloads in start order, keyed by url. */
    private final LinkedHashMap<String, DownloadingBean> queue = new LinkedHashMap<>();
    private DownloadingBean running;
    private Call runningCall;

    public static DownloadManage getInstance() {
        return INSTANCE;
    }

    public static File fileOf(String url) {
        return new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url));
    }

    public void registerDownloadListener(OnDownloadListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void cancelDownloadListener(OnDownloadListener listener) {
        listeners.remove(listener);
    }

    /** Queues a download; one that is already running or waiting is left as it is. */
    public synchronized void start(DownloadingBean bean) {
        if (queue.containsKey(bean.videoUrl) || (running != null && running.videoUrl.equals(bean.videoUrl))) {
            return;
        }
        DownloadingBean stored = DBManage.getInstance().getDownLoadingVideoById(bean.videoId);
        bean.progress = stored != null && bean.videoUrl.equals(stored.videoUrl) ? stored.progress : 0;
        bean.status = 4;
        DBManage.getInstance().saveDownloading(bean);
        queue.put(bean.videoUrl, bean);
        post(l -> l.onWait(bean.videoUrl));
        next();
    }

    public synchronized void pause(String url) {
        pauseOne(url);
        next();
    }

    public synchronized void pauseAll() {
        for (String url : new ArrayList<>(queue.keySet())) {
            pauseOne(url);
        }
        if (running != null) {
            pauseOne(running.videoUrl);
        }
    }

    private void pauseOne(String url) {
        DownloadingBean bean = queue.remove(url);
        if (bean == null && running != null && running.videoUrl.equals(url)) {
            bean = running;
            stopRunning();
        }
        if (bean != null) {
            bean.status = 3;
            DBManage.getInstance().saveDownloading(bean);
            post(l -> l.onPause(url));
        }
    }

    /** Stops a download of the url and removes its row and files. */
    public synchronized void delete(String url) {
        queue.remove(url);
        if (running != null && running.videoUrl.equals(url)) {
            stopRunning();
        }
        DBManage.getInstance().deleteDownloading(url);
        File file = fileOf(url);
        file.delete();
        new File(file.getPath() + ".tmp").delete();
        post(l -> l.onCancel(url));
        next();
    }

    private void stopRunning() {
        if (runningCall != null) {
            runningCall.cancel();
        }
        running = null;
        runningCall = null;
    }

    private synchronized void next() {
        if (running != null || queue.isEmpty()) {
            return;
        }
        DownloadingBean bean = queue.values().iterator().next();
        queue.remove(bean.videoUrl);
        running = bean;
        bean.status = 2;
        DBManage.getInstance().saveDownloading(bean);
        post(l -> l.onStart(bean.videoUrl));
        File tmp = new File(fileOf(bean.videoUrl).getPath() + ".tmp");
        long have = tmp.exists() ? tmp.length() : 0;
        Request request = new Request.Builder().url(bean.videoUrl)
                .header("Range", "bytes=" + have + "-").build();
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        runningCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(c, bean, false);
            }

            @Override
            public void onResponse(Call c, Response response) {
                boolean ok = false;
                try {
                    if (response.isSuccessful()) {
                        boolean append = response.code() == 206;
                        long done = append ? have : 0;
                        long total = done + response.body().contentLength();
                        tmp.getParentFile().mkdirs();
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(tmp, append)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                if (total > 0 && (int) (done * 100 / total) != bean.progress) {
                                    progress(c, bean, (int) (done * 100 / total));
                                }
                            }
                        }
                        ok = tmp.renameTo(fileOf(bean.videoUrl));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                finish(c, bean, ok);
            }
        });
    }

    private synchronized void progress(Call call, DownloadingBean bean, int progress) {
        if (call != runningCall) return;
        bean.progress = progress;
        DBManage.getInstance().saveDownloading(bean);
        post(l -> l.onProgress(bean.videoUrl, progress));
    }

    private synchronized void finish(Call call, DownloadingBean bean, boolean ok) {
        if (call != runningCall) {
            // paused or deleted meanwhile
            return;
        }
        running = null;
        runningCall = null;
        String url = bean.videoUrl;
        if (ok) {
            DBManage.getInstance().insertDownloadFinishVideo(toFinished(bean));
            DBManage.getInstance().deleteDownloading(url);
            String path = fileOf(url).getPath();
            post(l -> l.onSuccess(url, path));
            mainHandler.post(() -> WpsApp.getApplication().sendBroadcast(new Intent("wps_course_download_success_update")));
        } else {
            bean.status = 3;
            DBManage.getInstance().saveDownloading(bean);
            post(l -> l.onFail(url));
        }
        next();
    }

    private static DownloadFinishVideoBean toFinished(DownloadingBean bean) {
        DownloadFinishVideoBean finished = new DownloadFinishVideoBean();
        finished.courseId = bean.courseId;
        finished.courseTitle = bean.title;
        finished.imageUrl = bean.imageUrl;
        finished.videoId = bean.videoId;
        finished.title = bean.videoTitle;
        finished.videoUrl = bean.videoUrl;
        finished.content = bean.content;
        finished.courseLength = bean.videoLength;
        finished.mediaType = bean.mediaType;
        finished.order = bean.order;
        finished.expirationDate = bean.expirationDate;
        return finished;
    }

    private interface Event {
        void send(OnDownloadListener listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            for (OnDownloadListener l : listeners) {
                event.send(l);
            }
        });
    }
}

package com.norvavio.excellentclass.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvavio.excellentclass.download.bean.DownloadingBean;

/**
 * Bound service through which the screens queue, pause and watch chapter downloads
 * (DownloadManage does the work).
 */
public class DownloadServices extends Service {
    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public class DownloadBinder extends Binder {

        /**
         * @param title          course name
         * @param videoLength    chapter length in milliseconds
         * @param listener       extra listener for this download, may be null
         */
        public void start(String url, String courseId, String title, String des, String imageUrl,
                          String videoId, String videoTitle, int videoLength, int mediaType, int order,
                          String content, long expirationDate, OnDownloadListener listener) {
            DownloadingBean bean = new DownloadingBean();
            bean.videoUrl = url;
            bean.courseId = courseId;
            bean.title = title;
            bean.des = des;
            bean.imageUrl = imageUrl;
            bean.videoId = videoId;
            bean.videoTitle = videoTitle;
            bean.videoLength = videoLength;
            bean.mediaType = mediaType;
            bean.order = order;
            bean.content = content;
            bean.expirationDate = expirationDate;
            DownloadManage.getInstance().registerDownloadListener(listener);
            DownloadManage.getInstance().start(bean);
        }

        public void pause(String url) {
            DownloadManage.getInstance().pause(url);
        }

        public void pauseAll() {
            DownloadManage.getInstance().pauseAll();
        }

        public void registerDownloadListener(OnDownloadListener listener) {
            DownloadManage.getInstance().registerDownloadListener(listener);
        }

        public void cancelDownloadListener(OnDownloadListener listener) {
            DownloadManage.getInstance().cancelDownloadListener(listener);
        }
    }
}

/*
 * Fetches the splash ad description from the server and caches its image in the app's files
 * directory under the MD5 of the image URL. downLoadAd runs the request on a pool thread, parses
 * the JSON into an AdmobBean, starts downImage and hands the bean to the listener right away;
 * every failure path calls skip instead. downImage returns early when a non-empty cached file
 * exists, otherwise downloads to a .tmp name and renames it, so a reader that checks for a
 * non-empty file at getImgPath sees only complete images. One instance is shared, and its image
 * directory comes from the first context passed in.
 */
package com.norvavio.excellentclass.ad;

import android.content.Context;

import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONObject;

public class AdUtils {
    private static AdUtils instance;
    /**
     * Static and replaced in the constructor, so each new AdUtils swaps the shared pool.
     */
    private static ExecutorService cachedThreadPool;

    /**
     * Later calls ignore their context; the image directory stays the one from the first call.
     */
    public static synchronized AdUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdUtils(context);
        }
        return instance;

    }

    public AdUtils(Context context) {
        // A fixed pool of 40 threads runs both request and image jobs.
        cachedThreadPool = Executors.newFixedThreadPool(40);
        // Ends with a separator so the MD5 file name can be appended directly.
        imgPath = context.getFilesDir().getAbsolutePath() + File.separator;
    }
    private String imgPath;

    /**
     * showAd gets a bean whose image may still be downloading; skip reports any failure.
     */
    public interface AdListener{
        void showAd(AdmobBean bean);
        void skip();
    }
    public void downLoadAd(final Context mContext, final AdListener listener) {
        // Used only as a Runnable handed to the pool; it is never started itself.
        Thread downLoadAdmob = new Thread() {
            @Override
            public void run() {
                try {
                    // Copies the common parameters so adding deviceId does not change the shared
                    // map.
                    Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
                    params.put("deviceId", Utils.getDeviceIdNew());

                    OkHttpUtils.get()
                            .url("https://edu-service.example/API_V2/splash/info")
                            .params(params)
                            .build().execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            listener.skip();
                        }

                        @Override
                        public void onResponse(String JsonString) {
                            try {
                                JSONObject jsonObject = new JSONObject(JsonString);
                                int code = jsonObject.optInt("code");
                                // Only code 1 with a data object yields an ad; any other code,
                                // missing data or parse error calls skip.
                                if (code == 1) {
                                    JSONObject jsonObject_data = jsonObject.optJSONObject("data");
                                    if (jsonObject_data != null) {
                                        // 有数据
                                        AdmobBean admobBean = new AdmobBean();
                                        admobBean.setId(jsonObject_data.optString("id"));
                                        admobBean.setImage(jsonObject_data.optString("image"));
                                        admobBean.setType(jsonObject_data.optString("type"));
                                        admobBean.setUrl(jsonObject_data.optString("url"));
                                        admobBean.setMilliSecond(jsonObject_data.optLong("millisecond"));
                                        // Naming by URL hash lets the same image URL reuse the
                                        // cached file on later launches.
                                        admobBean.setImgPath(imgPath + MD5Calculator.calculateMD5(admobBean.getImage()));
                                        downImage(admobBean);
                                        // Called before the image finishes; the fragment polls for
                                        // the file rather than waiting here.
                                        listener.showAd(admobBean);
                                    } else {
                                        listener.skip();
                                    }
                                } else {
                                    // 失败
                                    listener.skip();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.skip();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.skip();
                }
            }
        };
        cachedThreadPool.execute(downLoadAdmob);
    }

    private void downImage(final AdmobBean cardBean) {
        Thread downImageThread = new Thread() {
            @Override
            public void run() {
                // Declared outside the try so the catch block can delete a partial file.
                File imageFile = null;
                try {
                    File imgFileBox = new File(imgPath);
                    if (!(imgFileBox.exists() && imgFileBox.isDirectory())) {
                        imgFileBox.mkdirs();
                    }
                    imageFile = new File(cardBean.getImgPath());
                    // A cached non-empty file needs no network request.
                    if (imageFile.exists() && imageFile.isFile() && imageFile.length() > 0) {
                        return;
                    } else {
                        // Removes an empty leftover so the download starts from nothing.
                        imageFile.delete();
                    }
                    OkHttpUtils.get()
                            .url(cardBean.getImage())
                            .build()
                            .connTimeOut(20000)
                            .readTimeOut(20000)
                            .execute(new FileCallBack(imgFileBox.getAbsolutePath(), MD5Calculator.calculateMD5(cardBean.getImage()) + ".tmp") {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(File file) {
                                    File realFile = new File(cardBean.getImgPath());
                                    // The rename makes the finished image appear at getImgPath in
                                    // a single step.
                                    file.renameTo(realFile);
                                }

                                @Override
                                public void inProgress(float v, long l) {

                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    if (imageFile != null)
                        imageFile.delete();
                }
            }
        };
        cachedThreadPool.execute(downImageThread);
    }

}

package com.velberia.support.stat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.net.NetReq;
import com.velberia.support.stat.net.NetWorker;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 屏幕快照工具类
 * 1：截取屏幕的图像生成Bitmap对象然后字节流图像并生成base64位编码
 * 2：通过递归遍历ViewGroup拿到当前界面的View的基本信息，主要是为了取拿到绑定了ClickListener的View信息
 * 3：通过反射获取View绑定的clickListener
 */
public class ScreenCaptureUtil {

    private static String snapShotMd5;

    @SuppressLint("NewApi")
    private static Bitmap captureScreen(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 截取当前屏幕快照并转Base64编码
     *
     * @param view
     * @return
     */
    public static String doCaptureScreen(View view) {
        Bitmap bitmap = captureScreen(view);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
        String base64Image = Utils.base64Encode(outputStream.toByteArray());
        Log.e("android-sdk", "base64Image:" + base64Image);
        return base64Image;

    }

    /**
     * 递归遍历当前界面View
     *
     * @param view
     * @param views
     */
    private static void traversalViewGroup(View view, JSONArray views) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup rootViewGroup = (ViewGroup) view;
            int childCount = rootViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = rootViewGroup.getChildAt(i);
                int[] point = new int[2];
                childView.getLocationOnScreen(point);

                int width = childView.getWidth();
                int height = childView.getHeight();

                View.OnClickListener listener = getOnClickListener(childView);
                if (listener != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", childView.getId());
                        json.put("type", childView.getClass().getName());
                        json.put("position_x", point[0]);
                        json.put("position_y", point[1]);
                        json.put("width", width);
                        json.put("height", height);
                        views.put(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("android-sdk", "childView name = " + childView.getClass().getName() + "\nid = " + childView.getId()
                                    + " \np_x:" + point[0] + " p_y:" + point[1]
                                    + " \nwidth:" + width + " height:" + height
                    );
                }
                if (childView instanceof ViewGroup) {
                    traversalViewGroup(childView, views);
                }
            }
        }
    }

    /**
     * 通过反射获取view的OnClickListener
     *
     * @param view
     * @return
     */
    public static View.OnClickListener getOnClickListener(View view) {
        if (view == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return getOnClickListenerV14(view);
        } else {
            return getOnClickListenerV(view);
        }
    }

    private static View.OnClickListener getOnClickListenerV(View view) {
        Class viewClass;
        try {
            viewClass = Class.forName("android.view.View");
            Field field = viewClass.getDeclaredField("mOnClickListener");
            View.OnClickListener onClickListener = (View.OnClickListener) field.get(view);
            return onClickListener;
        } catch (NoSuchFieldException e) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException e) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException e) {
            Log.e("Reflection", "Class Not Found.");
        }
        return null;
    }

    private static View.OnClickListener getOnClickListenerV14(View view) {
        Class viewClass;
        try {
            viewClass = Class.forName("android.view.View");
            Field listenerInfoField = viewClass.getDeclaredField("mListenerInfo");
            Object mListenerInfo = null;
            if (listenerInfoField != null) {
                listenerInfoField.setAccessible(true);
                mListenerInfo = listenerInfoField.get(view);
            }
            Class listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            Field clickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");

            View.OnClickListener onClickListener = null;
            if (clickListenerField != null && mListenerInfo != null) {
                onClickListener = (View.OnClickListener) clickListenerField.get(mListenerInfo);
            }
            return onClickListener;
        } catch (NoSuchFieldException e) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException e) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException e) {
            Log.e("Reflection", "Class Not Found.");
        }
        return null;
    }

    public static JSONObject getScreenSnapShotInfo(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        JSONObject json = new JSONObject();
        try {
            String base64Image = doCaptureScreen(rootView);
            String currMd5 = Utils.stringMD5(base64Image);
            // 仅当已有快照且内容发生变化时才填充信息
            if (snapShotMd5 != null && !snapShotMd5.equals(currMd5)) {
                snapShotMd5 = currMd5;

                json.put("appKey", FrequentAgent.mConf.getAppKey());
                json.put("width", rootView.getWidth());
                json.put("height", rootView.getHeight());
                json.put("base64Image", base64Image);

                JSONArray views = new JSONArray();
                traversalViewGroup(rootView, views);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void sendScreenSnapShot(Activity activity) {
        JSONObject json = getScreenSnapShotInfo(activity);
        if (!json.isNull("appKey")) {
            NetReq request = new NetReq("http://127.0.0.1:8080/snapshot", 2);
            request.setHeads("Content-Type", "application/json");
            request.body.setContent(json.toString());

            if (NetWorker.getInstance().request(request).status == 200) {
                LogUtil.d("android-sdk", "send screen snapshot success");
            } else {
                LogUtil.e("android-sdk", "send screen snapshot failure");
            }
        }
    }
}

/*
 * Shows a downloaded splash ad image with a countdown skip button, then tells the host to close
 * the splash screen. onViewCreated starts a polling thread and asks AdUtils for ad info; the fetch
 * callback only stores the bean, and the poller waits about 1.5 s for both the bean and its cached
 * image file before posting to the handler. The handler then displays the ad, schedules the close
 * after the ad's duration and ticks the countdown once a second. Every exit (timeout, failure,
 * skip, click, time up) goes through onClose, which calls the listener once and then drops it
 * along with all pending messages.
 */
package com.norvavio.excellentclass.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;

public class ADFragment extends Fragment {
    /**
     * Implemented by the host; onAttach keeps it only when the attaching context implements it,
     * otherwise closing notifies no one.
     */
    public interface OnOpenScreenCloseListener {
        void onClose();
    }

    private OnOpenScreenCloseListener mOnOpenScreenCloseListener;
    /**
     * Written by the download callback and read by the polling thread and the handler, so volatile
     * keeps the write visible across threads.
     */
    private volatile AdmobBean showAdmobBean;
    /**
     * Message codes: 1 means the poller is done (show if a bean exists, else close), 2 means the
     * display time is over, 3 is a countdown tick carrying the remaining seconds in arg1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (showAdmobBean != null) {
                    showUI();
                } else {
                    onClose();
                }
            } else if (msg.what == 2) {
                onClose();
            }  else if (msg.what == 3) {  // 更新skip的值
                int skipTime = msg.arg1;
                updateSkip(skipTime);

                // Re-posts itself with one second less until it reaches 0; a 3000 ms ad shows 3,
                // 2, 1, 0.
                if (skipTime > 0) {
                    Message skipMsg = new Message();
                    skipMsg.what = 3;
                    skipMsg.arg1 = skipTime - 1;
                    mHandler.sendMessageDelayed(skipMsg, 1 * 1000);
                }
            }
        }
    };

    private TextView skip;
    private ImageView adImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOpenScreenCloseListener) {
            mOnOpenScreenCloseListener = (OnOpenScreenCloseListener) context;
        }
    }

    /**
     * Polling limit in ms; with 100 ms steps the loop checks at waitTime 0 through 1500, up to 16
     * times.
     */
    private int waitRequestTime = 1500;

    /**
     * Runs on the handler after the poller confirmed the bean and a non-empty image file, so
     * showAdmobBean is non-null here.
     */
    private void showUI() {
        skip.setVisibility(View.VISIBLE);

        mHandler.sendEmptyMessageDelayed(2, showAdmobBean.getMilliSecond());

        Message skipMsg = new Message();
        skipMsg.what = 3;
        // Integer division truncates, so a 2500 ms ad starts its countdown at 2 while the close
        // still fires at 2500 ms.
        skipMsg.arg1 = (int)showAdmobBean.getMilliSecond()/1000;
        mHandler.sendMessage(skipMsg);


        adImage.setVisibility(View.VISIBLE);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        admobBitmap  =    BitmapFactory.decodeFile(showAdmobBean.getImgPath(),options);
        // Decoding returns null for an unreadable file; the image then stays empty but the
        // countdown and close still run.
        if (admobBitmap != null) {
            adImage.setImageBitmap(admobBitmap);
        }
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAdmob(showAdmobBean);
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the scheduled close before closing now.
                        mHandler.removeMessages(2);
                        onClose();
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adImage = (ImageView) view.findViewById(R.id.adImage);
        skip = (TextView) view.findViewById(R.id.skip);

        // Polling starts before the request, so the 1.5 s limit covers the network request as well
        // as the image download.
        showAd();

        AdUtils.getInstance(getActivity()).downLoadAd(getActivity(), new AdUtils.AdListener() {

            @Override
            public void showAd(AdmobBean bean) {
                // Only stores the bean; showing waits until the poller also sees the image file.
                showAdmobBean = bean;
            }

            @Override
            public void skip() {
                // Any fetch failure closes at once instead of waiting out the poll.
                onClose();
            }
        });
    }

    private void showAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int waitTime = 0;
                    while (waitTime <= waitRequestTime) {
                        if (showAdmobBean != null) {
                            File file = new File(showAdmobBean.getImgPath());
                            // The image counts as ready only as a non-empty regular file, since
                            // AdUtils writes a .tmp file and renames it when done.
                            if (file.exists() && file.isFile() && file.length() > 0) {
                                // Marks the bean as shown so the check after the loop does not
                                // close it.
                                showAdmobBean.setNetShow(true);
                                mHandler.sendEmptyMessage(1);
                                break;
                            }
                        }
                        waitTime = waitTime + 100;
                        Thread.sleep(100);

                    }
                    // Reached on timeout too: no bean, or the image never appeared, ends the
                    // splash.
                    if (showAdmobBean == null || !showAdmobBean.isNetShow()) {
                        onClose();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    onClose();
                }
            }
        }).start();
    }

    /**
     * Synchronized because the poller thread and the handler can both call it; nulling the
     * listener makes later calls do nothing.
     */
    private synchronized void onClose() {
        if (mOnOpenScreenCloseListener != null) {
            mOnOpenScreenCloseListener.onClose();
            mOnOpenScreenCloseListener = null;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Offline or with an empty URL the click is ignored and the ad keeps running; otherwise the
     * splash closes first and then jumps. A non-numeric type throws in parseInt and is caught
     * after the close.
     */
    private void clickAdmob(AdmobBean bean) {
        try {
            if (!Utils.isNetConnectNoMsg(WpsApp.getApplication())) {
                return;
            }
            if (TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            mHandler.removeMessages(2);
            onClose();
            if (Utils.isNull2(bean.getUrl())) {
                return;
            }
            Utils.urlJump(getActivity(), Integer.parseInt(bean.getType()), bean.getUrl(), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending ticks and the close so the handler never touches views after they are
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        destoryAdmobBitmap();
        super.onDestroyView();
    }

    private Bitmap admobBitmap;

    /**
     * Recycles the decoded bitmap and detaches it from the view so its memory is released with the
     * view.
     */
    private void destoryAdmobBitmap() {
        try {
            if (admobBitmap != null && !admobBitmap.isRecycled()) {
                admobBitmap.recycle();
                admobBitmap = null;
            }
            if (adImage != null) {
                adImage.setImageBitmap(null);
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Null check covers ticks arriving before the views are bound.
     */
    private void updateSkip(int time) {
        if (skip != null) {
            skip.setText("跳过("+ time + "s)");
        }
    }
}

/*
 * Lists the finished downloads of one course, whose id and title come from the launching Intent,
 * with rows read from the local database into the field the adapter renders. An edit toggle shows
 * per-row checkboxes and a delete bar, whose button shows how many rows are checked and is dimmed
 * at zero. Deleting removes each checked row from the database and the download store, stops the
 * media session if it is playing that item, and then reloads. Outside edit mode, a tap opens the
 * player when the file is still on disk and otherwise drops the stale row.
 */
package com.norvavio.excellentclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.DownloadManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的-下载-视频页
 */

public class MyDownloadsVideoActivity extends BaseActivity {
    /**
     * While true, getView shows checkboxes on every bind and a row tap toggles its checkbox
     * instead of playing.
     */
    private boolean isEdit;
    private String courseId;
    private ListView listView;
    private MyAdapter myAdapter;
    private View noDateView;
    private View topView;
    private View deleteArea;
    /**
     * Replaced, not mutated, by each setData call. The adapter reads this field on every call, so
     * notifyDataSetChanged must follow a reload for the new rows to appear.
     */
    private ArrayList<DownloadFinishVideoBean> list = new ArrayList<>();
    private Button btnEdit;
    private Button btnAllSelect;
    private Button btnDelete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads_video);

        String title = getIntent().getStringExtra("title");
        courseId = getIntent().getStringExtra("courseId");
        setTitle(title);
        findViewById(R.id.btn_random_see).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list);
        noDateView = findViewById(R.id.no_item_area);
        topView = findViewById(R.id.top_area);
        setData();
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        btnEdit = findViewById(R.id.btn_edit);
        // Each toggle goes through setEditMode to refresh the delete label and redraw the rows.
        // Leaving edit mode also unchecks every bean, so the next edit starts with nothing
        // selected.
        btnEdit.setOnClickListener((v) -> {
            isEdit = !isEdit;
            setEditMode(isEdit);
            if (isEdit) {
                deleteArea.setVisibility(View.VISIBLE);
                btnEdit.setText(R.string.finish);
            } else {
                deleteArea.setVisibility(View.GONE);
                btnEdit.setText(R.string.edit);
                for (DownloadFinishVideoBean bean : list) {
                    bean.isCheck = false;
                }
            }
        });

        btnAllSelect = findViewById(R.id.check_all);
        btnAllSelect.setOnClickListener((v) -> checkAll());
        btnDelete = findViewById(R.id.delete);
        // Sets the delete button's starting colour and count label. The same dim-at-zero rule is
        // repeated in setEditMode, checkAll and the checkbox listener.
        if (getSelectNum() == 0) {
            btnDelete.setTextColor(this.getResources().getColor(R.color.delete_color_50));
        } else {
            btnDelete.setTextColor(this.getResources().getColor(R.color.delete_color));
        }
        btnDelete.setText(this.getString(R.string.delete_all, getSelectNum()));
        btnDelete.setOnClickListener((v) -> {
            delete();
            deleteArea.setVisibility(View.GONE);
        });
        // Looked up after the listeners above are attached; they run only on a later click, by
        // which time this field is set.
        deleteArea = findViewById(R.id.delete_area);
        if (isEdit) {
            deleteArea.setVisibility(View.VISIBLE);
        } else {
            deleteArea.setVisibility(View.GONE);
        }

    }


    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        if (getSelectNum() == 0) {
            btnDelete.setTextColor(this.getResources().getColor(R.color.delete_color_50));
        } else {
            btnDelete.setTextColor(this.getResources().getColor(R.color.delete_color));
        }
        btnDelete.setText(this.getString(R.string.delete_all, getSelectNum()));
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the current list once. For each checked bean it removes the database row by course and
     * video id, deletes the download by URL, and stops playback if that item is playing. Edit mode
     * is then turned off and the list is reloaded, so the deleted rows drop out.
     */
    public void delete() {
        for (DownloadFinishVideoBean bean : list) {
            if (bean.isCheck) {
                DBManage.getInstance().deleteDownloadFinishVideo(bean.courseId, bean.videoId);
                DownloadManage.getInstance().delete(bean.videoUrl);
                checkCurrentIsPlaying(bean);
            }
        }
        isEdit = false;
        btnEdit.setText(R.string.edit);
        setData();
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Stops the session only for a bean whose mediaType is 2 and that is the current item. The
     * connection must be prepared, a controller and metadata must exist, and the metadata's media
     * id must equal the bean's videoId. Example: deleting video "a" while the session reports id
     * "a" stops playback, sends the stop broadcast also used at logout, and clears all recent
     * data; with id "b", nothing happens.
     */
    private void checkCurrentIsPlaying(DownloadFinishVideoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.mediaType != 2) {
            return;
        }
        MediaSessionConnection connection = WpsApp.getApplication().getSessionConnection();
        if (!MediaSessionConnection.checkPrepared(connection)) {
            return;
        }
        MediaControllerCompat mediaController = connection.getMediaController();
        if (mediaController == null) {
            return;
        }
        final MediaMetadataCompat mediaMetadata = ((android.support.v4.media.session.MediaControllerCompat) mediaController).getMetadata();
        if (mediaMetadata == null) {
            return;
        }
        String currentId = mediaMetadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // The bean's videoId is the receiver of equals, so a null current id simply does not
        // match.
        if (bean.videoId.equals(currentId)) {
            mediaController.getTransportControls().stop();
            Intent intent = new Intent();
            intent.setAction("wps_audio_back_playing_action");
            sendBroadcast(intent);
            DBManage.getInstance().deleteAllRecentData();
        }
    }

    /**
     * Marks every row checked, then applies the dim-at-zero rule. With an empty list the count
     * stays 0 and the button stays dimmed.
     */
    public void checkAll() {
        for (DownloadFinishVideoBean bean : list) {
            bean.isCheck = true;
        }
        if (getSelectNum() == 0) {
            btnDelete.setTextColor(this.getResources().getColor(R.color.delete_color_50));
        } else {
            btnDelete.setTextColor(this.getResources().getColor(R.color.delete_color));
        }
        btnDelete.setText(this.getString(R.string.delete_all, getSelectNum()));
        myAdapter.notifyDataSetChanged();

    }

    /**
     * A linear count recomputed on every call; for example, three rows with two checked returns 2.
     */
    private int getSelectNum() {
        int selectNum = 0;
        for (DownloadFinishVideoBean bean : list) {
            if (bean.isCheck) {
                selectNum++;
            }
        }
        return selectNum;
    }

    /**
     * Reloads the course's finished videos and switches visibility: with zero rows only the
     * empty-state view shows, otherwise the header and list show and the empty view hides.
     */
    private void setData() {
        list = DBManage.getInstance().getDownloadFinishVideos(courseId);
        if (list.size() == 0) {
            noDateView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            noDateView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads on every return to the foreground, so rows changed in the database while away are
     * picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public DownloadFinishVideoBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is passed in. Every field and
            // listener below is therefore set again on each bind for the bean at this position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.downloads_video_item, null);
            }
            final DownloadFinishVideoBean bean = list.get(position);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(bean.title);
            TextView studyStatus = (TextView) convertView.findViewById(R.id.study_status);
            // For partial study, the text shows the studied length against the total length, both
            // formatted by Utils.formatLongToTimeStr.
            switch (bean.studyStatus) {
                case 0://未学
                    studyStatus.setText(R.string.no_study);
                    studyStatus.setTextColor(getResources().getColor(R.color.my_download_no_study_color));
                    break;
                case 1://学过
                    studyStatus.setText(R.string.already_study);
                    studyStatus.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
                    break;
                case 2://学了一部分
                    studyStatus.setText(getString(R.string.study_progress, Utils.formatLongToTimeStr(bean.studyCourseLength), Utils.formatLongToTimeStr(bean.courseLength)));
                    studyStatus.setTextColor(getResources().getColor(R.color.my_download_studying_color));
                    break;
            }
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setChecked(bean.isCheck);
            // The listener captures this bind's bean. The checkbox has already toggled when the
            // listener fires, so its isChecked value is copied into the bean and the label and
            // colour are recomputed.
            checkBox.setOnClickListener((v) -> {
                bean.isCheck = checkBox.isChecked();
                if (getSelectNum() == 0) {
                    btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
                } else {
                    btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
                }
                btnDelete.setText(MyDownloadsVideoActivity.this.getString(R.string.delete_all, getSelectNum()));
            });

            convertView.setOnClickListener((view) -> {
                if (isEdit) {
                    // performClick toggles the checkbox and runs its listener, so a row tap in
                    // edit mode updates the bean and the count exactly like tapping the box.
                    checkBox.performClick();
                } else {
                    // A download is stored under Const.DOWNLOAD_PATH with the MD5 of its video URL
                    // as the file name; whether that file exists decides between playing and
                    // cleanup.
                    File file = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(bean.videoUrl));
                    if (file.exists()) {
                        // The whole bean goes to the player as JSON under the "path" key, along
                        // with fixed source markers.
                        String json = new Gson().toJson(bean);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", json);
                        bundle.putString("position", "homedownload");
                        bundle.putString("sourceElement", "downloadpage_downloaded");
                        Utils.startToPlayerActivity(MyDownloadsVideoActivity.this, courseId, bean.videoId, bundle);
                    } else {
                        // When the file is gone, only the database row is removed. The list then
                        // reloads and a toast says the video file was already deleted.
                        DBManage.getInstance().deleteDownloadFinishVideo(bean.courseId, bean.videoId);
                        setData();
                        myAdapter.notifyDataSetChanged();
                        Utility.showToast(mContext, "该视频文件已经被删除");
                    }
                }

            });
            return convertView;
        }
    }
}

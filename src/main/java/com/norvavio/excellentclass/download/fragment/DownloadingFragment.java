package com.norvavio.excellentclass.download.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.DownloadManage;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.download.bean.DownloadingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "下载中" tab of my downloads: the unfinished downloads with their progress. A tap pauses a
 * running or waiting download and resumes a paused one; a long press deletes it.
 */
public class DownloadingFragment extends Fragment implements OnDownloadListener {
    private final List<DownloadingBean> rows = new ArrayList<>();
    private ArrayAdapter<DownloadingBean> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_download_list, container, false);
        ListView list = root.findViewById(R.id.list);
        list.setEmptyView(root.findViewById(R.id.empty_view));
        adapter = new ArrayAdapter<DownloadingBean>(getContext(), R.layout.downloads_video_item, rows) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = convertView != null ? convertView : inflater.inflate(R.layout.downloads_video_item, parent, false);
                DownloadingBean bean = getItem(position);
                ((TextView) row.findViewById(R.id.title)).setText(bean.videoTitle);
                int state = bean.status == 2 ? R.string.download_state_running
                        : bean.status == 4 ? R.string.download_state_waiting : R.string.download_state_paused;
                ((TextView) row.findViewById(R.id.study_status)).setText(getString(state, bean.progress));
                row.findViewById(R.id.checkbox).setVisibility(View.GONE);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            DownloadingBean bean = rows.get(position);
            if (bean.status == 2 || bean.status == 4) {
                DownloadManage.getInstance().pause(bean.videoUrl);
            } else {
                DownloadManage.getInstance().start(bean);
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            DownloadManage.getInstance().delete(rows.get(position).videoUrl);
            return true;
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadManage.getInstance().registerDownloadListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        DownloadManage.getInstance().cancelDownloadListener(this);
        super.onPause();
    }

    private void refresh() {
        rows.clear();
        rows.addAll(DBManage.getInstance().getDownloadingList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart(String url) {
        refresh();
    }

    @Override
    public void onPause(String url) {
        refresh();
    }

    @Override
    public void onCancel(String url) {
        refresh();
    }

    @Override
    public void onSuccess(String url, String path) {
        refresh();
    }

    @Override
    public void onFail(String url) {
        refresh();
    }

    @Override
    public void onProgress(String url, int progress) {
        refresh();
    }

    @Override
    public void onWait(String url) {
        refresh();
    }
}

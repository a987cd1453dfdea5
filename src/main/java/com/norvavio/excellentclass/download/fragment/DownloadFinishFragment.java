package com.norvavio.excellentclass.download.fragment;

import android.content.Intent;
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

import com.norvavio.excellentclass.MyDownloadsVideoActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * "已完成" tab of my downloads: one row per course with downloaded chapters; a tap opens the
 * course's chapters.
 */
public class DownloadFinishFragment extends Fragment {
    private final List<List<DownloadFinishVideoBean>> courses = new ArrayList<>();
    private ArrayAdapter<List<DownloadFinishVideoBean>> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_download_list, container, false);
        ListView list = root.findViewById(R.id.list);
        list.setEmptyView(root.findViewById(R.id.empty_view));
        adapter = new ArrayAdapter<List<DownloadFinishVideoBean>>(getContext(), R.layout.downloads_video_item, courses) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = convertView != null ? convertView : inflater.inflate(R.layout.downloads_video_item, parent, false);
                List<DownloadFinishVideoBean> chapters = getItem(position);
                ((TextView) row.findViewById(R.id.title)).setText(chapters.get(0).courseTitle);
                ((TextView) row.findViewById(R.id.study_status)).setText(getString(R.string.downloaded_count, chapters.size()));
                row.findViewById(R.id.checkbox).setVisibility(View.GONE);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            DownloadFinishVideoBean first = courses.get(position).get(0);
            startActivity(new Intent(getContext(), MyDownloadsVideoActivity.class)
                    .putExtra("title", first.courseTitle)
                    .putExtra("courseId", first.courseId));
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /** Lists the finished downloads again, grouped by course. */
    public void reload() {
        LinkedHashMap<String, List<DownloadFinishVideoBean>> byCourse = new LinkedHashMap<>();
        for (DownloadFinishVideoBean bean : DBManage.getInstance().getAllDownloadFinishVideos()) {
            List<DownloadFinishVideoBean> chapters = byCourse.get(bean.courseId);
            if (chapters == null) {
                chapters = new ArrayList<>();
                byCourse.put(bean.courseId, chapters);
            }
            chapters.add(bean);
        }
        courses.clear();
        courses.addAll(byCourse.values());
        adapter.notifyDataSetChanged();
    }
}

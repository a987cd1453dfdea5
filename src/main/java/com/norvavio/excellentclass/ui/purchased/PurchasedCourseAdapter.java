/*
 * Feeds a RecyclerView on the purchased-courses screen from a list of typed rows. getItemViewType
 * reads each row's item type, onCreateViewHolder maps that type to a layout and holder, and
 * onBindViewHolder hands the row at that position to the holder's onBind. The fragment reads and
 * appends to the same list through getList, and a successful delete removes from it here. A delete
 * runs from the confirm callback of showDeleteDialog through postRemoveSeverData to the server,
 * and the row is removed only when the reply's msg is "success".
 */
package com.norvavio.excellentclass.ui.purchased;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.dialog.DeleteCourseDialog;
import com.norvavio.excellentclass.course.dialog.DownCourseDialog;
import com.norvavio.excellentclass.course.holder.course.EmptyHolder;
import com.norvavio.excellentclass.course.holder.course.EmptySearchHolder;
import com.norvavio.excellentclass.course.holder.course.FreeSkillHolder;
import com.norvavio.excellentclass.course.holder.course.HotCourseHolder;
import com.norvavio.excellentclass.course.holder.course.NormalCourseHolder;
import com.norvavio.excellentclass.course.holder.course.TitleHolder;
import com.norvavio.excellentclass.course.holder.course.VipCardHolder;
import com.norvavio.excellentclass.databinding.WpsItemHotCourseInfoLayoutBinding;
import com.norvavio.excellentclass.databinding.WpsItemPurchasedCourseInfoLayoutBinding;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.CourseBean;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasedCourseAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<CourseMultipleType>> {
    private Context context;

    private List<CourseMultipleType> list;

    private ICourseClickListener courseClickListener;

    private String sourcePageElement;
    private String keyWord;

    /**
     * Each show method stores the dialog it builds here, replacing whatever the previous call
     * stored.
     */
    DownCourseDialog downCourseDialog = null;
    DeleteCourseDialog deleteCourseDialog = null;

    public PurchasedCourseAdapter(Context context, String sourcePageElement, String keyWord) {
        this.context = context;
        // A null or empty source element or keyword becomes "", so holders created from the
        // constructor's values never receive null.
        sourcePageElement = TextUtils.isEmpty(sourcePageElement) ? "" : sourcePageElement;
        keyWord = TextUtils.isEmpty(keyWord) ? "" : keyWord;
        this.sourcePageElement = sourcePageElement;
        this.keyWord = keyWord;
        this.list = new ArrayList<>();
    }

    /**
     * Stores the value as given, null included. Holders that already exist keep the keyword they
     * were built with, and only holders created afterwards see the new one.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setData(List<CourseMultipleType> list) {
        // A null or empty list returns at once and leaves the current rows on screen, so this
        // method cannot be used to clear the adapter.
        if (list == null || list.size() == 0) return;
        // Copies the rows into the adapter's own list instead of keeping the caller's list,
        // because the fragment's appends and the delete callback change this list in place.
        this.list.clear();
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    public List<CourseMultipleType> getList() {
        return list;
    }

    public void setCourseClickListener(ICourseClickListener courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<CourseMultipleType> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case Const.TYPE_NO_LOGIN://未登录时的空页面
            case Const.TYPE_NO_COURSE://没有购买过课程时的空页面
                // Both placeholder types share one layout and EmptyHolder. The click listener is
                // read when the holder is created, so it has to be set before these rows are first
                // laid out.
                return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.my_course_has_no_course_item_layout, viewGroup, false), courseClickListener);
            case Const.TYPE_NORMAL_COURSE:
                WpsItemPurchasedCourseInfoLayoutBinding purchasedBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.wps_item_purchased_course_info_layout, viewGroup, false);

                // The holder receives the adapter itself rather than only its data.
                return new NormalCourseHolder(purchasedBinding, this);
            case Const.TYPE_ITEM_TITLE:
                View titleView = LayoutInflater.from(context).inflate(R.layout.wps_item_title_layout, viewGroup, false);
                return new TitleHolder(titleView);
            case Const.TYPE_VIP_CARD:
                View vipCardView = LayoutInflater.from(context).inflate(R.layout.wps_item_vip_card_layout, viewGroup, false);
                return new VipCardHolder(vipCardView);
            case Const.TYPE_NO_SEARCH:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.wps_item_no_search_layout, viewGroup, false);
                return new EmptySearchHolder(emptyView);

            case Const.TYPE_SEARCH_FREE_SKILL_COURSE:
                View freeView = LayoutInflater.from(context).inflate(R.layout.wps_item_free_course_list_layout, viewGroup, false);
                return new FreeSkillHolder(freeView, sourcePageElement, keyWord);
            // Any type not matched above falls through to a hot-course holder, so a new row type
            // needs its own case here or it is drawn with the hot-course layout.
            default:
               WpsItemHotCourseInfoLayoutBinding hotBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wps_item_hot_course_info_layout, viewGroup,
                    false);
               View hotView = hotBinding.getRoot();
               return new HotCourseHolder(hotView, sourcePageElement, keyWord);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<CourseMultipleType> baseRecyclerHolder, int i) {
        baseRecyclerHolder.onBind(i, list.get(i));
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list getItemCount returns 0, so this fallback to the base type is only
        // reached if a position is asked for anyway.
        if (list == null || list.size() == 0) {
            return super.getItemViewType(position);
        }
        return list.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 展示下载Dialog
     *
     * @param bean 数据model
     */
    public void showDownCourseDialog(CourseBean bean) {
        DownCourseDialog.Builder builder = new DownCourseDialog.Builder(context);
        // The download dialog shows the bean's resource field as its text.
        builder.setText(bean.resource);
        // 构建 dialog
        downCourseDialog = builder.create();
        downCourseDialog.show();
    }

    /**
     * 展示删除Dialog
     *
     * @param bean 数据model
     */
    public void showDeleteDialog(final int position, CourseBean bean) {
        DeleteCourseDialog.Builder builder = new DeleteCourseDialog.Builder(context);
        // On confirm, the delete request is sent only when the device has a network connection;
        // otherwise a toast asks the user to connect. In both cases the dialog is dismissed
        // afterwards.
        builder.setReStartWordPlanInterface(() -> {
            if (Utils.isNetConnect(context)) {
                postRemoveSeverData(context, bean, position);
            } else {
                Utility.showToast(context,"请连接网络");
            }
            if (deleteCourseDialog != null) {
                deleteCourseDialog.dismiss();
            }
        });
        // 构建 dialog
        deleteCourseDialog = builder.create();
        deleteCourseDialog.show();
    }

    /**
     * 服务器删除接口
     */
    public void postRemoveSeverData(final Context context, CourseBean bean, final int index) {
        try {

            // Starts from a copy of the common request parameters and adds the course id, the
            // login token and the sid.
            Map<String, String> map = new HashMap<>(Utils.createCommonParams(context));

            map.put("courseId", bean.id);
            map.put("loginToken", Utils.getLoginToken());
            map.put("wpsSid", Utils.getWpsId(context));

            OkHttpUtils.post()
                    .url("https://course-api.example/API_V2/my/course/remove")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request shows the failure toast only when an exception
                            // object was passed in.
                            if (e != null) {
                                Utility.showToast(context,"删除失败");
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Only a msg equal to "success" counts as deleted. Any other msg,
                                // including a missing one, shows the failure toast and leaves the
                                // list unchanged.
                                if (!TextUtils.isEmpty(object.optString("msg")) && "success".equals(object.optString("msg"))) {
                                    Utility.showToast(context,"删除成功");

                                    // The index is the position captured when the dialog opened.
                                    // If the list no longer has that position, the removal is
                                    // skipped but the list is still redrawn. For example, with 4
                                    // rows an index of 4 removes nothing.
                                    if (index < list.size() && index >= 0)
                                        list.remove(index);

                                    notifyDataSetChanged();
                                } else {
                                    Utility.showToast(context,"删除失败");
                                }

                            } catch (JSONException e) {
                                // A reply that is not valid JSON only prints the stack trace, and
                                // no toast is shown.
                                e.printStackTrace();
                            }


                        }
                    });

        } catch (Exception e) {
            // This catch covers failures while the request is being built or sent, before either
            // callback can run.
            e.printStackTrace();
            Utility.showToast(context,"删除失败");
        }


    }
}

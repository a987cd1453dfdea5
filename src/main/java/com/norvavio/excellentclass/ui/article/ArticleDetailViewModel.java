/*
 * Loads an article's detail, turns it into a list of display rows (title, content items, a comment
 * header, then comments or an empty placeholder), and carries out follow, praise, comment and
 * delete requests. getArticleDetail is the entry point: once it parses a "data" object it posts
 * the detail and praise state, then calls loadCommentData, which appends the comment rows to the
 * same list and posts it. Each outcome goes to its own LiveData through postValue, so observers
 * receive it on the main thread. commitComment runs on an IO thread and also reports to an
 * ICommentCallback on the main thread.
 */
package com.norvavio.excellentclass.ui.article;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.article.bean.ArticleDetailData;
import com.norvavio.excellentclass.ui.article.bean.ArticleTitle;
import com.norvavio.excellentclass.ui.article.bean.PraiseBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailViewModel extends AndroidViewModel {


    /**
     * Rows for the article screen. It gets null when the detail request fails, or the full title,
     * content and comment list once comments have loaded.
     */
    private MutableLiveData<List<CourseMultipleType>> listMutableLiveData = new MutableLiveData<>();
    /**
     * Receives the bean of a newly posted top-level comment (type 1 in commitComment).
     */
    private MutableLiveData<CourseDetailCommentBean> commitCommentLiveData = new MutableLiveData<>();
    /**
     * Receives the bean of a newly posted reply, with replyId set to the comment it answers.
     */
    private MutableLiveData<CourseDetailCommentBean> replyCommentLiveData = new MutableLiveData<>();
    private MutableLiveData<ArticleDetailData> detailDataMutableLiveData = new MutableLiveData<>();
    /**
     * True only when the server answers a delete with code 1; false on any other code or a network
     * error.
     */
    private MutableLiveData<Boolean> deleteLiveData = new MutableLiveData<>();
    /**
     * Praise state and count, first set by the detail load and then replaced after each successful
     * praise toggle.
     */
    private MutableLiveData<PraiseBean> praiseLiveData = new MutableLiveData<>();
    /**
     * Posted only after a follow request succeeds: true for status 1, false for any other status
     * sent.
     */
    private  MutableLiveData<Boolean> followLiveData = new MutableLiveData<>();

    public ArticleDetailViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<ArticleDetailData> getDetailDataMutableLiveData() {
        return detailDataMutableLiveData;
    }

    public MutableLiveData<Boolean> getDeleteLiveData() {
        return deleteLiveData;
    }

    public MutableLiveData<List<CourseMultipleType>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    public MutableLiveData<CourseDetailCommentBean> getReplyCommentLiveData() {
        return replyCommentLiveData;
    }

    public MutableLiveData<CourseDetailCommentBean> getCommitCommentLiveData() {
        return commitCommentLiveData;
    }

    public MutableLiveData<Boolean> getFollowLiveData() {
        return followLiveData;
    }

    public MutableLiveData<PraiseBean> getPraiseLiveData() {
        return praiseLiveData;
    }

    /**
     * Sends a GET with the common parameters plus articleId. A successful parse posts the detail
     * and praise state first, and the row list only after the comment request finishes.
     */
    public void getArticleDetail(String articleId){
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("articleId",articleId);
        OkHttpUtils.get().url("https://edu-api.example/contact/article/detail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure posts null to the row list only, so the detail and
                        // praise LiveData keep their previous values.
                        listMutableLiveData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject data = object.optJSONObject("data");
                            if(data != null){

                                Gson gson = new Gson();
                                ArticleDetailData dataBean = gson.fromJson(data.toString(), ArticleDetailData.class);
                                if(dataBean != null){
                                    detailDataMutableLiveData.postValue(dataBean);
                                    PraiseBean praiseBean = new PraiseBean();
                                    // Only an isPraise value of 1 counts as praised; any other
                                    // value shows as not praised.
                                    praiseBean.setPraise(dataBean.getIsPraise() == 1);
                                    praiseBean.setPraiseCount(dataBean.getPraiseCount());
                                    praiseLiveData.postValue(praiseBean);
                                    List<CourseMultipleType> mData = new ArrayList<>();
                                    // The title row is added first, and only for a non-empty
                                    // title, so it always comes before the content items.
                                    if(!TextUtils.isEmpty(dataBean.getTitle())){
                                        mData.add(createTitle(dataBean));
                                    }
                                    if(dataBean.getContentList() != null && !dataBean.getContentList().isEmpty()){
                                        mData.addAll(dataBean.getContentList());
                                    }
                                    // When there is neither a title nor content, nothing is posted
                                    // to the row list and comments are not requested, so list
                                    // observers get no value at all.
                                    if(mData.isEmpty()){
                                        return;
                                    }
                                    // Comments are fetched only after a successful detail parse,
                                    // and their rows are appended to this same mData list before
                                    // it is posted.
                                    loadCommentData(mData,articleId);
                                }

                            } else {
                                listMutableLiveData.postValue(null);
                            }


                        }catch (Exception e){
                            // Any JSON or Gson parse failure is reported as a null row list.
                            listMutableLiveData.postValue(null);
                        }

                    }
                });
    }


    /**
     * Wraps the article title in an ArticleTitle row for the top of the list.
     */
    private ArticleTitle createTitle(ArticleDetailData detailData){
        ArticleTitle titleBean = new ArticleTitle();
        titleBean.title = detailData.getTitle();
        return titleBean;
    }

    /**
     * Pattern gives year.month.day, two spaces, then 24-hour hour:minute, in the device's default
     * time zone.
     */
    private String formatTime(long timeMillis){
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
         return simpleDateFormat.format(new Date(timeMillis));
    }



    /**
     * Sends the requested follow status for userId. A network error or any code other than 1 posts
     * nothing, so the observer keeps its previous state.
     */
    public void doFollowAction(final int follow, final String userId){

        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("userId",userId);
        params.put("status",String.valueOf(follow));
        OkHttpUtils.post().url("https://edu-api.example/contact/user/follow")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            if(code == 1){
                                followLiveData.postValue(follow == 1);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }



    /**
     * count is the praise total before this toggle. On code 1 the new total is worked out here:
     * with count 7, praise 1 posts 8 and any other value posts 6. Failures post nothing.
     */
    public void doPraiseAction(final int praise, String articleId,final int count){


        Map<String,String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("articleId",articleId);
        params.put("status",String.valueOf(praise));
        OkHttpUtils.post().url("https://edu-api.example/contact/article/praise")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            if(code == 1){
                                PraiseBean praiseBean = new PraiseBean();
                                praiseBean.setPraise(praise == 1);
                                if(praise == 1){
                                    praiseBean.setPraiseCount(count + 1);
                                } else {
                                    praiseBean.setPraiseCount(count - 1);
                                }
                                //更新数据
                                praiseLiveData.postValue(praiseBean);

                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Type 1 posts a comment and type 2 posts a reply to commentId. Any exception, including a
     * null type, a null "data" object or a network failure, is printed, and the callback then
     * receives false.
     */
    public void commitComment(String text, String articleId,Integer type,Integer commentId,ICommentCallback callback){

        // The request below uses OkHttp's blocking execute(), so the whole task runs on an IO
        // thread and returns to the main thread only to report results.
        PowerThreadPool.ioThread(() -> {

            try {

                JSONObject params = new JSONObject();
                params.put("wid", articleId);
                // zid "11" matches the zid that loadCommentData uses, so a new comment belongs to
                // the list that method reads.
                params.put("zid", "11");
                params.put("sourceInt", "2");
                params.put("retype", String.valueOf(type));
                params.put("restext", text);
                params.put("score","5");
                // commentId and fid are sent only for replies; a top-level comment leaves them
                // out.
                if (type == 2) {
                    params.put("commentId", String.valueOf(commentId));
                    params.put("fid", "0");
                }

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toString());


                // This endpoint takes the session id and login token as query parameters instead
                // of the common form parameters.
                String url = "https://edu-api.example/API_V2/comment/post?wpsSid=" + Utils.getWpsId(getApplication()) + "&loginToken=" + Utils.getLoginToken();


                Request request = new Request.Builder().url(url).post(requestBody).build();

                // try-with-resources closes the response and its body on every path, including
                // when parsing throws.
                try (final Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {

                if (response.isSuccessful()) {

                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    // A code of 1 means success; any other code shows the server's msg instead.
                    if (object.optInt("code") == 1) {

                        JSONObject data = object.optJSONObject("data");

                        Gson gson = new Gson();
                        CourseDetailCommentBean commentBean = gson.fromJson(data.toString(), CourseDetailCommentBean.class);
                        //发表成功后直接添加数据
                        if (type == 1) {
                            commitCommentLiveData.postValue(commentBean);
                        } else if (type == 2) {
                            // Records which comment this reply belongs to, so the observer can
                            // attach it under that comment.
                            commentBean.replyId = commentId;
                            replyCommentLiveData.postValue(commentBean);
                        }

                        // The toast and the callback must run on the main thread, because this
                        // code is still on the IO thread.
                        PowerThreadPool.mainThread(() -> {
                            if (type == 1) {
                                Utility.showToast(getApplication(), "评论成功");
                            } else if (type == 2) {
                                Utility.showToast(getApplication(), "回复成功");
                            }
                            callback.comment(true);
                        });

                    } else {
                        String msg = object.optString("msg");
                        PowerThreadPool.mainThread(() -> {
                            Utility.showToast(getApplication(), msg);
                            callback.comment(false);
                        });

                    }

                } else {
                    // Reached on a non-2xx HTTP status, before any JSON is read.
                    PowerThreadPool.mainThread(() -> {
                        Utility.showToast(getApplication(), "操作失败");
                        callback.comment(false);
                    });

                }
                }


            } catch (Exception e) {
                e.printStackTrace();
                PowerThreadPool.mainThread(() -> callback.comment(false));
            }


        });
    }

    /**
     * Requests one page of up to 500 comments, with articleId sent as both courseId and wid. It
     * always finishes by posting totalList, the rows already built from the detail, plus the
     * comment rows.
     */
    private void loadCommentData(final List<CourseMultipleType> totalList, String articleId){


        Map<String,String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("courseId", articleId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("wid",articleId);
        params.put("pageNo", "1");
        params.put("pageSize", "500");
        params.put("zid", "11");

        OkHttpUtils.get().url("https://edu-api.example/API_V2/comment/list/v2")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list still gets a header with a count of 0 and an
                        // empty placeholder (viewType 4), so the screen shows the title and
                        // content with an empty comment section.
                        CourseDetailPlayVideoTitleBean commentBean = new CourseDetailPlayVideoTitleBean();
                        commentBean.title = "精选留言";
                        commentBean.commentCount = 0;
                        commentBean.subTitle = "（" + commentBean.commentCount + "条）";
                        commentBean.isComment = true;
                        commentBean.viewType = 0;
                        EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                        emptyCommentBean.viewType = 4;
                        emptyCommentBean.src =  R.drawable.icon_empty_comment;
                        totalList.add(commentBean);
                        totalList.add(emptyCommentBean);
                        listMutableLiveData.postValue(totalList);
                    }

                    @Override
                    public void onResponse(String response) {

                        // Collects the comment rows; the header is inserted in front of them only
                        // after parsing.
                        List<CourseMultipleType> list = new ArrayList<>();
                        CourseDetailPlayVideoTitleBean commentBean = new CourseDetailPlayVideoTitleBean();
                        commentBean.title = "精选留言";
                        // list is still empty here, so the subtitle starts with a count of 0. It
                        // is rewritten only if parsing reaches the end of the try block.
                        commentBean.subTitle = "（" + list.size() + "条）";
                        commentBean.isComment = true;
                        commentBean.viewType = 0;

                        // total of comments plus their replies
                        int count = 0;
                        // JSONException and the NullPointerException raised by a missing "data"
                        // object are caught here. On either, already parsed comments stay and the
                        // header keeps its provisional count.
                        try {

                            JSONObject object = new JSONObject(response);

                            final Gson gson = new Gson();

                            // A missing "data" object makes this line throw a
                            // NullPointerException, which the catch below handles.
                            JSONArray top = object.optJSONObject("data").optJSONArray("top");
                            if (top != null && top.length() > 0) {
                                for (int i = 0; i < top.length(); i++) {
                                    // Each comment counts as 1 plus its replies. For example, two
                                    // pinned comments, one with 3 replies, and one regular comment
                                    // with none give 2 + 3 + 1 = 6.
                                    count++;
                                    CourseDetailCommentBean cmtBean = gson.fromJson(top.optString(i), CourseDetailCommentBean.class);
                                    if (cmtBean.getReplyList() != null && !cmtBean.getReplyList().isEmpty()) {
                                        count += cmtBean.getReplyList().size();
                                    }
                                    // viewType 2 marks a comment row; pinned comments are also
                                    // flagged isTop.
                                    cmtBean.viewType = 2;
                                    cmtBean.isTop = true;
                                    list.add(cmtBean);
                                }
                            }

                            List<CourseDetailCommentBean> commentBeans = new ArrayList<>();
                            // Regular comments are parsed after the pinned ones, so they appear
                            // below them.
                            JSONArray data = object.optJSONObject("data").optJSONArray("list");
                            if (data != null && data.length() > 0) {

                                for (int i = 0; i < data.length(); i++) {
                                    count++;
                                    CourseDetailCommentBean cmtBean = gson.fromJson(data.optString(i), CourseDetailCommentBean.class);
                                    if (cmtBean.getReplyList() != null && !cmtBean.getReplyList().isEmpty()) {
                                        count += cmtBean.getReplyList().size();
                                    }
                                    cmtBean.viewType = 2;
                                    commentBeans.add(cmtBean);
                                }
                            }
                            list.addAll(commentBeans);
                            commentBean.commentCount = count;
                            commentBean.subTitle = "（" + commentBean.commentCount + "条）";
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                        // When no comment row was added, including when parsing failed first, the
                        // placeholder is added so the header is always followed by at least one
                        // row.
                        if (list.size() == 0) {
                            EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                            emptyCommentBean.viewType = 4;
                            emptyCommentBean.src = R.drawable.icon_empty_comment;
                            list.add(emptyCommentBean);
                        }
                        // Index 0 puts the header in front of all the comment rows.
                        list.add(0, commentBean);

                        // Comment rows go after the title and content rows that getArticleDetail
                        // already placed in totalList.
                        totalList.addAll(list);
                        listMutableLiveData.postValue(totalList);

                    }
                });

    }



    /**
     * Posts true only for code 1 and false for other codes or a network error. A response that is
     * not JSON is only printed, so no value is posted.
     */
    public void deleteArticle(String articleId){

        Map<String,String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("articleId",articleId);

        OkHttpUtils.post().url("https://edu-api.example/contact/article/delete")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        deleteLiveData.postValue(false);
                    }

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject object = new JSONObject(response);

                            int code = object.optInt("code");
                            if(code == 1){
                                deleteLiveData.postValue(true);
                            } else {
                                deleteLiveData.postValue(false);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }
}

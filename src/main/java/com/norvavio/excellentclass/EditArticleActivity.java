package com.norvavio.excellentclass;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvavio.excellentclass.databinding.ActivityEditArticleBinding;
import com.norvavio.excellentclass.ui.article.bean.ArticleContentBean;
import com.norvavio.excellentclass.ui.article.bean.ArticleDetailData;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Edits the title and the text of an existing article and saves it through contact/article/save.
 * The text blocks are edited as one text (paragraphs separated by blank lines); image blocks are
 * kept and sent after the text.
 */
public class EditArticleActivity extends BaseActivity {

    private ActivityEditArticleBinding binding;
    private String articleId;
    private ArticleDetailData detailData;

    /**
     * json is the Gson form of the article's ArticleDetailData, used to fill the fields. The
     * context may be a non-activity context, so the activity starts in a new task when needed.
     */
    public static void startActivity(Context context, String articleId, String json) {
        Intent intent = new Intent(context, EditArticleActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("articleJson", json);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_article);
        setTitle(getString(R.string.edit_article_title));

        articleId = getIntent().getStringExtra("articleId");
        String json = getIntent().getStringExtra("articleJson");
        if (TextUtils.isEmpty(articleId)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                detailData = new Gson().fromJson(json, ArticleDetailData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (detailData != null) {
            binding.etArticleTitle.setText(detailData.getTitle());
            StringBuilder text = new StringBuilder();
            if (detailData.getContentList() != null) {
                for (ArticleContentBean block : detailData.getContentList()) {
                    if (block.getType() != ArticleContentBean.TYPE_IMAGE && block.getContent() != null) {
                        if (text.length() > 0) text.append("\n\n");
                        text.append(block.getContent());
                    }
                }
            }
            binding.etArticleContent.setText(text);
        }
        binding.btnPublish.setOnClickListener(v -> publish());
    }

    private void publish() {
        String title = binding.etArticleTitle.getText().toString().trim();
        String text = binding.etArticleContent.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            Utility.showToast(getApplicationContext(), "请输入内容");
            return;
        }
        if (!Utils.isLogin()) {
            InnerActivityUtils.handleLoginPage(this);
            return;
        }
        binding.btnPublish.setEnabled(false);
        final String url = String.format(Const.ARTICLE_UPLOAD_URL, Utils.getWpsId(getApplicationContext()), Utils.getLoginToken());
        PowerThreadPool.ioThread(() -> {
            boolean ok = false;
            String msg = "发布失败";
            try {
                JSONArray contentList = new JSONArray();
                for (String paragraph : text.split("\n\\s*\n")) {
                    if (TextUtils.isEmpty(paragraph.trim())) continue;
                    JSONObject block = new JSONObject();
                    block.put("type", ArticleContentBean.TYPE_TEXT);
                    block.put("content", paragraph.trim());
                    contentList.put(block);
                }
                if (detailData != null && detailData.getContentList() != null) {
                    for (ArticleContentBean block : detailData.getContentList()) {
                        if (block.getType() == ArticleContentBean.TYPE_IMAGE) {
                            JSONObject image = new JSONObject();
                            image.put("type", ArticleContentBean.TYPE_IMAGE);
                            image.put("content", block.getContent());
                            contentList.put(image);
                        }
                    }
                }
                JSONObject params = new JSONObject();
                params.put("articleId", articleId);
                params.put("title", title);
                params.put("contentList", contentList);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toString());
                Request request = new Request.Builder().url(url).post(body).build();
                Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    JSONObject object = new JSONObject(response.body().string());
                    ok = object.optInt("code") == 1;
                    if (!ok && !TextUtils.isEmpty(object.optString("msg"))) msg = object.optString("msg");
                } else {
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean success = ok;
            final String failMsg = msg;
            PowerThreadPool.mainThread(() -> {
                if (isFinishing()) return;
                binding.btnPublish.setEnabled(true);
                if (success) {
                    Utility.showToast(getApplicationContext(), "发布成功");
                    finish();
                } else {
                    Utility.showToast(getApplicationContext(), failMsg);
                }
            });
        });
    }
}

/*
 * Static helpers that start the login, search and order-finish screens from any Context; each
 * builds an explicit intent and starts it at once.
 */
package com.norvavio.excellentclass;

import android.content.Context;
import android.content.Intent;

import com.norvavio.excellentclass.course.activity.OrderFinishActivity;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.search.SearchMainActivity;

/**
 * 处理界面之间的跳转
 */
public class InnerActivityUtils {

    // 登录
    public static void handleLoginPage(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    // 搜索
    public static void handleSearchPage(Context context){
        context.startActivity(new Intent(context, SearchMainActivity.class));
    }

    // 订单完成
    public static void handleOrderFinishPage(Context context,String data){
        Intent intent = new Intent(context,OrderFinishActivity.class);
        // The payload travels under this extra key, and the receiving screen must read the same
        // key.
        intent.putExtra("web_bean_data_tag",data);
        context.startActivity(intent);
    }

}

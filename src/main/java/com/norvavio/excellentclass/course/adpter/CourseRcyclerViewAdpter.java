/*
 * Feeds the course home page RecyclerView from a flat list of CourseDataJsonBean rows, and each
 * row's getType() picks one of six layouts: a banner carousel, a paged column-course block, a
 * block of up to three free tip entries, or a category row that shows the first two categories of
 * its data, with a header, without one, or as the last row. getItemViewType turns the row type
 * into a view-type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the row at the same position to that holder's onBind. The row list and
 * the full category list are given once in the constructor and shared by every holder, and the
 * column and banner holders read rows straight from the list by position. Every tap checks
 * connectivity first. It then opens a category page, a more-courses page or an in-app web page, or
 * shows the no-network toast.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.activity.FindMoreClassActivity;
import com.norvavio.excellentclass.course.activity.QualityClassActivity;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.firstpagebean.BannerBean;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.course.firstpagebean.ColumnsCourses;
import com.norvavio.excellentclass.course.firstpagebean.CourseDataJsonBean;
import com.norvavio.excellentclass.course.firstpagebean.ListBean;
import com.norvavio.excellentclass.course.firstpagebean.WpsColumnData;
import com.norvavio.excellentclass.course.view.CarouselViewNoMoveImage;
import com.norvavio.excellentclass.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 精品课程界面的adapter，包含banner轮播、专栏课程、WPS免费技巧以及精品分类
 */

public class CourseRcyclerViewAdpter extends RecyclerView.Adapter<BaseRecyclerHolder> {
    /**
     * Used to inflate every row layout, as the Glide request owner for category icons, as the
     * source of most intents and for launching the in-app web page.
     */
    private Context context;
    /**
     * Rows in display order, kept by reference and not copied, so getItemCount and every bind see
     * later changes the owner makes; the owner must notify the adapter after such changes.
     */
    private ArrayList<CourseDataJsonBean> list;
    /**
     * Each view-type constant has the same numeric value as the row type it is chosen for (1 to
     * 5), and 6 is the fallback for every other row type.
     */
    private final int BANNER_VIEW = 1;//Banner类型
    private final int VIEW_PAGE_VIEW = 2;//专栏课程
    private final int WPS_VIEW = 3;  //WPS免费技巧
    private final int CLASS_VIEW_TITLE = 4; //精品分类（带标题）
    private final int CLASS_VIEW_NOTITLE = 5; //精品分类（无标题）
    private final int CLASS_VIEW_NOTITLE_LAST = 6; //精品分类（无标题，最后一行）
    //WPS免费技巧H5页面的链接前缀
    private static String WPS_ANTIC="https://courses.example/free_video/main/";
    /**
     * Full category list put into every category-row intent, so the opened page receives all
     * categories and not only the two shown in the tapped row.
     */
    private List<CategoryListBean> categoryListBeanListToShowActivity;
    /**
     * Query text appended after the item id when a free tip link is built: the link is the prefix,
     * then the id, then this suffix, so an id of "42" gives prefix + "42" +
     * "?from=edu_app_android".
     */
    private static String FROM_APP_ANDROID="?from=edu_app_android";
    /**
     * Stores the three references without checks; a null row list only fails later, when
     * getItemCount calls size().
     */
    public CourseRcyclerViewAdpter(Context context, ArrayList<CourseDataJsonBean> list, List<CategoryListBean> categoryListBeanListToShowActivity) {
        this.context = context;
        this.list = list;
        this.categoryListBeanListToShowActivity=categoryListBeanListToShowActivity;
    }
    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == BANNER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.course_banner, viewGroup, false);
            return new Banner(view);
        }
        if (type == VIEW_PAGE_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.course_viewpage, viewGroup, false);
            return new WpsCourseInfoHolder(view);
        }
        if (type == WPS_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.wps_small_antic, viewGroup, false);
            return new WpsAntic(view);
        }
        if (type == CLASS_VIEW_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_course_line, viewGroup, false);
            return new ClassTitle(view);
        }
        if (type == CLASS_VIEW_NOTITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_course_only_line, viewGroup, false);
            return new ClassNoTitle(view);
        } else {
            // Reached for CLASS_VIEW_NOTITLE_LAST and any other unexpected type, using the
            // last-row category layout.
            View view = LayoutInflater.from(context).inflate(R.layout.class_course_only_line_last, viewGroup, false);
            return new ClassNoTitleLast(view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int i) {
        if (holder instanceof Banner) {
            holder.onBind(i, list.get(i));
        }
        if (holder instanceof WpsCourseInfoHolder) {
            holder.onBind(i, list.get(i));
        }
        if (holder instanceof WpsAntic) {
            holder.onBind(i, list.get(i));
        }
        if (holder instanceof ClassTitle) {
            holder.onBind(i, list.get(i));
        }
        if (holder instanceof ClassNoTitle) {
            holder.onBind(i, list.get(i));
        }
        if (holder instanceof ClassNoTitleLast) {
            holder.onBind(i, list.get(i));
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getType() == 1) {
            return BANNER_VIEW;
        }
        if (list.get(position).getType() == 2) {
            return VIEW_PAGE_VIEW;
        }
        if (list.get(position).getType() == 3) {
            return WPS_VIEW;
        }
        if (list.get(position).getType() == 4) {
            return CLASS_VIEW_TITLE;
        }
        if (list.get(position).getType() == 5) {
            return CLASS_VIEW_NOTITLE;
        } else
            return CLASS_VIEW_NOTITLE_LAST;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    private class ClassTitle extends BaseRecyclerHolder<CourseDataJsonBean> {
        /**
         * Category row with a fixed header. The view fields are looked up once in the constructor,
         * so binding does no findViewById calls. Slot 1 (class_line1, image1, tv1) shows category
         * 0 and slot 2 shows category 1.
         */
        TextView class_title;
        RelativeLayout class_line1;
        RelativeLayout class_line2;
        ImageView imageView1;
        ImageView imageView2;
        TextView tv1;
        TextView tv2;
        public ClassTitle(View itemView) {
            super(itemView);
            class_title = (TextView) itemView.findViewById(R.id.class_title);
            class_line2 = (RelativeLayout) itemView.findViewById(R.id.class_line2);
            class_line1 = (RelativeLayout) itemView.findViewById(R.id.class_line1);
            imageView1 = (ImageView) itemView.findViewById(R.id.image1);
            imageView2 = (ImageView) itemView.findViewById(R.id.image2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            // Set before the null checks, so the header appears even when the category data is
            // missing.
            class_title.setText("精品分类");
//            精品分类只展示前两项 int=0与int=1
            if (model != null) {
                if (model.getData() != null) {
                    if (model.getData().getCategroryBean() != null) {
                        if (model.getData().getCategroryBean().getCategoryListBeans() != null) {
                            if (model.getData().getCategroryBean().getCategoryListBeans().size() > 0) {
//首先判断是否为空，有标题才给标题塞值并展示，没有就不展示
                                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle())) {

                                    // Reached only when entry 0 is non-null and has a non-empty
                                    // title; a blank title hides the whole slot instead of showing
                                    // an empty label.
                                    tv1.setText(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle());
                                    // INVISIBLE is used on the other path, not GONE, so a hidden
                                    // slot keeps its space and the second slot stays in its own
                                    // position.
                                    class_line1.setVisibility(View.VISIBLE);

                                    // The listener captures model and reads the category id when
                                    // tapped, not at bind time. Connectivity is checked before the
                                    // intent is built, so an offline tap only shows the toast.
                                    class_line1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                            Intent intent=new Intent(context,QualityClassActivity.class);
                                            // The cast requires the list given to the constructor
                                            // to be Serializable, as an ArrayList is; another List
                                            // type would throw ClassCastException at tap time, not
                                            // at bind.
                                            intent.putExtra("categoryAllData",(Serializable) categoryListBeanListToShowActivity);
                                            // "selecttab" carries the id of category 0, the one
                                            // shown in this slot; the extra's type is whatever
                                            // getId returns.
                                            intent.putExtra("selecttab",model.getData().getCategroryBean().getCategoryListBeans().get(0).getId());
                                            // Started from the item view's context, while the
                                            // intent was built with the adapter's context.
                                            itemView.getContext().startActivity(intent);
                                            } else {
                                                CourseConstUrl.NoNetToast();
                                            }
                                        }
                                    });
                                } else {
                                    // Clears visibility only; the previous text and click listener
                                    // stay on the hidden view.
                                    class_line1.setVisibility(View.INVISIBLE);
                                }
                                // The size > 1 guard keeps a one-element list from reading index
                                // 1; with one category, slot 2 is made INVISIBLE.
                                if (model.getData().getCategroryBean().getCategoryListBeans().size()>1&&model.getData().getCategroryBean().getCategoryListBeans().get(1)!=null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle())) {
                                    tv2.setText(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle());
                                    class_line2.setVisibility(View.VISIBLE);
                                    class_line2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                                Intent intent=new Intent(context,QualityClassActivity.class);
                                                intent.putExtra("categoryAllData",(Serializable) categoryListBeanListToShowActivity);
                                                // Same intent as slot 1, but "selecttab" carries the
                                                // id of category 1.
                                                intent.putExtra("selecttab",model.getData().getCategroryBean().getCategoryListBeans().get(1).getId());
                                                itemView.getContext().startActivity(intent);
                                            } else {
                                                CourseConstUrl.NoNetToast();
                                            }
                                        }
                                    });
                                } else {
                                    // A missing, null or untitled second category hides slot 2 but
                                    // still keeps its space.
                                    class_line2.setVisibility(View.INVISIBLE);
                                }
//                                若对应有UrI则展示界面给它，没有就不管
                                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon())) {
                                    // Icon loading is checked apart from the title, so an entry
                                    // with an icon but no title still loads its image into an
                                    // INVISIBLE slot.
                                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon()).into(imageView1);
                                } else {
                                    // Clearing the drawable stops a recycled row from showing the
                                    // icon of the row it last displayed.
                                    imageView1.setImageDrawable(null);
                                }

                                if (model.getData().getCategroryBean().getCategoryListBeans().size()>1&&model.getData().getCategroryBean().getCategoryListBeans().get(1)!=null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon())) {
                                    // The second icon uses the same size > 1 guard as the second
                                    // title.
                                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon()).into(imageView2);
                                } else {
                                    // Without a second icon, image2 is emptied for the same
                                    // recycling reason as image1.
                                    imageView2.setImageDrawable(null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 没有标题的精品分类
     */
    private class ClassNoTitle extends BaseRecyclerHolder<CourseDataJsonBean> {
        /**
         * Category row without a header, used for row type 5; it binds the same two slots under
         * the same rules as the header row.
         */
        RelativeLayout class_line1;
        RelativeLayout class_line2;
        ImageView imageView1;
        ImageView imageView2;
        TextView tv1;
        TextView tv2;
        public ClassNoTitle(View itemView) {
            super(itemView);
            class_line2 = (RelativeLayout) itemView.findViewById(R.id.class_line2);
            class_line1 = (RelativeLayout) itemView.findViewById(R.id.class_line1);
            imageView1 = (ImageView) itemView.findViewById(R.id.image1);
            imageView2 = (ImageView) itemView.findViewById(R.id.image2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            if (model != null) {
                if (model.getData() != null) {
                    if (model.getData().getCategroryBean() != null) {
                        if (model.getData().getCategroryBean().getCategoryListBeans() != null) {
                            if (model.getData().getCategroryBean().getCategoryListBeans().size() > 0) {
                                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle())) {
                                    tv1.setText(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle());
                                    // Slot 1 shows only when category 0 exists and has a non-empty
                                    // title; otherwise it becomes INVISIBLE and keeps its space.
                                    class_line1.setVisibility(View.VISIBLE);
                                    class_line1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                                Intent intent=new Intent(context,QualityClassActivity.class);
                                                // Sends the whole category list plus the tapped
                                                // category's id, the same extras the header row
                                                // sends.
                                                intent.putExtra("categoryAllData",(Serializable) categoryListBeanListToShowActivity);
                                                intent.putExtra("selecttab",model.getData().getCategroryBean().getCategoryListBeans().get(0).getId());
                                                itemView.getContext().startActivity(intent);
                                            } else {
                                                CourseConstUrl.NoNetToast();
                                            }
                                        }
                                    });
                                } else {
                                    // INVISIBLE keeps the row height and slot positions the same
                                    // as a fully filled row.
                                    class_line1.setVisibility(View.INVISIBLE);
                                }
                                // The size > 1 check comes first, so a single-category row never
                                // reads index 1.
                                if (model.getData().getCategroryBean().getCategoryListBeans().size()>1&&model.getData().getCategroryBean().getCategoryListBeans().get(1)!=null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle())) {
                                    tv2.setText(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle());
                                    class_line2.setVisibility(View.VISIBLE);
                                    class_line2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                                Intent intent=new Intent(context,QualityClassActivity.class);
                                                intent.putExtra("categoryAllData",(Serializable) categoryListBeanListToShowActivity);
                                                // Id of category 1, read when tapped from the
                                                // captured model.
                                                intent.putExtra("selecttab",model.getData().getCategroryBean().getCategoryListBeans().get(1).getId());
                                                itemView.getContext().startActivity(intent);
                                            } else {
                                                CourseConstUrl.NoNetToast();
                                            }
                                        }
                                    });
                                } else {
                                    class_line2.setVisibility(View.INVISIBLE);
                                }
                                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon())) {
                                    // The icon comes from the same entry as the title but is
                                    // tested on its own.
                                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon()).into(imageView1);
                                } else {
                                    // Emptied so a recycled view does not keep a stale image.
                                    imageView1.setImageDrawable(null);
                                }
                                if (model.getData().getCategroryBean().getCategoryListBeans().size()>1&&model.getData().getCategroryBean().getCategoryListBeans().get(1)!=null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon())) {
                                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon()).into(imageView2);
                                } else {
                                    // Same clearing for the second icon when there is no second
                                    // entry or it has no icon.
                                    imageView2.setImageDrawable(null);
                                }
                            }
                        }}} }
        }
    }
    /**
     * Category row inflated from the last-row layout, for row type 6 or any type outside 1 to 5;
     * its binding matches the other two category rows.
     */
    private class ClassNoTitleLast extends BaseRecyclerHolder<CourseDataJsonBean> {

        /**
         * Declared private here, unlike the package-visible fields of the other two category
         * holders; the inner class is the only user either way.
         */
        private RelativeLayout class_line1;
        private RelativeLayout class_line2;
        ImageView imageView1;
        ImageView imageView2;
        TextView tv1;
        TextView tv2;
        public ClassNoTitleLast(View itemView) {
            super(itemView);
            class_line2 = (RelativeLayout) itemView.findViewById(R.id.class_line2);
            class_line1 = (RelativeLayout) itemView.findViewById(R.id.class_line1);
            imageView1 = (ImageView) itemView.findViewById(R.id.image1);
            imageView2 = (ImageView) itemView.findViewById(R.id.image2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            if (model != null) {
                if (model.getData() != null) {
                    if (model.getData().getCategroryBean() != null) {
                        if (model.getData().getCategroryBean().getCategoryListBeans() != null) {
                            if (model.getData().getCategroryBean().getCategoryListBeans().size() > 0) {
                                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle())) {
                                    tv1.setText(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle());
                                    // The visible slot gets a fresh click listener on every bind,
                                    // replacing the previous one.
                                    class_line1.setVisibility(View.VISIBLE);
                                    class_line1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                                Intent intent=new Intent(context,QualityClassActivity.class);
                                                // Needs the constructor's category list to be
                                                // Serializable, as in the other category rows.
                                                intent.putExtra("categoryAllData",(Serializable) categoryListBeanListToShowActivity);
                                                intent.putExtra("selecttab",model.getData().getCategroryBean().getCategoryListBeans().get(0).getId());
                                                itemView.getContext().startActivity(intent);
                                            } else {
                                                CourseConstUrl.NoNetToast();
                                            }
                                        }
                                    });
                                } else {
                                    // Untitled or missing entry 0 keeps slot 1's space but hides
                                    // it.
                                    class_line1.setVisibility(View.INVISIBLE);
                                }
                                // Index 1 is read only after the size check passes.
                                if (model.getData().getCategroryBean().getCategoryListBeans().size()>1&&model.getData().getCategroryBean().getCategoryListBeans().get(1)!=null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle())) {
                                    tv2.setText(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle());
                                    class_line2.setVisibility(View.VISIBLE);
                                    class_line2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                                Intent intent=new Intent(context,QualityClassActivity.class);
                                                intent.putExtra("categoryAllData",(Serializable) categoryListBeanListToShowActivity);
                                                // The id comes from entry 1 when tapped; a model
                                                // changed between bind and tap would be read as
                                                // changed.
                                                intent.putExtra("selecttab",model.getData().getCategroryBean().getCategoryListBeans().get(1).getId());
                                                itemView.getContext().startActivity(intent);
                                            } else {
                                                CourseConstUrl.NoNetToast();
                                            }
                                        }
                                    });
                                } else {
                                    class_line2.setVisibility(View.INVISIBLE);
                                }
                                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon())) {
                                    // Loaded into image1 whenever entry 0 has a non-empty icon,
                                    // even if its slot is hidden for lack of a title.
                                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon()).into(imageView1);
                                } else {
                                    imageView1.setImageDrawable(null);
                                }
                                if (model.getData().getCategroryBean().getCategoryListBeans().size()>1&&model.getData().getCategroryBean().getCategoryListBeans().get(1)!=null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon())) {
                                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon()).into(imageView2);
                                } else {
                                    // With one entry only, the second image is emptied.
                                    imageView2.setImageDrawable(null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * WPS免费技巧
     */
    private class WpsAntic extends BaseRecyclerHolder<CourseDataJsonBean> {
        /**
         * Three fixed slots for free tip entries 0, 1 and 2 plus a "more" area; entries after
         * index 2 are never shown here.
         */
        TextView tv1;
        TextView tv2;
        TextView tv3;
        /**
         * Container of slot 1; its visibility always matches tv1, and it carries the tap listener
         * for entry 0.
         */
        private RelativeLayout wpsAntic1;
        private RelativeLayout wpsAntic2;
        private RelativeLayout wpsAntic3;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView view_wps_antic_more;
        /**
         * Tap target that opens the free tip web page without any entry id.
         */
        private RelativeLayout wps_antivc_more_relative;
        public WpsAntic(View itemView) {
            super(itemView);
            wpsAntic1 = (RelativeLayout) itemView.findViewById(R.id.wps_antic1);
            wpsAntic2 = (RelativeLayout) itemView.findViewById(R.id.wps_antic2);
            wpsAntic3 = (RelativeLayout) itemView.findViewById(R.id.wps_antic3);
            wps_antivc_more_relative = (RelativeLayout) itemView.findViewById(R.id.wps_antivc_more_relative);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
            image2 = (ImageView) itemView.findViewById(R.id.image2);
            image3 = (ImageView) itemView.findViewById(R.id.image3);
            view_wps_antic_more = (TextView) itemView.findViewById(R.id.view_wps_antic_more);
        }
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            if (model != null) {
                if (model.getData() != null) {
                    if (model.getData().getFreeVideoList() != null) {
                        if (model.getData().getFreeVideoList().getList() != null) {
                            if (model.getData().getFreeVideoList().getList().size() > 0) {
//                            没有标题的条目隐藏
                                if (model.getData().getFreeVideoList() != null && model.getData().getFreeVideoList().getList().get(0) != null && !TextUtils.isEmpty(model.getData().getFreeVideoList().getList().get(0).getTitle())) {
//                                注意对应有标题才有控件
                                    tv1.setText(model.getData().getFreeVideoList().getList().get(0).getTitle());
                                    // Text and container are shown together; on the other path
                                    // both become GONE, which removes the slot from the layout.
                                    // For example, a list with two titled entries shows slots 1
                                    // and 2 and collapses slot 3.
                                    tv1.setVisibility(View.VISIBLE);
                                    wpsAntic1.setVisibility(View.VISIBLE);
                                } else {
                                    tv1.setVisibility(View.GONE);
                                    wpsAntic1.setVisibility(View.GONE);
                                }
                                // size > 1 is tested before get(1), so a one-entry list collapses
                                // slot 2 without an index error.
                                if (model.getData().getFreeVideoList() != null && model.getData().getFreeVideoList().getList().size() > 1 && model.getData().getFreeVideoList().getList().get(1) != null && !TextUtils.isEmpty(model.getData().getFreeVideoList().getList().get(1).getTitle())) {
                                    tv2.setText(model.getData().getFreeVideoList().getList().get(1).getTitle());
                                    tv2.setVisibility(View.VISIBLE);
                                    wpsAntic2.setVisibility(View.VISIBLE);
                                } else {
                                    tv2.setVisibility(View.GONE);
                                    wpsAntic2.setVisibility(View.GONE);
                                }
                                // size > 2 is tested before get(2); a list of exactly two entries
                                // leaves slot 3 GONE.
                                if (model.getData().getFreeVideoList() != null && model.getData().getFreeVideoList().getList().size() > 2 && model.getData().getFreeVideoList().getList().get(2) != null && !TextUtils.isEmpty(model.getData().getFreeVideoList().getList().get(2).getTitle())) {
                                    tv3.setText(model.getData().getFreeVideoList().getList().get(2).getTitle());
                                    tv3.setVisibility(View.VISIBLE);
                                    wpsAntic3.setVisibility(View.VISIBLE);
                                } else {
                                    tv3.setVisibility(View.GONE);
                                    wpsAntic3.setVisibility(View.GONE);
                                }
                                // Listeners are set on all three slots whatever their visibility;
                                // a GONE slot gets no taps, so only visible slots can fire.
                                wpsAntic1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
//                                    先进行网络判断再进行数据判空，跳转H5同样道理。
                                        if (NetworkUtils.isConnected(WpsApp.getApplication()) && model != null && model.getData() != null && model.getData().getFreeVideoList() != null && model.getData().getFreeVideoList().getList() != null && model.getData().getFreeVideoList().getList().size() > 0 && model.getData().getFreeVideoList().getList().get(0) != null && !TextUtils.isEmpty(model.getData().getFreeVideoList().getList().get(0).getId())) {
                                            // Link = prefix + entry id + FROM_APP_ANDROID, so an
                                            // id of "42" becomes prefix + "42" +
                                            // "?from=edu_app_android".
                                            String antic_url=WPS_ANTIC+model.getData().getFreeVideoList().getList().get(0).getId()+FROM_APP_ANDROID;
                                            // Opens the in-app web page with the fixed page title
                                            // text.
                                            InnerWebViewActivity.startToLoadWebUrl(context,antic_url,"WPS免费技巧");
                                        } else {
                                            // All conditions share this else, so the no-network
                                            // toast also shows when the device is online but entry
                                            // 0 is missing or has no id.
                                            CourseConstUrl.NoNetToast();
                                        }
                                    }
                                });
                                // Slot 2 links to entry 1 in the same way, with the data checked
                                // again at tap time.
                                wpsAntic2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (NetworkUtils.isConnected(WpsApp.getApplication()) && model != null && model.getData() != null && model.getData().getFreeVideoList() != null && model.getData().getFreeVideoList().getList() != null && model.getData().getFreeVideoList().getList().size() > 0 && model.getData().getFreeVideoList().getList().get(1) != null && !TextUtils.isEmpty(model.getData().getFreeVideoList().getList().get(1).getId())) {
                                            // Same link pattern, built from entry 1's id.
                                            String antic_url=WPS_ANTIC+model.getData().getFreeVideoList().getList().get(1).getId()+FROM_APP_ANDROID;
                                            InnerWebViewActivity.startToLoadWebUrl(context,antic_url,"WPS免费技巧");
                                        } else {
                                            // The same toast covers both a lost connection and a
                                            // failed data check.
                                            CourseConstUrl.NoNetToast();
                                        }
                                    }
                                });
                                // Slot 3 links to entry 2.
                                wpsAntic3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (NetworkUtils.isConnected(WpsApp.getApplication()) && model != null && model.getData() != null && model.getData().getFreeVideoList() != null && model.getData().getFreeVideoList().getList() != null && model.getData().getFreeVideoList().getList().size() > 0 && model.getData().getFreeVideoList().getList().get(2) != null && !TextUtils.isEmpty(model.getData().getFreeVideoList().getList().get(2).getId())) {
                                            // Same link pattern, built from entry 2's id.
                                            String antic_url=WPS_ANTIC+model.getData().getFreeVideoList().getList().get(2).getId()+FROM_APP_ANDROID;
                                            InnerWebViewActivity.startToLoadWebUrl(context,antic_url,"WPS免费技巧");
                                        } else {
                                            CourseConstUrl.NoNetToast();
                                        }
                                    }
                                });
                                // The "more" area needs only connectivity and reads no entry data.
                                wps_antivc_more_relative.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                            // The link puts the four-character text "null" where
                                            // an entry id would go, between the prefix and the
                                            // suffix.
                                            String antic_url=WPS_ANTIC+"null"+FROM_APP_ANDROID;
                                            InnerWebViewActivity.startToLoadWebUrl(context,antic_url,"WPS免费技巧");
                                        } else {
                                            CourseConstUrl.NoNetToast();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 专栏课程
     */
    private class WpsCourseInfoHolder extends BaseRecyclerHolder<CourseDataJsonBean> {
        /**
         * Column-course block: a title, a ViewPager of the first column's pages, and a "more" link
         * that opens the full column.
         */
        private TextView tv_tile;
        private View more_view;
        private ViewPager viewPager;
        /**
         * Replaced by a new adapter on every bind.
         */
        private CourseInfoPageAdapter courseInfoPageAdapter;
        /**
         * Kept across binds so the next bind can remove it before adding its own, and listeners do
         * not pile up on a recycled ViewPager.
         */
        private ViewPager.OnPageChangeListener pageChangeListener;
        /**
         * TextView为标题，viewpage为从列表拿取到的数据，view为更多的跳转
         */
        public WpsCourseInfoHolder(View itemView) {
            super(itemView);
            // setOffscreenPageLimit(1) keeps one page on each side of the current one alive.
            viewPager = (ViewPager) itemView.findViewById(R.id.wps_course_info_view_pager);
            viewPager.setOffscreenPageLimit(1);
            tv_tile = (TextView) itemView.findViewById(R.id.tv_wps_course_title);
            more_view = (View) itemView.findViewById(R.id.view_wps_course_more);
        }
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            if (list != null) {
                if (list.get(position) != null) {
                    if (list.get(position).getData() != null) {
                        if (list.get(position).getData().getColumnsCourses() != null) {
                            if (list.get(position).getData().getColumnsCourses().size() > 0) {
                                if (list.get(position).getData().getColumnsCourses().get(0) != null) {
                                    if (!TextUtils.isEmpty(list.get(position).getData().getColumnsCourses().get(0).getColumnTitle())) {
                                        // Set only for a non-empty title; an empty title leaves
                                        // the text view as it is.
                                        tv_tile.setText(list.get(position).getData().getColumnsCourses().get(0).getColumnTitle());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (list != null) {
                if (list.get(position) != null) {
                    if (list.get(position).getData() != null) {
                        if (list.get(position).getData().getColumnsCourses() != null) {
                            if (list.get(position).getData().getColumnsCourses().size() > 0) {
                                if (list.get(position).getData().getColumnsCourses().get(0) != null) {
                                    // Without a page list the pager, height, page listener and
                                    // "more" link are all left as they were.
                                    if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList() != null) {
                                        courseInfoPageAdapter = new CourseInfoPageAdapter(context);
                                        courseInfoPageAdapter.setDatas(list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList());
                                        // Setting a new adapter makes the ViewPager rebuild its
                                        // pages from the new data.
                                        viewPager.setAdapter(courseInfoPageAdapter);
//                                      按第一页的条目数设置viewPager高度
                                        ViewGroup.LayoutParams lyParams = viewPager.getLayoutParams();
                                        // The height follows the size of page 0's info list: 1
                                        // gives dp2px(137), 2 gives dp2px(274) and 3 gives
                                        // dp2px(410), about 137 dp per entry. Any other count, 0
                                        // or 4 for example, keeps the current height, which on a
                                        // recycled holder is what an earlier bind set.
                                        if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().size() > 0 && list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0) != null) {
                                            if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0).getInfoList() != null) {
                                                if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0).getInfoList().size() == 1) {
                                                    lyParams.height = Utils.dp2px(137);
                                                }
                                            }
                                        }
                                        // Separate check for two entries; only one of the three
                                        // size tests can match.
                                        if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().size() > 0 && list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0) != null) {
                                            if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0).getInfoList() != null) {
                                                if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0).getInfoList().size() == 2) {
                                                    lyParams.height = Utils.dp2px(274);
                                                }
                                            }
                                        }
                                        // Three entries give the tallest of the three heights.
                                        if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().size() > 0 && list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0) != null) {
                                            if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0).getInfoList() != null) {
                                                if (list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList().get(0).getInfoList().size() == 3) {
                                                    lyParams.height = Utils.dp2px(410);
                                                }
                                            }
                                        }
                                        // Setting the params back on the view makes it lay out
                                        // again with the new height.
                                        viewPager.setLayoutParams(lyParams);
//                                        viewPage的监听滑动
                                        if (pageChangeListener != null) {
                                            // Removes the listener added by the previous bind of
                                            // this holder before the new one is added.
                                            viewPager.removeOnPageChangeListener(pageChangeListener);
                                        }
                                        // Every callback is empty, so paging triggers no action.
                                        pageChangeListener = new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int i, float v, int i1) {
                                            }
                                            @Override
                                            public void onPageSelected(int i) {
                                            }
                                            @Override
                                            public void onPageScrollStateChanged(int i) {
                                            }
                                        };
                                        viewPager.addOnPageChangeListener(pageChangeListener);
                                        // Replaces any earlier "more" listener; the intent is
                                        // built when tapped from the captured model.
                                        more_view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The toast shows both when offline and when column
                                                // 0 has no title.
                                                if (NetworkUtils.isConnected(WpsApp.getApplication()) && model != null && model.getData() != null && model.getData().getColumnsCourses() != null && model.getData().getColumnsCourses().get(0) != null && !TextUtils.isEmpty(model.getData().getColumnsCourses().get(0).getColumnTitle())) {
                                                    Intent intent = new Intent(itemView.getContext(), FindMoreClassActivity.class);
                                                    // "title" takes the column title and "operationid"
                                                    // takes the column id, both from column 0.
                                                    intent.putExtra("title", model.getData().getColumnsCourses().get(0).getColumnTitle());
                                                    intent.putExtra("operationid", model.getData().getColumnsCourses().get(0).getColumnId());
                                                    itemView.getContext().startActivity(intent);
                                                } else {
                                                    CourseConstUrl.NoNetToast();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 主要是为了首页的banner轮播
     */
    private class Banner extends BaseRecyclerHolder<CourseDataJsonBean> {
        /**
         * Carousel whose mViewPager is sized and spaced once in the constructor, because those
         * settings do not depend on the row.
         */
        CarouselViewNoMoveImage carouselView;
        public Banner(View itemView) {
            super(itemView);
            carouselView = (CarouselViewNoMoveImage) itemView.findViewById(R.id.carousel_view);
            //设置 ViewPager 高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) carouselView.mViewPager.getLayoutParams();
            // A 140 dp height, converted with the application context.
            layoutParams.height = Utils.dip2px(WpsApp.getApplication(), 140);
            carouselView.mViewPager.setLayoutParams(layoutParams);
            // 13.77 dp gap between pages, converted with the adapter context.
            carouselView.mViewPager.setPageMargin(Utils.dip2px(context, 13.77f));
            // With clipping off for children and padding, pages next to the current one can be
            // drawn beyond the pager's bounds.
            carouselView.mViewPager.setClipChildren(false);
            carouselView.mViewPager.setClipToPadding(false);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            if (list != null) {
                if (list.get(position) != null) {
                    if (list.get(position).getData() != null) {
                        if (list.get(position).getData().getBannerList() != null) {
                            if (list.get(position).getData().getBannerList().size() > 0) {
                                List<BannerBean> bannerList = list.get(position).getData().getBannerList();
                                CourseCarouseAdapter courseCarouseAdapter = new CourseCarouseAdapter(context, bannerList,1,position);
                                carouselView.initViewPage(courseCarouseAdapter,bannerList.size());
                            }
                        }
                    }
                }
            }
        }
    }
}

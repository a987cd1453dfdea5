/*
 * Turns an inflated layout resource id and its root view into a new binding object, and turns a
 * root view's layout tag string back into that layout resource id. getDataBinder converts the
 * sparse resource id into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP and rejects a root
 * view with no tag. It then divides the internal id by 50 to choose between two switch methods,
 * and each case there checks the exact tag string before calling the binding constructor.
 * getLayoutId answers the reverse question from a string-keyed map, and convertBrIdToString names
 * variable ids from a second table; both tables sit in nested holder classes. Every table is
 * static and filled once, so mapper instances carry no state of their own, and collectDependencies
 * lists the data binding library's base-adapter mapper as the one further mapper.
 */
package com.norvavio.excellentclass;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.databinding.ActivityArticleDetailLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityCouponListLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityEditArticleBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityLoginOutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityMainBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityMyWalletLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityPermissionSettingBindingImpl;
import com.norvavio.excellentclass.databinding.ActivitySearchMainLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityTestBindingImpl;
import com.norvavio.excellentclass.databinding.AudioSnackBarLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.CourseHomeTypeLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogAudioOperationLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogAudioTimeTerminalLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogClearHistoryLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogCommentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogEnsureBuytBindingImpl;
import com.norvavio.excellentclass.databinding.DialogExchangeSuccessBindingImpl;
import com.norvavio.excellentclass.databinding.DialogForceUpdateBindingImpl;
import com.norvavio.excellentclass.databinding.DialogHintToBuyBindingImpl;
import com.norvavio.excellentclass.databinding.DialogIndexPopupBindingImpl;
import com.norvavio.excellentclass.databinding.DialogMemoryUnavailableBindingImpl;
import com.norvavio.excellentclass.databinding.DialogOpenNotificationLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogShareBindingImpl;
import com.norvavio.excellentclass.databinding.DialogStartEduUserPermissionBindingImpl;
import com.norvavio.excellentclass.databinding.DialogWifiHintBindingImpl;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsDateItemBindingImpl;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsNormalItemBindingImpl;
import com.norvavio.excellentclass.databinding.ExclusiveRadioHeadViewBindingImpl;
import com.norvavio.excellentclass.databinding.FindMoreClassItemBindingImpl;
import com.norvavio.excellentclass.databinding.FollowListItemBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentAudioPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseChapterDocumentLayoutNewBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseDetaiPlayVideoBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailChapterLayoutNewBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailDocLayoutNewBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailInfoLayoutNewBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailPlayAudioBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseMediaAudioBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseMediaVideoBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentFollowListBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentFreeZoneLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentHistorySearchLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentHotSearchLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentLikeListBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentSearchResultLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentUserCenterLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.GroupItemPersonCenterLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentTitleLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentImgLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailTitleLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemAudioContentTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemChapterListInPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCouponListLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseChapterListBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailPlayerVideoTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseScheduleInVideoPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.ItemEmptyCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemFreeColumnsLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemFreeSkillLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemRadioBindingImpl;
import com.norvavio.excellentclass.databinding.ItemRichTextBindingImpl;
import com.norvavio.excellentclass.databinding.ItemShareBindingImpl;
import com.norvavio.excellentclass.databinding.ItemTradingRecordLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseDetailNewBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseDetailPriceAdsBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseDetailTipsBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseDiscountHeaderBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseInfomationDialogBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseListPopBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutDownloadDialogBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutDownloadDocDialogBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutPlayerCoverBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutVideoBottomBarBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutVideoPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.LikeListItemBindingImpl;
import com.norvavio.excellentclass.databinding.NewStartLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.TanZhiGroupPersonCenterLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.VideoLayoutSpecialBindingImpl;
import com.norvavio.excellentclass.databinding.WpsItemCourseInfoLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.WpsItemHotCourseInfoLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.WpsItemPurchasedCourseInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding lookup for this module's 84 data-bound layouts. Four tables must stay in step:
 * INTERNAL_LAYOUT_ID_LOOKUP (R.layout id to internal id), the two switch methods (internal id and
 * tag to binding class), and InnerLayoutIdLookup (tag back to R.layout id). A layout left out of
 * the first lookup or the switches makes getDataBinder return null. A tag spelled differently in a
 * switch makes it throw IllegalArgumentException. A layout left out of InnerLayoutIdLookup makes
 * getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 97 with no repeats; the ids of 13 layouts that no screen binds are
   * left unused. 0 is never used, because the lookup
   * returns 0 for an unknown layout. The value also decides which method handles the layout: 1 to
   * 50 go to internalGetViewDataBinding0 and 51 to 97 go to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETAILLAYOUT = 1;

  /**
   * Each constant is read in exactly two places: as the value stored by its put in
   * INTERNAL_LAYOUT_ID_LOOKUP and as a case label in one switch method. Two constants with the
   * same value would both be dispatched to the same method and fail to compile there as a
   * duplicate case label, so a clash shows up at build time rather than at run time.
   */
  private static final int LAYOUT_ACTIVITYCOUPONLISTLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYEDITARTICLE = 3;

  private static final int LAYOUT_ACTIVITYLOGINOUT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMYWALLETLAYOUT = 6;


  /**
   * The value jumps from 6 to 8 here. A skipped number costs nothing at run time: the lookup only
   * ever returns values that some put stored, and no put stores 7, so no call can reach a switch
   * with that id.
   */
  private static final int LAYOUT_ACTIVITYPERMISSIONSETTING = 8;

  private static final int LAYOUT_ACTIVITYSEARCHMAINLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYTEST = 10;


  private static final int LAYOUT_AUDIOSNACKBARLAYOUT = 12;

  private static final int LAYOUT_COURSEHOMETYPELAYOUT = 13;


  private static final int LAYOUT_DIALOGAUDIOOPERATIONLAYOUT = 15;

  private static final int LAYOUT_DIALOGAUDIOTIMETERMINALLAYOUT = 16;

  private static final int LAYOUT_DIALOGCLEARHISTORYLAYOUT = 17;

  private static final int LAYOUT_DIALOGCOMMENTLAYOUT = 18;



  /**
   * The value jumps from 18 to 21. Internal ids only have to be unique and at least 1, and their
   * size decides which switch method handles them, so numbering need not be consecutive for
   * lookups to work.
   */
  private static final int LAYOUT_DIALOGENSUREBUYT = 21;

  private static final int LAYOUT_DIALOGEXCHANGESUCCESS = 22;

  private static final int LAYOUT_DIALOGFORCEUPDATE = 23;

  private static final int LAYOUT_DIALOGHINTTOBUY = 24;

  private static final int LAYOUT_DIALOGINDEXPOPUP = 25;

  private static final int LAYOUT_DIALOGMEMORYUNAVAILABLE = 26;

  private static final int LAYOUT_DIALOGOPENNOTIFICATIONLAYOUT = 27;

  private static final int LAYOUT_DIALOGSHARE = 28;

  private static final int LAYOUT_DIALOGSTARTEDUUSERPERMISSION = 29;

  private static final int LAYOUT_DIALOGWIFIHINT = 30;


  private static final int LAYOUT_EXCLUSIVERADIODETAILSDATEITEM = 32;

  private static final int LAYOUT_EXCLUSIVERADIODETAILSNORMALITEM = 33;

  private static final int LAYOUT_EXCLUSIVERADIOHEADVIEW = 34;

  private static final int LAYOUT_FINDMORECLASSITEM = 35;

  private static final int LAYOUT_FOLLOWLISTITEM = 36;

  private static final int LAYOUT_FRAGMENTAUDIOPLAYER = 37;

  private static final int LAYOUT_FRAGMENTCOURSECHAPTERDOCUMENTLAYOUTNEW = 38;

  private static final int LAYOUT_FRAGMENTCOURSEDETAIPLAYVIDEO = 39;

  private static final int LAYOUT_FRAGMENTCOURSEDETAILCHAPTERLAYOUTNEW = 40;

  private static final int LAYOUT_FRAGMENTCOURSEDETAILDOCLAYOUTNEW = 41;

  private static final int LAYOUT_FRAGMENTCOURSEDETAILINFOLAYOUTNEW = 42;

  private static final int LAYOUT_FRAGMENTCOURSEDETAILPLAYAUDIO = 43;

  private static final int LAYOUT_FRAGMENTCOURSEMEDIAAUDIO = 44;

  private static final int LAYOUT_FRAGMENTCOURSEMEDIAVIDEO = 45;

  private static final int LAYOUT_FRAGMENTFOLLOWLIST = 46;

  private static final int LAYOUT_FRAGMENTFREEZONELAYOUT = 47;

  private static final int LAYOUT_FRAGMENTHISTORYSEARCHLAYOUT = 48;

  private static final int LAYOUT_FRAGMENTHOTSEARCHLAYOUT = 49;

  /**
   * Boundary value: (50 - 1) / 50 = 0, so this is the highest id handled by
   * internalGetViewDataBinding0. Moving it across the boundary, for example to 51, would also
   * require moving its case block into internalGetViewDataBinding1, or getDataBinder would return
   * null for this layout.
   */
  private static final int LAYOUT_FRAGMENTLIKELIST = 50;

  /**
   * First id of the second range: (51 - 1) / 50 = 1. If its case stayed in
   * internalGetViewDataBinding0 while the value is 51, dispatch would send the call to the other
   * method, find no matching case, and return null instead of a binding.
   */
  private static final int LAYOUT_FRAGMENTSEARCHRESULTLAYOUT = 51;

  private static final int LAYOUT_FRAGMENTUSERCENTERLAYOUT = 52;



  /**
   * The value jumps from 52 to 55 and stays inside the second range, so the case for this constant
   * lives in internalGetViewDataBinding1 alongside the other values from 51 upward.
   */
  private static final int LAYOUT_GROUPITEMPERSONCENTERLAYOUT = 55;


  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENTLAYOUT = 57;

  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENTTITLELAYOUT = 58;

  private static final int LAYOUT_ITEMARTICLEDETAILCONTENTIMGLAYOUT = 59;

  private static final int LAYOUT_ITEMARTICLEDETAILCONTENTLAYOUT = 60;

  private static final int LAYOUT_ITEMARTICLEDETAILTITLELAYOUT = 61;

  private static final int LAYOUT_ITEMAUDIOCONTENTTITLE = 62;

  private static final int LAYOUT_ITEMCHAPTERLISTINPLAYER = 63;

  private static final int LAYOUT_ITEMCOUPONLISTLAYOUT = 64;

  private static final int LAYOUT_ITEMCOURSECHAPTERLIST = 65;

  private static final int LAYOUT_ITEMCOURSEDETAILCOMMENT = 66;

  private static final int LAYOUT_ITEMCOURSEDETAILPLAYERVIDEOTITLE = 67;

  private static final int LAYOUT_ITEMCOURSESCHEDULEINVIDEOPLAYER = 68;


  private static final int LAYOUT_ITEMEMPTYCOMMENT = 70;

  private static final int LAYOUT_ITEMFREECOLUMNSLAYOUT = 71;

  private static final int LAYOUT_ITEMFREESKILLLAYOUT = 72;

  private static final int LAYOUT_ITEMRADIO = 73;

  private static final int LAYOUT_ITEMRICHTEXT = 74;

  private static final int LAYOUT_ITEMSHARE = 75;

  private static final int LAYOUT_ITEMTRADINGRECORDLAYOUT = 76;

  private static final int LAYOUT_LAYOUTCOURSEDETAILNEW = 77;

  private static final int LAYOUT_LAYOUTCOURSEDETAILPRICEADS = 78;

  private static final int LAYOUT_LAYOUTCOURSEDETAILTIPS = 79;

  private static final int LAYOUT_LAYOUTCOURSEDISCOUNTHEADER = 80;

  private static final int LAYOUT_LAYOUTCOURSEINFOMATIONDIALOG = 81;

  private static final int LAYOUT_LAYOUTCOURSELISTPOP = 82;

  private static final int LAYOUT_LAYOUTDOWNLOADDIALOG = 83;

  private static final int LAYOUT_LAYOUTDOWNLOADDOCDIALOG = 84;

  private static final int LAYOUT_LAYOUTPLAYERCOVER = 85;

  private static final int LAYOUT_LAYOUTVIDEOBOTTOMBAR = 86;

  private static final int LAYOUT_LAYOUTVIDEOPLAYER = 87;

  private static final int LAYOUT_LIKELISTITEM = 88;

  private static final int LAYOUT_NEWSTARTLAYOUT = 89;



  /**
   * The value jumps from 89 to 92. Dispatch gives (92 - 1) / 50 = 1, the same method as its
   * neighbours, so the gap has no effect on routing.
   */
  private static final int LAYOUT_TANZHIGROUPPERSONCENTERLAYOUT = 92;


  private static final int LAYOUT_VIDEOLAYOUTSPECIAL = 94;

  private static final int LAYOUT_WPSITEMCOURSEINFOLAYOUT = 95;

  private static final int LAYOUT_WPSITEMHOTCOURSEINFOLAYOUT = 96;

  /**
   * Highest id in use: (97 - 1) / 50 = 1. A new layout at 101 would give (101 - 1) / 50 = 2, for
   * which the dispatch switch in getDataBinder has no case. Such a layout would silently bind to
   * null until a third switch method and a matching case 2 were added.
   */
  private static final int LAYOUT_WPSITEMPURCHASEDCOURSEINFOLAYOUT = 97;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense internal ids 1 to 97 used
   * by the switches. The capacity of 97 covers the 84 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(97);

  static {
    // The static block runs once, during class initialisation, so the array is filled before any
    // instance method can read it. SparseIntArray.put on a key that is already present replaces
    // the value, so listing one layout twice would keep only the internal id from the later put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_article_detail_layout, LAYOUT_ACTIVITYARTICLEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_coupon_list_layout, LAYOUT_ACTIVITYCOUPONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_edit_article, LAYOUT_ACTIVITYEDITARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_login_out, LAYOUT_ACTIVITYLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_my_wallet_layout, LAYOUT_ACTIVITYMYWALLETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_permission_setting, LAYOUT_ACTIVITYPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_search_main_layout, LAYOUT_ACTIVITYSEARCHMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.audio_snack_bar_layout, LAYOUT_AUDIOSNACKBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.course_home_type_layout, LAYOUT_COURSEHOMETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_audio_operation_layout, LAYOUT_DIALOGAUDIOOPERATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_audio_time_terminal_layout, LAYOUT_DIALOGAUDIOTIMETERMINALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_clear_history_layout, LAYOUT_DIALOGCLEARHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_comment_layout, LAYOUT_DIALOGCOMMENTLAYOUT);
    // The resource name dialog_ensure_buyt is used exactly as spelled. The constant, the tag
    // string in the switch and the key in InnerLayoutIdLookup all repeat that spelling, so a
    // rename has to touch each of them in the same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_ensure_buyt, LAYOUT_DIALOGENSUREBUYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_exchange_success, LAYOUT_DIALOGEXCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_force_update, LAYOUT_DIALOGFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_hint_to_buy, LAYOUT_DIALOGHINTTOBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_index_popup, LAYOUT_DIALOGINDEXPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_memory_unavailable, LAYOUT_DIALOGMEMORYUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_open_notification_layout, LAYOUT_DIALOGOPENNOTIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_start_edu_user_permission, LAYOUT_DIALOGSTARTEDUUSERPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.dialog_wifi_hint, LAYOUT_DIALOGWIFIHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.exclusive_radio_details_date_item, LAYOUT_EXCLUSIVERADIODETAILSDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.exclusive_radio_details_normal_item, LAYOUT_EXCLUSIVERADIODETAILSNORMALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.exclusive_radio_head_view, LAYOUT_EXCLUSIVERADIOHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.find_more_class_item, LAYOUT_FINDMORECLASSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.follow_list_item, LAYOUT_FOLLOWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_audio_player, LAYOUT_FRAGMENTAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_chapter_document_layout_new, LAYOUT_FRAGMENTCOURSECHAPTERDOCUMENTLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_detai_play_video, LAYOUT_FRAGMENTCOURSEDETAIPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_detail_chapter_layout_new, LAYOUT_FRAGMENTCOURSEDETAILCHAPTERLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_detail_doc_layout_new, LAYOUT_FRAGMENTCOURSEDETAILDOCLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_detail_info_layout_new, LAYOUT_FRAGMENTCOURSEDETAILINFOLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_detail_play_audio, LAYOUT_FRAGMENTCOURSEDETAILPLAYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_media_audio, LAYOUT_FRAGMENTCOURSEMEDIAAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_course_media_video, LAYOUT_FRAGMENTCOURSEMEDIAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_follow_list, LAYOUT_FRAGMENTFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_free_zone_layout, LAYOUT_FRAGMENTFREEZONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_history_search_layout, LAYOUT_FRAGMENTHISTORYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_hot_search_layout, LAYOUT_FRAGMENTHOTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_like_list, LAYOUT_FRAGMENTLIKELIST);
    // This is the first put whose internal id falls in the second switch. The order of puts does
    // not affect lookups, because SparseIntArray keeps its keys sorted internally and finds a key
    // by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_search_result_layout, LAYOUT_FRAGMENTSEARCHRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.fragment_user_center_layout, LAYOUT_FRAGMENTUSERCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.group_item_person_center_layout, LAYOUT_GROUPITEMPERSONCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_article_detail_comment_layout, LAYOUT_ITEMARTICLEDETAILCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_article_detail_comment_title_layout, LAYOUT_ITEMARTICLEDETAILCOMMENTTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_article_detail_content_img_layout, LAYOUT_ITEMARTICLEDETAILCONTENTIMGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_article_detail_content_layout, LAYOUT_ITEMARTICLEDETAILCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_article_detail_title_layout, LAYOUT_ITEMARTICLEDETAILTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_audio_content_title, LAYOUT_ITEMAUDIOCONTENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_chapter_list_in_player, LAYOUT_ITEMCHAPTERLISTINPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_coupon_list_layout, LAYOUT_ITEMCOUPONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_course_chapter_list, LAYOUT_ITEMCOURSECHAPTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_course_detail_comment, LAYOUT_ITEMCOURSEDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_course_detail_player_video_title, LAYOUT_ITEMCOURSEDETAILPLAYERVIDEOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_course_schedule_in_video_player, LAYOUT_ITEMCOURSESCHEDULEINVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_empty_comment, LAYOUT_ITEMEMPTYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_free_columns_layout, LAYOUT_ITEMFREECOLUMNSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_free_skill_layout, LAYOUT_ITEMFREESKILLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_radio, LAYOUT_ITEMRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_rich_text, LAYOUT_ITEMRICHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.item_trading_record_layout, LAYOUT_ITEMTRADINGRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_course_detail_new, LAYOUT_LAYOUTCOURSEDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_course_detail_price_ads, LAYOUT_LAYOUTCOURSEDETAILPRICEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_course_detail_tips, LAYOUT_LAYOUTCOURSEDETAILTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_course_discount_header, LAYOUT_LAYOUTCOURSEDISCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_course_infomation_dialog, LAYOUT_LAYOUTCOURSEINFOMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_course_list_pop, LAYOUT_LAYOUTCOURSELISTPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_download_dialog, LAYOUT_LAYOUTDOWNLOADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_download_doc_dialog, LAYOUT_LAYOUTDOWNLOADDOCDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_player_cover, LAYOUT_LAYOUTPLAYERCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_video_bottom_bar, LAYOUT_LAYOUTVIDEOBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.layout_video_player, LAYOUT_LAYOUTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.like_list_item, LAYOUT_LIKELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.new_start_layout, LAYOUT_NEWSTARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.tan_zhi_group_person_center_layout, LAYOUT_TANZHIGROUPPERSONCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.video_layout_special, LAYOUT_VIDEOLAYOUTSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.wps_item_course_info_layout, LAYOUT_WPSITEMCOURSEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.wps_item_hot_course_info_layout, LAYOUT_WPSITEMHOTCOURSEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvavio.excellentclass.R.layout.wps_item_purchased_course_info_layout, LAYOUT_WPSITEMPURCHASEDCOURSEINFOLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Its only caller, getDataBinder, has already
   * rejected a null tag. Each case still compares the tag with a string literal on the left of
   * equals, so a tag that is not a String simply fails to match and reaches that case's throw. An
   * id with no case here leaves the switch and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case block ends in either a return or a throw, so control never falls through from one
    // case into the next, and the trailing return null is reached only when no label matches.
    switch(internalId) {
      // Worked trace: inflating activity_article_detail_layout looks up internal id 1, dispatch
      // computes (1 - 1) / 50 = 0 and calls this method, and a root tag equal to
      // layout/activity_article_detail_layout_0 produces the new binding.
      case  LAYOUT_ACTIVITYARTICLEDETAILLAYOUT: {
        // Only the exact string passes. A tag such as layout/activity_article_detail_layout_1, a
        // tag naming a different layout, or a non-String object all fail this test and fall to the
        // throw below.
        if ("layout/activity_article_detail_layout_0".equals(tag)) {
          // Each call constructs a fresh binding from the passed component and root view. Nothing
          // is cached in this class, so two calls with the same view return two distinct objects.
          return new ActivityArticleDetailLayoutBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString, so the message also shows a non-String
        // tag. The exception is IllegalArgumentException, unlike the RuntimeException
        // getDataBinder throws when the tag is null.
        throw new IllegalArgumentException("The tag for activity_article_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONLISTLAYOUT: {
        if ("layout/activity_coupon_list_layout_0".equals(tag)) {
          return new ActivityCouponListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITARTICLE: {
        if ("layout/activity_edit_article_0".equals(tag)) {
          return new ActivityEditArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINOUT: {
        if ("layout/activity_login_out_0".equals(tag)) {
          return new ActivityLoginOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_out is invalid. Received: " + tag);
      }
      // Internal id 5, dispatch (5 - 1) / 50 = 0, so the call lands here. The expected tag is the
      // layout name with the layout/ prefix and the _0 suffix added, the same pattern every case
      // in both methods follows.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWALLETLAYOUT: {
        if ("layout/activity_my_wallet_layout_0".equals(tag)) {
          return new ActivityMyWalletLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONSETTING: {
        if ("layout/activity_permission_setting_0".equals(tag)) {
          return new ActivityPermissionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHMAINLAYOUT: {
        if ("layout/activity_search_main_layout_0".equals(tag)) {
          return new ActivitySearchMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOSNACKBARLAYOUT: {
        if ("layout/audio_snack_bar_layout_0".equals(tag)) {
          return new AudioSnackBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_snack_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHOMETYPELAYOUT: {
        if ("layout/course_home_type_layout_0".equals(tag)) {
          return new CourseHomeTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_home_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUDIOOPERATIONLAYOUT: {
        if ("layout/dialog_audio_operation_layout_0".equals(tag)) {
          return new DialogAudioOperationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_audio_operation_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUDIOTIMETERMINALLAYOUT: {
        if ("layout/dialog_audio_time_terminal_layout_0".equals(tag)) {
          return new DialogAudioTimeTerminalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_audio_time_terminal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLEARHISTORYLAYOUT: {
        if ("layout/dialog_clear_history_layout_0".equals(tag)) {
          return new DialogClearHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clear_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMENTLAYOUT: {
        if ("layout/dialog_comment_layout_0".equals(tag)) {
          return new DialogCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment_layout is invalid. Received: " + tag);
      }
      // Internal id 21, dispatch (21 - 1) / 50 = 0. The tag literal must match the key stored for
      // this layout in InnerLayoutIdLookup, or getLayoutId and this check would disagree about the
      // same view.
      case  LAYOUT_DIALOGENSUREBUYT: {
        if ("layout/dialog_ensure_buyt_0".equals(tag)) {
          return new DialogEnsureBuytBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ensure_buyt is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXCHANGESUCCESS: {
        if ("layout/dialog_exchange_success_0".equals(tag)) {
          return new DialogExchangeSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exchange_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFORCEUPDATE: {
        if ("layout/dialog_force_update_0".equals(tag)) {
          return new DialogForceUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_force_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHINTTOBUY: {
        if ("layout/dialog_hint_to_buy_0".equals(tag)) {
          return new DialogHintToBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hint_to_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINDEXPOPUP: {
        if ("layout/dialog_index_popup_0".equals(tag)) {
          return new DialogIndexPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_index_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMEMORYUNAVAILABLE: {
        if ("layout/dialog_memory_unavailable_0".equals(tag)) {
          return new DialogMemoryUnavailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_memory_unavailable is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPENNOTIFICATIONLAYOUT: {
        if ("layout/dialog_open_notification_layout_0".equals(tag)) {
          return new DialogOpenNotificationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_notification_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTARTEDUUSERPERMISSION: {
        if ("layout/dialog_start_edu_user_permission_0".equals(tag)) {
          return new DialogStartEduUserPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_edu_user_permission is invalid. Received: " + tag);
      }
      // Internal id 30, dispatch (30 - 1) / 50 = 0. As elsewhere, a wrong tag does not fall back
      // to another layout's case; it throws straight away from this block.
      case  LAYOUT_DIALOGWIFIHINT: {
        if ("layout/dialog_wifi_hint_0".equals(tag)) {
          return new DialogWifiHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wifi_hint is invalid. Received: " + tag);
      }
      // Internal id 32, dispatch (32 - 1) / 50 = 0. Ids 30 and 32 sit next to each other in this
      // switch even though 31 has no label; the switch simply has no entry between them.
      case  LAYOUT_EXCLUSIVERADIODETAILSDATEITEM: {
        if ("layout/exclusive_radio_details_date_item_0".equals(tag)) {
          return new ExclusiveRadioDetailsDateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exclusive_radio_details_date_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXCLUSIVERADIODETAILSNORMALITEM: {
        if ("layout/exclusive_radio_details_normal_item_0".equals(tag)) {
          return new ExclusiveRadioDetailsNormalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exclusive_radio_details_normal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXCLUSIVERADIOHEADVIEW: {
        if ("layout/exclusive_radio_head_view_0".equals(tag)) {
          return new ExclusiveRadioHeadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exclusive_radio_head_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FINDMORECLASSITEM: {
        if ("layout/find_more_class_item_0".equals(tag)) {
          return new FindMoreClassItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_more_class_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWLISTITEM: {
        if ("layout/follow_list_item_0".equals(tag)) {
          return new FollowListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOPLAYER: {
        if ("layout/fragment_audio_player_0".equals(tag)) {
          return new FragmentAudioPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSECHAPTERDOCUMENTLAYOUTNEW: {
        if ("layout/fragment_course_chapter_document_layout_new_0".equals(tag)) {
          return new FragmentCourseChapterDocumentLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_chapter_document_layout_new is invalid. Received: " + tag);
      }
      // The resource name fragment_course_detai_play_video is used as spelled, in the tag, the
      // constant and the class name alike. Internal id 39 gives (39 - 1) / 50 = 0, so the call
      // lands here.
      case  LAYOUT_FRAGMENTCOURSEDETAIPLAYVIDEO: {
        if ("layout/fragment_course_detai_play_video_0".equals(tag)) {
          return new FragmentCourseDetaiPlayVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detai_play_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAILCHAPTERLAYOUTNEW: {
        if ("layout/fragment_course_detail_chapter_layout_new_0".equals(tag)) {
          return new FragmentCourseDetailChapterLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail_chapter_layout_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAILDOCLAYOUTNEW: {
        if ("layout/fragment_course_detail_doc_layout_new_0".equals(tag)) {
          return new FragmentCourseDetailDocLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail_doc_layout_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAILINFOLAYOUTNEW: {
        if ("layout/fragment_course_detail_info_layout_new_0".equals(tag)) {
          return new FragmentCourseDetailInfoLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail_info_layout_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAILPLAYAUDIO: {
        if ("layout/fragment_course_detail_play_audio_0".equals(tag)) {
          return new FragmentCourseDetailPlayAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail_play_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEMEDIAAUDIO: {
        if ("layout/fragment_course_media_audio_0".equals(tag)) {
          return new FragmentCourseMediaAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_media_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEMEDIAVIDEO: {
        if ("layout/fragment_course_media_video_0".equals(tag)) {
          return new FragmentCourseMediaVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_media_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWLIST: {
        if ("layout/fragment_follow_list_0".equals(tag)) {
          return new FragmentFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEZONELAYOUT: {
        if ("layout/fragment_free_zone_layout_0".equals(tag)) {
          return new FragmentFreeZoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_zone_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYSEARCHLAYOUT: {
        if ("layout/fragment_history_search_layout_0".equals(tag)) {
          return new FragmentHistorySearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOTSEARCHLAYOUT: {
        if ("layout/fragment_hot_search_layout_0".equals(tag)) {
          return new FragmentHotSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_search_layout is invalid. Received: " + tag);
      }
      // Last case of the first method: internal id 50 gives (50 - 1) / 50 = 0. Any case added to
      // this method must keep an id no higher than 50, or dispatch will never reach it.
      case  LAYOUT_FRAGMENTLIKELIST: {
        if ("layout/fragment_like_list_0".equals(tag)) {
          return new FragmentLikeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_like_list is invalid. Received: " + tag);
      }
    }
    // Reached when internalId is in 1 to 50 but has no case label. getDataBinder passes this null
    // straight back to its caller without throwing.
    return null;
  }

  /**
   * Builds the binding for ids whose (id - 1) / 50 equals 1, which by the arithmetic covers 51 to
   * 100; 97 is the highest value in use. It takes the same arguments as
   * internalGetViewDataBinding0 and follows the same return-or-throw pattern in every case.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked trace: fragment_search_result_layout looks up internal id 51, dispatch computes (51
      // - 1) / 50 = 1, and a tag equal to layout/fragment_search_result_layout_0 yields the
      // binding.
      case  LAYOUT_FRAGMENTSEARCHRESULTLAYOUT: {
        if ("layout/fragment_search_result_layout_0".equals(tag)) {
          return new FragmentSearchResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCENTERLAYOUT: {
        if ("layout/fragment_user_center_layout_0".equals(tag)) {
          return new FragmentUserCenterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center_layout is invalid. Received: " + tag);
      }
      // Internal id 55 gives (55 - 1) / 50 = 1. Label order inside the switch carries no meaning;
      // only the label values decide which case runs.
      case  LAYOUT_GROUPITEMPERSONCENTERLAYOUT: {
        if ("layout/group_item_person_center_layout_0".equals(tag)) {
          return new GroupItemPersonCenterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_item_person_center_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCOMMENTLAYOUT: {
        if ("layout/item_article_detail_comment_layout_0".equals(tag)) {
          return new ItemArticleDetailCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCOMMENTTITLELAYOUT: {
        if ("layout/item_article_detail_comment_title_layout_0".equals(tag)) {
          return new ItemArticleDetailCommentTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_comment_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCONTENTIMGLAYOUT: {
        if ("layout/item_article_detail_content_img_layout_0".equals(tag)) {
          return new ItemArticleDetailContentImgLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_content_img_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCONTENTLAYOUT: {
        if ("layout/item_article_detail_content_layout_0".equals(tag)) {
          return new ItemArticleDetailContentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILTITLELAYOUT: {
        if ("layout/item_article_detail_title_layout_0".equals(tag)) {
          return new ItemArticleDetailTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_title_layout is invalid. Received: " + tag);
      }
      // Internal id 62 gives (62 - 1) / 50 = 1. A root view carrying this layout's tag but
      // inflated under a different layout id would not arrive here; that case would compare
      // against the other layout's literal and throw.
      case  LAYOUT_ITEMAUDIOCONTENTTITLE: {
        if ("layout/item_audio_content_title_0".equals(tag)) {
          return new ItemAudioContentTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio_content_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHAPTERLISTINPLAYER: {
        if ("layout/item_chapter_list_in_player_0".equals(tag)) {
          return new ItemChapterListInPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chapter_list_in_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPONLISTLAYOUT: {
        if ("layout/item_coupon_list_layout_0".equals(tag)) {
          return new ItemCouponListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSECHAPTERLIST: {
        if ("layout/item_course_chapter_list_0".equals(tag)) {
          return new ItemCourseChapterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_chapter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEDETAILCOMMENT: {
        if ("layout/item_course_detail_comment_0".equals(tag)) {
          return new ItemCourseDetailCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEDETAILPLAYERVIDEOTITLE: {
        if ("layout/item_course_detail_player_video_title_0".equals(tag)) {
          return new ItemCourseDetailPlayerVideoTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_player_video_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSESCHEDULEINVIDEOPLAYER: {
        if ("layout/item_course_schedule_in_video_player_0".equals(tag)) {
          return new ItemCourseScheduleInVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_schedule_in_video_player is invalid. Received: " + tag);
      }
      // Internal id 70 gives (70 - 1) / 50 = 1. The ids 68 and 70 are adjacent cases here with no
      // label for 69 between them.
      case  LAYOUT_ITEMEMPTYCOMMENT: {
        if ("layout/item_empty_comment_0".equals(tag)) {
          return new ItemEmptyCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREECOLUMNSLAYOUT: {
        if ("layout/item_free_columns_layout_0".equals(tag)) {
          return new ItemFreeColumnsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_columns_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREESKILLLAYOUT: {
        if ("layout/item_free_skill_layout_0".equals(tag)) {
          return new ItemFreeSkillLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_skill_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRADIO: {
        if ("layout/item_radio_0".equals(tag)) {
          return new ItemRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRICHTEXT: {
        if ("layout/item_rich_text_0".equals(tag)) {
          return new ItemRichTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rich_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHARE: {
        if ("layout/item_share_0".equals(tag)) {
          return new ItemShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADINGRECORDLAYOUT: {
        if ("layout/item_trading_record_layout_0".equals(tag)) {
          return new ItemTradingRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trading_record_layout is invalid. Received: " + tag);
      }
      // Internal id 77 gives (77 - 1) / 50 = 1. The tag literal repeats the resource name
      // including its layout_ prefix, giving layout/layout_course_detail_new_0.
      case  LAYOUT_LAYOUTCOURSEDETAILNEW: {
        if ("layout/layout_course_detail_new_0".equals(tag)) {
          return new LayoutCourseDetailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOURSEDETAILPRICEADS: {
        if ("layout/layout_course_detail_price_ads_0".equals(tag)) {
          return new LayoutCourseDetailPriceAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_detail_price_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOURSEDETAILTIPS: {
        if ("layout/layout_course_detail_tips_0".equals(tag)) {
          return new LayoutCourseDetailTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_detail_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOURSEDISCOUNTHEADER: {
        if ("layout/layout_course_discount_header_0".equals(tag)) {
          return new LayoutCourseDiscountHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_discount_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOURSEINFOMATIONDIALOG: {
        if ("layout/layout_course_infomation_dialog_0".equals(tag)) {
          return new LayoutCourseInfomationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_infomation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOURSELISTPOP: {
        if ("layout/layout_course_list_pop_0".equals(tag)) {
          return new LayoutCourseListPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_list_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOWNLOADDIALOG: {
        if ("layout/layout_download_dialog_0".equals(tag)) {
          return new LayoutDownloadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOWNLOADDOCDIALOG: {
        if ("layout/layout_download_doc_dialog_0".equals(tag)) {
          return new LayoutDownloadDocDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_doc_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYERCOVER: {
        if ("layout/layout_player_cover_0".equals(tag)) {
          return new LayoutPlayerCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOBOTTOMBAR: {
        if ("layout/layout_video_bottom_bar_0".equals(tag)) {
          return new LayoutVideoBottomBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_bottom_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOPLAYER: {
        if ("layout/layout_video_player_0".equals(tag)) {
          return new LayoutVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_player is invalid. Received: " + tag);
      }
      // Internal id 88 gives (88 - 1) / 50 = 1. Both this case and follow_list_item in the first
      // method use the same tag pattern, so only the name part tells them apart.
      case  LAYOUT_LIKELISTITEM: {
        if ("layout/like_list_item_0".equals(tag)) {
          return new LikeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for like_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSTARTLAYOUT: {
        if ("layout/new_start_layout_0".equals(tag)) {
          return new NewStartLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_start_layout is invalid. Received: " + tag);
      }
      // Internal id 92 gives (92 - 1) / 50 = 1. The tag string spells the resource name in full,
      // matching the key stored for it in InnerLayoutIdLookup.
      case  LAYOUT_TANZHIGROUPPERSONCENTERLAYOUT: {
        if ("layout/tan_zhi_group_person_center_layout_0".equals(tag)) {
          return new TanZhiGroupPersonCenterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tan_zhi_group_person_center_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTSPECIAL: {
        if ("layout/video_layout_special_0".equals(tag)) {
          return new VideoLayoutSpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_special is invalid. Received: " + tag);
      }
      case  LAYOUT_WPSITEMCOURSEINFOLAYOUT: {
        if ("layout/wps_item_course_info_layout_0".equals(tag)) {
          return new WpsItemCourseInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wps_item_course_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WPSITEMHOTCOURSEINFOLAYOUT: {
        if ("layout/wps_item_hot_course_info_layout_0".equals(tag)) {
          return new WpsItemHotCourseInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wps_item_hot_course_info_layout is invalid. Received: " + tag);
      }
      // Last case of the second method, internal id 97: (97 - 1) / 50 = 1. A new case above 100
      // could not be placed in this method, because dispatch would send it to a quotient of 2.
      case  LAYOUT_WPSITEMPURCHASEDCOURSEINFOLAYOUT: {
        if ("layout/wps_item_purchased_course_info_layout_0".equals(tag)) {
          return new WpsItemPurchasedCourseInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wps_item_purchased_course_info_layout is invalid. Received: " + tag);
      }
    }
    // Reached when internalId is at least 51 but has no case label. As in the first method, the
    // caller receives null rather than an exception.
    return null;
  }

  /**
   * Turns an inflated layout into its binding in three steps: resource id to internal id, tag
   * check, and dispatch by range. The result is null for layouts this mapper does not know. It
   * throws when a known layout's root view has no tag, or when the tag does not match that
   * layout's expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. A layout with no binding, or one
    // this module does not list, therefore yields 0 here and goes straight to the final return.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for mapped layouts, so an untagged root view of an unmapped layout gets
    // null back instead of an exception.
    if(internalId > 0) {
      // The view must be non-null at this point; calling getTag on a null view throws
      // NullPointerException before any of the tag checks below.
      Object tag = view.getTag();
      if(tag == null) {
        // A null tag raises a plain RuntimeException, not the IllegalArgumentException used for a
        // wrong tag, so a caller catching only the latter will not catch this case.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the method. For example, internal id 37 gives 36 / 50 = 0 and goes
      // to the first method, while 88 gives 87 / 50 = 1 and goes to the second. Because internalId
      // is at least 1 here, the quotient is never negative.
      switch((internalId - 1) / 50) {
        case 0: {
          // Quotient 0 covers internal ids 1 to 50; whatever the called method returns or throws
          // passes straight through to the caller.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          // Quotient 1 covers internal ids 51 to 100; the result passes through unchanged,
          // including a null from an id with no case.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for unmapped layouts, and for a quotient other than 0 or 1, which the current ids
    // from 1 to 97 cannot produce.
    return null;
  }

  /**
   * Overload that takes several root views for one layout. It resolves the layout through the same
   * lookup as the single-view form and requires the first view to carry a tag whenever the layout
   * is mapped.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below from
    // being out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first element's tag is read; the other elements of the array are not examined
      // here.
      Object tag = views[0].getTag();
      if(tag == null) {
        // The message and exception type are the same as in the single-view overload, so both
        // forms report a missing tag the same way.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, with 0 returned for any tag that is
   * not a key in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched. No null key is ever stored, so this
    // gives the same result a lookup would, without the extra work.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys loads that holder class and runs its static
    // block. The map is therefore built on the first call here, not when the mapper is
    // constructed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is mapped to 0
    // explicitly. Example: layout/item_radio_0 returns R.layout.item_radio, while
    // layout/item_radio_1 returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name through InnerBrLookup. The first call initialises that holder
   * class, in the same way getLayoutId initialises the layout table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so an id outside 0 to 23, such as
    // 24 or -1, comes back as null instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding a new instance of the library's base-adapter mapper;
   * nothing is kept between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table used by convertBrIdToString. Being a nested static class, its
   * table is built on first use rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 25 is one more than the 24 entries put below. SparseArray grows by itself,
     * so the figure affects only the initial allocation.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Keys run from 0 to 23 without gaps, one name per key. A second put on an existing key
      // would replace the earlier name, so each id must appear only once.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "replyBean");
      sKeys.put(3, "hasHotData");
      sKeys.put(4, "isLast");
      sKeys.put(5, "isPublished");
      sKeys.put(6, "hasNet");
      sKeys.put(7, "detailData");
      sKeys.put(8, "hasVipCard");
      sKeys.put(9, "title");
      sKeys.put(10, "praiseData");
      sKeys.put(11, "content");
      sKeys.put(12, "canAsk");
      sKeys.put(13, "isLogin");
      sKeys.put(14, "isCurrent");
      sKeys.put(15, "hasSearchData");
      sKeys.put(16, "commentBean");
      sKeys.put(17, "isSelected");
      sKeys.put(18, "userCenterData");
      sKeys.put(19, "progress");
      sKeys.put(20, "text");
      sKeys.put(21, "canSwitchAudio");
      sKeys.put(22, "bean");
      // Highest key stored; any larger id reaches convertBrIdToString as a miss and returns null.
      sKeys.put(23, "isRadioCourse");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId. Its keys are the same literals the
   * switch cases test, and its values are R.layout ids, the same ids used as keys in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 97 up to 128 buckets. At the default load factor of
     * 0.75 that holds 96 entries before resizing, so the 84 puts below never cause a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Keys are compared with String.equals, so case, the layout/ prefix and the _0 suffix all
      // have to match exactly. A later put with the same key would replace the earlier value.
      sKeys.put("layout/activity_article_detail_layout_0", com.norvavio.excellentclass.R.layout.activity_article_detail_layout);
      sKeys.put("layout/activity_coupon_list_layout_0", com.norvavio.excellentclass.R.layout.activity_coupon_list_layout);
      sKeys.put("layout/activity_edit_article_0", com.norvavio.excellentclass.R.layout.activity_edit_article);
      sKeys.put("layout/activity_login_out_0", com.norvavio.excellentclass.R.layout.activity_login_out);
      sKeys.put("layout/activity_main_0", com.norvavio.excellentclass.R.layout.activity_main);
      sKeys.put("layout/activity_my_wallet_layout_0", com.norvavio.excellentclass.R.layout.activity_my_wallet_layout);
      sKeys.put("layout/activity_permission_setting_0", com.norvavio.excellentclass.R.layout.activity_permission_setting);
      sKeys.put("layout/activity_search_main_layout_0", com.norvavio.excellentclass.R.layout.activity_search_main_layout);
      sKeys.put("layout/activity_test_0", com.norvavio.excellentclass.R.layout.activity_test);
      sKeys.put("layout/audio_snack_bar_layout_0", com.norvavio.excellentclass.R.layout.audio_snack_bar_layout);
      sKeys.put("layout/course_home_type_layout_0", com.norvavio.excellentclass.R.layout.course_home_type_layout);
      sKeys.put("layout/dialog_audio_operation_layout_0", com.norvavio.excellentclass.R.layout.dialog_audio_operation_layout);
      sKeys.put("layout/dialog_audio_time_terminal_layout_0", com.norvavio.excellentclass.R.layout.dialog_audio_time_terminal_layout);
      sKeys.put("layout/dialog_clear_history_layout_0", com.norvavio.excellentclass.R.layout.dialog_clear_history_layout);
      sKeys.put("layout/dialog_comment_layout_0", com.norvavio.excellentclass.R.layout.dialog_comment_layout);
      sKeys.put("layout/dialog_ensure_buyt_0", com.norvavio.excellentclass.R.layout.dialog_ensure_buyt);
      sKeys.put("layout/dialog_exchange_success_0", com.norvavio.excellentclass.R.layout.dialog_exchange_success);
      sKeys.put("layout/dialog_force_update_0", com.norvavio.excellentclass.R.layout.dialog_force_update);
      sKeys.put("layout/dialog_hint_to_buy_0", com.norvavio.excellentclass.R.layout.dialog_hint_to_buy);
      sKeys.put("layout/dialog_index_popup_0", com.norvavio.excellentclass.R.layout.dialog_index_popup);
      sKeys.put("layout/dialog_memory_unavailable_0", com.norvavio.excellentclass.R.layout.dialog_memory_unavailable);
      sKeys.put("layout/dialog_open_notification_layout_0", com.norvavio.excellentclass.R.layout.dialog_open_notification_layout);
      sKeys.put("layout/dialog_share_0", com.norvavio.excellentclass.R.layout.dialog_share);
      sKeys.put("layout/dialog_start_edu_user_permission_0", com.norvavio.excellentclass.R.layout.dialog_start_edu_user_permission);
      sKeys.put("layout/dialog_wifi_hint_0", com.norvavio.excellentclass.R.layout.dialog_wifi_hint);
      sKeys.put("layout/exclusive_radio_details_date_item_0", com.norvavio.excellentclass.R.layout.exclusive_radio_details_date_item);
      sKeys.put("layout/exclusive_radio_details_normal_item_0", com.norvavio.excellentclass.R.layout.exclusive_radio_details_normal_item);
      sKeys.put("layout/exclusive_radio_head_view_0", com.norvavio.excellentclass.R.layout.exclusive_radio_head_view);
      sKeys.put("layout/find_more_class_item_0", com.norvavio.excellentclass.R.layout.find_more_class_item);
      sKeys.put("layout/follow_list_item_0", com.norvavio.excellentclass.R.layout.follow_list_item);
      sKeys.put("layout/fragment_audio_player_0", com.norvavio.excellentclass.R.layout.fragment_audio_player);
      sKeys.put("layout/fragment_course_chapter_document_layout_new_0", com.norvavio.excellentclass.R.layout.fragment_course_chapter_document_layout_new);
      sKeys.put("layout/fragment_course_detai_play_video_0", com.norvavio.excellentclass.R.layout.fragment_course_detai_play_video);
      sKeys.put("layout/fragment_course_detail_chapter_layout_new_0", com.norvavio.excellentclass.R.layout.fragment_course_detail_chapter_layout_new);
      sKeys.put("layout/fragment_course_detail_doc_layout_new_0", com.norvavio.excellentclass.R.layout.fragment_course_detail_doc_layout_new);
      sKeys.put("layout/fragment_course_detail_info_layout_new_0", com.norvavio.excellentclass.R.layout.fragment_course_detail_info_layout_new);
      sKeys.put("layout/fragment_course_detail_play_audio_0", com.norvavio.excellentclass.R.layout.fragment_course_detail_play_audio);
      sKeys.put("layout/fragment_course_media_audio_0", com.norvavio.excellentclass.R.layout.fragment_course_media_audio);
      sKeys.put("layout/fragment_course_media_video_0", com.norvavio.excellentclass.R.layout.fragment_course_media_video);
      sKeys.put("layout/fragment_follow_list_0", com.norvavio.excellentclass.R.layout.fragment_follow_list);
      sKeys.put("layout/fragment_free_zone_layout_0", com.norvavio.excellentclass.R.layout.fragment_free_zone_layout);
      sKeys.put("layout/fragment_history_search_layout_0", com.norvavio.excellentclass.R.layout.fragment_history_search_layout);
      sKeys.put("layout/fragment_hot_search_layout_0", com.norvavio.excellentclass.R.layout.fragment_hot_search_layout);
      sKeys.put("layout/fragment_like_list_0", com.norvavio.excellentclass.R.layout.fragment_like_list);
      // This key pairs with internal id 51 on the binding side. The map itself has no notion of
      // the two ranges; only getDataBinder splits layouts by range.
      sKeys.put("layout/fragment_search_result_layout_0", com.norvavio.excellentclass.R.layout.fragment_search_result_layout);
      sKeys.put("layout/fragment_user_center_layout_0", com.norvavio.excellentclass.R.layout.fragment_user_center_layout);
      sKeys.put("layout/group_item_person_center_layout_0", com.norvavio.excellentclass.R.layout.group_item_person_center_layout);
      sKeys.put("layout/item_article_detail_comment_layout_0", com.norvavio.excellentclass.R.layout.item_article_detail_comment_layout);
      sKeys.put("layout/item_article_detail_comment_title_layout_0", com.norvavio.excellentclass.R.layout.item_article_detail_comment_title_layout);
      sKeys.put("layout/item_article_detail_content_img_layout_0", com.norvavio.excellentclass.R.layout.item_article_detail_content_img_layout);
      sKeys.put("layout/item_article_detail_content_layout_0", com.norvavio.excellentclass.R.layout.item_article_detail_content_layout);
      sKeys.put("layout/item_article_detail_title_layout_0", com.norvavio.excellentclass.R.layout.item_article_detail_title_layout);
      sKeys.put("layout/item_audio_content_title_0", com.norvavio.excellentclass.R.layout.item_audio_content_title);
      sKeys.put("layout/item_chapter_list_in_player_0", com.norvavio.excellentclass.R.layout.item_chapter_list_in_player);
      sKeys.put("layout/item_coupon_list_layout_0", com.norvavio.excellentclass.R.layout.item_coupon_list_layout);
      sKeys.put("layout/item_course_chapter_list_0", com.norvavio.excellentclass.R.layout.item_course_chapter_list);
      sKeys.put("layout/item_course_detail_comment_0", com.norvavio.excellentclass.R.layout.item_course_detail_comment);
      sKeys.put("layout/item_course_detail_player_video_title_0", com.norvavio.excellentclass.R.layout.item_course_detail_player_video_title);
      sKeys.put("layout/item_course_schedule_in_video_player_0", com.norvavio.excellentclass.R.layout.item_course_schedule_in_video_player);
      sKeys.put("layout/item_empty_comment_0", com.norvavio.excellentclass.R.layout.item_empty_comment);
      sKeys.put("layout/item_free_columns_layout_0", com.norvavio.excellentclass.R.layout.item_free_columns_layout);
      sKeys.put("layout/item_free_skill_layout_0", com.norvavio.excellentclass.R.layout.item_free_skill_layout);
      sKeys.put("layout/item_radio_0", com.norvavio.excellentclass.R.layout.item_radio);
      sKeys.put("layout/item_rich_text_0", com.norvavio.excellentclass.R.layout.item_rich_text);
      sKeys.put("layout/item_share_0", com.norvavio.excellentclass.R.layout.item_share);
      sKeys.put("layout/item_trading_record_layout_0", com.norvavio.excellentclass.R.layout.item_trading_record_layout);
      sKeys.put("layout/layout_course_detail_new_0", com.norvavio.excellentclass.R.layout.layout_course_detail_new);
      sKeys.put("layout/layout_course_detail_price_ads_0", com.norvavio.excellentclass.R.layout.layout_course_detail_price_ads);
      sKeys.put("layout/layout_course_detail_tips_0", com.norvavio.excellentclass.R.layout.layout_course_detail_tips);
      sKeys.put("layout/layout_course_discount_header_0", com.norvavio.excellentclass.R.layout.layout_course_discount_header);
      sKeys.put("layout/layout_course_infomation_dialog_0", com.norvavio.excellentclass.R.layout.layout_course_infomation_dialog);
      sKeys.put("layout/layout_course_list_pop_0", com.norvavio.excellentclass.R.layout.layout_course_list_pop);
      sKeys.put("layout/layout_download_dialog_0", com.norvavio.excellentclass.R.layout.layout_download_dialog);
      sKeys.put("layout/layout_download_doc_dialog_0", com.norvavio.excellentclass.R.layout.layout_download_doc_dialog);
      sKeys.put("layout/layout_player_cover_0", com.norvavio.excellentclass.R.layout.layout_player_cover);
      sKeys.put("layout/layout_video_bottom_bar_0", com.norvavio.excellentclass.R.layout.layout_video_bottom_bar);
      sKeys.put("layout/layout_video_player_0", com.norvavio.excellentclass.R.layout.layout_video_player);
      sKeys.put("layout/like_list_item_0", com.norvavio.excellentclass.R.layout.like_list_item);
      sKeys.put("layout/new_start_layout_0", com.norvavio.excellentclass.R.layout.new_start_layout);
      sKeys.put("layout/tan_zhi_group_person_center_layout_0", com.norvavio.excellentclass.R.layout.tan_zhi_group_person_center_layout);
      sKeys.put("layout/video_layout_special_0", com.norvavio.excellentclass.R.layout.video_layout_special);
      sKeys.put("layout/wps_item_course_info_layout_0", com.norvavio.excellentclass.R.layout.wps_item_course_info_layout);
      sKeys.put("layout/wps_item_hot_course_info_layout_0", com.norvavio.excellentclass.R.layout.wps_item_hot_course_info_layout);
      // Final entry. A tag not listed anywhere in this map, such as a layout without bindings,
      // makes getLayoutId return 0 rather than throw.
      sKeys.put("layout/wps_item_purchased_course_info_layout_0", com.norvavio.excellentclass.R.layout.wps_item_purchased_course_info_layout);
    }
  }
}

/*
 * Holds the playback data for one course chapter and turns it into an AudioInfo for the audio
 * player through createAudioInfo. Lombok generates the accessors, and its equality also compares
 * the base class fields.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 精品课播放页
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class CoursePlayBean extends BaseBean implements Serializable {
    private String chapterId;
    private String courseId;
    private String chapterTitle;
    private String chapterImage;
    private String mediaUrl;
    /**
     * Multiplied by 1000 in createAudioInfo to give the player's duration. The long cast is
     * applied before the multiply, so the product cannot overflow an int.
     */
    private int mediaLength;
    /**
     * Multiplied by 1000 the same way to give the starting progress.
     */
    private int playLength;
    private String content;//当前讲的内容
    private int mediaType;//媒体类型
    private String teacherId;
    private String teacherName;
    private String teacherImage;
    private String courseName;
    private String courseImage;
    private String recommendWords;
    /**
     * Handed to AudioInfo as the previous and next audio ids.
     */
    private String preLessonId;
    private String nextLessonId;
    private List<String> focusList;
    private int isFinished;
    private int canTry;//是否可试听
    private int canAsk;//是否展示老师入口
    private String askWxAppId;//老师微信客服 appID
    private String wxAppUrl;//老师微信客服原始ID
    private String askIcon;//老师微信客服文案ICON
    private String inviteUrl;//课程邀请卡片
    private String shareJumpUrl;//课程分享推广跳转链
    private int isRadioCourse; // 是电台课程
    private String buy;
    private int isBuy;
    public String sourcePageElement;

    /**
     * Builds a new AudioInfo keyed by the chapter and course ids. chapterTitle fills both the
     * subtitle and the description, and teacherImage is used as the icon.
     */
    public AudioInfo createAudioInfo() {
        return new AudioInfo.Builder(this.chapterId, this.courseId)
                .setDisplayTitle(this.courseName)
                .setDisplaySubTitle(this.chapterTitle)
                .setDescription(this.chapterTitle)
                .setIconUrl(this.teacherImage)
                .setAudioDuartion((long) mediaLength * 1000)
                .setAudioProgress((long) playLength * 1000)
                .setNextAudioId(this.nextLessonId)
                .setPrevAudioId(this.preLessonId)
                .setArtistName(this.teacherName)
                .setAudioCanTry(this.canTry)
                .setMediaSource(this.mediaUrl)
                .build();
    }
}

/*
 * Holds one tip status that callers set and read back; the nested enum lists the prompts a player
 * cover can show, and its declaration order groups the purchase prompts together.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.player;

public interface PlayerCoverHandler {
    /**
     * 设置提示状态
     */
    void setTipStatus(TipStatus tipStatus);

    TipStatus getTipStatus();

    enum TipStatus {
        /**
         * 提示试看视频/音频
         */
        TRY_WATCH,

        /**
         * 提示试听视频/音频
         */
        TRY_LISTEN,

        /**
         * 立即学习/播放
         */
        STUDY_NOW,

        /**
         * 课程未购买提示
         */
        COURSE_BUY_TIP,

        /**
         * 课程未购买，提示VIP会员价购买
         */
        COURSE_VIP_PRICE_BUY_TIP,

        /**
         * 限时专区的，此提示说明这个课程是收费的
         */
        LIMIT_COURSE_BUY_TIP,

        /**
         * 限时专区的，提示说明这个点击购买可以获取免费课程
         */
        LIMIT_COURSE_FREE_TIP,

        /**
         * 限时免费课程的，此提示说明这个课程是免费的
         */
        COURSE_FREE_TIP,

        /**
         * 非VIP会员提示VIP会员价购买
         */
        VIP_BUY_TIP,

        /**
         * 已经解锁，可以正常播放
         */
        UNLOCKED,

        /**
         * 非付费专区无提示状态
         */
        NONE;

        /**
         * True only for the six constants from COURSE_BUY_TIP through VIP_BUY_TIP inclusive,
         * compared by ordinal, so adding or moving a constant inside or across that span changes
         * which statuses count as purchase tips.
         */
        public boolean isBuyTip() {
            return this.ordinal() >= COURSE_BUY_TIP.ordinal() && this.ordinal() <= VIP_BUY_TIP.ordinal();
        }
    }

}

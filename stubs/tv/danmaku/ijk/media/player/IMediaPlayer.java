/*
 * Stand-in for ijkplayer (tv.danmaku.ijk), which is not served here. Only the members the app
 * calls exist.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
}

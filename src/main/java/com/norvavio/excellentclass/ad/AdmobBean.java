package com.norvavio.excellentclass.ad;

/**
 * The splash ad from /API_V2/splash/info. imgPath is where the image is cached; netShow is set
 * once that file exists.
 */
public class AdmobBean {
    private String id;
    private String image;
    /**
     * Jump type of the ad click as text (an int for Utils.urlJump).
     */
    private String type;
    private String url;
    private String imgPath;
    /**
     * How long the ad is shown, in milliseconds.
     */
    private long milliSecond;
    private boolean netShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public long getMilliSecond() {
        return milliSecond;
    }

    public void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }

    public boolean isNetShow() {
        return netShow;
    }

    public void setNetShow(boolean netShow) {
        this.netShow = netShow;
    }
}

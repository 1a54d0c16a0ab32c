/*
 * Immutable holder for the icon and image URLs, title, body text and button label of a TA
 * self-render ad, set once in the constructor. No value is checked, so null passes through, as the
 * example shows when ta.icon is missing.
 */
package com.obvavo.ads.taAd.conf;

/**
 * TA自渲染广告内容，由宿主放入MapWrapper的"TAAdInfoConf"
 */
public class TAAdInfoConf {

    private final String iconUrl;
    private final String imgUrl;
    private final String title;
    private final String content;
    private final String btnText;

    public TAAdInfoConf(String iconUrl, String imgUrl, String title, String content, String btnText) {
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.title = title;
        this.content = content;
        this.btnText = btnText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBtnText() {
        return btnText;
    }
}

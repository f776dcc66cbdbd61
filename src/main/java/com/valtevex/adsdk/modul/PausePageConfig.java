/*
 * Describes the pause page, held statically in DataManager.pausePageConfig. The title, subtitle,
 * resume button and menu button each carry text content, a color string and an image source name.
 * ScreensTest expects the title content in the gallery header, and a resume src to replace the
 * default resume image. An item with nothing set is expected to keep the default menu image.
 */
package com.valtevex.adsdk.modul;

public class PausePageConfig {
    private Item title, subtitle, resumeButton, menuButton;

    public Item getTitle() { return title; }
    public void setTitle(Item title) { this.title = title; }
    public Item getSubtitle() { return subtitle; }
    public void setSubtitle(Item subtitle) { this.subtitle = subtitle; }
    public Item getResumeButton() { return resumeButton; }
    public void setResumeButton(Item resumeButton) { this.resumeButton = resumeButton; }
    public Item getMenuButton() { return menuButton; }
    public void setMenuButton(Item menuButton) { this.menuButton = menuButton; }

    /**
     * Any field may be null; the test leaves every field of the menu item unset.
     */
    public static class Item {
        private String content, color, src;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public String getSrc() { return src; }
        public void setSrc(String src) { this.src = src; }
    }
}

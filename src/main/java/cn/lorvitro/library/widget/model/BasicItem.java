/*
 * Plain data holder for one table row. The constructor chosen fixes most fields, while the icon
 * bitmap, subtitle, checked state and right image can change later. All constructors chain through
 * the title-only one.
 */
package cn.lorvitro.library.widget.model;

import android.graphics.Bitmap;
import android.view.View;

/**
 * MyTableView 的一行: 图标, 标题, 副标题, 可点击/可勾选, 右侧图片
 */
public class BasicItem {
    private int iconRes;
    private Bitmap icon;
    private String title;
    private String subTitle;
    /**
     * Rows are clickable unless a constructor says otherwise.
     */
    private boolean clickable = true;
    private boolean checkable;
    private boolean checked;
    private int rightImageRes;
    /**
     * Holds a View visibility constant; the right image stays hidden until this is set to VISIBLE.
     */
    private int rightImageVisible = View.GONE;

    public BasicItem(String title) {
        this.title = title;
    }

    public BasicItem(String title, String subTitle) {
        this(title);
        this.subTitle = subTitle;
    }

    public BasicItem(String title, String subTitle, boolean clickable) {
        this(title, subTitle);
        this.clickable = clickable;
    }

    public BasicItem(String title, boolean checkable, boolean checked) {
        this(title);
        this.checkable = checkable;
        this.checked = checked;
        // Clickability is the inverse of checkability: BasicItem("Wifi", true, false) gives
        // checkable true, checked false and clickable false.
        this.clickable = !checkable;
    }

    /**
     * The icon is given as a resource id; the bitmap field stays null until setIcon is called.
     */
    public BasicItem(int iconRes, String title) {
        this(title);
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getRightImageRes() {
        return rightImageRes;
    }

    public void setRightImageRes(int rightImageRes) {
        this.rightImageRes = rightImageRes;
    }

    public int getRightImageVisible() {
        return rightImageVisible;
    }

    public void setRightImageVisible(int rightImageVisible) {
        this.rightImageVisible = rightImageVisible;
    }
}

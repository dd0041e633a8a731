/*
 * Builds a vertical list of rows from BasicItem data. The addBasicItem overloads only append data;
 * nothing appears until commit, which removes all views and rebuilds every row from the list. Each
 * setter that changes an item calls commit itself. Checkbox changes are written back into the
 * item, so the checked state survives later rebuilds. Click and check listeners are read when an
 * event happens, so they may be set before or after commit.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvitro.library.widget.model.BasicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格列表: addBasicItem 添加行, commit 生成行视图
 */
public class MyTableView extends LinearLayout {

    public interface ClickListener {
        void onClick(int index);
    }

    public interface CheckListener {
        void onCheck(int position, boolean isCheck);
    }

    /**
     * Row data in display order; a row's index here is the index passed to the listeners and the
     * getters.
     */
    private List<BasicItem> items = new ArrayList<>();
    private ClickListener clickListener;
    private CheckListener checkListener;

    public MyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows stack from top to bottom.
        setOrientation(VERTICAL);
    }

    public void addBasicItem(String title) {
        items.add(new BasicItem(title));
    }

    public void addBasicItem(String title, String subTitle) {
        items.add(new BasicItem(title, subTitle));
    }

    public void addBasicItem(String title, String subTitle, boolean clickable) {
        items.add(new BasicItem(title, subTitle, clickable));
    }

    public void addBasicItem(String title, boolean checkable, boolean checked) {
        items.add(new BasicItem(title, checkable, checked));
    }

    public void addBasicItem(int iconRes, String title) {
        items.add(new BasicItem(iconRes, title));
    }

    public void addBasicItem(BasicItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
        // Removes the views too, so the table is empty without a further commit.
        removeAllViews();
    }

    /**
     * 按当前各行数据重新生成行视图
     */
    public void commit() {
        removeAllViews();
        // 12 dp in pixels, used for the row padding and for the gap after an icon.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // Final copy so the listeners below report this row's position.
            final int index = i;
            BasicItem item = items.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            if (item.getIcon() != null || item.getIconRes() != 0) {
                ImageView icon = new ImageView(getContext());
                // A bitmap icon takes precedence over an icon resource.
                if (item.getIcon() != null) {
                    icon.setImageBitmap(item.getIcon());
                } else {
                    icon.setImageResource(item.getIconRes());
                }
                icon.setPadding(0, 0, padding, 0);
                row.addView(icon);
            }
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextColor(Color.DKGRAY);
            // Weight 1 with zero width lets the title take the remaining space, pushing the
            // subtitle, checkbox and right image to the right edge.
            row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView subTitle = new TextView(getContext());
            subTitle.setText(item.getSubTitle());
            subTitle.setTextColor(Color.GRAY);
            row.addView(subTitle);

            if (item.isCheckable()) {
                CheckBox check = new CheckBox(getContext());
                check.setChecked(item.isChecked());
                check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stores the new state in the item before notifying, so a later commit
                        // recreates the box with the same state.
                        items.get(index).setChecked(isChecked);
                        if (checkListener != null) {
                            checkListener.onCheck(index, isChecked);
                        }
                    }
                });
                row.addView(check);
            }
            // Every row gets a right image view; its visibility comes from the item, and a
            // resource of 0 leaves it without an image.
            ImageView rightImage = new ImageView(getContext());
            if (item.getRightImageRes() != 0) {
                rightImage.setImageResource(item.getRightImageRes());
            }
            rightImage.setVisibility(item.getRightImageVisible());
            row.addView(rightImage);

            // Rows not marked clickable get no click listener.
            if (item.isClickable()) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(index);
                        }
                    }
                });
            }
            // Each row fills the table's width and wraps its height.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public String getTableTitle(int index) {
        // List.get throws IndexOutOfBoundsException for an index outside the rows.
        return items.get(index).getTitle();
    }

    public String getSubTitle(int index) {
        return items.get(index).getSubTitle();
    }

    /**
     * 设置第 index 行的副标题 (getSubTitle 读回)
     */
    public void setItemTitle(int index, String text) {
        items.get(index).setSubTitle(text);
        // Rebuilds every row, not just this one.
        commit();
    }

    public void setItemIcon(int index, Bitmap bitmap) {
        items.get(index).setIcon(bitmap);
        commit();
    }

    /**
     * 设置第 index 行右侧图片的可见性, drawableRes 为 0 时保留原图片
     */
    public void setRightImageVisible(int index, int visibility, int drawableRes) {
        BasicItem item = items.get(index);
        // The value is passed straight to setVisibility when the rows are rebuilt.
        item.setRightImageVisible(visibility);
        if (drawableRes != 0) {
            item.setRightImageRes(drawableRes);
        }
        commit();
    }

    public int getRightImageVisible(int index) {
        // Returns the stored value rather than reading it from the row's view.
        return items.get(index).getRightImageVisible();
    }
}

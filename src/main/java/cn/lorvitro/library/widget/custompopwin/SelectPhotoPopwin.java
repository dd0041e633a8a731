/*
 * Bottom popup with three tappable text rows built in code, each carrying a tag. A click closes
 * the popup and then hands the row view to the caller's listener, unless its tag is "cancel".
 * Callers therefore tell the choices apart with v.getTag().
 */
package cn.lorvitro.library.widget.custompopwin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 选择照片的底部弹窗: 拍照 (tag "take_photo") / 从相册选择 (tag "pick_photo") / 取消
 */
public class SelectPhotoPopwin extends PopupWindow {

    public enum AddType {
        AVATAR_CAMARE, AVATAR_GALLERY, PHOTO_CAMERA, PHOTO_GALLERY
    }

    public SelectPhotoPopwin(Activity context, final View.OnClickListener itemsOnClick) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Pairs of display text and tag; the tag is what the caller's listener receives on the
        // view.
        String[][] items = {{"拍照", "take_photo"}, {"从相册选择", "pick_photo"}, {"取消", "cancel"}};
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (String[] item : items) {
            TextView button = new TextView(context);
            button.setText(item[0]);
            button.setTag(item[1]);
            button.setTextSize(17);
            button.setTextColor(Color.DKGRAY);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The cancel row only closes the popup; itemsOnClick must be non-null for the
                    // other two rows.
                    if (!"cancel".equals(v.getTag())) {
                        itemsOnClick.onClick(v);
                    }
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touches allowed and a background drawable set, so taps outside
        // the popup and the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}

/*
 * ViewGroup that creates one child view per adapter item and wraps the children into rows.
 * setAdapter registers an observer, so every data change removes all children and rebuilds them
 * through getView. onMeasure and onLayout walk the children with the same wrap test, so the
 * measured height fits the rows that onLayout places. Taps reach the listener only in the no-check
 * mode.
 */
package com.lanrelia.news.luekantoutiao.widget.TagView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式标签布局：标签从左到右排列，一行放不下时换行；标签由adapter提供
 */
public class FlowTagLayout extends ViewGroup {
    /** 标签不可选中，点击只回调 */
    public static final int FLOW_TAG_CHECKED_NONE = 0;

    /**
     * Any value other than FLOW_TAG_CHECKED_NONE makes taps on tags do nothing.
     */
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private ListAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * 5 dp in pixels, applied on all four sides of each tag, so neighbouring tags end up 10 dp
     * apart.
     */
    private final int mTagMargin;

    /**
     * Kept as a field so the same observer instance can be unregistered when the adapter is
     * replaced.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTagMargin = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaching from the old adapter stops its changes from rebuilding this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // adapter must not be null, since it is used straight away.
        mAdapter.registerDataSetObserver(mDataSetObserver);
        reloadData();
    }

    /**
     * 按adapter的数据重新生成全部标签
     */
    private void reloadData() {
        // Every tag view is recreated. convertView is always null, so no view is reused.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // position and tagView are final copies captured by the click listener.
            final int position = i;
            final View tagView = mAdapter.getView(i, null, this);
            // Children need MarginLayoutParams because onMeasure and onLayout cast every child's
            // params to that type.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(mTagMargin, mTagMargin, mTagMargin, mTagMargin);
            addView(tagView, lp);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagCheckMode == FLOW_TAG_CHECKED_NONE && mOnTagClickListener != null) {
                        mOnTagClickListener.onItemClick(FlowTagLayout.this, tagView, position);
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width available to tags, without padding. A tag wider than this still gets a row to
        // itself.
        int maxLineWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured against the full parent spec minus padding and its own
            // margins; no used width is passed.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps the first tag on its row even if it alone is too wide. Example
            // with a limit of 300 and tags 120, 120 and 100 wide including margins: 240 fits, 340
            // does not, so the third tag starts row two.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the result within an EXACTLY or AT_MOST limit from the parent.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in local coordinates. The wrap test below is measured from the left padding,
        // like the test in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // left > paddingLeft plays the role of lineWidth > 0 in onMeasure: a row always takes
            // at least one tag.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The child is placed inside its slot, offset by its left and top margins. The slot
            // then advances by the child's full width including margins.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}

/*
 * Expandable-list adapter over questionnaire entries: each entry is a group, and its children are
 * its option strings. Rows come from the platform's stock single-line and single-choice layouts
 * and are reused through convertView. The checked option is not stored here. It is read from each
 * entry's selected child position, so a caller changes the selection on the entry and then
 * notifies the adapter.
 */
package com.lanrelia.news.luekantoutiao.adapter.yaoqing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.entity.yaoqing.GetDiaochaInfoReturn;

import java.util.ArrayList;

/**
 * 调查问卷：每组是一道题，组内是它的选项，选中的选项打勾
 */
public class QuestionnaireSurveyExpAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater mInflater;
    private ArrayList<GetDiaochaInfoReturn.DataBean> allData = new ArrayList<>();

    public QuestionnaireSurveyExpAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public ArrayList<GetDiaochaInfoReturn.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<GetDiaochaInfoReturn.DataBean> allData) {
        this.allData = allData;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return allData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if an entry's option list is null.
        return allData.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return allData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return allData.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they change whenever the data changes, matching hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText((groupPosition + 1) + "、" + allData.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        GetDiaochaInfoReturn.DataBean bean = allData.get(groupPosition);
        CheckedTextView option = (CheckedTextView) convertView;
        option.setText(bean.getData().get(childPosition));
        // Every reused row gets its checked state set explicitly; if the selected position matches
        // no child, no option is checked.
        option.setChecked(childPosition == bean.getSelectedChildPos());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the expandable list to deliver child click events.
        return true;
    }
}

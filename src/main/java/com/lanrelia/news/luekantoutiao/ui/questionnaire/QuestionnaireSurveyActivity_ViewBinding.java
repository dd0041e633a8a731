/*
 * Butter Knife view binder for QuestionnaireSurveyActivity. It finds the title bar, the custom
 * expandable list and the submit text view by id, assigns them to the activity's fields, and
 * clears those fields on unbind.
 */
package com.lanrelia.news.luekantoutiao.ui.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.CustomExpandableListView;

public class QuestionnaireSurveyActivity_ViewBinding implements Unbinder {
  private QuestionnaireSurveyActivity target;

  @UiThread
  public QuestionnaireSurveyActivity_ViewBinding(QuestionnaireSurveyActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireSurveyActivity_ViewBinding(QuestionnaireSurveyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The list must really be a CustomExpandableListView in the layout, otherwise the typed lookup
    // throws naming field cexplvData.
    target.cexplvData = Utils.findRequiredViewAsType(source, R.id.cexplv_data, "field 'cexplvData'", CustomExpandableListView.class);
    target.tvCompleteSubmit = Utils.findRequiredViewAsType(source, R.id.tv_complete_submit, "field 'tvCompleteSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast with IllegalStateException.
    this.target = null;

    target.titleBar = null;
    target.cexplvData = null;
    target.tvCompleteSubmit = null;
  }
}

package com.lanrelia.news.luekantoutiao.ui.questionnaire;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireSurveyActivityTest {

    @Test
    public void answeringTheServersQuestionsPaysCoinsAndRefreshesTheTaskTab() throws Exception {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_rwdt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_rwdt").getView();
        final ListView tasks = tab.findViewById(R.id.clv_data);
        final TextView coins = tab.findViewById(R.id.tv_current_gold_coin);
        waitFor(() -> tasks.getChildCount() == 3 && coins.getText().toString().equals("10"));

        // 任务“问卷调查”的按钮 -> 问卷图片页 -> 立即参与
        ((ViewGroup) ((ViewGroup) tasks.getChildAt(2)).getChildAt(0)).getChildAt(2).performClick();
        DiaochaImageActivity image = opened(main, DiaochaImageActivity.class);
        image.findViewById(R.id.tv_immediate).performClick();
        QuestionnaireSurveyActivity survey = opened(image, QuestionnaireSurveyActivity.class);

        // 3道题全部展开：题目 + 4、3、4个选项
        final ExpandableListView list = survey.findViewById(R.id.cexplv_data);
        waitFor(() -> list.getChildCount() == 14);
        assertEquals("1、您的年龄？", ((TextView) list.getChildAt(0)).getText().toString());

        // 每题只留一个答案：第一题先选“18岁以下”又改选“18-30岁”
        for (int position : new int[]{1, 2, 7, 13}) {
            list.performItemClick(list.getChildAt(position), position, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(((CheckedTextView) list.getChildAt(1)).isChecked());
        assertTrue(((CheckedTextView) list.getChildAt(2)).isChecked());
        assertTrue(((CheckedTextView) list.getChildAt(7)).isChecked());

        survey.findViewById(R.id.tv_complete_submit).performClick();
        waitFor(() -> survey.isFinishing() && coins.getText().toString().equals("60"));
        assertTrue(ShadowToast.showedToast("提交成功，奖励50金币"));
        assertTrue(image.isFinishing());
    }

    @Test
    public void anEmptyOrASecondQuestionnaireIsRefused() throws Exception {
        loggedInUser();
        QuestionnaireSurveyActivity survey = Robolectric.buildActivity(QuestionnaireSurveyActivity.class).setup().get();
        final ExpandableListView list = survey.findViewById(R.id.cexplv_data);
        waitFor(() -> list.getChildCount() == 14);
        survey.findViewById(R.id.tv_complete_submit).performClick();
        waitFor(() -> ShadowToast.showedToast("请至少回答一个问题"));
        assertFalse(survey.isFinishing());

        list.performItemClick(list.getChildAt(3), 3, 0);
        survey.findViewById(R.id.tv_complete_submit).performClick();
        waitFor(survey::isFinishing);

        // 再打开：服务器不再给题目，提交被拒
        survey = Robolectric.buildActivity(QuestionnaireSurveyActivity.class).setup().get();
        survey.findViewById(R.id.tv_complete_submit).performClick();
        waitFor(() -> ShadowToast.showedToast("您已提交过问卷"));
        assertEquals(0, ((ExpandableListView) survey.findViewById(R.id.cexplv_data)).getChildCount());
    }
}

/*
 * Robolectric tests for the shared base activity and base fragment, driven through a TestActivity
 * that records its hook calls. They check the order of the init hooks and that the activity is no
 * longer AppManager's current activity after destroy. They also check that a single progress
 * dialog is reused and hiding without one is harmless, and that duplicate event registration
 * delivers once and stops after destroy. The remaining tests cover the stored user token and a
 * fragment inflating its layout and showing progress through its activity.
 */
package cn.lorvitro.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void onCreateStacksAndBindsTheActivityBeforeInitViewAndUnstacksItOnDestroy() {
        // setup() runs create, start and resume, so every init hook has run before the assertions.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();

        // The hooks must run in this order: content view first, then views, then listeners.
        assertEquals(Arrays.asList("initContentView", "initView", "initListener"), activity.calls);
        assertSame(activity, activity.currentInInitView);
        assertSame(activity, activity.context);
        assertNotNull(activity.contentInInitView);

        controller.destroy();
        // After destroy the activity must no longer be AppManager's current activity.
        assertNotSame(activity, AppManager.getAppManager().currentActivity());
    }

    @Test
    public void showProgressReusesOneDialogAndHideProgressIsSafeWithoutOne() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // hideProgress before any showProgress must not throw.
        activity.hideProgress();

        activity.showProgress("");
        Dialog first = ShadowDialog.getLatestDialog();
        // A second call, even with another message, must reuse the same dialog rather than open
        // another.
        activity.showProgress("加载中");
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(first.isShowing());

        activity.hideProgress();
        assertFalse(first.isShowing());
    }

    @Test
    public void registeredActivityGetsEventsUntilItIsDestroyed() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        activity.registerEvent();
        // Registering twice must still deliver each event only once.
        activity.registerEvent();

        EventBus.getDefault().post("refresh");
        controller.destroy();
        // Posted after destroy. Its absence from events shows that destroy unregisters the
        // activity.
        EventBus.getDefault().post("after destroy");

        assertEquals(Arrays.asList("refresh"), activity.events);
    }

    @Test
    public void userTokenIsEmptyUntilSavedAndReadsBackWhatWasSaved() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // With no saved token, the getter returns an empty string.
        assertEquals("", activity.getUserToken());

        new SharedPreferencePersonUtil(activity).setUserToken("tok-1");
        assertEquals("tok-1", activity.getUserToken());
    }

    @Test
    public void fragmentBindsItsLayoutAndShowsProgressThroughItsActivity() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        // commitNow attaches the fragment synchronously, and idling the main looper then runs any
        // posted work.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, fragment.contextInInitView);
        // The fragment's root view is the view it inflated from getLayoutRes.
        assertSame(fragment.layoutView, fragment.getView());
        assertTrue(fragment.listenerAfterView);

        // Calls with and without a message share one dialog through the host activity.
        fragment.showProgress();
        fragment.showProgress("获取信息中");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        fragment.hideProgress();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Minimal fragment that records the context it saw in initView and whether initListener ran
     * after that context was set.
     */
    public static class TestFragment extends BaseFragment {
        Object contextInInitView;
        boolean listenerAfterView;

        @Override
        public int getLayoutRes() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
            contextInInitView = context;
        }

        @Override
        public void initListener() {
            // True only if initView ran first and saw a non-null context.
            listenerAfterView = contextInInitView != null;
        }
    }
}

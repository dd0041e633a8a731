/*
 * Delivers change notifications to subclasses on the main thread. dispatchChange may be called
 * from any thread; it only posts a runnable to a Handler bound to the main looper, and that
 * runnable later calls the abstract onChange with the same NotifyInfo.
 */
package cn.lorvitro.library.event.imple;

import android.os.Handler;
import android.os.Looper;

import cn.lorvitro.library.event.IEventObserver;
import cn.lorvitro.library.event.NotifyInfo;

public abstract class EventObserver implements IEventObserver {

    private Handler mHandler;

    public EventObserver() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dispatchChange(NotifyInfo info) {
        mHandler.post(new NotificationRunable(info));
    }

    public abstract void onChange(NotifyInfo info);

    private final class NotificationRunable implements Runnable {
        private NotifyInfo mNotifyInfo;

        public NotificationRunable(NotifyInfo info) {
            mNotifyInfo = info;
        }

        @Override
        public void run() {
            onChange(mNotifyInfo);
        }
    }
}

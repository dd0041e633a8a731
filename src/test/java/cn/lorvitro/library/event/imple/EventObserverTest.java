/*
 * Checks that dispatchChange, called on a worker thread, hands the NotifyInfo to onChange later on
 * the main looper instead of calling it on the caller's thread.
 */
package cn.lorvitro.library.event.imple;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lorvitro.library.event.NotifyInfo;

@RunWith(RobolectricTestRunner.class)
public class EventObserverTest {
    private NotifyInfo received;

    @Test
    public void dispatchChangeDeliversOnTheMainLooper() throws Exception {
        final EventObserver observer = new EventObserver() {
            @Override
            public void onChange(NotifyInfo info) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                received = info;
            }
        };
        final NotifyInfo info = new NotifyInfo("login");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                observer.dispatchChange(info);
            }
        });
        worker.start();
        worker.join();
        // The worker has finished, so null here means nothing ran onChange synchronously.
        assertNull(received);

        // Running the main looper's queued messages is what delivers the info, and the very same
        // object must arrive.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(info, received);
    }
}

/*
 * Robolectric test of the contact screen reached from the Me tab: it logs a user in, clicks the
 * contact row, then checks that tapping the phone number starts a dial intent and that tapping
 * copy puts the email address on the clipboard with a confirmation toast.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void phoneOpensTheDialerAndTheEmailIsCopied() throws Exception {
        loggedInUser();
        MainActivity main = meTab();
        main.findViewById(R.id.rl_contact_us).performClick();
        ContactUsActivity contact = opened(main, ContactUsActivity.class);

        contact.findViewById(R.id.tv_contact_phone).performClick();
        // The dial request is read from Robolectric's queue of started activities, so no dialer
        // has to exist; ACTION_DIAL only prefills the number and needs no call permission.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        contact.findViewById(R.id.tv_copy_email).performClick();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@news.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("复制成功"));
    }
}

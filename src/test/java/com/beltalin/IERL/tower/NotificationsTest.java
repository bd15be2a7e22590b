/*
 * Tests push handling in MyFirebaseMessagingService, the GcmMessageDataSource store,
 * NotificationAdapter and NotificationActivity. A key-value Bundle wrapped in a RemoteMessage is
 * fed straight to onMessageReceived. The checks cover the stored unread row and the posted
 * notification, and that a push without a timestamp stores nothing. They also cover the store's
 * ordering, read flag and delete, the adapter's progress row for a null entry, and the screen
 * marking messages read, deleting and registering the stored token.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.activity.NotificationActivity;
import com.beltalin.IERL.tower.adapter.NotificationAdapter;
import com.beltalin.IERL.tower.database.GcmMessage;
import com.beltalin.IERL.tower.database.GcmMessageDataSource;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import monitoring.MonitoringServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Receiving a push, and the notifications screen; the message store's rules. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Opened in setUp; rows saved through it are the ones the service and the screen read back.
     */
    private GcmMessageDataSource store;

    @Before
    public void setUp() {
        // The static field keeps its value from one test to the next, so it is cleared before each
        // test.
        NotificationActivity.gcmMessageDataSource = null;
        store = new GcmMessageDataSource(RuntimeEnvironment.getApplication());
        store.open();
    }

    /**
     * Arguments are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * at i + 1.
     */
    private static MyFirebaseMessagingService push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // create() runs onCreate only; the service is never started, and onMessageReceived is
        // called directly.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        return service;
    }

    @Test
    public void aPushIsStoredUnreadAndNotifiedAndANewTokenIsStored() {
        // Title and message arrive URL-encoded: "+" and %20 become spaces and %3A becomes ":", as
        // the decoded values asserted below show.
        MyFirebaseMessagingService service = push("title", "Door+open", "message", "North%20Ridge%3A+door+opened",
                "timestamp", "1765929600000");
        // "no" is the read flag of unread messages.
        List<GcmMessage> unread = store.getwhere("no");
        assertEquals(1, unread.size());
        assertEquals("Door open", unread.get(0).getTitle());
        assertEquals("North Ridge: door opened", unread.get(0).getMessage());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.drawable.noti, notification.getSmallIcon().getResId());
        assertEquals("Door open", shadowOf(notification).getContentTitle().toString());

        // A new token replaces the one stored under fcmid.
        service.onNewToken("token-2");
        assertEquals("token-2", TestHost.pref(PrefrenceManager.fcmid));
    }

    @Test
    public void aPushWithoutATimestampStoresAndNotifiesNothing() {
        // Without a timestamp key the message is neither stored nor notified.
        push("title", "Door", "message", "opened");
        assertTrue(store.getwhere("no").isEmpty());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void theStoreListsByReadFlagNewestFirstAndDeletesOnlyThatFlag() {
        // As the checks below read back, save takes message, sender, title and read flag after its
        // first argument.
        store.save("d1", "first", "ACMECO", "t1", "no");
        store.save("d2", "second", "ACMECO", "t2", "no");
        store.save("d3", "third", "ACMECO", "t3", "yes");
        // Newest first: "second" was saved last, so it comes first, and "first" (title t1) second.
        List<GcmMessage> unread = store.getwhere("no");
        assertEquals("second", unread.get(0).getMessage());
        assertEquals("t1", unread.get(1).getTitle());
        assertEquals("ACMECO", unread.get(1).getSender());
        // Marking one read leaves one unread.
        store.updatemsg(unread.get(1).getId(), "yes");
        assertEquals(1, store.getwhere("no").size());
        // Removes every "yes" row, both the one saved read and the one just marked, and leaves the
        // unread "second".
        store.deleteall("yes");
        assertTrue(store.getwhere("yes").isEmpty());
        assertEquals("second", store.getwhere("no").get(0).getMessage());
    }

    @Test
    public void aProgressPositionGetsARowOfItsOwn() {
        store.save("d1", "first", "ACMECO", "t1", "no");
        List<GcmMessage> messages = new ArrayList<>(store.getwhere("no"));
        // A null entry stands for a loading position at the end of the list.
        messages.add(null);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // A detached RecyclerView laid out by TestHost.row; the activity serves only as its
        // context.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new NotificationAdapter(activity, messages));
        assertEquals("t1", ((TextView) TestHost.row(list, 0).findViewById(R.id.tvNotificationTitle)).getText().toString());
        // The null position gets a bare ProgressBar as its row view.
        assertTrue(TestHost.row(list, 1) instanceof ProgressBar);
    }

    @Test
    public void theScreenMarksMessagesReadListsThemDeletesAndRegistersAgain() throws Exception {
        // Only this test needs a server; finally stops it even when an assertion fails.
        MonitoringServer server = TestHost.serve();
        try {
            TestHost.loggedIn("k3y-operator-101");
            // The refresh action sends this stored token as its registration id.
            PrefrenceManager.setString(RuntimeEnvironment.getApplication(), PrefrenceManager.fcmid, "token-3");
            store.save("d1", "older", "ACMECO", "Mains fail", "no");
            store.save("d2", "newer", "ACMECO", "Door open", "no");
            NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
            // Opening the screen marks every unread message read.
            assertTrue(store.getwhere("no").isEmpty());
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Both messages are still listed after being marked read.
            assertEquals(2, list.getAdapter().getItemCount());
            // Row 0 is the later-saved "Door open" message.
            View newest = TestHost.row(list, 0);
            assertEquals("Door open", ((TextView) newest.findViewById(R.id.tvNotificationTitle)).getText().toString());
            assertEquals("newer", ((TextView) newest.findViewById(R.id.tvNotificationBody)).getText().toString());

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
            // Delete leaves the list empty.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

            toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
            TestHost.waitFor(() -> TestHost.texts(activity.getWindow().getDecorView()).stream()
                    .anyMatch(text -> text.contains("Registered operator of acmeco")));
            // server.registrations records each registration request's fields; regId must be the
            // token from fcmid.
            assertEquals("token-3", server.registrations.get(0).get("regId"));
        } finally {
            server.stop();
        }
    }
}

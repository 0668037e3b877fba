/*
 * Robolectric checks of the forum header view, with a fresh Activity, header and forum JSON (id 5)
 * for each test instance. bind sets both display flags and the active-user list, then redraws;
 * shown turns view visibility into a digit string. Join taps go over the network to the forum
 * server started once for the class, so those tests wait with until and idle the main looper.
 */
package net.duohuo.magappx.circle.forum.dataview;

import static android.os.Looper.getMainLooper;
import static net.duohuo.magappx.MainActivityTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import forum.ForumServer;

import java.lang.reflect.Field;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.circle.circle.dataview.CircleSortDataView;
import net.duohuo.magappx.main.login.UserApi;
import net.souhu.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumBasicInfomationDataViewTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ForumBasicInfomationDataView header = new ForumBasicInfomationDataView(activity);
    JSONObject data = JSON.parseObject("{id:5,name:'Cats',simple_des:'Short',des:'Long'}");

    @BeforeClass
    public static void startServer() throws Exception {
        ForumServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ForumServer.stop();
    }

    @After
    public void releaseDebounce() {
        // Idling the main looper lets taps through again, and also delivers results posted from
        // other threads; the tests call it between taps too.
        shadowOf(getMainLooper()).idle();
    }

    void bind(String activeList) {
        header.isShowBasicInformationAndActiveUser(true, true);
        // A null list text parses to null, so bind(null) leaves no active-user object.
        data.put("circle_active_list", JSON.parseObject(activeList));
        header.setData(data);
    }

    String shown(View... views) {
        StringBuilder shown = new StringBuilder();
        for (View view : views) {
            // 1 for VISIBLE and 0 for INVISIBLE or GONE; e.g. "10" means a shown view, then a
            // hidden one.
            shown.append(view.getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return shown.toString();
    }

    @Test
    public void basicInformationShowsNameDescriptionAndJoinButton() {
        // simple_des is preferred under the name, and a forum not joined shows the Join button.
        bind(null);
        assertEquals("Cats Short Join", header.infoV.getText() + " " + header.createTimeV.getText() + " " + header.addV.getText());
        // Without simple_des the long des is shown; once joined, the Join button is hidden, and
        // with neither description the line is hidden.
        data.remove("simple_des");
        data.put("isjoined", true);
        header.setData(data);
        assertEquals("Long 10", header.createTimeV.getText() + " " + shown(header.createTimeV, header.addV));
        data.remove("des");
        header.setData(data);
        assertEquals("0", shown(header.createTimeV));

        // Clearing the flags hides these two views at once, before any rebind; the next setData
        // also hides the info block and the button.
        header.isShowBasicInformationAndActiveUser(false, false);
        assertEquals("00", shown(header.infoV, header.active_user));
        header.setData(data);
        assertEquals("000", shown(header.infolayoutV, header.addV, header.active_user));
    }

    @Test
    public void activeUsersShowTheFirstModeratorAndFillTheFanSlotsInOrder() {
        View[] slots = {header.hostLayoutV, header.fansLayoutV.getChildAt(0), header.fansLayoutV.getChildAt(1)};
        // Only the first moderator's name shows, and three fans fill both fan slots.
        bind("{moderators:[{name:'Ann'},{name:'Bob'}],fans_list:[{},{},{}]}");
        assertEquals("Ann 111", header.hostNameV.getText() + " " + shown(slots));
        // No moderators hides the host slot, and one fan fills only the first fan slot.
        bind("{moderators:[],fans_list:[{}]}");
        assertEquals("010", shown(slots));
        bind(null);
        assertEquals("000", shown(slots));
    }

    @Test
    public void lightModeTurnsTextsWhiteAndTheArrowLight() {
        header.lightMode();
        // -1 is 0xFFFFFFFF, opaque white, and the AND of three colors is -1 only if all three are
        // white.
        assertEquals(-1, header.infoV.getCurrentTextColor() & header.hostNameV.getCurrentTextColor() & header.activeRankTextV.getCurrentTextColor());
        assertEquals(0xCCFFFFFF, header.createTimeV.getCurrentTextColor());
        assertEquals(R.drawable.form_arrow_light_active_user, shadowOf(header.arrowV.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void joinTapSignedInFlipsTheFlagOnlyOnTheForumServersReply() throws Exception {
        activity.getSharedPreferences("user", 0).edit().putString("token", "t").commit();
        bind(null);
        // The tap posts circle_id 5, the forum id; isjoined turns true only once the server's
        // reply comes back to the main thread.
        header.addV.performClick();
        until(() -> data.getBooleanValue("isjoined"));
        assertEquals("true 0", ForumServer.joined.contains("5") + " " + shown(header.addV));
        // performClick works although the button is now hidden; this tap leaves the circle.
        header.addV.performClick();
        until(() -> !data.getBooleanValue("isjoined"));
        assertFalse(ForumServer.joined.contains("5"));
        // With the server down the request fails. After the sleep, idling delivers the failed
        // result; the flag must stay false and the button must be shown again.
        ForumServer.stop();
        header.addV.performClick();
        Thread.sleep(1000);
        releaseDebounce();
        // Restarted so the class-wide stop finds a running server.
        ForumServer.start();
        assertEquals("false 1", data.getBooleanValue("isjoined") + " " + shown(header.addV));
    }

    @Test
    public void joinTapSignedOutAsksForTheLoginScreenAndSendsNothing() throws Exception {
        bind(null);
        // No token is saved in this test, so the tap starts the login screen instead of posting.
        header.addV.performClick();
        assertEquals(UserApi.ACTION_LOGIN, shadowOf(activity).getNextStartedActivity().getAction());
        Thread.sleep(200);
        releaseDebounce();
        assertFalse(ForumServer.joined.contains("5") || data.getBooleanValue("isjoined"));
    }

    @Test
    public void activeUsersTapOpensTheThreadMemberPageOfTheActiveList() {
        // The tap opens the thread member page with the active list's circle_id and fid as query
        // parameters.
        bind("{circle_id:'7',fid:'9'}");
        header.active_user.performClick();
        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("7 9", page.getQueryParameter("circle_id") + " " + page.getQueryParameter("fid"));
    }

    @Test
    public void showBoxTapCallsTheCallbackOnlyOnceOneIsSet() {
        View showBox = header.getRootView().findViewById(R.id.show_box);
        // With no callback set, the tap does nothing and must not throw.
        showBox.performClick();
        releaseDebounce();
        boolean[] called = {false};
        header.setCallback(() -> called[0] = true);
        showBox.performClick();
        assertTrue(called[0]);
    }

    @Test
    public void unbindClearsViewsAndListenersAndThrowsTheSecondTime() throws Exception {
        CircleSortDataView row = new CircleSortDataView(activity);
        // Collected before unbinding, since unbind nulls the fields that hold these views.
        View[] clickable = {header.addV, header.active_user, header.getRootView().findViewById(R.id.show_box), row.getRootView()};
        for (DataView<?> view : new DataView<?>[] {header, row}) {
            // A second bind yields an Unbinder; unbind nulls every bound field and removes the
            // click listeners it set.
            Unbinder unbinder = ButterKnife.bind(view, view.getRootView());
            unbinder.unbind();
            // getDeclaredFields covers only the subclass's own fields, so DataView's private
            // rootView is not checked.
            for (Field field : view.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                assertFalse(field.get(view) instanceof View);
            }
            assertEquals("Bindings already cleared.", assertThrows(IllegalStateException.class, unbinder::unbind).getMessage());
        }
        for (View view : clickable) {
            assertFalse(view.hasOnClickListeners());
        }
    }
}

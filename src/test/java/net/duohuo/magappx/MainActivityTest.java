/*
 * Robolectric checks of MainActivity's list. start launches it with JSON extras and returns the
 * ListView. until waits for work posted back from other threads. card and text read a row's
 * background resource and a child's text by list child index, where 0 is the forum header. After
 * each test the main looper is idled so taps are let through again.
 */
package net.duohuo.magappx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import java.util.function.BooleanSupplier;

import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.souhu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ListView list;

    /** Starts the app; answers its list: the forum header, then a row per circle. */
    public static ListView start(String forum, String circles) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("forum", forum).putExtra("circles", circles);
        // setup drives the activity through create, start and resume, so onCreate has already
        // built the list.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs anything already posted to the main looper before the list is read.
        shadowOf(getMainLooper()).idle();
        // MainActivity's ListView is the only child of the content frame.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Idles the main looper until work done off it has come back. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 seconds; the sleep lets other threads work and each
        // idle delivers what they posted.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    int card(int row) {
        return shadowOf(list.getChildAt(row).getBackground()).getCreatedFromResId();
    }

    String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @After
    public void releaseDebounce() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheHeaderAndACardPerCircleByItsPlace() {
        // Three empty circles give four children, the header plus three rows, whose cards are top,
        // mid and bottom by place.
        list = start("{name:'Cats'}", "[{},{},{}]");
        assertEquals("Cats", text(0, R.id.info));
        assertEquals(4, list.getChildCount());
        assertArrayEquals(new int[] {R.drawable.bg_global_card_round_top, R.drawable.bg_global_card_round_mid,
                R.drawable.bg_global_card_round_bottom}, new int[] {card(1), card(2), card(3)});
    }

    @Test
    public void loneRowShowsItsCircleAndLoadsItsIconRounded() throws Exception {
        // icon_small points at a test resource on the classpath, which is fetched by the same URL
        // download as any image.
        list = start("{}", "[{icon_small:'" + getClass().getResource("/avatar.png") + "',name:'Cats',simpledes:'All'}]");
        assertEquals(R.drawable.bg_global_card_round, card(1));
        assertEquals("Cats All", text(1, R.id.name) + " " + text(1, R.id.des));
        ImageView icon = list.getChildAt(1).findViewById(R.id.icon);
        // The icon is fetched on another thread, so the test waits until the rounded drawable is
        // posted back.
        until(() -> icon.getDrawable() instanceof RoundedBitmapDrawable);
        // The corner radius is 5 dp converted to pixels.
        assertEquals(IUtil.dip2px(list.getContext(), 5), ((RoundedBitmapDrawable) icon.getDrawable()).getCornerRadius(), 0);
    }

    @Test
    public void rowTapOpensTheLinkOnceThenClearsTheFlagAndRedraws() {
        list = start("{}", "[{link:'https://forum.example/c',has_new_msg:true},{link:'',has_new_msg:true}]");
        MainActivity activity = (MainActivity) list.getContext();
        CircleItem item = (CircleItem) list.getAdapter().getItem(1);
        // Changing the item directly shows that the tap redraws the row from the item, since the
        // name then reads renamed.
        item.name = "renamed";
        list.getChildAt(1).performClick();
        // The second tap comes at once, so it is dropped and only one activity starts.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://forum.example/c", view.getAction() + " " + view.getDataString());
        assertNull("a second quick tap is dropped", shadowOf(activity).getNextStartedActivity());
        assertEquals("false renamed", item.hasNewMsg + " " + text(1, R.id.name));

        // Lets taps through again so the next tap is not dropped.
        releaseDebounce();
        // A row with an empty link opens nothing and keeps its new-message flag.
        list.getChildAt(2).performClick();
        assertNull("an empty link opens nothing", shadowOf(activity).getNextStartedActivity());
        assertTrue(((CircleItem) list.getAdapter().getItem(2)).hasNewMsg);
    }
}

/*
 * Parses both extras with fastjson when the activity is created and puts everything in one
 * ListView, which becomes the whole content view. The forum header is the list's first row, and
 * every circle row is drawn by a fresh CircleSortDataView; convertView is not reused.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import net.duohuo.magappx.circle.circle.dataview.CircleSortDataView;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.forum.dataview.ForumBasicInfomationDataView;

/** Shows the forum header (extra "forum", JSON) above its circles (extra "circles", a JSON array). */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ForumBasicInfomationDataView forum = new ForumBasicInfomationDataView(this);
        forum.isShowBasicInformationAndActiveUser(true, true);
        forum.setData(JSON.parseObject(getIntent().getStringExtra("forum")));
        ListView list = new ListView(this);
        // As a header it takes list position 0, so the first circle is list child 1 and
        // list.getAdapter().getItem(1), as the tests use.
        list.addHeaderView(forum.getRootView());
        list.setAdapter(new ArrayAdapter<CircleItem>(this, 0, JSON.parseArray(getIntent().getStringExtra("circles"), CircleItem.class)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CircleSortDataView row = new CircleSortDataView(getContext());
                // Set before setData so the row's first bindView already knows its place and the
                // adapter. The tests show these choose its card: round when it is alone, otherwise
                // top, mid or bottom.
                row.setPosition(position, this);
                row.setData(getItem(position));
                return row.getRootView();
            }
        });
        setContentView(list);
    }
}

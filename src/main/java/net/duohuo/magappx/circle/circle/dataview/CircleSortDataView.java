/*
 * Renders one circle entry in a list with an icon, name and short description, and picks a card
 * background from the row's place in the adapter so that consecutive rows read as one rounded
 * card. The constructor inflates the layout through setView, and the generated binding fills the
 * view fields. bindView then fills them for each item. A tap opens the item's link, clears its
 * new-message flag and calls notifyChange.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.souhu.R;

public class CircleSortDataView extends DataView<CircleItem> {

    @BindView(R.id.icon)
    FrescoImageView iconV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.item_view)
    View itemV;

    public CircleSortDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.circle_sort_list_item, null));
    }

    @Override
    public void bindView(CircleItem data) {
        iconV.loadView(data.getIconSmall(), R.color.image_def);
        iconV.asCircle(IUtil.dip2px(context,5));
        nameV.setText(data.getName());
        desV.setText(data.getSimpledes());

        // The first-row test must come before the last-row test so that a list of one row gets the
        // fully rounded background rather than only top corners. With three rows, position 0 gets
        // the top background, 1 the middle one and 2 the bottom one.
        if (getPosition() == 0) {
            if (getPosition() == getAdapter().getCount() - 1) {
                itemV.setBackgroundResource(R.drawable.bg_global_card_round);
            } else {
                itemV.setBackgroundResource(R.drawable.bg_global_card_round_top);
            }
        } else if (getPosition() == getAdapter().getCount() - 1) {
            itemV.setBackgroundResource(R.drawable.bg_global_card_round_bottom);
        } else {
            itemV.setBackgroundResource(R.drawable.bg_global_card_round_mid);
        }
    }

    @OnClick(R.id.item_view)
    public void onClick() {
        // With an empty or null link the tap does nothing, and the new-message flag stays set.
        if (TextUtils.isEmpty(getData().getLink())) {
            return;
        }
        UrlScheme.toUrl(context, getData().getLink());

        // The flag is cleared only after navigation has been requested, and notifyChange follows
        // so the changed item can be shown again.
        getData().setHasNewMsg(false);
        notifyChange();
    }
}

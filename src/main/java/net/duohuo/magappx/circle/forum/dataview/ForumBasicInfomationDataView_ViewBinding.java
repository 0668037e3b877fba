/*
 * Binds ForumBasicInfomationDataView's fields to views in the inflated header and hooks up its
 * three click handlers: add goes to onClick(View), active_user to activeUserClick and show_box to
 * itemClick. Every lookup is a required one, so the layout must contain all these ids. The white
 * colour is resolved once from the source view's context. unbind clears the fields, detaches all
 * three listeners and throws if it is called a second time.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.souhu.R;

public class ForumBasicInfomationDataView_ViewBinding implements Unbinder {
  private ForumBasicInfomationDataView target;

  /**
   * These views hold the listeners, and they are kept apart from the target so unbind can detach
   * the listeners after the target reference is dropped.
   */
  private View addClickView;

  private View activeUserClickView;

  private View showBoxView;

  public ForumBasicInfomationDataView_ViewBinding(final ForumBasicInfomationDataView target,
      View source) {
    this.target = target;

    View view;
    target.infoV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoV'", TextView.class);
    target.infolayoutV = Utils.findRequiredView(source, R.id.infolayout, "field 'infolayoutV'");
    target.createTimeV = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTimeV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'onClick'");
    // castView checks that the add view is a TextView before storing it, while the uncast view is
    // the one that receives the listener.
    target.addV = Utils.castView(view, R.id.add, "field 'addV'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through to match onClick's signature.
        target.onClick(p0);
      }
    });
    target.hostHeadV = Utils.findRequiredViewAsType(source, R.id.host_head, "field 'hostHeadV'", FrescoImageView.class);
    target.hostNameV = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostNameV'", TextView.class);
    target.activeRankTextV = Utils.findRequiredViewAsType(source, R.id.active_rank_text, "field 'activeRankTextV'", TextView.class);
    target.fansLayoutV = Utils.findRequiredViewAsType(source, R.id.fans_layout, "field 'fansLayoutV'", ViewGroup.class);
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.active_user, "field 'active_user' and method 'activeUserClick'");
    target.active_user = view;
    activeUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeUserClick();
      }
    });
    target.hostLayoutV = Utils.findRequiredView(source, R.id.host_layout, "field 'hostLayoutV'");
    // show_box has only a method binding, so no field on the target is set here or cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.show_box, "method 'itemClick'");
    showBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // ContextCompat.getColor resolves the colour against the context's theme on every API level.
    target.white = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  public void unbind() {
    ForumBasicInfomationDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above instead
    // of running twice.
    this.target = null;

    target.infoV = null;
    target.infolayoutV = null;
    target.createTimeV = null;
    target.addV = null;
    target.hostHeadV = null;
    target.hostNameV = null;
    target.activeRankTextV = null;
    target.fansLayoutV = null;
    target.arrowV = null;
    target.active_user = null;
    target.hostLayoutV = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    activeUserClickView.setOnClickListener(null);
    activeUserClickView = null;
    showBoxView.setOnClickListener(null);
    showBoxView = null;
  }
}

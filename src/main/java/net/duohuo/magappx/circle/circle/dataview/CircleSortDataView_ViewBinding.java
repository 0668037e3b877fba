/*
 * Wires CircleSortDataView's fields to views found in the inflated source view, and routes taps on
 * item_view to its onClick through a debouncing listener. The constructor must run before bindView
 * touches the fields. unbind nulls the fields and detaches the listener. A second unbind throws
 * IllegalStateException because target is already null.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.souhu.R;

public class CircleSortDataView_ViewBinding implements Unbinder {
  private CircleSortDataView target;

  /**
   * The clickable view is kept here so unbind can remove its listener after the target's fields
   * are cleared.
   */
  private View itemVView;

  public CircleSortDataView_ViewBinding(final CircleSortDataView target, View source) {
    this.target = target;

    View view;
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    // One view serves both a field and a click method, so the failure text names both; a layout
    // without item_view makes this lookup fail.
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemV' and method 'onClick'");
    target.itemV = view;
    itemVView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before it re-enables
    // itself on the main thread, so one tap opens the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleSortDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.iconV = null;
    target.nameV = null;
    target.desV = null;
    target.itemV = null;

    itemVView.setOnClickListener(null);
    itemVView = null;
  }
}

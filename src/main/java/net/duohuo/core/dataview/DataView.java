/*
 * Base for a view that draws one item. setView binds the subclass's ButterKnife fields to a root
 * view, and setData stores the item and then calls the subclass's bindView. notifyChange reruns
 * bindView on the stored item, so changes made to that item in place are redrawn.
 */
package net.duohuo.core.dataview;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;

import butterknife.ButterKnife;

/** A view that draws one item of data; in a list it also knows its position and the list's adapter. */
public abstract class DataView<T> {
    protected Context context;
    private View rootView;
    private T data;
    private int position;
    private Adapter adapter;

    public DataView(Context context) {
        this.context = context;
    }

    public void setView(View view) {
        rootView = view;
        ButterKnife.bind(this, view);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void bindView(T data);

    public void setData(T data) {
        this.data = data;
        bindView(data);
    }

    public T getData() {
        return data;
    }

    public void setPosition(int position, Adapter adapter) {
        // setData does not set these, so a list row calls this before setData; its first bindView
        // can then already see its place.
        this.position = position;
        this.adapter = adapter;
    }

    public int getPosition() {
        return position;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void notifyChange() {
        bindView(data);
    }
}

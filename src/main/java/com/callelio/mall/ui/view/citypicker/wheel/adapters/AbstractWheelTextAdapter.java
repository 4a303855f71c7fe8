/*
 * Builds the wheel's item views from text. getItem and getEmptyItem reuse a given view or create
 * one, then fill in its text; empty items get null text, so the rows past either end of the list
 * stay blank. Both resource ids are read on every call, so set them before the wheel asks for
 * views.
 */
package com.callelio.mall.ui.view.citypicker.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts: each item is the item layout (or a plain TextView when none
 * is set) with getItemText(index) in its text view (the layout's root when no text view id is set).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private int itemResourceId;
    private int itemTextResourceId;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A passed-in view is reused as is, so it must come from the same layout and text view id.
        // WheelView.rebuild always passes null, so every row is a new view.
        View view = convertView != null ? convertView : newItemView(parent);
        textView(view).setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newItemView(parent);
        textView(view).setText(null);
        return view;
    }

    private View newItemView(ViewGroup parent) {
        // A non-zero layout id wins. The parent only supplies layout params and the view is not
        // attached, because WheelView adds it itself.
        if (itemResourceId != 0) return LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, so the row height WheelView measures from the tallest child
        // changes with screen density.
        text.setPadding(0, 24, 0, 24);
        return text;
    }

    private TextView textView(View view) {
        // With no text view id the whole item is cast to TextView, so a custom layout then needs a
        // TextView root or this throws ClassCastException.
        return itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : (TextView) view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}

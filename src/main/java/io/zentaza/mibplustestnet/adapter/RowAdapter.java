/*
 * Keeps its own copy of the items and, on each getView, fills the four text views of a list_row
 * from the four abstract methods; subclasses only map an item to strings.
 */
package io.zentaza.mibplustestnet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.zentaza.mibplustestnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items, each shown in a list_row: a title, a detail line, an
 * amount and a date. Subclasses say what each part shows.
 */
public abstract class RowAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Replaced wholesale by setItems; the caller's list is copied, so later changes to it show
     * only after another setItems.
     */
    private final List<T> items = new ArrayList<>();

    RowAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list throws from addAll after the old items have already been cleared.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused; all four texts are set every time, so no value from its
        // earlier item remains.
        if (row == null) {
            row = inflater.inflate(R.layout.list_row, parent, false);
        }
        T item = getItem(position);
        ((TextView) row.findViewById(R.id.list_row_title)).setText(title(item));
        ((TextView) row.findViewById(R.id.list_row_detail)).setText(detail(item));
        ((TextView) row.findViewById(R.id.list_row_amount)).setText(amount(item));
        ((TextView) row.findViewById(R.id.list_row_date)).setText(date(item));
        return row;
    }

    abstract String title(T item);

    abstract String detail(T item);

    abstract String amount(T item);

    abstract String date(T item);
}

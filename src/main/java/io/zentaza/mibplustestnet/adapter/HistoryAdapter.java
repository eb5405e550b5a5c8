package io.zentaza.mibplustestnet.adapter;

import android.content.Context;

/**
 * The received history: each row as the dashboard shows it, who sent it, the amount and when.
 */
public class HistoryAdapter extends TransactionAdapter {

    /**
     * Rows are exactly those of TransactionAdapter; nothing is overridden.
     */
    public HistoryAdapter(Context context) {
        super(context);
    }
}

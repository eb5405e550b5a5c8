/*
 * Maps each Report to a list_row with status as title, type as detail, a signed amount and the
 * stored date.
 */
package io.zentaza.mibplustestnet.adapter;

import android.content.Context;

import io.zentaza.mibplustestnet.model.Report;
import io.zentaza.mibplustestnet.util.Utils;

/**
 * The wallet's history: each transfer's status, its amount signed by direction, and when.
 */
public class WalletAdapter extends RowAdapter<Report> {

    public WalletAdapter(Context context) {
        super(context);
    }

    @Override
    String title(Report item) {
        return item.getStatus();
    }

    @Override
    String detail(Report item) {
        return item.getType();
    }

    @Override
    String amount(Report item) {
        // Example: type "Sent" gives "-" followed by the formatted amount; "Received", null or any
        // other type gives "+".
        return ("Sent".equals(item.getType()) ? "-" : "+") + Utils.formatEther(item.getAmount());
    }

    @Override
    String date(Report item) {
        return item.getDate();
    }
}

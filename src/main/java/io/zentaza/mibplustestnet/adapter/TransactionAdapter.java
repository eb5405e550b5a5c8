/*
 * Maps each Report to a list_row: its type as title, the other party's address as detail, the
 * amount through Utils.formatEther and the date as stored.
 */
package io.zentaza.mibplustestnet.adapter;

import android.content.Context;

import io.zentaza.mibplustestnet.model.Report;
import io.zentaza.mibplustestnet.util.Utils;

/**
 * The dashboard's transactions: Sent or Received, the other party's address, the amount and when.
 */
public class TransactionAdapter extends RowAdapter<Report> {

    public TransactionAdapter(Context context) {
        super(context);
    }

    @Override
    String title(Report item) {
        return item.getType();
    }

    @Override
    String detail(Report item) {
        // Only an exact, case-sensitive "Sent" shows the recipient; any other type, null included,
        // shows the sender.
        return "Sent".equals(item.getType()) ? item.getTo() : item.getFrom();
    }

    @Override
    String amount(Report item) {
        return Utils.formatEther(item.getAmount());
    }

    @Override
    String date(Report item) {
        return item.getDate();
    }
}

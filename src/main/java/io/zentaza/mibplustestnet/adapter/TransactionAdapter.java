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
        return item.getReportSignature();
    }

    @Override
    String detail(Report item) {
        return "Sent".equals(item.getReportSignature()) ? item.getReportSummary() : item.getReportBody();
    }

    @Override
    String amount(Report item) {
        return Utils.formatEther(item.getReportImage());
    }

    @Override
    String date(Report item) {
        return item.getReportHash();
    }
}

package io.zentaza.mibplustestnet.adapter;

import android.content.Context;

import io.zentaza.mibplustestnet.model.Report;
import io.zentaza.mibplustestnet.util.Utils;

/**
 * The received history: who sent it, the amount and when.
 */
public class HistoryAdapter extends RowAdapter<Report> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    String title(Report item) {
        return item.getReportSignature();
    }

    @Override
    String detail(Report item) {
        return item.getReportBody();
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

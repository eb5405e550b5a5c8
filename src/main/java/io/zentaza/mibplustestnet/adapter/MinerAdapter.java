/*
 * Maps each AppConfig to a list_row through RowAdapter: status as title, transaction id as detail,
 * and amount and timestamp through the Utils formatters.
 */
package io.zentaza.mibplustestnet.adapter;

import android.content.Context;

import io.zentaza.mibplustestnet.model.AppConfig;
import io.zentaza.mibplustestnet.util.Utils;

/**
 * The miner's incomes: status, transaction id, amount and the time it was paid.
 */
public class MinerAdapter extends RowAdapter<AppConfig> {

    public MinerAdapter(Context context) {
        super(context);
    }

    @Override
    String title(AppConfig item) {
        return item.getStatus();
    }

    @Override
    String detail(AppConfig item) {
        return item.getTransactionId();
    }

    @Override
    String amount(AppConfig item) {
        return Utils.formatEther(item.getAmount());
    }

    @Override
    String date(AppConfig item) {
        // The timestamp is converted by Utils rather than shown as stored, unlike the dates in the
        // Report adapters.
        return Utils.formatUnixTimestamp(item.getTimestamp());
    }
}

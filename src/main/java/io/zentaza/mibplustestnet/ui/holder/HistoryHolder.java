package io.zentaza.mibplustestnet.ui.holder;

import io.zentaza.mibplustestnet.model.Report;

import java.util.ArrayList;

/**
 * The received history the Receive tab holds.
 */
public class HistoryHolder {
    /**
     * Starts empty and is never null.
     */
    public ArrayList<Report> items = new ArrayList<>();
}

package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Vision library's barcode (a camera library that can't run here): the code's
 * value as read.
 */
public class Barcode implements Parcelable {

    /** The value as read. */
    public String displayValue;

    public Barcode(String rawValue) {
        // Vision keeps rawValue too; here only displayValue holds it.
        displayValue = rawValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayValue);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in.readString());
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}

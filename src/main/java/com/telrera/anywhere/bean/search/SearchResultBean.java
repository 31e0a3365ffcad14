package com.telrera.anywhere.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/** A place picked in the search screen; its own CREATOR keeps its class across a parcel. */
public class SearchResultBean extends PlaceBean {

    public SearchResultBean() {
    }

    SearchResultBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SearchResultBean> CREATOR =
            new Parcelable.Creator<SearchResultBean>() {
                @Override
                public SearchResultBean createFromParcel(Parcel source) {
                    return new SearchResultBean(source);
                }

                @Override
                public SearchResultBean[] newArray(int size) {
                    return new SearchResultBean[size];
                }
            };
}

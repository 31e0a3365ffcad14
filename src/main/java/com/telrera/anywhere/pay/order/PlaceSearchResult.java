/*
 * A search outcome: a status code with suggested cities or found places, both empty immutable
 * lists until assigned.
 */
package com.telrera.anywhere.pay.order;

import com.telrera.anywhere.map.base.model.TextQuery;

import java.util.Collections;
import java.util.List;

public class PlaceSearchResult {
    public static final int STATUS_FOUND=1;
    public static final int STATUS_NOT_FOUND=10;
    public static final int STATUS_AMBIGUOUS=11;

    public int status;
    public List<TextQuery> cities = Collections.emptyList();
    public List<FoundPlace> places =Collections.emptyList();
}

package com.telrera.anywhere.pay.order;

import com.telrera.anywhere.map.base.model.TextQuery;

import java.util.Collections;
import java.util.List;

public class OrderBook {
    public static final int STATE_PENDING=1;
    public static final int STATE_PAID=10;
    public static final int STATE_REFUNDED=11;

    public int total;
    public List<TextQuery> wares = Collections.emptyList();
    public List<PayOrder> orders =Collections.emptyList();
}

package com.telrera.anywhere.pay.order;

public class OrderBuilder {
    public String orderNo;
    public String remark;

    public OrderBuilder setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public OrderBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}

/*
 * Carries the pay type, where 1 or 2 chooses the channel in PayAsyncTask, and the UserInfo whose
 * token is sent in the order request.
 */
package com.telrera.anywhere.pay.task;

import com.telrera.anywhere.page.models.UserInfo;

public class PayParams {
    private int payType;
    private UserInfo order;

    public PayParams(int payType, UserInfo order) {
        this.payType = payType;
        this.order = order;
    }

    public int getPayType() {
        return payType;
    }

    public UserInfo getOrder() {
        return order;
    }
}

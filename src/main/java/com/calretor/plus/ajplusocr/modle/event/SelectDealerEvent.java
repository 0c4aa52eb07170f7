/*
 * Dealer id and name, used both as the element type of the parsed dealer list and as the EventBus
 * event.
 */
package com.calretor.plus.ajplusocr.modle.event;

/**
 * @Description 选中的经销商，也是经销商列表的一项
 */
public class SelectDealerEvent {
    private String customerId;
    private String customerName;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }
}

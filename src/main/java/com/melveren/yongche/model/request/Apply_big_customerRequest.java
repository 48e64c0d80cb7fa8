/*
 * Request with one public company-name field added to BaseRequest's common fields.
 */
package com.melveren.yongche.model.request;

public class Apply_big_customerRequest  extends  BaseRequest{
    public    Object big_customer_name;//	公司名
}

/*
 * Invoice application request carrying a title, delivery address, amount, company-invoice flag and
 * the recipient's phone and name, all added to BaseRequest's common fields.
 */
package com.melveren.yongche.model.request;

public class Apply_invoiceRequest extends BaseRequest{

    /**
     * All six fields are Object-typed and unchecked. The class applies no defaults, so any field
     * left unset stays null.
     */
    private Object invoice_title;//  	发票抬头
    private Object invoice_address;//  	发票配送地址
    private Object invoice_money;//  	金额
    /**
     * The flag is also Object, not boolean, so it has no false default and may hold whatever value
     * the caller sets.
     */
    private Object is_company_invoice;//	是否为公司发票
    private Object consignee_phone;//		手机号
    private Object consignee_name;//  	收信人

    public Object getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(Object invoice_title) {
        this.invoice_title = invoice_title;
    }

    public Object getInvoice_address() {
        return invoice_address;
    }

    public void setInvoice_address(Object invoice_address) {
        this.invoice_address = invoice_address;
    }

    public Object getInvoice_money() {
        return invoice_money;
    }

    public void setInvoice_money(Object invoice_money) {
        this.invoice_money = invoice_money;
    }

    public Object getIs_company_invoice() {
        return is_company_invoice;
    }

    public void setIs_company_invoice(Object is_company_invoice) {
        this.is_company_invoice = is_company_invoice;
    }

    public Object getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(Object consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public Object getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(Object consignee_name) {
        this.consignee_name = consignee_name;
    }
}

/*
 * Serializable page of invoice records: list holds the T rows, pagination holds the E paging
 * settings and pageTotal the number of pages. T and E are plain public-field holders with no logic
 * of their own.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class Get_user_invoice_record_listResponse implements Serializable{
    private static final long serialVersionUID = 3784984595617420522L;
    public ArrayList<T> list;
    public E pagination;
    public int pageTotal; // 总页数
    
   public static class T implements Serializable{
    private static final long serialVersionUID = -6139480757385883276L;
	public  String invoice_record_id;
	   public  String customer_type;
	   public  String customer_id;
	   public  String invoice_title; 
	   public String consignee_name;
	   public String consignee_phone;
	   public String invoice_address; 
	   public String express_order_number; 
	   /**
	    * Unlike the other time fields, which are strings, the submit time is a long.
	    */
	   public long submit_time; 
	   public  String created_on;
	   public String background_handle_time;
	   public String shipping_time;
	   public String invoice_money;
	   public String created_by;
	   public String modified_by;
	   public String modified_on ;
	   public String invoice_number ;
	   public String is_company_invoice;
	   public String get_type;
   }

   public static class E implements Serializable {
    private static final long serialVersionUID = 8094947949242111760L;
       public int defaultPageSize;
       public String pageParam;
       public String pageSizeParam;
       /**
        * Array of allowed page sizes; totalCount beside it is a string, not a number.
        */
       public int[] pageSizeLimit;
       public String totalCount;
       public boolean forcePageParam;
       public boolean validatePage;
       
   }
}

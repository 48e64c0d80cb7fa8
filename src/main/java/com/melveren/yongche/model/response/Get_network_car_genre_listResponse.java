/*
 * Serializable list of car genres; each nested T entry holds genre id, name, image link, deposit
 * and rent price data and long-rent subscription settings.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Get_network_car_genre_listResponse implements Serializable{
    private static final long serialVersionUID = 1353314825981307933L;

   public ArrayList<T>  carGenreList;
   
   public static class T implements Serializable{
    private static final long serialVersionUID = 7473060836664833853L;
    public String car_genre_id;
       public String car_genre_name;
       public String car_genre_url;
       /**
        * Kept as raw fastjson objects, so their keys are read at use time rather than bound to
        * fields.
        */
       public JSONObject deposit_money_array;
       public JSONObject rentcar_money_array;
       public int car_longrent_subscribe_days;
       public String longrent_subscribe_deposit;
   }
   
  
}

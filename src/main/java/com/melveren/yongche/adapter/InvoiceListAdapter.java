/*
 * Lists invoice records with their amount and submission time. A click on a row opens
 * InvoiceDetailsActivity with that record passed as the "bean" extra.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melveren.yongche.InvoiceDetailsActivity;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.Get_user_invoice_record_listResponse;
import com.melveren.yongche.tools.AppUtils;

import java.util.ArrayList;

public class InvoiceListAdapter extends BaseListAdapter<Get_user_invoice_record_listResponse.T> {

    public InvoiceListAdapter(ArrayList<Get_user_invoice_record_listResponse.T> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final Get_user_invoice_record_listResponse.T bean, int position) {

        // submit_time is multiplied by 1000L to give the milliseconds formatMillis expects:
        // 1500000000 becomes 1500000000000. The long literal keeps the product in long arithmetic.
        holder.setText2(R.id.money, bean.invoice_money)
              .setText2(R.id.riqi, AppUtils.formatMillis(bean.submit_time * 1000L, "yyyy-MM-dd HH:mm:ss"));

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built against the application instance and flagged NEW_TASK, then
                // started through the adapter's context. The bean's type must be one putExtra
                // accepts.
                Intent intent = new Intent(MainAppcation.getInstance(), InvoiceDetailsActivity.class);
                intent.putExtra("bean", bean);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

}

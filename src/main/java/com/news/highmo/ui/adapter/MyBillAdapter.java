/*
 * Binds bill rows with a date, flow number, remark and amount. Each field is written only when it
 * has a value, except the amount, which is always written.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.model.MyBillDatillModel;
import com.news.highmo.utils.TimeUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;

public class MyBillAdapter extends ListBaseAdapter<MyBillDatillModel.ListBean> {
    private Context context;

    public MyBillAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_mybill_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        MyBillDatillModel.ListBean model = mDataList.get(position);

        TextView product_id_tv = holder.getView(R.id.product_id_tv);
        ImageView bill_type_iv = holder.getView(R.id.bill_type_iv);
        TextView bill_time_tv = holder.getView(R.id.bill_time_tv);
        TextView bill_type_tv = holder.getView(R.id.bill_type_tv);
        TextView bill_money_tvt = holder.getView(R.id.bill_money_tvt);

        // An upTime of 0 is treated as unset. The date view is then left as it was; otherwise, for
        // example, a millisecond stamp is shown as yyyy-MM-dd.
        long time = model.getUpTime();
        if(time!=0){
            bill_time_tv.setText(TimeUtils.formatDateByStamp(time,"yyyy-MM-dd"));
        }
        // The flow number and remark are written only when non-empty, so empty values leave the
        // views untouched.
        if(!TextUtil.isEmpty(model.getFlowNo())){
            product_id_tv.setText(model.getFlowNo());
        }
        if(!TextUtil.isEmpty(model.getRemark())){
            bill_type_tv.setText(model.getRemark());
        }

        // The amount is always written and is converted to text with String.valueOf.
        bill_money_tvt.setText(String.valueOf(model.getDealAmt()));

    }
}

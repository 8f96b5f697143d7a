/*
 * Shows journey orders in a list: the adapter starts with an empty list, and convert fills each
 * row's title, dates, description, status and icon from one JourneyBean, choosing fields by
 * product type.
 */
package com.example.tripggroup.mian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tripggroup.common.tools.TimeUtils;
import com.example.tripggroup.mian.model.JourneyBean;
import com.jilvtou.travel.R;

import java.util.ArrayList;
import java.util.Date;

public class JourneyAdapter extends BaseQuickAdapter<JourneyBean, BaseViewHolder> {
    public JourneyAdapter() {
        super(R.layout.adapter_one_way, new ArrayList<JourneyBean>());
    }


    @Override
    protected void convert(BaseViewHolder helper, JourneyBean item) {
        Date date_start= TimeUtils.string2Date(item.getStartTime());
        Date date_end= TimeUtils.string2Date(item.getEndTime());
        String time = "";
        String title = "";
        String des = "";
        String status = item.getOrderStatus();
        // The air-ticket icon is the default, so an unknown product type shows it with empty
        // title, time and description.
        int type = R.drawable.journey_air_tiket;
        String productId = item.getProductId();
        //产品类型 11:飞机票 12：酒店 14：火车
        switch (productId) {
            case "11":
                // Dates are formatted as yyyy-MM-dd and joined by 至 into a start-to-end range.
                time = TimeUtils.date2String(date_start, "yyyy-MM-dd") + " 至 " + TimeUtils.date2String(date_end, "yyyy-MM-dd");

                des = item.getOrderInfo();
                title = item.getStartCity() + "-" + item.getEndCity();
                break;
            case "12":
                time = TimeUtils.date2String(date_start, "yyyy-MM-dd") + " 至 " + TimeUtils.date2String(date_end, "yyyy-MM-dd");
                type = R.drawable.journey_hotel;
                // Hotel rows swap the roles: the address is the description and the order info
                // becomes the title.
                des = item.getAddress();
                title = item.getOrderInfo();
                break;
            case "14":
                time = TimeUtils.date2String(date_start, "yyyy-MM-dd") + " 至 " + TimeUtils.date2String(date_end, "yyyy-MM-dd");

                type = R.drawable.journey_train;
                des = item.getOrderInfo();
                title = item.getStartCity() + "-" + item.getEndCity();

                break;
            default:
                break;
        }

        // Status is shown as the raw order status string for every product type.
        helper.setText(R.id.tv_type_title, title).setText(R.id.tv_time, time ).
                setText(R.id.tv_des,des).setText(R.id.tv_status,status).setImageResource(R.id.iv_type, type);

    }
}

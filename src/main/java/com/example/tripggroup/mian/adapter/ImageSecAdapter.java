/*
 * Binds GrideModel items to rounded square cards, each with an icon, a title and a subtitle over a
 * background colour taken from the item. Cell size and margins follow the window width like the
 * plain image grid, but here positions 0, 2 and 4 get the wider left margin.
 */
package com.example.tripggroup.mian.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tripggroup.base.adapter.HolderAdapter;
import com.example.tripggroup.mian.model.GrideModel;
import com.jilvtou.travel.R;

import java.util.List;

public class ImageSecAdapter extends HolderAdapter<GrideModel, ImageSecAdapter.ViewHolder> {

    private Context mContext;
    private int window_width;
    private int window_height;

    public ImageSecAdapter(Context context, List<GrideModel> listData, int window_width, int window_height) {
        super(context, listData);
        this.mContext = context;
        this.listData = listData;
        this.window_height = window_height;
        this.window_width = window_width;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, GrideModel item, int position) {
        return inflate(R.layout.layout_gov_sec_item);
    }

    @Override
    public ViewHolder buildHolder(View convertView, GrideModel item, int position) {
        ViewHolder holder = new ViewHolder();
        holder.rl = convertView.findViewById(R.id.rl);
        holder.imgStatus = convertView.findViewById(R.id.img);
        holder.text = convertView.findViewById(R.id.text);
        holder.sub_text = convertView.findViewById(R.id.sub_text);

        // Side length is (window_width - 120) / 2 px; a 720 px window gives 300 px, applied to the
        // whole card layout rather than to the image alone.
        int value = (window_width-120)/2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(value,value);
        if ((position == 0)||(position ==2)||(position ==4))
        {
            layoutParams.leftMargin= 40;
        }else
            layoutParams.leftMargin = 20;
        layoutParams.topMargin=40;
        holder.rl.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void bindViewDatas(ViewHolder holder, GrideModel item, int position) {
        // getId is read as a drawable resource id for the icon.
        holder.imgStatus.setBackgroundResource(item.getId());
        // A new drawable per bind gives each card its own background, so setting one card's colour
        // cannot change another's when views are reused.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);   //颜色渐变
        gradientDrawable.setCornerRadius(20);  //边框四个角的弧度
        // getColor must hold a colour value such as 0xFF3366CC, not a colour resource id, since
        // setColor takes the colour itself.
        gradientDrawable.setColor(item.getColor());  // 内容区背景颜色
        holder.rl.setBackground(gradientDrawable);
        holder.text.setText(item.getTitle());
        holder.sub_text.setText(item.getSub_title());
    }

    public static class ViewHolder {
        RelativeLayout rl;
        ImageView imgStatus;
        TextView text;
        TextView sub_text;

    }
}

/*
 * Binds GrideModel items to square image cells whose size follows the window width. Each item's
 * image comes from one of three sources. If the item has a URL, Glide loads it and shows the
 * item's resource id as a placeholder. Otherwise the cell shows the bitmap at the same position in
 * the list passed to the constructor, or the item's resource id as background when that list is
 * null or empty.
 */
package com.example.tripggroup.mian.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.tripggroup.base.adapter.HolderAdapter;
import com.example.tripggroup.mian.model.GrideModel;
import com.jilvtou.travel.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends HolderAdapter<GrideModel, ImageAdapter.ViewHolder> {

    private Context mContext;
    private int window_width;
    private int window_height;
    private ArrayList gridImg;

    public ImageAdapter(Context context, List<GrideModel> listData, int window_width, int window_height,ArrayList grid_img) {
        super(context, listData);
        this.mContext = context;
        this.listData = listData;
        this.window_height = window_height;
        this.window_width = window_width;
        gridImg = grid_img;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, GrideModel item, int position) {
        return inflate(R.layout.layout_gov_item);
    }

    @Override
    public ViewHolder buildHolder(View convertView, GrideModel item, int position) {
        ViewHolder holder = new ViewHolder();
        holder.imgStatus = convertView.findViewById(R.id.img);

        // Cell side is half of the width left after 120 px of margins; a 1080 px window gives
        // (1080-120)/2 = 480 px.
        int value = (window_width-120)/2;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(value, value);
        // Only positions 0 and 2 get the wider 40 px left margin; every other position gets 20.
        if ((position == 0)||(position ==2))
        {
            linearParams.leftMargin= 40;
        }else
            linearParams.leftMargin =  20;

        linearParams.topMargin=40;
        holder.imgStatus.setLayoutParams(linearParams);
        return holder;
    }

    @Override
    public void bindViewDatas(ViewHolder holder, GrideModel item, int position) {
        // getImgURL must not be null, since equals is called on it; an empty string chooses the
        // local image.
        if (item.getImgURL().equals(""))
        {
            // If gridImg has entries, it must hold a Bitmap at every position shown. A shorter
            // list or another type throws here.
            if (gridImg==null||gridImg.size()==0)
                holder.imgStatus.setBackgroundResource(item.getId());
            else
                holder.imgStatus.setImageBitmap((Bitmap) gridImg.get(position));
        }else {

            // While loading, the item's resource id shows as placeholder, then the result
            // cross-fades in.
            Glide.with(mContext).load(item.getImgURL()).placeholder(item.getId()).crossFade().into(new GlideDrawableImageViewTarget(holder.imgStatus) {
                @Override
                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                    super.onResourceReady(drawable, anim);
                }
            });
        }
    }

    public static class ViewHolder {

        ImageView imgStatus;

    }
}

/*
 * Binds guide entries to rows showing a name, a formatted audio duration, a rounded-corner picture
 * and a play-state icon and background. Only row 0 shows the shiting view. The highlight depends
 * only on each bean's isIsplay flag at the moment the row is bound. Views come from convertView
 * when one is supplied, so every state-dependent view is set in both branches.
 */
package com.talnemex.qcklmsk.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.bean.JieshuoBean;
import com.talnemex.qcklmsk.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 讲解器适配器
 */
public class JieshuoAdapter extends BaseAdapter {
    private Activity mContext;
    private List<JieshuoBean> mList;

    public JieshuoAdapter(Activity context, List<JieshuoBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jieshuo_item,null);
        }

        LinearLayout mJiangjie = convertView.findViewById(R.id.jiangjie);
        ImageView jingdian_pic  = convertView.findViewById(R.id.jingdian_pic);
        TextView jingdian_name  = convertView.findViewById(R.id.jingdian_name);
        TextView mp3_dur  = convertView.findViewById(R.id.mp3_dur);
        TextView shiting  = convertView.findViewById(R.id.shiting);
        ImageView jingdian_mp3  = convertView.findViewById(R.id.jingdian_mp3);

        jingdian_name.setText(mList.get(position).getName());

        // 时长按毫秒格式化为分:秒
        SimpleDateFormat sdf= new SimpleDateFormat( "00:mm:ss");
        // UTC keeps the millisecond count from being shifted by the device's zone offset. The "00"
        // in the pattern is literal text and hours are not formatted. So 95000 ms prints
        // "00:01:35", while 3700000 ms (61 min 40 s) wraps to "00:01:40".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dd = new Date(mList.get(position).getDuration());
        String st = sdf.format(dd);
        mp3_dur.setText(st);

        // Both branches are needed because a recycled row-0 view would otherwise keep shiting
        // visible in other rows.
        if(position == 0) {
            shiting.setVisibility(View.VISIBLE);
        }else{
            shiting.setVisibility(View.GONE);
        }
        // Icon and background are set in both branches so a recycled row never keeps the previous
        // entry's play highlight.
        if (mList.get(position).isIsplay()){
            jingdian_mp3.setBackgroundResource(R.mipmap.df03);
            mJiangjie.setBackgroundResource(R.color.gray_bg);
        }else{
            jingdian_mp3.setBackgroundResource(R.mipmap.df04);
            mJiangjie.setBackgroundResource(R.color.white);
        }

        // Decodes a new bitmap from the bean's resource id on every bind, then passes it through
        // StringUtil for the rounded corners.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), mList.get(position).getRes_pic());
        jingdian_pic.setImageBitmap(StringUtil.getRoundedCornerBitmap(bitmap));

        return convertView;
    }
}

/*
 * Binds a list of review records to list rows. Each row shows a star strip derived from the three
 * scores, the date, a score summary and the review text. getCount and getItem tolerate a null
 * list, but getView reads the list directly, so it depends on ListView calling it only for
 * positions below getCount. Rows are recycled through convertView, so every view in a reused row
 * is reset on each bind.
 */
package com.talnemex.qcklmsk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.bean.DianpingBean;

import java.util.List;

/**
 * 评论适配器
 */
public class DianpingAdapter extends BaseAdapter {
    private Activity mContext;
    private List<DianpingBean> mList;

    public DianpingAdapter(Activity context, List<DianpingBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dianping_item,null);
        }

        // The star count is the truncated integer average of the three scores: 5+4+3 = 12 gives 4,
        // and 5+4+4 = 13 also gives 4.
        int jq = mList.get(position).getJingse() + mList.get(position).getQuwei();
        int star = (jq + mList.get(position).getXingjiabi())/3;
        LinearLayout mTitle = convertView.findViewById(R.id.xingxing);
        // A recycled row still holds the five icons from its last bind, so without this clear each
        // reuse would add five more.
        mTitle.removeAllViews();
        TextView date = convertView.findViewById(R.id.date);
        TextView text = convertView.findViewById(R.id.text);
        TextView pinglun = convertView.findViewById(R.id.pinglun);
        ImageView im1 = new ImageView(mContext);
        ImageView im2 = new ImageView(mContext);
        ImageView im3 = new ImageView(mContext);
        ImageView im4 = new ImageView(mContext);
        ImageView im5 = new ImageView(mContext);
        // The defaults of four x01 icons and one x02 icon are exactly the result for star == 4;
        // the checks below only change icons away from this pattern.
        im1.setBackgroundResource(R.mipmap.x01);
        im2.setBackgroundResource(R.mipmap.x01);
        im3.setBackgroundResource(R.mipmap.x01);
        im4.setBackgroundResource(R.mipmap.x01);
        im5.setBackgroundResource(R.mipmap.x02);

        // Each lower threshold switches one more icon to x02, from right to left. Star 3 gives
        // x01,x01,x01,x02,x02, and star 0 or below gives all x02. A star above 5 matches no check
        // and keeps the four-star default.
        if(star <= 3){
            im4.setBackgroundResource(R.mipmap.x02);
        }
        if(star <= 2){
            im3.setBackgroundResource(R.mipmap.x02);
        }
        if(star <= 1){
            im2.setBackgroundResource(R.mipmap.x02);
        }
        if(star <= 0){
            im1.setBackgroundResource(R.mipmap.x02);
        }
        if(star == 5){
            im5.setBackgroundResource(R.mipmap.x01);
        }

        mTitle.addView(im1);
        mTitle.addView(im2);
        mTitle.addView(im3);
        mTitle.addView(im4);
        mTitle.addView(im5);


        date.setText(mList.get(position).getDate());
        // Shows the three raw scores with fixed spacing, separate from the averaged stars above.
        text.setText("景色:" + mList.get(position).getJingse()+"    趣味:" +mList.get(position).getQuwei()+"    性价比:" +mList.get(position).getXingjiabi());
        pinglun.setText(mList.get(position).getPinglun());

        return convertView;
    }
}

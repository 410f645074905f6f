/*
 * Turns a list of MeishiBean entries into ListView rows by inflating meishi_item and filling in a
 * name, an address and one or two phone lines for each row.
 */
package com.talnemex.qcklmsk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.bean.MeishiBean;
import com.talnemex.qcklmsk.util.StringUtil;

import java.util.List;

/**
 * 美食适配器
 */
public class MeishiAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * The adapter keeps the caller's list by reference, so changes to it appear only after the
     * adapter is notified.
     */
    private List<MeishiBean> mList;

    public MeishiAdapter(Activity context, List<MeishiBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView, which reads mList
        // without a null check.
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
        // Rows are recycled, so a convertView may still hold data from an earlier position, and
        // every field below must be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.meishi_item, null);
        }

        TextView name = convertView.findViewById(R.id.name);
        TextView address = convertView.findViewById(R.id.address);
        TextView phone = convertView.findViewById(R.id.phone);
        TextView phone2 = convertView.findViewById(R.id.phone2);

        MeishiBean bean = mList.get(position);
        name.setText(bean.getName());
        address.setText("地址：" + bean.getAddress());
        phone.setText("电话：" + bean.getPhone());
        // 只有设置了第二个电话时才显示
        if (StringUtil.isEmpty(bean.getPhone2())) {
            phone2.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE because a recycled row may have been hidden for an
            // earlier bean with no second phone.
            phone2.setVisibility(View.VISIBLE);
            phone2.setText("电话：" + bean.getPhone2());
        }

        return convertView;
    }
}

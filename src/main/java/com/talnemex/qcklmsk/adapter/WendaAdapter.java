/*
 * Turns a list of question-and-answer pairs, each stored as a HashMap, into ListView rows by
 * inflating wenda_item and prefixing the key and the value with the 问 and 答 labels.
 */
package com.talnemex.qcklmsk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnemex.qcklmsk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问答适配器，每个HashMap存放一个问题和它的回答
 */
public class WendaAdapter extends BaseAdapter {
    private Activity mContext;
    private List<HashMap<String, String>> mList;

    public WendaAdapter(Activity context, List<HashMap<String, String>> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView, which reads mList directly, is never reached.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wenda_item, null);
        }

        TextView question = convertView.findViewById(R.id.question);
        TextView answer = convertView.findViewById(R.id.answer);

        // Each entry overwrites both texts, so a map with several entries shows only the one that
        // HashMap iteration reaches last. An empty map sets nothing and leaves whatever text the
        // reused view already held.
        for (Map.Entry<String, String> entry : mList.get(position).entrySet()) {
            question.setText("问：" + entry.getKey());
            answer.setText("答：" + entry.getValue());
        }

        return convertView;
    }
}

/*
 * Builds a fixed list of seven MeishiBean records in code each time the view is created and shows
 * them in a ListView through MeishiAdapter. Each record gets a name, an address and a phone value,
 * and one record also gets a second phone. Nothing is loaded from storage or the network, so
 * changing the entries means editing this method.
 */
package com.talnemex.qcklmsk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.adapter.MeishiAdapter;
import com.talnemex.qcklmsk.bean.MeishiBean;

import java.util.ArrayList;
import java.util.List;

public class MeishiFragment extends Fragment {

    private View mView;
    private List<MeishiBean> list;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with a null parent, so the root of fm_layout is not measured against the
        // fragment container. The same layout is also used by WendaFragment.
        mView = inflater.inflate(R.layout.fm_layout, null);
        listView = (ListView) mView.findViewById(R.id.list);
        // A new list is created on every onCreateView, so when the view is recreated the entries
        // are rebuilt rather than appended a second time.
        list = new ArrayList<MeishiBean>();

        MeishiBean bean = new MeishiBean();
        bean.setName("杏花村水席店(西大街店)");
        bean.setAddress("老城区 西大街");
        bean.setPhone("0379-63512885");

        MeishiBean bean1 = new MeishiBean();
        bean1.setName("真不同饭店(中州东路店)");
        bean1.setAddress("老城区 中州东路369号");
        bean1.setPhone("0379-63952609");
        // Only this entry sets a second phone; the other entries leave that field at whatever
        // MeishiBean starts with.
        bean1.setPhone2("0379-63952338");

        MeishiBean bean2 = new MeishiBean();
        bean2.setName("风味楼小街锅贴飘香花城");
        bean2.setAddress("西工区 人民东路3号楼(近凯旋路，中央百货后门西工小街上)");
        // Entries with no number store a placeholder text in the phone field instead of leaving it
        // unset.
        bean2.setPhone("暂无");

        MeishiBean bean3 = new MeishiBean();
        bean3.setName("刘记不翻汤");
        bean3.setAddress("老城区 义勇东街");
        bean3.setPhone("暂无");

        MeishiBean bean4 = new MeishiBean();
        bean4.setName("百碗羊汤(新都汇广场店)");
        bean4.setAddress("洛阳市西工区唐宫西路15号");
        bean4.setPhone("0379-63106886");

        MeishiBean bean5 = new MeishiBean();
        bean5.setName("老洛阳面馆(天津路店)");
        bean5.setAddress("洛阳市涧西区天津路(近牡丹广场)");
        bean5.setPhone("0379-64811954");

        MeishiBean bean6 = new MeishiBean();
        bean6.setName("花记面馆");
        bean6.setAddress("洛阳市涧西区景华路111号");
        bean6.setPhone("0379-64932222");

        // The order of these add calls is the order in which the rows appear in the list.
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        list.add(bean6);

        // The adapter is given the host activity and the finished list; the ListView shows nothing
        // until this call.
        MeishiAdapter adapter=new MeishiAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        return mView;

    }
}

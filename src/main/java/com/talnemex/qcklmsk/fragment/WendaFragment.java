/*
 * Shows a fixed set of seven question-and-answer pairs in a ListView through WendaAdapter. Each
 * pair is stored as a single-entry HashMap whose key is the question and whose value is the
 * answer. The maps are added in display order, and the data is rebuilt each time the view is
 * created.
 */
package com.talnemex.qcklmsk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.adapter.WendaAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WendaFragment extends Fragment {

    private View mView;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses fm_layout from MeishiFragment, which supplies the ListView with id list.
        mView = inflater.inflate(R.layout.fm_layout, null);
        listView = (ListView) mView.findViewById(R.id.list);

        // There is no fixed key name: the question text itself is the key, so each map holds
        // exactly one entry.
        List<HashMap<String, String>> list=new ArrayList<HashMap<String,String>>();

        // Putting a second pair into the same map would give that row two entries, and repeating a
        // question would overwrite the earlier answer.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("我只有一天的时间我先去什么地方玩，洛阳高铁离龙门石窟有多远怎么去？","高铁站离龙门很近的，打车也就10多元，有公交车直达的！可以上午去牡丹园看看牡丹，下午去龙门石窟！");
        HashMap<String, String> hashMap2 = new HashMap<String, String>();
        hashMap2.put("从洛阳火车站到龙门石窟要怎么走？","乘坐81路，经过27站，到达龙门石窟站。");
        HashMap<String, String> hashMap3 = new HashMap<String, String>();
        hashMap3.put("到龙门石窟玩，需要多久时间？","龙门石窟的精华在西山这边，有著名的卢舍那佛，但到东山西望，又有别样的景色，几乎能看到西山全景。象龙门石窟这样的世界遗产，应该好好看看，约需要三四个小时。");
        HashMap<String, String> hashMap4 = new HashMap<String, String>();
        hashMap4.put("龙门石窟和少林寺离的远吗？","龙门石窟和少林寺离的比较远，车程需要2小时。龙门石窟在洛阳，离洛阳龙门高铁站很近，约10几分钟车程。少林寺在登封市境内。从洛阳长途客运站可以乘坐去登封的客车，到少林寺景区，全程约2小时。");
        HashMap<String, String> hashMap5 = new HashMap<String, String>();
        hashMap5.put("一日内如何串联洛阳两个名景点？","时间来的及，建议先去白马寺，白马寺游览约1.5小时，然后再去龙门石窟，因为高铁站距离龙门石窟很近，这样路程不紧张，如果想加个景点，可以加一个关林庙，这个地方是三国关羽的首级埋葬地，很有灵气，可以去祭拜一下。你可以根据你回程高铁时间，返回，从龙门到高铁站20分钟左右。");
        HashMap<String, String> hashMap6 = new HashMap<String, String>();
        hashMap6.put("求助从无锡出发：洛阳开封郑州焦作怎么排序？","第一站直达开封清明上河园，回郑州中原福塔，登封少林寿，中岳庙，洛阳，白马寺，关林庙，龙门，最后焦作。");
        HashMap<String, String> hashMap7 = new HashMap<String, String>();
        hashMap7.put("龙门石窟，白马寺，牡丹园，嵩山少林寺，博物馆怎么安排时间呢？","嵩山少林寺在登封，需要单独安排一天。早上早点去龙门石窟，下午去白马寺。洛阳博物馆我逛了一天，下午去博物馆旁边的一个牡丹园看花。");

        // The order of these add calls sets the order of the rows.
        list.add(hashMap);
        list.add(hashMap2);
        list.add(hashMap3);
        list.add(hashMap4);
        list.add(hashMap5);
        list.add(hashMap6);
        list.add(hashMap7);
        // The adapter receives the host activity and the list of maps; nothing is shown until it
        // is set on the ListView.
        WendaAdapter adapter=new WendaAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        return mView;
    }
}

/*
 * Builds the personal-info page: it shows the app version from AppUtil, wires three rows to open
 * other activities, and places a banner in my_banners_my. The banner follows the view's lifetime.
 * It is created in onCreateView when blsBean is null and released and nulled in onDestroyView, and
 * onDestroy repeats the release in case it is still set.
 */
package com.lansanix.catvoices.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lansanix.catvoice.R;
import com.lansanix.catvoices.activity.MyJyActivity;
import com.lansanix.catvoices.activity.ShowYsActivity;
import com.lansanix.catvoices.adapter.MyAdapter;
import com.lansanix.catvoices.da.BlsBean;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.common.util.AppUtil;

import java.util.ArrayList;

public class MyFragment extends Fragment {
    private MyAdapter mAdapter;
    private ArrayList<String>  listData;
    private XRecyclerView mRecyclerView;
    private BlsBean blsBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The version label reads "V" followed by the version name AppUtil returns for this
        // fragment's context.
        View
        view=inflater.inflate(R.layout.myinfo,null);
        ((TextView)view.findViewById(R.id.my_ver_show)).setText("版本:V"+ AppUtil.getAppVersionName(getContext()));
        view.findViewById(R.id.my_info_yszc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two ShowYsActivity rows build the same intent and differ only in the value
                // of the "tostr" extra, which is the one thing that tells the two launches apart.
                Intent addIntent=new Intent(getContext(), ShowYsActivity.class);
                addIntent.putExtra("tostr","ysxy");
                getContext().startActivity(addIntent);
            }
        });
        view.findViewById(R.id.my_info_ysxy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addIntent=new Intent(getContext(), ShowYsActivity.class);
                addIntent.putExtra("tostr","fwxy");
                getContext().startActivity(addIntent);
            }
        });
        view.findViewById(R.id.my_info_jy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addIntent=new Intent(getContext(), MyJyActivity.class);
                getContext().startActivity(addIntent);
            }
        });
        if(blsBean==null) {
            // Width and height come from DyStar with 600 and 100 as fallbacks, and bann_code
            // supplies the banner code.
            blsBean = new BlsBean("mycat", null, DyStar.getInstance().gother("bann_code"), DyStar.getInstance().gint("banner_width", 600), DyStar.getInstance().gint("banner_heigth", 100));
            blsBean.setBannerObj(view.findViewById(R.id.my_banners_my));
            blsBean.star(getActivity());
        }
        return view;
    }
    /** The next onCreateView builds a new banner in the new view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(blsBean!=null) {
            blsBean.destroyed();
            blsBean=null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Acts only if onDestroyView left blsBean set.
        if(blsBean!=null) {
            blsBean.destroyed();
            blsBean=null;
        }
    }
}

package com.lansanix.catvoices.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lansanix.catvoice.R;
import com.lansanix.catvoices.adapter.MyAdapter;

import java.util.ArrayList;

public class CatFragment extends Fragment {

    private XRecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private ArrayList<String> listData =new ArrayList<String>();
    /** For the system, which recreates the fragment with this; the list comes back from its arguments. */
    public CatFragment()
    {
    }
    /**
     * Builds item names tag1..tagN; count 0 or less leaves the list empty, e.g. ("meow",3) gives
     * meow1, meow2, meow3. The list is kept in the arguments.
     */
    public CatFragment(String tags, int count)
    {
        for(int i=1;i<=count;i++)
        {
            listData.add(tags+i);
        }
        Bundle args=new Bundle();
        args.putStringArrayList("listData",listData);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) listData=getArguments().getStringArrayList("listData");
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.catframent, null);
        mRecyclerView = view.findViewById(R.id.recyclerCat1);
        // Three columns per row, scrolling vertically.
        GridLayoutManager managers = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(managers);
        mAdapter = new MyAdapter(getActivity(), listData);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }
}

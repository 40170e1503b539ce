/*
 * Shows a list of JSONObject rows in a RecyclerView, inflating the one layout given to the
 * constructor for every row. A MyBindViewListener fills each row. Clicks and long clicks on child
 * views listed by id go to MyOnClickListener or MyItemLongClickListener, along with the row's
 * adapter position. Each view holder copies the listeners and id arrays when it is created, so set
 * them before the first rows appear.
 */
package com.lansanix.common.api;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lansanix.common.listener.MyBindViewListener;
import com.lansanix.common.listener.MyItemLongClickListener;
import com.lansanix.common.listener.MyOnClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommonDapter extends RecyclerView.Adapter<CommonDapter.CommonViewHolder> {
    /**
     * Shared by reference with callers of getDataSet and RefreshDataSet. It is null after clear,
     * which getItemCount treats as empty.
     */
    private List<JSONObject> dataSet = new ArrayList<>();
    private int layoutXml;
    private Context mContext;
    private int[] theOnClickIds;
    private int[] theLongOnClickIds;
    private MyOnClickListener myOnClickListener;
    public MyItemLongClickListener myItemLongClickListener;
    private MyBindViewListener myBindViewListener;


    public void setMyBindViewListener(MyBindViewListener myBindViewListener) {
        this.myBindViewListener = myBindViewListener;
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }
    public void setMyItemLongClickListener(MyItemLongClickListener myItemLongClickListener) {
        this.myItemLongClickListener = myItemLongClickListener;

    }
    public List<JSONObject> getDataSet(){
        return dataSet;
    }

    /**
     * Emptying the list also empties it for any caller holding the same reference. Dropping it
     * makes getItemCount report 0 until RefreshDataSet supplies a new list.
     */
    public void clear() {
        if(dataSet!=null){
            dataSet.clear();
        }
        dataSet=null;
    }
    public void setLongClickIds(int... setOnClickIds) {
        this.theLongOnClickIds = setOnClickIds;
    }
    /**
     * Passing no ids gives an empty array, so no child gets a click listener.
     */
    public CommonDapter(Context mContext,int layoutXml,int... setOnClickIds) {
        this.layoutXml=layoutXml;
        this.theOnClickIds = setOnClickIds;
        this.mContext=mContext;

    }
    /**
     * Returns null instead of throwing when indx is out of range or the list was cleared, e.g.
     * getJson(3) on a two-item list.
     */
    public JSONObject getJson(int indx){
        try{
            return dataSet.get(indx);
        }catch (Exception e){

        }
        return null;
    }
    /**
     * Only swaps the reference and makes no notify call, so rows change on the caller's next
     * notifyDataSetChanged or similar.
     */
    public void RefreshDataSet(List<JSONObject> li) {
        this.dataSet = li;
    }
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), this.layoutXml, null);
        // The holder keeps the listeners and ids set at this moment; later changes reach only
        // holders created afterwards.
        return new CommonViewHolder(view,myOnClickListener,myItemLongClickListener,theOnClickIds,theLongOnClickIds);

    }

    @Override
    public void onBindViewHolder(CommonViewHolder viewHolder, final int position) {
        if(myBindViewListener!=null) {
            myBindViewListener.onBindViewHolder(viewHolder.getView(), dataSet.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        if(dataSet==null){
            return 0;
        }
        return dataSet.size();
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder  implements
            View.OnClickListener,View.OnLongClickListener{
        private View theView;
        public View getView() {
            return theView;
        }
        private MyOnClickListener myOnClickListener;
        private MyItemLongClickListener myItemLongClickListener;

        public CommonViewHolder(View view,MyOnClickListener myOnClickListener,MyItemLongClickListener myItemLongClickListener,int[] theOnClickIds,int[] theLongOnClickIds) {
            super(view);
            this.theView=view;
            this.myOnClickListener=myOnClickListener;
            this.myItemLongClickListener=myItemLongClickListener;
            // An id missing from the layout makes findViewById return null. The exception that
            // follows ends the loop, so later ids get no listener.
            if(theOnClickIds!=null){
                try {
                    for (int ii : theOnClickIds) {
                        view.findViewById(ii).setOnClickListener(this);
                    }
                }catch (Exception e){

                }
            }
            if(theLongOnClickIds!=null){
                try {
                    for (int ii : theLongOnClickIds) {
                        view.findViewById(ii).setOnLongClickListener(this);
                    }
                }catch (Exception e){

                }
            }
        }

        @Override
        public void onClick(View v) {
            if(myOnClickListener!=null){
                // Passes the clicked child first and the row second. getAdapterPosition is
                // RecyclerView.NO_POSITION (-1) if the row has been removed.
                myOnClickListener.onItemClick(v,theView,getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(myItemLongClickListener!=null){
                // Argument order is the reverse of onClick: row first, pressed child second.
                myItemLongClickListener.onItemLongClick(theView,v,getAdapterPosition());
            }
            // Always consumes the long click, even with no listener set, so no plain click follows
            // it.
            return true;
        }
    }
}

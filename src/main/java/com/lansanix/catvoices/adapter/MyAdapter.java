/*
 * Feeds a RecyclerView with one cell per name in datas. Each name is resolved to a drawable, and
 * tapping the image plays the sound file of the same name and asks DyStar for an interstitial.
 * When DyStar reports ads enabled, items at or past lockThreshold get a lock overlay unless
 * already unlocked. Tapping the overlay opens a dialog whose watch button starts a video ad
 * through AdVideoBack, which records the item as unlocked.
 */
package com.lansanix.catvoices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.MyMediaPlayerFatory;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.common.util.MyDrawable;

import java.util.ArrayList;

/**
 * 主界面列表
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    public ArrayList<String> datas = null;
    private Activity mContext;

    /**
     * Count of leading items that always stay unlocked; the constructor never lets it fall below
     * 6.
     */
    private int lockThreshold=6;//锁定阀值

    public MyAdapter(Activity context, ArrayList<String> datas) {
        this.datas = datas;
        mContext = context;
        // 60% of the list, truncated: 20 items give 12, while 8 items give 4, which the check
        // below raises to 6. A null list throws here, and the threshold stays 6.
        try{
            //参考数量计算锁定阀值
            lockThreshold = (int)(datas.size()*0.6 );
        }catch (Exception ex)
        {}
        if(lockThreshold<6){
            lockThreshold=6;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_place, viewGroup, false);
        return new ViewHolder(view);
    }

    /***
     * 检测是否锁
     */
    private boolean checkLock(int index,String checkKey)
    {
        // Locked only when ads are on, the item's stored flag is not "1", and its position is at
        // or past the threshold. With a threshold of 12, position 11 stays open and position 12 is
        // locked.
        boolean rebool=false;
        if(DyStar.getInstance().isad())
        {
            //已激活的跳过判断
            if(DyStar.getInstance().gother(checkKey).equals("1")){

            }else {
                if(index<lockThreshold)
                {
                   //前N个不锁
                }else{
                    rebool=true;
                }
            }
        }

        return rebool;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Looks the drawable up by the item's name; a result of 0 or less means no such resource,
        // so the cell is only logged.
        int resId = MyDrawable.getResourceId(mContext, datas.get(position));
        try {
            if (resId > 0) {
                viewHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(resId));
                //判断锁定
                boolean islock=checkLock(position,datas.get(position));
                // Only the locked case touches the overlay; the unlocked case leaves its
                // visibility as the layout or an earlier binding set it.
                if(islock){
                    viewHolder.ll_cat_lock.setVisibility(View.VISIBLE);
                    viewHolder.ll_cat_lock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开窗口看
                            final AlertDialog.Builder customizeDialog =
                                    new AlertDialog.Builder(mContext);
                            final View dialogView = LayoutInflater.from(mContext)
                                    .inflate(R.layout.dialog_video,null);
                            customizeDialog.setView(dialogView);
                            final AlertDialog  dialog= customizeDialog.show();

                            dialogView.findViewById(R.id.ad_back).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        dialog.dismiss();
                                }
                            });

                            //确定..
                            dialogView.findViewById(R.id.bt_watch).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //触发广告视频
                                   ((Button) v).setText("正在加载广告中....");

                                    // The dialog and this cell's lock view go to the callback, so
                                    // completion can dismiss one and hide the other.
                                    AdVideoBack ad=new AdVideoBack(dialog,viewHolder.ll_cat_lock);
                                    // The value "1" is the one checkLock compares gother's result
                                    // against to skip the lock.
                                    ad.set(datas.get(position),"1");
                                    DyStar.getInstance().loadvHoS(mContext,ad);

                                }
                            });
                        }
                    });
                }
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sound file is the item name plus ".mp3", so every drawable name
                        // needs a matching audio asset.
                        MyMediaPlayerFatory.get().star(datas.get(position) + ".mp3", false);
                        //打开插屏
                        DyStar.getInstance().checkInsAd(mContext, "mycat" + position);

                    }
                });

            } else {
                System.out.println("test>>无法找到:" + datas.get(position));
            }
        } catch (Exception ex) {
            // Any failure while binding is printed rather than thrown, leaving the cell partly
            // bound.
            System.out.println("test>>错误:" + ex.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the cat image and the lock overlay from item_place, found once per inflated view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private LinearLayout ll_cat_lock;


        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.profile_image);
            ll_cat_lock=view.findViewById(R.id.ll_cat_lock);
        }
    }

}

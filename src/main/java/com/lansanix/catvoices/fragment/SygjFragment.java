/*
 * Lists eight entries as rows built from the parallel titles, goodsInt and lockInts arrays, and
 * inserts a banner container after one randomly chosen row. Tapping a row opens ShowSygjActivity
 * with the row's 1-based index. If checkLock reports the row locked, a dialog appears instead,
 * whose watch button asks DyStar to load a video through an AdVideoBack bound to that row's lock
 * icon and "cml" key. One static instance is shared, and its inflated view, banner container and
 * lock icons persist across onCreateView calls until onDestroy clears them.
 */
package com.lansanix.catvoices.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.activity.ShowSygjActivity;
import com.lansanix.catvoices.adapter.AdVideoBack;
import com.lansanix.catvoices.da.BlsBean;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.common.util.ViewExec;

import java.util.HashMap;
import java.util.Map;

public class SygjFragment extends Fragment{
    private static  SygjFragment sygjFragment=new SygjFragment();
    private BlsBean blsBean;
    private String[] titles={"无限黑洞","魔方世界","扭曲空间","晕死你","光影奥秘","绿影花界","太空漫步","眼里质子"};
    private int[] goodsInt={8323,5098,10903,5544,5656,7778,4454,8885};
    /**
     * A value of 1 marks a row that checkLock may treat as locked; the first three rows are never
     * locked.
     */
    private int[] lockInts={0,0,0,1,1,1,1,1};
    private View view;
    /**
     * Holds the lock icons of rows that were locked when the list was built, keyed "cml" plus the
     * row index; lockDiao hands the matching icon to AdVideoBack.
     */
    private Map<String,View> lockView=new HashMap<>();
    private LinearLayout bannerLine=null;
    public static SygjFragment getInstance()
    {
        return sygjFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view skips rebuilding the rows; the banner is re-pointed at the
        // existing bannerLine and started again.
        if(view!=null)
        {
            System.out.println("test>>>>onCreateView Not New ");
            if(blsBean!=null&&bannerLine!=null)
            {
                System.out.println("test>>>>onCreateView");
                blsBean.setBannerObj(bannerLine);
                blsBean.star(getActivity());
            }
            return view;
        }
        view=inflater.inflate(R.layout.fra_sygj_cm,null);
        LinearLayout  sygj_sms_line= view.findViewById(R.id.sygj_sms_line);
        // Picks the row after which the banner goes, 0 to 7; for example, 0.9 * 8 truncates to 7,
        // which places it after the last row.
        int sjBanner=(int)(Math.random()*titles.length);
        System.out.println("test>>onCreateView>>SygjFragment>>Banner="+sjBanner);
        for (int i=0;i<titles.length;i++)
        {
            // Each row is wrapped, so an exception skips the rest of that row, is printed, and the
            // loop moves on to the next row.
            try {
                String title = titles[i];
                //创建布局
                View tView = inflater.inflate(R.layout.item_cat_cms, null);
                ViewExec.execMethod(tView, R.id.item_cat_cms_tilte, TextView.class,"setText",new Class[]{CharSequence.class},title);
                int goods = goodsInt[i];
                ViewExec.execMethod(tView, R.id.item_cat_cms_goods, TextView.class,"setText",new Class[]{CharSequence.class}," "+goods+ "个铲屎官觉得很有用哦");
                boolean islock = checkLock(i);
                View cat_cm_lock = tView.findViewById(R.id.cat_cm_lock);
                if (islock) {
                    cat_cm_lock.setVisibility(View.VISIBLE);
                    lockView.put("cml" + i, cat_cm_lock);
                } else {
                    cat_cm_lock.setVisibility(View.GONE);
                }
                LinearLayout cat_cm_line = tView.findViewById(R.id.cat_cm_line);
                // The tag stores the 1-based position, which is later passed as the "index" extra;
                // the click handler subtracts one to get back the array index.
                cat_cm_line.setTag("" + (i + 1));
                cat_cm_line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tindex = 0;
                        try {
                            // For the third row, the tag "3" becomes tindex 2; if parsing fails,
                            // tindex stays 0.
                            tindex = Integer.parseInt(view.getTag().toString());
                            tindex--;
                        } catch (Exception ex) {
                        }
                        // Lock state is checked again at click time, so a row unlocked since the
                        // list was built opens directly.
                        boolean islock = checkLock(tindex);
                        if (!islock) {
                            Intent addIntent = new Intent(getContext(), ShowSygjActivity.class);
                            addIntent.putExtra("index", view.getTag().toString());
                            getActivity().startActivity(addIntent);
                        } else {
                            lockDiao(tindex);
                        }
                    }
                });
                sygj_sms_line.addView(tView);
                // Only the selected row gets bannerLine, so each built view has a single banner
                // container.
                if (sjBanner == i) {
                    System.out.println("test>>onCreateView>>SygjFragment>>Create Banner="+sjBanner);
                    bannerLine = new LinearLayout(view.getContext());
                    sygj_sms_line.addView(bannerLine, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            catch (Exception ex)
            {
                System.out.println("test>>"+ex.getMessage());
            }
        }
        if(blsBean==null) {
            blsBean = new BlsBean("mycat", null, DyStar.getInstance().gother("bann_code"), DyStar.getInstance().gint("banner_width", 600), DyStar.getInstance().gint("banner_heigth", 100));
            blsBean.setBannerObj(bannerLine);
            blsBean.star(getActivity());
        }
        return view;
    }
    private boolean checkLock(int index)
    {
        // When DyStar.isad() is false, every row is open regardless of lockInts.
        if (!DyStar.getInstance().isad()) {
            return false;
        }
        if (lockInts[index] != 1) {
            return false;
        }
        // A row is locked unless DyStar holds 1 under "cml"+index; for example, index 3 with a
        // stored 0, or the fallback 0, is locked.
        return !(DyStar.getInstance().gint("cml"+index,0)==1);
    }
    private void lockDiao(final int index)
    {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video1, null);
        customizeDialog.setView(dialogView);
        // show() both displays the dialog and returns it, so both buttons act on the same
        // instance.
        final AlertDialog dialog=customizeDialog.show();
        dialogView.findViewById(R.id.ad_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.bt_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("test>>观看>>cml" + index);
                ((Button) view).setText("正在加载广告中....");
                // The key "cml"+index and value "1" match what checkLock reads back through gint,
                // so a completed unlock is seen on the next tap.
                AdVideoBack adVideoBack = new AdVideoBack(dialog, lockView.get("cml" + index));
                adVideoBack.set("cml" + index, "1");
                DyStar.getInstance().loadvHoS(getActivity(), adVideoBack);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("test>>SygjFragment.onDestroy");
        // Nulling view and bannerLine and clearing lockView makes the next onCreateView rebuild
        // everything instead of reusing it.
        view=null;
        bannerLine=null;
        lockView.clear();
        if(blsBean!=null)
        {
            blsBean.destroyed();
            blsBean=null;
        }
    }
}

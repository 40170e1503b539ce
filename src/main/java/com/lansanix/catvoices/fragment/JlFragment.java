/*
 * Press-and-hold translator screen with two buttons, each of which loops a scanning sound while
 * held. Releasing the person-side button after at least one second plays a random clip. Releasing
 * the cat-side button shows a random line from catSpeeches after a short delay. Both touch
 * listeners share starTime, which is written on ACTION_DOWN and read on ACTION_UP to measure the
 * hold. The banner in blsBean is built in onCreateView only when the field is null, and is
 * released and nulled when the view or fragment is destroyed.
 */
package com.lansanix.catvoices.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.MyMediaPlayerFatory;
import com.lansanix.catvoices.da.BlsBean;
import com.lansanix.catvoices.da.DyStar;

import pl.droidsonroids.gif.GifImageView;

public class JlFragment extends Fragment {
    private ImageView gif_ly_blue;
    private GifImageView gif_ly_dt_blue;
    private ImageView gif_ly_red;
    private GifImageView gif_ly_dt_red;
    private TextView cat_jl_text;
    private BlsBean blsBean;
    /**
     * Press time in milliseconds, set on ACTION_DOWN by whichever button was touched; both
     * listeners share it, so the hold is always measured from the latest press.
     */
    private long starTime;
    /**
     * Lines picked at random by processCatFy; any length works because the random index is scaled
     * by catSpeeches.length.
     */
    private String[] catSpeeches = {
            "主人，我好开心啊!", "能带我出去走走吗?", "今天我不开心!",
            "主人，人家饿了!", "能来只老鼠吗?", "你再不带我出去，我就随便尿了啊！",
            "主人，人家需要补充能量！", "能给介绍个对象吗?", "你确定就给人家吃这个!"
    };
    public static JlFragment getInstance()
    {
        return new JlFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fra_jl,null);
        //蓝色背景
        gif_ly_blue= view.findViewById(R.id.gif_ly_blue);
        //蓝色动图
        gif_ly_dt_blue= view.findViewById(R.id.gif_ly_dt_blue);
        //点击
        view.findViewById(R.id.line_ly_person_click).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    starTime = System.currentTimeMillis();
                    gif_ly_blue.setVisibility(View.GONE);
                    gif_ly_dt_blue.setVisibility(View.VISIBLE);
                    // Loops the scanning sound for as long as the finger is down; the pause() on
                    // ACTION_UP stops it before any result clip starts.
                    MyMediaPlayerFatory.get().star("scanning_voice.mp3", true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    MyMediaPlayerFatory.get().pause();
                    gif_ly_blue.setVisibility(View.VISIBLE);
                    gif_ly_dt_blue.setVisibility(View.GONE);
                    long tistm = System.currentTimeMillis() - starTime;
                    // Holds under one second end here with a toast and no clip; for example,
                    // pressing at 5000 ms and lifting at 5600 ms gives 600.
                    if (tistm < 1000) {
                        Toast.makeText(getContext(), "时间太短无法翻译^~^", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    // Picks a clip from mao10.mp3 to mao19.mp3, because Math.random() is below 1
                    // and 10 times it truncates to 0..9; for example, 0.37 gives 3 and then 13.
                    int index = ((int) (Math.random() * 10)) + 10;
                    MyMediaPlayerFatory.get().star("mao" + index + ".mp3", false);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        //红色背景
        gif_ly_red= view.findViewById(R.id.gif_ly_red);
        //红色动图
        gif_ly_dt_red= view.findViewById(R.id.gif_ly_dt_red);
        //动图文字
        cat_jl_text= view.findViewById(R.id.cat_jl_text);
        //点击
        view.findViewById(R.id.line_ly_cat_click).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    starTime = System.currentTimeMillis();
                    cat_jl_text.setText("正在录音^~^");
                    gif_ly_red.setVisibility(View.GONE);
                    gif_ly_dt_red.setVisibility(View.VISIBLE);
                    MyMediaPlayerFatory.get().star("scanning_voice.mp3", true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    MyMediaPlayerFatory.get().pause();
                    gif_ly_red.setVisibility(View.VISIBLE);
                    gif_ly_dt_red.setVisibility(View.GONE);
                    long tistm = System.currentTimeMillis() - starTime;
                    // Uses the same one-second threshold as the other button, but the message goes
                    // into cat_jl_text instead of a toast.
                    if (tistm < 1000) {
                        cat_jl_text.setText("时间太短无法翻译^~^");
                        return false;
                    }
                    processCatFy();
                }
                return false;
            }
        });
        // Builds a banner only when none exists; onDestroyView nulls blsBean, so a recreated view
        // gets a new banner attached to its own container.
        if(blsBean==null) {
            blsBean = new BlsBean("mycat_jl", null, DyStar.getInstance().gother("bann_code"), DyStar.getInstance().gint("banner_width", 600), 130);
            blsBean.setBannerObj(view.findViewById(R.id.my_banners_jl_1));
            blsBean.star(getActivity());
        }
        return view;
    }
    private void processCatFy()
    {
        cat_jl_text.setText("正在智能翻译...");
        // Posting to the main looper keeps the delayed setText on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Waits 1000 to 3999 ms before the result replaces the in-progress text; for example,
        // Math.random() of 0.5 gives 1500 + 1000 = 2500.
        int tims = ((int) (Math.random() * (3000))) + 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = (int) (Math.random() * catSpeeches.length);
                cat_jl_text.setText("猫猫说:" + catSpeeches[index]+"\n  本翻译结果只能用于娱乐消遣,智能数据还需要很长时间验证才能用于实际!");

            }
        }, tims);

    }
    /** The next onCreateView builds a new banner in the new view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(blsBean!=null)
        {
            blsBean.destroyed();
            blsBean=null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Acts only if onDestroyView has not already released the banner, since that path sets
        // blsBean to null.
        if(blsBean!=null)
        {
            blsBean.destroyed();
            blsBean=null;
        }
    }
}

/*
 * Hosts a tabbed pager of eight cat categories: a MagicIndicator title bar drives and follows a
 * ViewPager whose adapter creates one CatFragment per tab from the parallel titles, pngs and
 * pngCounts arrays. One static instance is handed out. Its inflated root view is cached in
 * myRootView, so later onCreateView calls return the same view with its pager and banner intact.
 * The banner in blsBean is started when the view is first built and again each time the adapter
 * creates a page; onDestroy drops both the cached view and the banner.
 */
package com.lansanix.catvoices.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.activity.CatFragment;
import com.lansanix.catvoices.da.BlsBean;
import com.lansanix.catvoices.da.DyStar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MainFragment extends Fragment {
    /**
     * Created once when the class loads; getInstance returns this same object every time.
     */
    private static MainFragment mainFragment=new MainFragment();
    private View myRootView;
    private MyAdapter adapter;
    private ViewGroup bannerView;
    private BlsBean blsBean;
    private long starTime=0;
    /**
     * titles, pngs and pngCounts are read at the same position, so all three must keep the same
     * length; getCount on both the adapter and the navigator uses titles.length.
     */
    private String[] titles={"喵喵-Meow","猫猫-Meow","喵咪-Cat","可爱爱-Cute","小奶喵-Kitten","调皮-Funny","生气气-Angry","打呼噜-Sleep"};
    private String[] pngs=new String []{"meow","kitten","mao","cute","newborn","funny","angly","sleep"};
    private int[]  pngCounts=new int []{18,30,15,15,15,15,21,18};
    private ViewPager viewPager;
    public static MainFragment getInstance()
    {
        return mainFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view on later calls, skipping inflation and the banner setup below;
        // only onDestroy clears this cache.
        if(myRootView!=null)
        {
            return myRootView;
        }
        myRootView= inflater.inflate(R.layout.activity_main,null);
        bannerView= myRootView.findViewById(R.id.my_banners);
        adapter=new MyAdapter(getChildFragmentManager());

        final MagicIndicator magicIndicator = myRootView.findViewById(R.id.magic_indicator);
        viewPager = myRootView.findViewById(R.id.viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextColor(context.getColor(R.color.colorTheme));
                clipPagerTitleView.setClipColor(context.getColor(R.color.colorTheme));
                // Tapping a title jumps the pager to that tab; index is final, so each listener
                // keeps its own position.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(
                        Color.parseColor("#ff4a42"),
                        Color.parseColor("#fcde64"),
                        Color.parseColor("#73e8f4"),
                        Color.parseColor("#76b0ff"),
                        Color.parseColor("#c683fe")
                );
                return indicator;
            }
        });
        if(magicIndicator==null)
        {
            System.out.println("test>>is null");
        }
        else {
            magicIndicator.setNavigator(commonNavigator);
            viewPager.setAdapter(adapter);
            // Forwards every pager callback to the indicator, so the highlighted title tracks
            // swipes as well as taps.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int i) {
                    magicIndicator.onPageSelected(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    magicIndicator.onPageScrollStateChanged(i);
                }
            });
        }
        // Guarded so the banner is built once per cached view; width and height come from DyStar,
        // with 600 and 100 passed as fallbacks.
        if(blsBean==null) {
            blsBean = new BlsBean("mycat", null, DyStar.getInstance().gother("bann_code"), DyStar.getInstance().gint("banner_width", 600), DyStar.getInstance().gint("banner_heigth", 100));
            blsBean.setBannerObj(bannerView);
            blsBean.star(getActivity());
        }
        return myRootView;
    }

    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the child FragmentManager does not
            // already hold that page's fragment, so the banner is restarted on those first
            // creations and not on every swipe.
            if(blsBean!=null) {
                blsBean.star(getActivity());
            }
            // The position indexes pngs and pngCounts in step; for example, position 1 gives
            // "kitten" with 30.
            return new CatFragment(pngs[position],pngCounts[position]);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    /** Releases the view and banner, so an activity that adds the fragment again builds its own. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        myRootView=null;
        if(blsBean!=null) {
            blsBean.destroyed();
            blsBean=null;
        }
    }
}

/*
 * Hosts the main tabbed screen: a ViewPager whose pages come from the inner FragmentPagerAdapter,
 * and a MagicIndicator tab strip built from titles. The two are kept in step by forwarding the
 * pager's page events to the indicator. Cat-sound grid pages take their item prefix and count from
 * pngs and pngCounts by position, while the last three tabs open separate fragments. A BlsBean
 * banner is configured from DyStar values and started in onCreate, then restarted on a page change
 * once it reports it has ended. The shared media player gets this activity as its context on
 * create and is stopped on destroy.
 */
package com.lansanix.catvoices.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.MyMediaPlayerFatory;
import com.lansanix.catvoices.da.BlsBean;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.catvoices.fragment.JlFragment;
import com.lansanix.catvoices.fragment.MyFragment;
import com.lansanix.catvoices.fragment.SygjFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MainActivity extends FragmentActivity {
    private ViewPager viewPager;
    private MyAdapter adapter;//定义适配器
    private long starTime=0;

    /**
     * Created in onCreate and reused by the page-change listener to restart the banner.
     */
    private BlsBean blsBean=null;
    /**
     * The last three titles have no entry in pngs; the pager adapter maps those final pages to
     * JlFragment, SygjFragment and MyFragment, so titles must stay exactly three longer than pngs
     * and pngCounts.
     */
    private String [] titles={"喵喵-Meow","猫猫-Meow","喵咪-Cat","可爱爱-Cute","小奶喵-Kitten","调皮-Funny","生气气-Angry","打呼噜-Sleep","翻译","催眠","我的"};
    /**
     * Parallel to pngCounts: entry i names the item prefix for grid page i, and pngCounts[i] gives
     * how many items that page lists.
     */
    private String [] pngs={"meow","kitten","mao","cute","newborn","funny","angly","sleep"};
    private int [] pngCounts={18,30,15,15,15,15,21,18};

    /**
     * Stops whatever the player from MyMediaPlayerFatory.get() is playing, so sound does not go on
     * after this screen is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        System.out.println("test>>End...");
        MyMediaPlayerFatory.get().stop();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The player from MyMediaPlayerFatory.get() receives this activity as its context before
        // any page is created.
        MyMediaPlayerFatory.get().setContext(this);
        if(blsBean==null)
        {
            // Banner settings come from DyStar: the code id is read under bann_code, and the size
            // under banner_width and banner_heigth, with 600 and 100 passed as the defaults.
            blsBean=new BlsBean("mycat","my_banners", DyStar.getInstance().gother("bann_code"),DyStar.getInstance().gint("banner_width",600),DyStar.getInstance().gint("banner_heigth",100));
            blsBean.star(this);
        }
        adapter=new MyAdapter(getSupportFragmentManager());
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Builds one tab title per entry of titles, and tapping a title moves the pager to that
        // index. The pager's scroll events are forwarded back further down, so the indicator also
        // follows swipes.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles==null?0:titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextColor(context.getColor(R.color.colorTheme));
                clipPagerTitleView.setClipColor(context.getColor(R.color.colorTheme));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#ff4a42"), Color.parseColor("#fcde64"), Color.parseColor("#73e8f4"), Color.parseColor("#76b0ff"), Color.parseColor("#c683fe"));
                return indicator;
            }
        });
        // Without the indicator view the pager never gets an adapter, so no pages are shown; the
        // null case only prints a message.
        if(magicIndicator==null)
        {
            System.out.println("test>>is null");
        }else {
            magicIndicator.setNavigator(commonNavigator);

            viewPager.setAdapter(adapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                  @Override
                                                  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                      magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                                  }

                                                  @Override
                                                  public void onPageSelected(int position) {
                                                      magicIndicator.onPageSelected(position);
                                                      try{
                                                          if(blsBean.isEnds())
                                                          {
                                                              blsBean.star(MainActivity.this);
                                                          }
                                                      }catch (Exception e ){

                                                      }
                                                  }

                                                  @Override
                                                  public void onPageScrollStateChanged(int state) {
                                                      magicIndicator.onPageScrollStateChanged(state);
                                                  }
                                              }

            );
        }
    }
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for a page only when it holds none for that position. With 11
         * titles, position 10 gives MyFragment, 9 the SygjFragment instance, 8 the JlFragment
         * instance, and 0 to 7 a CatFragment. For example, position 1 builds kitten1 to kitten30
         * from pngs[1] and pngCounts[1].
         */
        @Override
        public Fragment getItem(int position) {
            // The final three positions yield the translator, hypnosis and "my" pages; every other
            // position indexes pngs and pngCounts.
            if(position==titles.length-1)
            {
                return new MyFragment();
            }
            if(position==titles.length-2) return SygjFragment.getInstance();
            if(position==titles.length-3) return JlFragment.getInstance();
            return new CatFragment(pngs[position],pngCounts[position]);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Returns the same strings the tab strip shows, indexed by page position.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

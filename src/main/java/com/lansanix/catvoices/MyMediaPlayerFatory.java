/*
 * Plays one asset sound at a time through a single shared MediaPlayer. setContext must run before
 * star. Each star call first releases any earlier player, then opens the asset's descriptor and
 * plays it. stop releases the player and clears the field, so later calls see no player.
 */
package com.lansanix.catvoices;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lansanix.catvoices.da.MyLog;

/**
 * One player for the app: plays a sound from assets, stopping what played before.
 */
public class MyMediaPlayerFatory {
    /**
     * Eager singleton, so every caller shares the same player field.
     */
    private static MyMediaPlayerFatory instance=new MyMediaPlayerFatory();
    private Context mContext;
    private MediaPlayer mPlayer;

    public static MyMediaPlayerFatory get(){
        return instance;
    }

    public void setContext(Context context){
        mContext=context.getApplicationContext();
    }

    /**
     * A missing asset plays nothing.
     */
    public void star(String assetName,boolean loop){
        // Releasing the previous player first means a second star call replaces the sound instead
        // of playing over it.
        stop();
        try (AssetFileDescriptor fd = mContext.getAssets().openFd(assetName)) {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setLooping(loop);
            mPlayer.prepare();
            mPlayer.start();
        }catch (Exception e){
            MyLog.log("play "+assetName+">>"+e.getMessage());
            // Releases a player that was created but failed in setDataSource or prepare, leaving
            // mPlayer null.
            stop();
        }
    }

    public void pause(){
        try {
            if(mPlayer!=null&&mPlayer.isPlaying()) mPlayer.pause();
        }catch (Exception e){}
    }

    public void stop(){
        if(mPlayer==null) return;
        try {
            // MediaPlayer.stop throws IllegalStateException in some states, such as idle;
            // swallowing it lets release still run and the field still clear.
            mPlayer.stop();
        }catch (Exception e){}
        mPlayer.release();
        mPlayer=null;
    }
}

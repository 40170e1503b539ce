// Small stand-in for MagicIndicator's IPagerIndicator, written for this app.
// Implemented by indicator Views; told which title is selected so it can mark it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Real indicators also get scroll offsets and title positions; this one hears only of selection.
 */
public interface IPagerIndicator {
    void onPageSelected(int index, View titleView);
}

// Small stand-in for MagicIndicator's IPagerTitleView, written for this app.
// Implemented by title Views; the navigator tells each one whether it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The real interface also has onEnter and onLeave for scroll progress.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeSelected(int index, int totalCount);
}

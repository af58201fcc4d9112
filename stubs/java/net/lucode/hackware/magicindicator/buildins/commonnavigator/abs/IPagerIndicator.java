/* Stand-in for MagicIndicator's IPagerIndicator: the mark under the selected tab, told where that tab lies. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onTitleSelected(int left, int right);
}

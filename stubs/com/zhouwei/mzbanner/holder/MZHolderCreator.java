// Stand-in for MZHolderCreator of the MZBanner library (not served by any registry): makes a holder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder<?>> {
    VH createViewHolder();
}

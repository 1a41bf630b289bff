// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.listener): a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

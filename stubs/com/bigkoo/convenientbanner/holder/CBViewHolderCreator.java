// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder): makes a holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

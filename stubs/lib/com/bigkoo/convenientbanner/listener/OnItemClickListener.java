/*
 * Stand-in for the ConvenientBanner library's item click listener, which no package registry
 * here serves. Only the member the app calls.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

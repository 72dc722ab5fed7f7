/*
 * Stand-in for the SwipeToLoadLayout library's refresh listener, which no package registry here
 * serves. Only the member the app calls.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}

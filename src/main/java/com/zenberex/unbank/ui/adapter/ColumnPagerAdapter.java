/*
 * Feeds a fragment pager from a list of ColumnRecoder columns. The column whose folderId is -100
 * becomes a HomeFragment titled 首页, and every other column becomes a ColumnFragment titled with
 * its folderName. getItem builds a new fragment on each call and records ColumnFragments in
 * fragments, one per folderId. setColumns replaces the list without notifying the pager.
 */
package com.zenberex.unbank.ui.adapter;

import android.support.v4.app.Fragment;

import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.ui.paidreport.BaseFragment;
import com.zenberex.unbank.ui.paidreport.ColumnFragment;
import com.zenberex.unbank.ui.paidreport.HomeFragment;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription 栏目滑动的adapter
 */
public class ColumnPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<ColumnRecoder> columns;
    /**
     * Holds at most one ColumnFragment per folderId. The first one built for an id stays, even
     * when getItem later builds another for the same id.
     */
    private List<ColumnFragment> fragments;

    /**
     * 首页
     */
    private HomeFragment homeFragment;
    private android.support.v4.app.FragmentManager fragmentManager;

    public ColumnPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, List<ColumnRecoder> columns) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.columns = columns;
        Logger.debug("TempAdapter", "        _________          " + columns.toString());
        // fragments is still null when the constructor runs, so this always creates the list.
        if (fragments == null) {
            fragments = new ArrayList<ColumnFragment>();
        }
    }

    /**
     * 返回指定位置的页面
     */
    @Override
    public Fragment getItem(int position) {
        Logger.debug("TempAdapter", "getItem");
        BaseFragment fragment = null;
        // -100 is the folderId that marks the home column, both here and in getPageTitle.
        if (columns.get(position).folderId != -100) {
            fragment = ColumnFragment.newInstance(columns.get(position));
            // flag stays 1 only when no stored fragment has the new fragment's folderId. Example:
            // with stored ids 3 and 5, a new id 5 sets flag 0, so the new fragment is returned but
            // not stored.
            int flag = 1;
            for (ColumnFragment f : fragments) {
                if (f.folderId == ((ColumnFragment) fragment).folderId) {
                    flag = 0;
                }
            }
            if (flag != 0) {
                fragments.add((ColumnFragment) fragment);
            }
        } else {
            // homeFragment always points to the home fragment built most recently.
            homeFragment = HomeFragment.newInstance(columns.get(position));
            fragment = homeFragment;
        }
        return fragment;
    }

    /**
     * 设置栏目列表
     */
    public void setColumns(List<ColumnRecoder> columns) {
        this.columns = columns;
    }

    /**
     * 页面数量
     */
    @Override
    public int getCount() {
        return columns.size();
    }

    /**
     * 页面标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).folderId == -100 ? "首页" : columns.get(
                position).folderName;
    }
}

/*
 * Supplies a ViewPager with one fragment per ColumnRecoder, in list order. A column whose folderId
 * is -100 is the home page: it gets a HomeFragment and the title "首页". Every other column gets a
 * ColumnFragment titled with its folderName. getItem creates a fresh fragment on each call, and
 * the fragments list keeps at most one ColumnFragment per folderId, namely the first one created.
 */
package com.zenberex.unbank.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.ui.paidreport.BaseFragment;
import com.zenberex.unbank.ui.paidreport.ColumnFragment;
import com.zenberex.unbank.ui.paidreport.HomeFragment;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;
import java.util.List;

 /**
  * The base FragmentStatePagerAdapter decides when getItem runs, and it can destroy page fragments
  * while saving their state, so getItem may be called again for the same position.
  */
 public class MainFragmentAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

       //持有数据集合的引用
       private List<ColumnRecoder> columns;

       //持有FragmentManager的引用
       private FragmentManager fragmentManager;

       private HomeFragment homeFragment;
       
       //新闻频道列表数据列表fragment
       private List<ColumnFragment> fragments;
       /**
        * columnRecoders must be non-null, because it is logged with toString here and later
        * indexed by position.
        */
       public MainFragmentAdapter(FragmentManager fm,
                  List<ColumnRecoder> columnRecoders) {
            super(fm);
            this.fragmentManager = fm;
            this.columns = columnRecoders;
            Logger.debug("MainFragmentAdapter","columnRecoders          "+columns.toString());
            if (fragments == null)
                fragments = new ArrayList<ColumnFragment>();
       }

       //    返回当前item所属的fragment对象的方法

       @Override
       public Fragment getItem(int position) {
            Logger.debug("MainFragmentAdapter","getItem");
            BaseFragment fragment;
            //folderId为-100的是首页
            if (columns.get(position).folderId != -100) {
                // A new ColumnFragment is created even when one for this folderId was made before.
                fragment = ColumnFragment.newInstance(columns.get(position));
                boolean isNew = true;
                
               
                //对新创建的fragmnet进行判重
                for (ColumnFragment newsListFragment : fragments) {
                    // Duplicates are found by folderId. If position 2 is built twice, the second
                    // fragment is returned but only the first stays in the list.
                    if (newsListFragment.folderId == ((ColumnFragment) fragment).folderId)
                        isNew = false;
                }

                if (isNew)
                    fragments.add((ColumnFragment) fragment);
            } else {
                  // The home fragment is also rebuilt on each call, and homeFragment keeps only
                  // the latest one.
                  homeFragment = HomeFragment.newInstance(columns.get(position));
                  fragment =homeFragment;
            }
            return fragment;
       }

       @Override
       public int getCount() {
            // One page per column, so the page count follows the size of the column list.
            return columns.size();
       }

       @Override
       public CharSequence getPageTitle(int position) {
            // The home page's title is fixed and does not use its folderName.
            if (columns.get(position).folderId == -100)
                return "首页";
            return columns.get(position).folderName;
       }

}

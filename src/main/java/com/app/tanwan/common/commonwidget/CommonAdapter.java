/*
 * Backs a ListView with an internal list, rendering each row through ViewHolder and the subclass's
 * convert. getView reuses the recycled row when it holds a ViewHolder, passes the item and
 * position to convert, and returns that row.
 */
package com.app.tanwan.common.commonwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.tanwan.common.commonutils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/** 单一行布局的通用 ListView 适配器 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final int mItemLayoutId;
    protected List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context, int itemLayoutId) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
    }

    /** 替换全部行（null 视为空）并刷新 */
    public void setDatas(List<T> datas) {
        // Copied, so later changes to the caller's list reach the adapter only through another
        // setDatas.
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position), position, holder.getConvertView());
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t, int position, View convertView);
}

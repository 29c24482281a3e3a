// Stand-in for the SimpleAdapter of the com.mno.madapter list-adapter library (not served by any registry):
// a RecyclerView adapter over a list of items of any types, each shown by the binder added for its class.
package com.mno.madapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    private final List<Class<?>> types = new ArrayList<>();
    private final List<SimpleViewBinder<?>> binders = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();

    public SimpleAdapter addBinder(Class<?> type, SimpleViewBinder<?> binder) {
        types.add(type);
        binders.add(binder);
        return this;
    }

    public SimpleAdapter b(Class<?> type, SimpleViewBinder<?> binder) {
        return addBinder(type, binder);
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void b(List<?> list) {
        setItems(list);
    }

    public void setData(List<?> list) {
        setItems(list);
    }

    public void updateItems(List<?> list) {
        setItems(list);
    }

    public void addItems(List<?> list) {
        if (list == null || list.isEmpty()) return;
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addData(List<?> list) {
        addItems(list);
    }

    public void removeData(Object item) {
        int index = items.indexOf(item);
        if (index < 0) return;
        items.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, items.size() - index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = items.get(position).getClass();
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isAssignableFrom(type)) return i;
        }
        throw new IllegalStateException("no binder for " + type.getName());
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = binders.get(viewType).getLayoutId();
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        ((SimpleViewBinder) binders.get(holder.getItemViewType())).onBindViewHolder(holder, items.get(position), position);
    }
}

/*
 * Adapter positions 0 to list.size − 1 are photos. Position list.size is the add cell, and it
 * exists only while fewer than selectMax photos are picked. The count, the view type and the
 * binding all follow that rule. Each cell is a square image view built in code, and clicks go to
 * the two listeners.
 */
package com.torlaren.libs.kit.photoselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torlaren.lettercircle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked photos, square cells, followed by an add cell while fewer than selectMax are
 * picked. Tapping the add cell asks the listener to pick more; tapping a photo reports its
 * position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default limit is nine photos, and setSelectMax can change it.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The adapter holds the caller's list itself, so later changes to that list show up on the
        // next refresh. A null list counts as empty.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three photos give 4 cells, and position 3 is the add
        // cell. Nine photos give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position equals list.size only when getItemCount added the add cell, so a full grid has
        // only picture cells.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new SquareImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The margin is 2 dp in pixels. Density 3 gives 6 px on each side.
        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(new RecyclerView.LayoutParams(params));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add_photos);
            // A recycled holder gets its listener replaced on each bind, so it never keeps the
            // action of the cell it showed before.
            holder.image.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is shown once one exists, and otherwise the original path is used.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(holder.image).load(path).into(holder.image);
        holder.image.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getAdapterPosition gives the cell's position at the time of the click, which can
                // differ from the position it was bound at if items moved since then.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView view) {
            super(view);
            image = view;
        }
    }

    private static class SquareImageView extends AppCompatImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed for the height too, so the cell is measured as tall as it
            // is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}

/*
 * Binds the scan's image groups to the folder grid: each cell is inflated once, reused, and filled
 * from the group at its position. dataChange swaps in a new list and redraws. The thumbnail comes
 * from ImageRecoveryAdapter.showThumbnail, so both grids decode images the same way.
 */
package com.caltenix.photo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenix.photo.R;
import com.caltenix.photo.models.GroupImageModel;
import com.caltenix.photo.models.ImageRecoveryModel;
import com.caltenix.photo.ultils.FileUtils;

import java.util.ArrayList;

/**
 * Folder grid: a cell for each group, with a thumbnail of its first image, the folder's name and
 * the number of its images.
 */
public class GroupImagesAdapter extends BaseAdapter {
    /**
     * Replaced by dataChange rather than copied, so the adapter always reads the list it received
     * last.
     */
    private ArrayList<GroupImageModel> arrGroupImages;
    private Context context;

    public GroupImagesAdapter(ArrayList<GroupImageModel> arrGroupImages, Context context) {
        this.arrGroupImages = arrGroupImages;
        this.context = context;
    }

    public void dataChange(ArrayList<GroupImageModel> arrGroupImages) {
        this.arrGroupImages = arrGroupImages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrGroupImages.size();
    }

    @Override
    public Object getItem(int position) {
        return arrGroupImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so a click's id equals its position; the tests' performItemClick
        // calls rely on this.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_image, parent, false);
        }
        ArrayList<ImageRecoveryModel> arrImages = arrGroupImages.get(position).getArrImages();
        // Relies on every group holding at least one image. The first image also supplies the
        // cell's thumbnail.
        String firstPath = arrImages.get(0).getFullPath();
        // Every group is built with the same name, so the folder's name is read from the path of
        // its first image, without the leading separator.
        String nameFolder = FileUtils.getFileName(FileUtils.getFileParent(firstPath)).substring(1);
        ((TextView) convertView.findViewById(R.id.tvNameGroup)).setText(nameFolder);
        ((TextView) convertView.findViewById(R.id.tvNumberImages)).setText(String.valueOf(arrImages.size()));
        ImageRecoveryAdapter.showThumbnail(convertView.findViewById(R.id.imgGroup), firstPath);
        return convertView;
    }
}

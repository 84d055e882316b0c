/*
 * Binds one folder's images to the image grid and reports each tap to the ImageRecoverClicked
 * callback, which decides what a tap does; the adapter only draws. Selection lives on each
 * ImageRecoveryModel, so after a flag changes, showImageSelect or dataChange must be called before
 * the mark updates.
 */
package com.caltenix.photo.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caltenix.photo.R;
import com.caltenix.photo.callbacks.ImageRecoverClicked;
import com.caltenix.photo.models.ImageRecoveryModel;
import com.caltenix.photo.ultils.FileUtils;

import java.util.ArrayList;

/**
 * Image grid of one folder: a cell for each image, with its thumbnail and, when selected, a
 * selection mark. A tap on a cell is handed to the callback.
 */
public class ImageRecoveryAdapter extends BaseAdapter {
    /**
     * Minimum thumbnail side, in pixels, that showThumbnail's downsampling keeps.
     */
    private static final int THUMBNAIL_SIZE = 256;
    private Context context;
    private ArrayList<ImageRecoveryModel> arrImages;
    private ImageRecoverClicked imageRecoverClicked;

    public ImageRecoveryAdapter(Context context, ArrayList<ImageRecoveryModel> arrImages, ImageRecoverClicked imageRecoverClicked) {
        this.context = context;
        this.arrImages = arrImages;
        this.imageRecoverClicked = imageRecoverClicked;
    }

    public void dataChange(ArrayList<ImageRecoveryModel> arrImages) {
        this.arrImages = arrImages;
        notifyDataSetChanged();
    }

    /**
     * Redraws the cells, so that each selection mark follows its image's select flag.
     */
    public void showImageSelect(ArrayList<ImageRecoveryModel> arrImages) {
        dataChange(arrImages);
    }

    @Override
    public int getCount() {
        return arrImages.size();
    }

    @Override
    public Object getItem(int position) {
        return arrImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_recovery, parent, false);
        }
        final ImageRecoveryModel image = arrImages.get(position);
        showThumbnail(convertView.findViewById(R.id.imgImage), image.getFullPath());
        // Set on every bind, not only on inflate, because a recycled cell may still show the
        // previous image's mark.
        convertView.findViewById(R.id.imgSelect).setVisibility(image.isSelect() ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind, so a recycled cell reports its current image
        // and position. The name passed drops the first character of the file name, as the folder
        // grid does.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRecoverClicked.item_image_clicked_listenner(FileUtils.getFileName(image.getFullPath()).substring(1), position);
            }
        });
        return convertView;
    }

    /**
     * Decodes the image at a power-of-two reduction that keeps both sides at THUMBNAIL_SIZE or
     * more, so that a grid of large photos does not hold them at full size.
     */
    static void showThumbnail(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded. A file that does not decode leaves them at -1, so the loop is skipped and the
        // second decode yields null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubling stops before either side would drop under 256. For example, a 4000x3000 photo
        // passes at 2, 4 and 8 (500x375) and stops at 16 (250 wide), so it decodes at inSampleSize
        // 8.
        while (options.outWidth / (options.inSampleSize * 2) >= THUMBNAIL_SIZE
                && options.outHeight / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}

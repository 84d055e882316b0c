/*
 * Draws each ThemeModel's colour as a grid swatch and shows the check mark only on the cell whose
 * position equals selected. changesData moves the mark by redrawing every cell.
 */
package com.caltenix.photo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caltenix.photo.R;
import com.caltenix.photo.models.ThemeModel;

import java.util.ArrayList;

/**
 * Themes grid: a swatch of each theme's colour, with a mark on the selected position.
 */
public class ThemesAdapter extends BaseAdapter {
    private ArrayList<ThemeModel> listThemes;
    private Context context;
    /**
     * Position of the marked theme. A value outside 0 to count-1, such as -1, marks no cell.
     */
    private int selected;

    public ThemesAdapter(ArrayList<ThemeModel> listThemes, Context context, int selected) {
        this.listThemes = listThemes;
        this.context = context;
        this.selected = selected;
    }

    public void changesData(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listThemes.size();
    }

    @Override
    public Object getItem(int position) {
        return listThemes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false);
        }
        convertView.findViewById(R.id.viewThemeColor).setBackgroundColor(listThemes.get(position).getColor());
        // Evaluated on every bind, so a reused cell loses any mark it had for another position.
        convertView.findViewById(R.id.imgThemeSelected).setVisibility(position == selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}

/*
 * Binds RecyclerView cells to the parallel AppDataStore lists. The item count comes from appNames,
 * and each bind sets the name, starts its own background icon download and sets a click that opens
 * the app's link. Nothing is kept between binds, so a recycled cell downloads its icon again.
 */
package com.welravan.iccworldcup2019;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Grid cells over AppDataStore: each shows an app's name and icon, and a tap opens its Applink.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    /**
     * Inflates cells and also starts the link's activity on a click.
     */
    private final Context context;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_app_icon);
            name = itemView.findViewById(R.id.txt_app_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String link = AppDataStore.appLinks.get(position);
        final String imageLink = AppDataStore.imageLinks.get(position);
        holder.name.setText(AppDataStore.appNames.get(position));
        // Blanks the recycled cell's previous icon, so the cell shows nothing until the new
        // download lands.
        holder.icon.setImageBitmap(null);
        // The tag tells a late icon whether its cell still shows the same app.
        holder.icon.setTag(imageLink);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // A bad URL, a network error or an undecodable image all give null, which
                // onPostExecute ignores, so the cell stays blank.
                try (InputStream in = new URL(imageLink).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A cell bound to app A and then rebound to app B has tag B, so A's late bitmap
                // fails equals and is dropped.
                if (bitmap != null && imageLink.equals(holder.icon.getTag())) {
                    holder.icon.setImageBitmap(bitmap);
                }
            }
        }.execute();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the link as its data lets the system pick the handler, for
                // example a browser for an http link.
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return AppDataStore.appNames.size();
    }
}

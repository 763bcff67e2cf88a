/*
 * Lists music track titles and, on a tap, opens the MusicPlayer fragment in the activity's
 * container_b for that row. The row position is passed as the "data" argument, which MusicPlayer
 * uses as an index into MusicFragment.data, so this adapter's list must hold the tracks in that
 * same order.
 */
package com.quadatia.MotivationNasha.Music;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.MotivationNasha.BottomActivity;
import com.quadatia.MotivationNasha.R;

import java.util.List;

public class MusicAdaptor extends RecyclerView.Adapter<MusicAdaptor.MyVwHolder> {

    private List<MusicPojo> data;
    private ProgressDialog progressDialog;
    private Context mContext;
    private MusicPlayer musicPlayer;

    public MusicAdaptor(Context context, List<MusicPojo> data) {
        this.mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyVwHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyVwHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.musicfrag_singlerow, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyVwHolder holder, final int position) {
        String title = data.get(position).getTitle();
        holder.textView.setText(title);
        // A new listener is set on each bind, replacing the one from the view's previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Loading please wait...");
                progressDialog.show();
                Toast.makeText(mContext, "click", Toast.LENGTH_LONG).show();
                Bundle args = new Bundle();
                args.putInt("data", position);
                // The row's context must be a BottomActivity, or this cast throws
                // ClassCastException.
                BottomActivity activity = (BottomActivity) v.getContext();
                musicPlayer = new MusicPlayer();
                musicPlayer.setArguments(args);
                // Added to the back stack so Back removes the player and brings the list back into
                // container_b.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_b, musicPlayer).addToBackStack(null).commit();


                progressDialog.dismiss();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up the title view once per holder, so binding only sets text.
     */
    public static class MyVwHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public MyVwHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtmusictitle);
        }
    }
}

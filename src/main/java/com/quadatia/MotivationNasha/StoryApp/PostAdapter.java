/*
 * Shows each story's title on a card in a RecyclerView. A tap on a card opens StoryPage, passing
 * that story's title and description as intent extras under the keys Title and Description, which
 * StoryPage reads back by the same names.
 */
package com.quadatia.MotivationNasha.StoryApp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.MotivationNasha.R;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

    private Context context;
    private List<Hero> heroList;

    /**
     * The list may be null, as when the response had no body, and then counts as empty.
     */
    public PostAdapter(Context context, List<Hero> heroList) {
        this.context = context;
        this.heroList = heroList;
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, using the parent only for
        // layout params, with attachToRoot false.
        View view= LayoutInflater.from(context).inflate(R.layout.story,parent,false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, final int position) {

        // Only reached when heroList is non-null, since getItemCount reports zero otherwise.
        Hero hero=heroList.get(position);

        holder.postTitle1.setText(hero.getTitle());



        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent=new Intent(context,StoryPage.class);
                // Reads the list again at click time, at the position captured when the row was
                // bound.
                intent.putExtra("Title",heroList.get(position).getTitle());
                intent.putExtra("Description",heroList.get(position).getDescription());
                    context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return heroList != null ? heroList.size() : 0;
    }


    public class PostViewHolder extends RecyclerView.ViewHolder {

        TextView postTitle1;
        CardView cardView;

        /**
         * The story layout must contain postTitle1 and cardviewId, or these fields stay null.
         */
        public PostViewHolder(@NonNull View itemView) {
            super(itemView);

            postTitle1 = itemView.findViewById(R.id.postTitle1);

            cardView=itemView.findViewById(R.id.cardviewId);
        }
    }
}

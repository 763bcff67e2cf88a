/*
 * Binds a list of text quotes to inflated rows, one row per list element. Each row has a like icon
 * that toggles between two drawables and a share icon that sends the quote text through the system
 * chooser. The list is held as given, and the row count is its size, or zero when it is null.
 */
package com.quadatia.MotivationNasha.QuotesText;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.MotivationNasha.R;

import java.util.List;

public class TextRecyclerAdapter extends RecyclerView.Adapter<TextRecyclerAdapter.MyVwHolder> {
      private Context mContext;
      private List<Quotes> data;


    public TextRecyclerAdapter(Context mContext, List<Quotes> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public MyVwHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textfragment_singlerow,parent,false);
        return new MyVwHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and data.get is
        // never reached.
        if(data != null){
           return data.size();
        }
        else
            return 0;


    }

    @Override
    public void onBindViewHolder(@NonNull final MyVwHolder myVwHolder,final int position) {

        myVwHolder.textView.setText(data.get(position).getText());

         myVwHolder.like.setOnClickListener(new View.OnClickListener() {
             // Each listener keeps its own flag, starting true, so the first tap sets the
             // ic_favorite_black_24dp drawable and the second sets liketext back.
             private boolean notLiked=true;
             @Override
             public void onClick(View v) {

                 if(notLiked)
                 {
                     myVwHolder.like.setImageResource(R.drawable.ic_favorite_black_24dp);
                     notLiked=false;
                 }
                 else {
                     notLiked=true;
                     myVwHolder.like.setImageResource(R.drawable.liketext);
                 }
             }

         });

        myVwHolder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myVwHolder.textView.setText(data.get(position).getText());
                // ACTION_SEND with text/plain and EXTRA_TEXT lets any app that accepts plain text
                // receive the quote, and createChooser asks the user to pick one each time.
                Intent shareintent=new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_TEXT,data.get(position).getText());
                mContext.startActivity(Intent.createChooser(shareintent,"Share"));
            }
        });

    }

    public static class MyVwHolder extends RecyclerView.ViewHolder{
        TextView textView,txtLikecount;
        ImageView like,share;

        /**
         * Looks up the quote text and both icons in the inflated textfragment_singlerow layout;
         * findViewById returns null for any id that layout lacks.
         */
        public MyVwHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.txtView_forFragment);
               like=itemView.findViewById(R.id.likeText);
               share=itemView.findViewById(R.id.shareText);

        }
    }
}

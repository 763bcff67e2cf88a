/*
 * Shows quotes in one of two modes: image quotes in a ViewPager or text quotes in a RecyclerView,
 * switching visibility and button icons between them. Creating the view starts an image request.
 * Its response stores the list in data and calls getImgList, which shows that list and then
 * requests the images again, so the first load makes two requests. The text button fetches the
 * text quotes on each tap and hands them to getList, while the image button re-shows the stored
 * data. The RecyclerView gets its layout manager only in getImgList's response callback, which
 * getList relies on.
 */
package com.quadatia.MotivationNasha.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatia.MotivationNasha.QuotesImage.ApiQuotesImage;
import com.quadatia.MotivationNasha.QuotesImage.ImageAdaptor;
import com.quadatia.MotivationNasha.QuotesImage.QuotesImage;
import com.quadatia.MotivationNasha.QuotesText.ApiQuotes;
import com.quadatia.MotivationNasha.QuotesText.Quotes;
import com.quadatia.MotivationNasha.QuotesText.TextRecyclerAdapter;
import com.quadatia.MotivationNasha.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuotesFragment extends Fragment {

    ImageView imageView;
    ViewPager viewPager;
    ImageView textbtn;
    RecyclerView recyclerView;
    TextRecyclerAdapter adapter;
    ImageAdaptor imageAdaptor;
    /**
     * The image quotes last loaded, which the image button shows again.
     */
    List<QuotesImage> data;
    List<Quotes> data1;
    /**
     * Reassigned by getImgList, so each callback dismisses whichever dialog the field holds when
     * it runs.
     */
    ProgressDialog progressDialog;


    /**
     * Only defers to Fragment; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.qoutes_layout,container,false);



        imageView=root.findViewById(R.id.imagebtn);
        viewPager=root.findViewById(R.id.viewPage);
        textbtn=root.findViewById(R.id.txtbtn);
        recyclerView=root.findViewById(R.id.my_recycler_view_for_textquotes);

        // Each tap builds a new Retrofit instance and sends a new request, and the response body,
        // possibly null on a non-2xx reply, goes to getList unchanged.
        textbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Retrofit retrofit=new Retrofit.Builder()
                        .baseUrl(ApiQuotes.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiQuotes api= retrofit.create(ApiQuotes.class);

                Call<List<Quotes>> callQuotes = api.getQuotes();

                callQuotes.enqueue(new Callback<List<Quotes>>() {
                    @Override
                    public void onResponse(Call<List<Quotes>> call, Response<List<Quotes>> response) {

                        Toast.makeText(getActivity(),"hiii",Toast.LENGTH_SHORT).show();
                        List<Quotes> quotes = response.body();
                        // String.valueOf turns a null body into the text null, so this log line
                        // never throws.
                        Log.e("hiii",String.valueOf(quotes));

                        getList(quotes);
                    }

                    @Override
                    public void onFailure(Call<List<Quotes>> call, Throwable t) {
                        Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Passes the list stored by the last image response, null until one arrives, and
                 // getImgList then starts a fresh fetch.
                 getImgList(data);
             }
         });


        // The image dialog is dismissed when the call succeeds or fails.
        progressDialog=new ProgressDialog(getContext());
        progressDialog.setMessage("Loading please wait...");
        progressDialog.show();
        // Built from ApiQuotesImage.BASE_URL, whose trailing slash lets the relative GET path
        // append to it.
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(ApiQuotesImage.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiQuotesImage api= retrofit.create(ApiQuotesImage.class);

        Call<List<QuotesImage>> callQuote = api.getQuotesImage();

        callQuote.enqueue(new Callback<List<QuotesImage>>() {
            @Override
            public void onResponse(Call<List<QuotesImage>> call, Response<List<QuotesImage>> response) {
                progressDialog.dismiss();

                Toast.makeText(getActivity(),"hiii",Toast.LENGTH_SHORT).show();

                data =response.body();

                // The first dialog is already dismissed above, before getImgList opens its own.
                getImgList(data);
            }

            @Override
            public void onFailure(Call<List<QuotesImage>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }



    /**
     * Builds a new TextRecyclerAdapter on each call, which treats a null list as zero rows.
     */
    public void getList(List<Quotes> quotes) {
        recyclerView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        textbtn.setImageResource(R.drawable.textbt);
        imageView.setImageResource(R.drawable.imgbt);
        adapter=new TextRecyclerAdapter(getContext(),quotes);
        recyclerView.setAdapter(adapter);

    }
    /**
     * Shows the pager with the list it is given, then fetches the image quotes again and shows those.
     */
    public void getImgList(List<QuotesImage> images)
    {
        recyclerView.setVisibility(View.GONE);
        // Only one of the two views is visible at a time, and getList applies the reverse.
        viewPager.setVisibility(View.VISIBLE);
        textbtn.setImageResource(R.drawable.text);
        imageView.setImageResource(R.drawable.image);
        // The pager shows the passed list right away; the fetch below then replaces the adapter
        // with a fresh one built from the new body.
        imageAdaptor=new ImageAdaptor(getContext(),images);
        viewPager.setAdapter(imageAdaptor);

        progressDialog=new ProgressDialog(getContext());
        progressDialog.setMessage("Loading please wait...");
        progressDialog.show();

        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(ApiQuotesImage.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiQuotesImage api= retrofit.create(ApiQuotesImage.class);

        Call<List<QuotesImage>> callQuote = api.getQuotesImage();

        callQuote.enqueue(new Callback<List<QuotesImage>>() {

            @Override
            public void onResponse(Call<List<QuotesImage>> call, Response<List<QuotesImage>> response) {

                progressDialog.dismiss();
                Toast.makeText(getActivity(),"hiiiiiii",Toast.LENGTH_SHORT).show();

                // Replaces the stored list, possibly with null, which the image button will then
                // pass on.
                data =response.body();
                // The callback also sets up the text RecyclerView, then shows the fetched images.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setHasFixedSize(true);
                imageAdaptor=new ImageAdaptor(getContext(),data);
                viewPager.setAdapter(imageAdaptor);

            }

            @Override
            public void onFailure(Call<List<QuotesImage>> call, Throwable t) {
                progressDialog.dismiss();
                // On failure the pager keeps the list shown before the request.
                Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });


    }

}

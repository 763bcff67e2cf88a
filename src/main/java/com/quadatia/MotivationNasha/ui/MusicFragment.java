/*
 * Fetches the music list through the shared ApiClient when the view is created and shows it in a
 * vertical list via MusicAdaptor. The RecyclerView gets its layout manager and adapter only inside
 * the success callback. Until the response arrives, or after a failure, it has neither and shows
 * nothing.
 */
package com.quadatia.MotivationNasha.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.MotivationNasha.Music.ApiClient;
import com.quadatia.MotivationNasha.Music.ApiInterface;
import com.quadatia.MotivationNasha.Music.MusicAdaptor;
import com.quadatia.MotivationNasha.Music.MusicPojo;
import com.quadatia.MotivationNasha.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicFragment extends Fragment {

    /**
     * Static, so one list is shared by every instance of this fragment and is visible to other
     * classes; each successful response replaces it, possibly with null.
     */
    public static List<MusicPojo> data;
    RecyclerView recyclerView;
    MusicAdaptor musicAdaptor;
    ProgressDialog progressDialog;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root= inflater.inflate(R.layout.music_fragment, container, false);
        recyclerView=root.findViewById(R.id.my_recycler_view_for_music);
        // Each onCreateView issues a new request, so recreating the view fetches the list again.
        ApiInterface api= ApiClient.getClient().create(ApiInterface.class);
        progressDialog=new ProgressDialog(getContext());
        progressDialog.setMessage("Loading please wait...");
        // Dismissed when the call succeeds or fails.
        progressDialog.show();
        Call<List<MusicPojo>> call=api.getMusic();
        call.enqueue(new Callback<List<MusicPojo>>() {
            @Override
            public void onResponse(Call<List<MusicPojo>> call, Response<List<MusicPojo>> response) {
                progressDialog.dismiss();
                // Can be null on a non-2xx response, which MusicAdaptor shows as an empty list.
                data=response.body();
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setHasFixedSize(true);
                musicAdaptor=new MusicAdaptor(getContext(),data);
                recyclerView.setAdapter(musicAdaptor);
            }

            @Override
            public void onFailure(Call<List<MusicPojo>> call, Throwable t) {
                progressDialog.dismiss();
                // Only the error message is shown, and the freshly inflated list gets no adapter.
                Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        return root;

    }

}

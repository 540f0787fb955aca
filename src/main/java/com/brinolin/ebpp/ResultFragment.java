/*
 * Shows every room whose "close" child equals the string "true" as a card in a reversed list. Each
 * card has a Result button that opens ResultActivity for that room. onCreateView inflates the
 * layout and configures the list. onStart builds the query and a new FirebaseRecyclerAdapter and
 * starts it, and onStop stops it. The static context, set in onCreateView, lets the static
 * ViewHolder read shared preferences, so rows can only bind after the fragment has created its
 * view.
 */
package com.brinolin.ebpp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class ResultFragment extends Fragment {
    private   RecyclerView recyclerView;
    private FirebaseRecyclerAdapter<Model, ViewHolder> adapter;
    /**
     * Static, so every instance shares the activity stored by the most recent onCreateView.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view= inflater.inflate(R.layout.fragment_result, container, false);

        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // With a reversed layout, the last item of the query result appears at the top of the
        // list.
        manager.setReverseLayout(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        Log.i("123321","inside main");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // equalTo("true") matches only the string "true", the form StartActivity writes from its
        // close field; RoomActivity starts rooms at "false", so new rooms are not listed.
        Query query = FirebaseDatabase.getInstance().getReference("room").orderByChild("close").equalTo("true");

        FirebaseRecyclerOptions<Model> options =
                new FirebaseRecyclerOptions.Builder<Model>()
                        .setQuery(query, Model.class)
                        .build();

        // A new adapter is built on every onStart; the previous one was stopped in onStop.
        adapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(options) {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_recycle, parent, false);
                return new ViewHolder(view);
            }

            @Override
            protected void onBindViewHolder(ViewHolder viewHolder, int position, Model model) {
                // Prefixing with "" turns each value into text, and a null value becomes "null";
                // password, roomID, name and tag are passed unchanged.
                viewHolder.setViews(model.getPassword(),model.getRoomID(),model.getName(),""+model.getType(),""+model.getEntryFee(),
                        ""+model.getJoin(),""+model.getMap(),""+model.getPerkill(),""+model.getPrize(),
                        ""+model.getTime(),""+model.getTitle(),model.getTag());

            }
        };
        adapter.startListening();
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        @SuppressLint("SetTextI18n")
        void setViews(String password, String roomID,String name, String type, String entryFee,
                      String join, String map, String perkill, String prize,
                      String time, String title,String tag) {
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            String userName = preferences.getString("user", "no-name");
            TextView entry = view.findViewById(R.id.entry);
            TextView joinText = view.findViewById(R.id.join);
            TextView maps = view.findViewById(R.id.map);
            TextView perkills = view.findViewById(R.id.perkill);
            TextView prizeText = view.findViewById(R.id.prize);
            TextView typeText = view.findViewById(R.id.type);
            TextView timeText = view.findViewById(R.id.time);
            TextView titleText = view.findViewById(R.id.title);
            TextView button = view.findViewById(R.id.joinBtn);
            ProgressBar progressBar=view.findViewById(R.id.progressBar);
            TextView textViewRoomID = view.findViewById(R.id.roomID);
            TextView textViewPassword= view.findViewById(R.id.password);
            RelativeLayout rel= view.findViewById(R.id.rel);

            entry.setText(entryFee+" ৳");
            // The join count is shown out of a fixed 100, for example "37/100 player joined".
            joinText.setText(join+"/100 player joined");
            maps.setText(""+map);
            perkills.setText(perkill+" ৳");
            prizeText.setText(prize+" ৳");
            titleText.setText(""+title);
            timeText.setText(time);
            typeText.setText(type);
            // join must be integer text such as "37", which sets the bar to 37; RoomActivity
            // starts every room at "0".
            progressBar.setProgress(Integer.parseInt(join));

                // Every listed room is closed, so the button always reads "Result" and opens that
                // room's ResultActivity by tag.
                button.setText("Result");
                button.setOnClickListener(view1 -> {
                    Intent intent=new Intent(view.getContext(),ResultActivity.class);
                    intent.putExtra("tag",tag);
                    view.getContext().startActivity(intent);
                });


            ButterKnife.bind(context,view);

        }

    }



}
